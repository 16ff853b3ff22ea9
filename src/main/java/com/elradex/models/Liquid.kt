/*
 * Holds one liquid recipe as a stored, parcelable, sortable list item. It orders by name,
 * identifies itself by uid, and produces a Firebase map and a Parcel with the same fields. Results
 * travel in neither the map nor the Parcel, so they exist only on the object that holds them.
 * areResultsCorrect is true for an empty results list. Every new instance gets a random uid unless
 * one is passed.
 */
package com.elradex.models

import android.os.Parcel
import android.os.Parcelable
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.google.firebase.database.Exclude
import java.util.UUID

/**
 * A liquid recipe: the nicotine base, thinner and target of a batch, and its flavors. Strengths
 * are mg/ml, ratios the PG share in percent, thinner in percent of the batch, amount in ml.
 */
class Liquid(
        override var uid: String = UUID.randomUUID().toString(),
        override var author: Author = Author.LOCAL,
        var name: String = "",
        var description: String = "",
        var rating: Int = 0,
        var baseStrength: Double = 0.0,
        var baseRatio: Int = 50,
        var thinner: Double = 0.0,
        var targetStrength: Double = 0.0,
        var targetRatio: Int = 50,
        var amount: Double = 10.0,
        flavors: List<Flavor> = ArrayList(),
        var results: List<Result> = ArrayList(),
        override var status: Int = 0,
        override var lastTimeModified: Long = 0
) : Storeable, Parcelable, Comparable<Liquid>, SortedListAdapter.ViewModel {

    /**
     * A copy of the constructor's list, so later changes to the caller's list do not reach this
     * liquid.
     */
    var flavors: ArrayList<Flavor> = ArrayList(flavors)

    /**
     * Reads the fields in writeToParcel's order. Results are not read, so they start as an empty
     * list.
     */
    constructor(parcel: Parcel) : this(
            uid = parcel.readString()!!,
            author = parcel.readParcelable<Author>(Author::class.java.classLoader)!!,
            name = parcel.readString()!!,
            description = parcel.readString()!!,
            rating = parcel.readInt(),
            baseStrength = parcel.readDouble(),
            baseRatio = parcel.readInt(),
            thinner = parcel.readDouble(),
            targetStrength = parcel.readDouble(),
            targetRatio = parcel.readInt(),
            amount = parcel.readDouble(),
            flavors = parcel.createTypedArrayList(Flavor.CREATOR)!!,
            status = parcel.readInt(),
            lastTimeModified = parcel.readLong())

    /**
     * Names alone order liquids, case ignored, so "Apple" and "apple" compare equal.
     */
    override fun compareTo(other: Liquid) = name.compareTo(other.name, true)

    override fun isValid(): Boolean = uid.isNotEmpty() && name.isNotEmpty()

    /** Results are correct when no row asks for a negative or impossible amount. */
    fun areResultsCorrect(): Boolean = results.all { it.ml >= 0 && !it.ml.isNaN() && !it.ml.isInfinite() }

    /**
     * Decides whether SortedListAdapter redraws a row. uid, author, results and lastTimeModified
     * are left out, so a change to only these keeps the old row. Flavors compare by the list's
     * equals, element by element.
     */
    override fun <T : Any?> isContentTheSameAs(item: T): Boolean =
            item is Liquid
                    && name == item.name
                    && description == item.description
                    && rating == item.rating
                    && status == item.status
                    && baseStrength == item.baseStrength
                    && baseRatio == item.baseRatio
                    && thinner == item.thinner
                    && targetStrength == item.targetStrength
                    && targetRatio == item.targetRatio
                    && amount == item.amount
                    && flavors == item.flavors

    /**
     * The adapter treats two liquids as the same row when their uids match, even if their content
     * differs.
     */
    override fun <T : Any?> isSameModelAs(item: T): Boolean = item is Liquid && uid == item.uid

    /**
     * Kept out of Firebase's reflection. The hand-built map nests the author's map and each
     * flavor's map.
     */
    @Exclude
    override fun toMap(): Map<String, Any> = hashMapOf(
            "uid" to uid,
            "author" to author.toMap(),
            "name" to name,
            "description" to description,
            "rating" to rating,
            "baseStrength" to baseStrength,
            "baseRatio" to baseRatio,
            "thinner" to thinner,
            "targetStrength" to targetStrength,
            "targetRatio" to targetRatio,
            "amount" to amount,
            "flavors" to flavors.map { it.toMap() },
            "status" to status,
            "lastTimeModified" to lastTimeModified)

    override fun toString(): String = "Liquid{uid='$uid', name='$name', amount=$amount, flavors=${flavors.size}}"

    override fun describeContents(): Int = 0

    /** Order must match the Parcel constructor. */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.run {
        writeString(uid)
        writeParcelable(author, flags)
        writeString(name)
        writeString(description)
        writeInt(rating)
        writeDouble(baseStrength)
        writeInt(baseRatio)
        writeDouble(thinner)
        writeDouble(targetStrength)
        writeInt(targetRatio)
        writeDouble(amount)
        // Flavors are written as a typed list, for Flavor.CREATOR to rebuild.
        writeTypedList(flavors)
        writeInt(status)
        writeLong(lastTimeModified)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Liquid> {
            override fun createFromParcel(parcel: Parcel) = Liquid(parcel)

            override fun newArray(size: Int): Array<Liquid?> = arrayOfNulls(size)
        }

        /**
         * Each call gives a new random uid, so two empty liquids differ as models.
         */
        fun newEmptyLiquid() = Liquid()
    }
}
