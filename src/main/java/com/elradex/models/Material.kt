/*
 * Holds a wire material's name, resistivity, diameter and temperature coefficient. It travels
 * between Android components as a Parcel and goes to the Firebase database as a map. writeToParcel
 * and the Parcel constructor must keep the same field order, because a Parcel stores no field
 * names.
 */
package com.elradex.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.database.Exclude

class Material(var id: String = "",
               var name: String = "",
               var resistivity: Double = 0.0,
               var diameter: Double = 0.0,
               var tcr: Double = 0.0) : Parcelable {

    /**
     * id stays empty here, so isValid returns false until an id is set.
     */
    constructor(name: String, resistivity: Double) : this() {
        this.name = name
        this.resistivity = resistivity
    }

    @Exclude
    fun isValid(): Boolean {
        // Valid needs a non-empty id, a non-empty name and a resistivity of zero or more.
        return id.isNotEmpty() && (name.isNotEmpty() && resistivity >= 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    @Exclude
    fun toMap(): Map<String, Any> = hashMapOf(
            "id" to id,
            "name" to name,
            "resistivity" to resistivity,
            "tcr" to tcr
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(name)
        dest.writeDouble(resistivity)
        dest.writeDouble(diameter)
        dest.writeDouble(tcr)
    }

    /**
     * Reads the fields in the order writeToParcel writes them, and a null string becomes empty.
     */
    constructor(source: Parcel) : this(
            source.readString() ?: "",
            source.readString() ?: "",
            source.readDouble(),
            source.readDouble(),
            source.readDouble())

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Material> = object : Parcelable.Creator<Material> {
            override fun createFromParcel(source: Parcel): Material {
                return Material(source)
            }

            override fun newArray(size: Int): Array<Material?> {
                return arrayOfNulls(size)
            }
        }
    }
}
