/*
 * Builds Coil and Wire model objects for each integer coil type, filling in any parts the caller
 * leaves out with wires sized and made of material from ConfigProvider. Callers either pick a
 * builder directly or pass a type code to getCoilOfType, which calls a builder with all defaults.
 * Most builders create a Coil, set its type code, add core wires, and then add an outer wrap.
 * Several builders set format on the outer wire they receive, so a Wire passed in by the caller is
 * changed in place.
 */
package com.elradex.utils

import com.elradex.ConfigProvider
import com.elradex.models.Coil
import com.elradex.models.Material
import com.elradex.models.Wire

class WireGenerator(private val configProvider: ConfigProvider) {
    /**
     * These getters read ConfigProvider on every access, so a change in configuration affects the
     * next call. Default arguments are also evaluated on each call, so each call gets its own
     * default wires.
     */
    private val defaultCoreMm get() = configProvider.defaultCoreMm
    private val defaultHeight get() = configProvider.defaultHeight
    private val defaultMaterial get() = configProvider.defaultMaterial
    private val defaultOuterMm get() = configProvider.defaultOuterMm
    private val defaultWidth get() = configProvider.defaultWidth

    /**
     * Builds a type-6 coil. The strand count has a floor of 2: strands = 1 or 0 still gives two
     * cores. Each core is a new Wire(core), and the outer is added as given.
     */
    fun alienClaptonCoil(core: Wire = normalWire(), strands: Int = 2, outer: Wire = normalWireOuter()): Coil =
        Coil().apply {
            type = 6
            for (i in 1..if (strands > 1) strands else 2)
                addCore(Wire(core))
            addOuter(outer)
        }

    /**
     * Unlike the single-core overload, the given cores are added as they are, with no wrapping and
     * no minimum count, so zero cores gives a coil with only an outer.
     */
    fun alienClaptonCoil(outer: Wire, vararg cores: Wire): Coil =
        Coil().apply {
            type = 6
            for (i in cores) addCore(i)
            addOuter(outer)
        }

    fun claptonCoil(core: Wire = normalWire(), outer: Wire = normalWireOuter()): Coil =
        Coil().apply {
            type = 3
            addCore(core)
            addOuter(outer)
        }

    /**
     * Returns a type-3 wire, not a coil: a default core with the style-1 default outer wrapped
     * around it.
     */
    fun claptonWire(): Wire =
        Wire().apply {
            type = 3
            addCore(normalWire())
            addOuter(normalWireOuter())
        }


    /**
     * Builds a type -1 coil whose only core is a type-0 wire that holds a default core wire, plus
     * a default outer.
     */
    fun custom(): Coil =
        Coil().apply {
            type = -1
            val wire = Wire().apply {
                type = 0
                addCore(normalWire())
            }
            addCore(wire)
            addOuter(normalWireOuter())
        }

    fun customWire(): Wire = Wire().apply {
        type = 0
        addCore(normalWire())
    }

    /**
     * Builds a type-12 coil with the cores in the order edge, group, edge, group, …, edge. The
     * edge count has a floor of 2 and the inner count a floor of 1. With the defaults (2 and 5)
     * the coil gets three cores: an edge wire, one Wire(1) holding five inner wires, and a final
     * edge wire. Each group has innerStrands cores, and there are edgeStrands − 1 groups.
     */
    fun framedStapleCoil(coreEdge: Wire = normalWire(), edgeStrands: Int = 2, coreInner: Wire = Wire(defaultHeight, defaultWidth, defaultMaterial), innerStrands: Int = 5, outer: Wire = normalWireOuter()): Coil =
        Coil().apply {
            type = 12
            outer.format = 1
            val edgeStrands = if (edgeStrands < 2) 2 else edgeStrands
            val innerStrands = if (innerStrands < 1) 1 else innerStrands
            for (i in 1..edgeStrands - 1) {
                addCore(Wire(coreEdge))
                val fused = Wire(1)
                for (j in 1..innerStrands) {
                    fused.addCore(Wire(coreInner))
                }
                addCore(fused)
            }
            addCore(Wire(coreEdge))
            addOuter(outer)
        }

    fun fusedClaptonCoil(core: Wire = normalWire(), strands: Int = 2, outer: Wire = normalWireOuter()): Coil =
        Coil().apply {
            type = 5
            for (i in 1..if (strands > 1) strands else 2)
                addCore(Wire(core))
            addOuter(outer)
        }

    fun fusedClaptonCoil(outer: Wire, vararg cores: Wire): Coil =
        Coil().apply {
            type = 5
            for (i in cores) addCore(i)
            addOuter(outer)
        }

