/*
 * Holds one battery's specification and lets Android pass it between components as a Parcelable.
 * writeToParcel flattens the ten properties, and the Parcel constructor, reached through CREATOR,
 * rebuilds them in the same order.
 */
package com.elradex.models

import android.os.Parcel
import android.os.Parcelable

class Battery(
        var brand: String = "",
        var model: String = "",
        var imgPath: Int = 0,
        var size: Int = 18650,
        var capacity: Int = 0,
        var voltage: Double = 0.0,
        var stableCurrent: Double = 0.0,
        var maxVapeCurrent: Double = 0.0,
        var cutOff: Double = 0.0,
        var url: String = ""
) : Parcelable {
    /**
     * Reads values in exactly the sequence and types that writeToParcel writes them, so a change
     * in either order or type would shift every later field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readDouble(),
            parcel.readString()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(brand)
        parcel.writeString(model)
        parcel.writeInt(imgPath)
        parcel.writeInt(size)
        parcel.writeInt(capacity)
        parcel.writeDouble(voltage)
        parcel.writeDouble(stableCurrent)
        parcel.writeDouble(maxVapeCurrent)
        parcel.writeDouble(cutOff)
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR provides the static CREATOR field that the Parcelable contract
     * looks up when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<Battery> {
        override fun createFromParcel(parcel: Parcel): Battery {
            return Battery(parcel)
        }

        override fun newArray(size: Int): Array<Battery?> {
            return arrayOfNulls(size)
        }
    }
}
