/*
 * Flavor model that is sorted, shown and stored in several forms: it is written to and read back
 * from a Parcel, flattened to a map for storage, turned into a CSV row, and compared by a sorted
 * list adapter. Identity depends on the caller: equals and hashCode use name plus manufacturer,
 * isSameModelAs uses uid, and compareTo orders by name alone, ignoring case.
 */
package com.elradex.models

import android.os.Parcel
import android.os.Parcelable
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.google.firebase.database.Exclude
import java.util.Locale
import java.util.UUID
import kotlin.jvm.JvmField

class Flavor(
        override var uid: String = UUID.randomUUID().toString(),
        override var author: Author = Author.LOCAL,
        var name: String,
        override var status: Int = 0,
        var manufacturer: String = "",
        var percentage: Double,
        override var lastTimeModified: Long = 0,
        var ratio: Int,
        var price: Double,
        var amount: Double
) : Parcelable, Comparable<Flavor>, Storeable, SortedListAdapter.ViewModel {

    /**
     * Sets every parameter, so the class can be built with no arguments; the default ratio here is
     * 100, while newEmptyFlavor uses 50.
     */
    constructor() : this(name = "", percentage = 0.0, ratio = 100, price = 0.0, amount = 0.0)

    /**
     * Ignores case, so "apple" sorts before "Banana"; equals is case-sensitive and also checks
     * manufacturer, so two flavors can compare as 0 yet not be equal.
     */
    override fun compareTo(other: Flavor) = name.compareTo(other.name, true)

    // Named arguments keep the read order identical to writeToParcel
    constructor(parcel: Parcel) : this(
            uid = parcel.readString()!!,
            name = parcel.readString()!!,
            status = parcel.readInt(),
            lastTimeModified = parcel.readLong(),
            author = parcel.readParcelable<Author>(Author::class.java.classLoader)!!,
            manufacturer = parcel.readString()!!,
            percentage = parcel.readDouble(),
            ratio = parcel.readInt(),
            price = parcel.readDouble(),
            amount = parcel.readDouble())

    override fun describeContents(): Int = 0

    /**
     * Two flavors with different uids but the same name and manufacturer are equal.
     */
    @Exclude
    override fun equals(other: Any?): Boolean = when {
        this === other -> true
        other !is Flavor -> false
        else -> name == other.name && manufacturer == other.manufacturer
    }

    /**
     * Built from the same two fields as equals, so equal flavors always share a hash.
     */
    @Exclude
    override fun hashCode(): Int = name.hashCode() * 31 + manufacturer.hashCode()

    /**
     * Leaves out uid, author and lastTimeModified, so a change to only those fields is not treated
     * as a content change.
     */
    override fun <T : Any?> isContentTheSameAs(item: T): Boolean =
            item is Flavor
                    && name == item.name
                    && status == item.status
                    && manufacturer == item.manufacturer
                    && percentage == item.percentage
                    && ratio == item.ratio
                    && price == item.price
                    && amount == item.amount

    override fun <T : Any?> isSameModelAs(item: T): Boolean = item is Flavor && uid == item.uid

    override fun isValid(): Boolean = uid.isNotEmpty() && name.isNotEmpty()

    /**
     * English locale forces a '.' decimal separator, and "%.3f" keeps three decimals, e.g.
     * percentage 2.5 becomes "2.500".
     */
    @Exclude
    fun toCsv(): List<String> = arrayOf(name, manufacturer, String.format(Locale.ENGLISH, "%.3f", percentage), ratio.toString(), String.format(Locale.ENGLISH, "%.3f", price), String.format(Locale.ENGLISH, "%.3f", amount)).asList()

    /**
     * Author is stored as its own nested map rather than as an object.
     */
    @Exclude
    override fun toMap(): Map<String, Any> = hashMapOf(
            "uid" to uid,
            "author" to author.toMap(),
            "name" to name,
            "status" to status,
            "lastTimeModified" to lastTimeModified,
            "manufacturer" to manufacturer,
            "percentage" to percentage,
            "ratio" to ratio,
            "price" to price,
            "amount" to amount)

    @Exclude
    override fun toString(): String = "Flavor{uid='$uid', author=$author, name='$name', status=$status, manufacturer='$manufacturer', percentage=$percentage, lastTimeModified=$lastTimeModified, ratio=$ratio, price=$price, amount=$amount}"

    /**
     * Field order must match the Parcel constructor exactly; a swap would read values into the
     * wrong fields.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(uid)
        writeString(name)
        writeInt(status)
        writeLong(lastTimeModified)
        writeParcelable(author, flags)
        writeString(manufacturer)
        writeDouble(percentage)
        writeInt(ratio)
        writeDouble(price)
        writeDouble(amount)
    }

    companion object {
        /**
         * JvmField exposes CREATOR as a static field, where the Parcelable mechanism looks for it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<Flavor> {
            override fun createFromParcel(parcel: Parcel) = Flavor(parcel)

            override fun newArray(size: Int): Array<Flavor?> = arrayOfNulls(size)
        }


        fun newEmptyFlavor() = Flavor(name = "", percentage = 0.0, ratio = 50, price = 0.0, amount = 0.0)
    }
}