    /**
     * Maps a type code to its builder, called with all defaults. Any code not listed falls back to
     * normalCoil, the same as code 0.
     */
    fun getCoilOfType(type: Int): Coil =
        when (type) {
            1 -> parallelCoil()
            2 -> twistedCoil()
            3 -> claptonCoil()
            5 -> fusedClaptonCoil()
            6 -> alienClaptonCoil()
            8 -> stapleCoil()
            9 -> staggeredClaptonCoil()
            10 -> staggeredFusedClaptonCoil()
            0 -> normalCoil()
            7 -> tigerCoil()
            4 -> ribbonCoil()
            11 -> stapleStaggeredFusedClaptonCoil()
            12 -> framedStapleCoil()
            13 -> juggernautClaptonCoil()
            -1 -> custom()
            else -> normalCoil()
        }

    /**
     * Builds a type-13 coil. Each strand is a type-3 wire, and every one of them is given the same
     * core and claptonOuter objects, with no new Wire around them. The strand count has a floor of
     * 1. The outer gets format 1 before it is added.
     */
    fun juggernautClaptonCoil(core: Wire = normalWire(), strands: Int = 1, claptonOuter: Wire = normalWireOuter(), outer: Wire = Wire(defaultWidth, defaultHeight, defaultMaterial)): Coil =
        Coil().apply {
            type = 13
            val strands = if(strands < 1) 1 else strands
            for (i in 1..strands) {
                val wire = Wire()
                wire.type = 3
                wire.addCore(core)
                wire.addOuter(claptonOuter)
                addCore(wire)
            }
            outer.format = 1
            addOuter(outer)
        }

    fun normalCoil(core: Wire = Wire(defaultCoreMm, defaultMaterial)): Coil =
        Coil().apply {
            type = 0
            addCore(core)
        }

    fun normalWire(mm: Double = defaultCoreMm, material: Material = defaultMaterial): Wire = Wire(mm, material)
    /**
     * The outer wire differs from normalWire only in style = 1. Builders use it for the wrap.
     */
    fun normalWireOuter(mm: Double = defaultOuterMm, material: Material = defaultMaterial): Wire =
        Wire(mm, material).apply { style = 1 }

    /**
     * Builds a type-1 coil. The strand count has a floor of 2, and each strand is a new
     * Wire(core). There is no outer.
     */
    fun parallelCoil(core: Wire = normalWire(), strands: Int = 2): Coil =
        Coil().apply {
            type = 1
            for (i in 1..if (strands > 1) strands else 2)
                addCore(Wire(core))
        }

    fun parallelCoil(vararg cores: Wire): Coil =
        Coil().apply {
            type = 1
            for (i in cores) addCore(i)
        }

    /**
     * The default core is built from (width, height). The staple builders pass (height, width)
     * instead.
     */
    fun ribbonCoil(core: Wire = Wire(defaultWidth, defaultHeight, defaultMaterial)): Coil =
        Coil().apply {
            type = 4
            addCore(core)
        }

    fun ribbonWire(): Wire = Wire(defaultWidth, defaultHeight, defaultMaterial)

    /**
     * Builds a type-9 coil. Here the strand count has a floor of only 1, not 2. The caller's outer
     * gets format 1.
     */
    fun staggeredClaptonCoil(core: Wire = normalWire(), strands: Int = 1, outer: Wire = normalWireOuter()): Coil =
        Coil().apply {
            type = 9
            outer.format = 1
            for (i in 1..if (strands >= 1) strands else 1)
                addCore(Wire(core))
            addOuter(outer)
        }

    fun staggeredClaptonCoil(outer: Wire, vararg cores: Wire): Coil =
        Coil().apply {
            type = 9
            outer.format = 1
            for (i in cores)
                addCore(i)
            addOuter(outer)
        }

    /**
     * Builds a type-10 coil. Each strand is a type-9 wire made of a new Wire(core) and a new
     * Wire(outer). The strand count has a floor of 2. outer.format is set before the loop, so the
     * Wire(outer) inside each strand is made from the outer after the change.
     */
    fun staggeredFusedClaptonCoil(core: Wire = normalWire(), strands: Int = 2, outer: Wire = normalWireOuter()): Coil =
        Coil().apply {
            type = 10
            outer.format = 1
            for (i in 1..if (strands > 1) strands else 2) {
                val wire = Wire().apply {
                    type = 9
                    addCore(Wire(core))
                    addOuter(Wire(outer))
                }
                addCore(Wire(wire))
            }
            outer.format = 1
            addOuter(Wire(outer))
        }

