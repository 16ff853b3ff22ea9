/*
 * Pairs a Wire with a drawable resource id and a strand count, and passes it between Android
 * components as a Parcel.
 */
package com.elradex.models

import android.os.Parcel
import android.os.Parcelable
import android.support.annotation.DrawableRes

class Step(val wire: Wire,
           @DrawableRes val imageRes: Int,
           var strands: Int) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The nested wire is written with flags 0. The Parcel constructor reads the wire, the
        // image id and the strand count in this same order.
        dest.writeParcelable(wire, 0)
        dest.writeInt(imageRes)
        dest.writeInt(strands)
    }

    constructor(source: Parcel) : this(
            source.readParcelable<Wire>(Wire::class.java.classLoader),
            source.readInt(),
            source.readInt()
    )

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Step> = object : Parcelable.Creator<Step> {
            override fun createFromParcel(source: Parcel): Step = Step(source)
            override fun newArray(size: Int): Array<Step?> = arrayOfNulls(size)
        }
    }
}
