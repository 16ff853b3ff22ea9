/*
 * Models a wire tree for coil calculations and carries it through data binding, the online
 * database and parcels. A complex wire nests further Wire objects in cores and outers, and every
 * deep operation (copying, validation, database map, parcel) walks both lists recursively. Only
 * setting mm, width or height notifies binding callbacks; the other fields change silently.
 * writeToParcel and dispatchParcel must keep exactly the same field order, since a parcel carries
 * no field names.
 */
package com.elradex.models

import android.databinding.Bindable
import android.databinding.Observable
import android.databinding.PropertyChangeRegistry
import android.os.Parcel
import android.os.Parcelable
import com.google.firebase.database.Exclude
import java.util.Locale

/**
 * A wire: a single round (kind 0) or ribbon (kind 1) strand, or a complex wire built from cores and
 * the outers wrapped around them. type is the coil type code, style 0 a core and 1 an outer, format
 * 1 a staggered or framed wrap.
 */
open class Wire() : Parcelable, Observable {

    /**
     * Transient keeps the callback registry out of Java serialization and out of Gson output,
     * which skips transient fields by default; every new wire, copies included, starts with an
     * empty registry.
     */
    @Transient
    protected val registry = PropertyChangeRegistry()

    var cores: ArrayList<Wire> = ArrayList()
    var outers: ArrayList<Wire> = ArrayList()
    var type: Int = 0
    var kind: Int = 0
    var style: Int = 0
    var format: Int = 0

    @get:Bindable
    var mm: Double = 0.0
        set(value) {
            field = value
            // Notifies callbacks registered through addOnPropertyChangedCallback; the number is
            // the id they receive, so it has to stay the id the bindings use for this property.
            registry.notifyChange(this, 9)
        }

    @get:Bindable
    var width: Double = 0.0
        set(value) {
            field = value
            registry.notifyChange(this, 16)
        }

    @get:Bindable
    var height: Double = 0.0
        set(value) {
            field = value
            registry.notifyChange(this, 5)
        }

    var material: Material = Material()
    var pitch: Double = 0.0
    var innerDiameter: Double = 0.0
    var resistance: Double = 0.0
    var totalLength: Double = 0.0
    var wrapLength: Double = 0.0
    var widthDiameter: Double = 0.0
    var heightDiameter: Double = 0.0

    /** A deep copy: cores and outers are copied too. */
    constructor(wire: Wire) : this() {
        // Each core and outer goes through this same constructor, so the whole tree is copied and
        // edits to the copy never reach the source's lists.
        wire.cores.forEach { cores.add(Wire(it)) }
        wire.outers.forEach { outers.add(Wire(it)) }
        type = wire.type
        kind = wire.kind
        style = wire.style
        format = wire.format
        // These assignments go through the notifying setters, but this new wire's registry has no
        // callbacks yet.
        mm = wire.mm
        width = wire.width
        height = wire.height
        // Plain assignment, so the copy and the source share one Material object.
        material = wire.material
        pitch = wire.pitch
        innerDiameter = wire.innerDiameter
        resistance = wire.resistance
        totalLength = wire.totalLength
        wrapLength = wire.wrapLength
        widthDiameter = wire.widthDiameter
        heightDiameter = wire.heightDiameter
    }

    constructor(mm: Double, material: Material) : this() {
        // kind 0 marks a round strand; width and height stay 0.
        this.kind = 0
        this.mm = mm
        this.material = material
    }

    constructor(width: Double, height: Double, material: Material) : this() {
        // kind 1 marks a ribbon; mm stays 0.
        this.kind = 1
        this.width = width
        this.height = height
        this.material = material
    }

    constructor(type: Int) : this() {
        // Sets only the type code: kind, sizes and both lists keep their empty defaults.
        this.type = type
    }

    /**
     * Excluded so this derived flag is never written to the database; one core or one outer is
     * enough to make a wire complex.
     */
    @get:Exclude
    val isComplex: Boolean
        get() = cores.size > 0 || outers.size > 0

    fun addCore(wire: Wire) {
        // Adds the given object itself, not a copy, so later edits to the argument show up in this
        // tree.
        cores.add(wire)
    }

    fun addOuter(wire: Wire) {
        outers.add(wire)
    }

    fun addWidthDiameter(value: Double) {
        // Accumulates rather than sets: two calls with 0.3 add 0.6 to the starting value, so a
        // fresh total needs widthDiameter at 0 first.
        widthDiameter += value
    }

    fun addHeightDiameter(value: Double) {
        heightDiameter += value
    }