    /**
     * Each given core is placed inside its own type-9 wire with a new Wire(outer). The caller's
     * outer, after format is set to 1, becomes the coil's outer.
     */
    fun staggeredFusedClaptonCoil(outer: Wire, vararg cores: Wire): Coil =
        Coil().apply {
            type = 10
            outer.format = 1
            for (i in cores) {
                val wire = Wire().apply {
                    type = 9
                    addCore(i)
                    addOuter(Wire(outer))
                }
                addCore(wire)
            }
            addOuter(outer)
        }

    /**
     * Builds a type-8 coil. The default is five strands, and any count below 2 becomes 2. The
     * outer is added without changing its format.
     */
    fun stapleCoil(core: Wire = Wire(defaultHeight, defaultWidth, defaultMaterial), strands: Int = 5, outer: Wire = normalWireOuter()): Coil =
        Coil().apply {
            type = 8
            for (i in 1..if (strands > 1) strands else 2)
                addCore(Wire(core))
            addOuter(outer)
        }

    fun stapleCoil(outer: Wire, vararg cores: Wire): Coil =
        Coil().apply {
            type = 8
            for (i in cores) addCore(i)
            addOuter(outer)
        }

    /**
     * Builds a type-11 coil in the order edge, then innerStrands inner wires, repeated edgeStrands
     * − 1 times, then a final edge. Each edge is a type-9 wire built from the same coreEdge and
     * outer objects, and that outer is also the coil's wrap. With the defaults (2 and 5) the coil
     * has seven cores: edge, five inner wires, edge.
     */
    fun stapleStaggeredFusedClaptonCoil(coreEdge: Wire = normalWire(), edgeStrands: Int = 2, coreInner: Wire = Wire(defaultHeight, defaultWidth, defaultMaterial), innerStrands: Int = 5, outer: Wire = normalWireOuter()): Coil =
        Coil().apply {
            type = 11
            outer.format = 1
            val edgeStrands = if (edgeStrands < 2) 2 else edgeStrands
            val innerStrands = if (innerStrands < 1) 1 else innerStrands
            for (i in 1..edgeStrands - 1) {
                val claptonWire = Wire().apply {
                    type = 9
                    addCore(coreEdge)
                    addOuter(outer)
                }
                addCore(claptonWire)
                for (j in 1..innerStrands)
                    addCore(Wire(coreInner))
            }
            addCore(Wire().apply {
                type = 9
                addCore(coreEdge)
                addOuter(outer)
            })
            addOuter(outer)
        }

    /**
     * Builds a type-7 coil. The minimum pitch is the sum of mm for each kind-0 core and height for
     * every other core. Any requested pitch below that minimum is replaced by twice the sum. For
     * example, cores of 0.4 mm and 0.1 height with pitch 0 give 0.5, so the pitch becomes 1.0.
     */
    fun tigerCoil(pitch: Double = 0.0, vararg cores: Wire = arrayOf(normalWire(), Wire(defaultWidth, defaultHeight, defaultMaterial))): Coil =
        Coil().apply {
            type = 7
            val defaultPitch = cores.fold(0.0) { pitch, wire -> pitch + if (wire.kind == 0) wire.mm else wire.height }
            this.pitch = if (pitch < defaultPitch) defaultPitch * 2 else pitch
            for (i in cores) {
                addCore(i)
            }
        }

    /**
     * Builds a type-2 coil. The minimum pitch is the sum of the cores' mm, and a requested pitch
     * below it becomes 1.5 times that sum. For example, two 0.5 mm cores with pitch 0 give 1.5.
     */
    fun twistedCoil(pitch: Double, vararg cores: Wire): Coil =
        Coil().apply {
            type = 2
            val defaultPitch = cores.fold(0.0) { pitch, wire -> pitch + wire.mm }
            this.pitch = if (pitch < defaultPitch) defaultPitch * 1.5 else pitch
            for (i in cores) {
                addCore(i)
            }
        }

    /**
     * The strand count has a floor of 2, and the minimum pitch is strands × core.mm. For example,
     * three 0.3 mm strands give 0.9, so pitch 0 becomes 1.35. A requested pitch at or above 0.9 is
     * kept.
     */
    fun twistedCoil(core: Wire = normalWire(), strands: Int = 2, pitch: Double = 0.0): Coil =
        Coil().apply {
            type = 2
            val strands = if (strands > 1) strands else 2
            val defaultPitch = strands * core.mm
            this.pitch = if (pitch < defaultPitch) defaultPitch * 1.5 else pitch
            for (i in 1..strands)
                addCore(Wire(core))
        }
}
