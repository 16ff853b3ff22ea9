/*
 * Records one steeping batch of a liquid: its start and end dates, whether to notify, and the
 * breathing and bathing schedules. It is stored through the Storeable contract as a map. In a
 * sorted list adapter, rows are matched by uid and redrawn when the shown fields differ. It also
 * passes between Android components as a Parcel.
 */
package com.elradex.models

import android.os.Parcel
import android.os.Parcelable
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import java.util.Date

class Steeping(override var uid: String,
               var note: String,
               var liquidUid: String,
               var batch: Double,
               var startDate: Date,
               var endDate: Date,
               var notify: Boolean,
               var breathingPeriodDays: Int,
               var breathingDurationMinutes: Int,
               var bathingPeriodDays: Int,
               var bathingDurationMinutes: Int,
               override var author: Author,
               override var lastTimeModified: Long) : Storeable, SortedListAdapter.ViewModel, Parcelable {

    /**
     * status is a body property, not a constructor parameter, so the Parcel constructor reads it
     * last, after delegating, just as writeToParcel writes it last.
     */
    override var status: Int = 0

    /** For the cloud database's mapper, which fills in the properties after. */
    constructor() : this("", "", "", 0.0, Date(), Date(), false, 0, 0, 0, 0, Author.LOCAL, 0)

    /**
     * Always true, so isValid accepts every steeping.
     */
    private val valid: Boolean = true



    /**
     * Returns the interface default, which is true.
     */
    override fun isCloudyValid(): Boolean {
        return super.isCloudyValid()
    }

    override fun toMap(): Map<String, Any> {
        return mapOf(
                "uid" to uid,
                "note" to note,
                "liquidUid" to liquidUid,
                "batch" to batch,
                "startDate" to startDate,
                "endDate" to endDate,
                "notify" to notify,
                "breathingPeriodDays" to breathingPeriodDays,
                "breathingDurationMinutes" to breathingDurationMinutes,
                "bathingPeriodDays" to bathingPeriodDays,
                "bathingDurationMinutes" to bathingDurationMinutes,
                "author" to author.toMap(),
                "lastTimeModified" to lastTimeModified
        )
    }

    /**
     * Compares only the fields that change what a row shows, with dates compared by millisecond
     * value. liquidUid, author and lastTimeModified are left out, so a change to only those does
     * not count as a content change.
     */
    override fun <T : Any?> isContentTheSameAs(item: T): Boolean {
        if (item !is Steeping)
            return false

        return status == item.status
                && note == item.note
                && batch == item.batch
                && startDate.time == item.startDate.time
                && endDate.time == item.endDate.time
                && breathingPeriodDays == item.breathingPeriodDays
                && breathingDurationMinutes == item.breathingDurationMinutes
                && bathingPeriodDays == item.bathingPeriodDays
                && bathingDurationMinutes == item.bathingDurationMinutes
                && notify == item.notify
    }

    /**
     * A row's identity is its uid alone, so an edited copy with the same uid counts as the same
     * row.
     */
    override fun <T : Any?> isSameModelAs(model: T): Boolean {
        return model is Steeping && uid == model.uid
    }

    override fun isValid(): Boolean {
        return valid
    }

    override fun updateLastTimeModified() = super.updateLastTimeModified()

    override fun toString(): String {
        return "Steeping(uid='$uid', liquidUid='$liquidUid', batch=$batch, notify=$notify, lastTimeModified=$lastTimeModified)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here is the Parcel format, and the Parcel constructor must read in this same
     * order. notify is written as one byte, 1 or 0, and the dates as epoch milliseconds.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(uid)
        writeString(note)
        writeString(liquidUid)
        writeDouble(batch)
        writeLong(startDate.time)
        writeLong(endDate.time)
        writeByte(if (notify) 1.toByte() else 0.toByte())
        writeInt(breathingPeriodDays)
        writeInt(breathingDurationMinutes)
        writeInt(bathingPeriodDays)
        writeInt(bathingDurationMinutes)
        writeParcelable(author, flags)
        writeLong(lastTimeModified)
        writeInt(status)
    }

    companion object CREATOR : Parcelable.Creator<Steeping> {
        override fun createFromParcel(parcel: Parcel): Steeping {
            return Steeping(parcel)
        }

        override fun newArray(size: Int): Array<Steeping?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * A null string or author read here throws at the !! operator.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readDouble(),
            Date(parcel.readLong()),
            Date(parcel.readLong()),
            parcel.readByte() != 0.toByte(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readInt(),
            parcel.readParcelable<Author>(Author::class.java.classLoader)!!,
            parcel.readLong()) {
        status = parcel.readInt()
    }
}