    /** Every number is finite and every core and outer is valid too. */
    open fun isCloudlyValid(): Boolean =
            listOf(mm, width, height, pitch, innerDiameter).all { !it.isNaN() && !it.isInfinite() }
                    && (cores + outers).all { it.isCloudlyValid() }

    /** For the online database. */
    @Exclude
    open fun toMap(): HashMap<String, Any> = hashMapOf(
            "cores" to cores.map { it.toMap() },
            "outers" to outers.map { it.toMap() },
            "type" to type,
            "kind" to kind,
            "style" to style,
            "format" to format,
            "mm" to mm,
            "width" to width,
            "height" to height,
            "material" to material.toMap(),
            "pitch" to pitch,
            "innerDiameter" to innerDiameter,
            "resistance" to resistance,
            "totalLength" to totalLength,
            "wrapLength" to wrapLength)

    /** One line per wire for sharing, numbered from 1. */
    @Exclude
    fun toShare(i: Int): String {
        // kind picks the size text: kind 0 prints mm to three places, 0.4 as "0.400 mm"; any other
        // kind prints width by height, e.g. "0.300 x 0.100 mm".
        val size = if (kind == 0) String.format(Locale.ENGLISH, "%.3f mm", mm)
        else String.format(Locale.ENGLISH, "%.3f x %.3f mm", width, height)
        // Only the number of children is shown, not their sizes.
        val children = if (isComplex) " (${cores.size} cores, ${outers.size} outers)" else ""
        // i is zero-based, so style 1 with i 0 starts "Outer 1:"; a style with no enum entry
        // prints as Core.
        return "${Style.nameOf(style)} ${i + 1}: $size ${material.name}$children\n"
    }

    /**
     * Callbacks added here hear only from the three notifying setters.
     */
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = registry.add(callback)

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) = registry.remove(callback)

    override fun describeContents(): Int = 0

    /** dispatchParcel reads back in this order. */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Each list is preceded by its size so dispatchParcel knows how many wires to read; nested
        // wires are written by their own writeToParcel.
        parcel.writeInt(cores.size)
        cores.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(outers.size)
        outers.forEach { parcel.writeParcelable(it, flags) }
        parcel.writeInt(type)
        parcel.writeInt(kind)
        parcel.writeInt(style)
        parcel.writeInt(format)
        parcel.writeDouble(mm)
        parcel.writeDouble(width)
        parcel.writeDouble(height)
        parcel.writeParcelable(material, flags)
        parcel.writeDouble(pitch)
        parcel.writeDouble(innerDiameter)
        parcel.writeDouble(resistance)
        parcel.writeDouble(totalLength)
        parcel.writeDouble(wrapLength)
        parcel.writeDouble(widthDiameter)
        parcel.writeDouble(heightDiameter)
    }

    /**
     * Fills this wire from a parcel made by writeToParcel, reading in exactly the written order;
     * one misplaced read shifts every later value.
     */
    fun dispatchParcel(parcel: Parcel) {
        // The class loader lets readParcelable find Wire's CREATOR for nested wires.
        val loader = Wire::class.java.classLoader
        // The range is only a counter: a size of 2 reads two wires, a size of 0 gives the empty
        // range 1..0 and an empty list; !! throws if a null comes back.
        cores = ArrayList((1..parcel.readInt()).map { parcel.readParcelable<Wire>(loader)!! })
        outers = ArrayList((1..parcel.readInt()).map { parcel.readParcelable<Wire>(loader)!! })
        type = parcel.readInt()
        kind = parcel.readInt()
        style = parcel.readInt()
        format = parcel.readInt()
        mm = parcel.readDouble()
        width = parcel.readDouble()
        height = parcel.readDouble()
        material = parcel.readParcelable(Material::class.java.classLoader)!!
        pitch = parcel.readDouble()
        innerDiameter = parcel.readDouble()
        resistance = parcel.readDouble()
        totalLength = parcel.readDouble()
        wrapLength = parcel.readDouble()
        widthDiameter = parcel.readDouble()
        heightDiameter = parcel.readDouble()
    }

    /**
     * Ordinal matches the style code: CORE is 0, OUTER is 1.
     */
    enum class Style(val title: String) {
        CORE("Core"), OUTER("Outer");

        companion object {
            /**
             * getOrElse turns any out-of-range code, negative ones included, into Core instead of
             * throwing.
             */
            fun nameOf(style: Int): String = values().getOrElse(style) { CORE }.title
        }
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Wire> {
            // Starts from an empty wire and lets dispatchParcel fill it, so nested wires are
            // rebuilt the same way.
            override fun createFromParcel(parcel: Parcel) = Wire().apply { dispatchParcel(parcel) }

            override fun newArray(size: Int): Array<Wire?> = arrayOfNulls(size)
        }
    }
}
