/*
 * Models a coil on top of Wire, adding name, wrap and leg data plus hooks for data binding,
 * parceling, Firebase storage and sorted-list display. The setup, wraps and legsLength setters
 * notify the Observable registry so bound views refresh. Parceling writes the coil's own fields
 * first and then Wire's, and the Parcel constructor reads them back in that order before handing
 * the parcel to dispatchParcel. toMap extends Wire's map for the online database, while equality
 * rests only on name and description.
 */
package com.elradex.models

import android.databinding.Bindable
import android.databinding.Observable
import android.os.Parcel
import android.os.Parcelable

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.google.firebase.database.Exclude
import com.google.firebase.database.IgnoreExtraProperties

import java.util.UUID

import kotlin.jvm.JvmField

/**
 * Main class, represents coil
 */
@IgnoreExtraProperties
class Coil(
        override var uid: String = UUID.randomUUID().toString(),
        override var author: Author = Author.LOCAL,
        var name: String = "",
        var description: String = "",
        setup: Int = 0,
        wraps: Double = 0.0,
        legsLength: Double = 0.0,
        override var status: Int = 0,
        override var lastTimeModified: Long = 0,

        @field:Exclude
        var image64: String? = null
) : Wire(), Parcelable, Storeable, Observable, SortedListAdapter.ViewModel {
    //For Databinding (the numbers are the generated binding field ids)
    @get:Bindable
    var setup: Int = setup
        set(value) {
            field = value
            // Firing after the field is assigned lets listeners read the new value when they are
            // notified.
            registry.notifyChange(this, 12)
        }

    @get:Bindable
    var wraps: Double = wraps
        set(value) {
            field = value
            registry.notifyChange(this, 19)
        }

    @get:Bindable
    var legsLength: Double = legsLength
        set(value) {
            field = value
            registry.notifyChange(this, 8)
        }

    constructor(parcel: Parcel) : this(
            uid = parcel.readString()!!,
            author = parcel.readParcelable(Author::class.java.classLoader),
            name = parcel.readString(),
            lastTimeModified = parcel.readLong(),
            setup = parcel.readInt(),
            wraps = parcel.readDouble(),
            legsLength = parcel.readDouble(),
            description = parcel.readString(),
            status = parcel.readInt(),
            image64 = parcel.readString()
    ) {
        // This must run after all coil fields are read, because super.writeToParcel wrote the Wire
        // part after them.
        dispatchParcel(parcel)
    }

    fun toWireEquivalent(): Wire = Wire(this)


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(uid)
        parcel.writeParcelable(author, flags)
        parcel.writeString(name)
        parcel.writeLong(lastTimeModified)
        parcel.writeInt(setup)
        parcel.writeDouble(wraps)
        parcel.writeDouble(legsLength)
        parcel.writeString(description)
        parcel.writeInt(status)
        parcel.writeString(image64)
        super.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For online database(firebase)
     */
    @Exclude
    override fun toMap(): HashMap<String, Any> = (super<Wire>.toMap()).apply {
        // Coil keys are put after Wire's, so a key both share ends up with the coil's value;
        // image64 is not put in the map.
        put("uid", uid)
        put("author", author.toMap())
        put("name", name)
        put("setup", setup)
        put("wraps", wraps)
        put("legsLength", legsLength)
        put("description", description)
        put("lastTimeModified", lastTimeModified)
        put("status", status)
    }

    /**
     * For SortedListAdapter
     */
    override fun <T> isContentTheSameAs(item: T) = item is Coil
            && uid == item.uid
            && name == item.name
            && status == item.status
            && wraps == item.wraps
            && resistance == item.resistance
            && type == item.type

    /**
     * Relies on equals, so two coils with equal name and description count as the same model even
     * when their uids differ.
     */
    override fun <T> isSameModelAs(item: T) = if (item is Coil) this == item else false

    /**
     * Delegates explicitly to Storeable's implementation.
     */
    override fun updateLastTimeModified() = super<Storeable>.updateLastTimeModified()

    override fun isValid(): Boolean =
            uid.isNotEmpty()
                    && name.isNotEmpty()

    /**
     * Beyond the inherited check, this rejects NaN or infinite wraps and legsLength and requires
     * every core and outer to pass. With no cores or outers, that last test is true.
     */
    override fun isCloudyValid() = super.isCloudlyValid() && !wraps.isInfinite() && !wraps.isNaN() && !legsLength.isInfinite() && !legsLength.isNaN()
            && (cores + outers).all { it.isCloudlyValid() }

    @Exclude
    override fun hashCode(): Int {
        // Hashes only name and description, matching equals, so coils named "A" with empty
        // descriptions hash alike whatever their uids.
        var result = name.hashCode()
        result = 31 * result + description.hashCode()
        return result
    }

    @Exclude
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Coil) return false

        if (name != other.name) return false
        if (description != other.description) return false

        return true
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Coil> {
            override fun createFromParcel(parcel: Parcel): Coil {
                return Coil(parcel)
            }

            override fun newArray(size: Int): Array<Coil?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Exclude
    fun shareCoil(): String {
        // Builds one labelled line per value, then each core's and outer's toShare text with its
        // zero-based index, then a closing blank line.
        val builder = StringBuilder()
        builder.appendLine("Name: $name")
        builder.appendLine("Wraps: $wraps")
        builder.appendLine("Resistance: $resistance")
        builder.appendLine("Inner Diameter: $innerDiameter")
        builder.appendLine("Legs Length: $legsLength")
        for (i in cores.indices)
            builder.append(cores[i].toShare(i))

        for (i in outers.indices)
            builder.append(outers[i].toShare(i))
        builder.appendLine()
        return builder.toString()
    }

}
