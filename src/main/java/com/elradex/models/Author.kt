/*
 * Identifies a creator by uid, with a display name carried along, and moves through Parcels and
 * Firebase maps.
 */
package com.elradex.models

import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.database.Exclude

/**
 * Who made an object: a signed-in user, or LOCAL for what was made on this device.
 */
class Author(var displayName: String = "", var uid: String = "") : Parcelable {

    /**
     * Kept out of Firebase's reflection; the map is built by hand, as Liquid.toMap nests it.
     */
    @Exclude
    fun toMap(): Map<String, Any> = hashMapOf("displayName" to displayName, "uid" to uid)

    /** The same user by uid, whatever display name the user has now. */
    override fun equals(other: Any?): Boolean = this === other || other is Author && uid == other.uid

    /**
     * Hashes the uid only, matching equals, so two Authors with one uid collapse into one entry in
     * sets and maps.
     */
    override fun hashCode(): Int = uid.hashCode()

    override fun toString(): String = "Author{displayName='$displayName', uid='$uid'}"

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // displayName comes first, then uid, the order in which CREATOR reads them back.
        parcel.writeString(displayName)
        parcel.writeString(uid)
    }

    companion object {
        /**
         * One shared instance, used as the default author, for example by Liquid.
         */
        @JvmField
        val LOCAL = Author("local", "local")

        @JvmField
        val CREATOR = object : Parcelable.Creator<Author> {
            override fun createFromParcel(parcel: Parcel) = Author(parcel.readString()!!, parcel.readString()!!)

            override fun newArray(size: Int): Array<Author?> = arrayOfNulls(size)
        }
    }
}
