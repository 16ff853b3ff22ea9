/*
 * Computes a coil's resistance, heated surface and wrap counts from a tree of wires, with the coil
 * as root and each wire holding cores inside it and outers wound round it. calculateResistance
 * resets the whole tree, then runs fixed passes: leaf sizes, bundle sizes, outer wrap lengths,
 * lengths along the coil, leaf resistances, and a post-order sum of conductances. Each pass reads
 * fields that earlier ones wrote, so the order matters. getSurface, calculateSweetSpot, getHeat
 * and getWrapsBasedOnPower read the sizes and length left by the last calculateResistance.
 */
package com.elradex.utils

import com.elradex.models.Coil
import com.elradex.models.Wire
import kotlin.math.PI
import kotlin.math.pow

object CoilMathController {

    private fun getPerimeter(coil: Coil): Double {
        // This is a rectangular perimeter, so a 0.4 by 0.4 section gives 1.6.
        return 2 * (coil.widthDiameter + coil.heightDiameter)
    }

    /**
     * Children fold into their parent first. A plain wire adds its conductance (1/resistance),
     * while a complex wire adds its resistance field, which by then holds its children's summed
     * conductance, so every branch counts as parallel. Coil nodes add nothing themselves.
     */
    private fun sumResistances(base: Wire, wire: Wire) {
        if (wire.cores.size > 0 || wire.outers.size > 0) {
            for (core in wire.cores) {
                sumResistances(wire, core)
            }
            for (outer in wire.outers) {
                sumResistances(wire, outer)
            }
        }
        if (wire !is Coil) {
            if (wire.isComplex) {
                base.resistance = base.resistance + wire.resistance
            } else {
                base.resistance = base.resistance + wire.resistance.pow(-1.0)
            }
        }
    }

    /**
     * Clears sizes, lengths and resistances across the whole tree, so the accumulating passes
     * (addWidthDiameter, addHeightDiameter and the resistance sums) start from zero on each run
     * instead of compounding. Every outer is also set to style 1.
     */
    private fun cleanCoil(coil: Wire) {
        if (coil.cores.size > 0 || coil.outers.size > 0) {
            if (coil.cores.size > 0) {
                for (wire in coil.cores) {
                    cleanCoil(wire)
                }
            }
            if (coil.outers.size > 0) {
                for (wire in coil.outers) {
                    wire.style = 1
                    cleanCoil(wire)
                }
            }
        }
        coil.heightDiameter = 0.0
        coil.widthDiameter = 0.0
        coil.totalLength = 0.0
        coil.resistance = 0.0
        coil.wrapLength = 0.0
    }

    /**
     * Kind 0 is round, with both dimensions set to mm. Kind 1 uses height/width. Cores that have
     * their own cores are skipped here and get their size in sumComplexWireDiameters.
     */
    private fun fillLeafWireDiameters(base: Wire) {
        // A core with its own cores only recurses. A core whose kind is neither 0 nor 1 keeps the
        // zero size left by cleanCoil.
        for (wire in base.cores) {
            if (wire.cores.size > 0) {
                fillLeafWireDiameters(wire)
                continue
            }
            when (wire.kind) {
                0 -> {
                    wire.heightDiameter = wire.mm
                    wire.widthDiameter = wire.mm
                }
                1 -> {
                    wire.heightDiameter = wire.height
                    wire.widthDiameter = wire.width
                }
            }
        }
        // Outers are sized directly, with any kind other than 0 read as flat, and are not
        // descended into.
        for (wire in base.outers) {
            if (wire.kind == 0) {
                wire.heightDiameter = wire.mm
                wire.widthDiameter = wire.mm
                continue
            }
            wire.heightDiameter = wire.height
            wire.widthDiameter = wire.width
        }
    }

    /**
     * Core widths add side by side, height is the tallest core, and each outer adds its thickness
     * on both sides. Two 0.4 mm cores with a 0.1 mm outer give width 1.0 and height 0.6. Deeper
     * cores are summed first so their totals exist before being added.
     */
    private fun sumComplexWireDiameters(base: Wire) {
        for (wire in base.cores) {
            if (wire.cores.size > 0) {
                sumComplexWireDiameters(wire)
            }
            base.addWidthDiameter(wire.widthDiameter)
            base.heightDiameter = if (base.heightDiameter < wire.heightDiameter) wire.heightDiameter else base.heightDiameter
        }
        for (wire in base.outers) {
            base.addWidthDiameter(2 * wire.heightDiameter)
            base.addHeightDiameter(2 * wire.heightDiameter)
        }
    }

    fun calculateResistance(coil: Coil): Double {
        cleanCoil(coil)
        fillLeafWireDiameters(coil)
        sumComplexWireDiameters(coil)
        fillOuterInnerDiameters(coil)
        fillWiresWithLengths(coil)
        fillCoresWithResistance(coil)
        sumResistances(coil, coil)
        // The sum so far is the branches' total conductance; inverting it gives the parallel
        // resistance, and setup divides that again. Two 1.0 cores give 2, then 0.5, and setup 2
        // gives 0.25.
        coil.resistance = 1 / coil.resistance / coil.setup
        return coil.resistance
    }

    fun calculateSweetSpot(coil: Coil): Pair<Double, Double> {
        val nom = getSurface(coil)
        // The result is 15% and 30% of the surface, so 100 gives (15, 30).
        val first = nom * 0.15
        val second = nom * 0.30
        return Pair(first, second)
    }

    fun calculateWraps(coil: Coil): Double {
        // The current resistance is the target and must be read first, because each
        // calculateResistance call overwrites it.
        val ref = coil.resistance
        // Resistance is tried at 0, 1 and 2 wraps. If a count is already nearer the target than
        // the next one, it is kept, and calculateResistance is re-run so the coil's fields match
        // the returned count.
        coil.wraps = 0.0
        val difference = ref - calculateResistance(coil)
        val diffAtZero = Math.abs(difference)
        coil.wraps = 1.0
        val resistanceAtOne = calculateResistance(coil)
        val diffAtOne = Math.abs(ref - resistanceAtOne)
        if (diffAtZero < diffAtOne) {
            coil.wraps--
            calculateResistance(coil)
            return coil.wraps
        }
        // For example, 0.1 at zero wraps, 0.15 at one and 0.2 at two, with a 0.5 target, give
        // round(0.4/0.05) = 8 wraps.
        coil.wraps = 2.0
        val resistanceAtTwo = calculateResistance(coil)
        val diffAtTwo = Math.abs(ref - resistanceAtTwo)
        if (diffAtOne < diffAtTwo) {
            coil.wraps--
            calculateResistance(coil)
            return coil.wraps
        }
        // resistance grows linearly with wraps, so extrapolate from the per-wrap step
        coil.wraps = Math.round(difference / (resistanceAtTwo - resistanceAtOne)).toDouble()
        calculateResistance(coil)
        return coil.wraps
    }

    private fun getTotalLength(base: Wire, wraps: Double, legsLength: Double, wireMm: Double): Double {
        var wireMm = wireMm
        var result = 0.0
        var outerMm = 0.0
        // outerMm ends as the thickness of the last outer (height for flat ones), or zero when
        // there are no outers.
        for (wire in base.outers) {
            outerMm = if (wire.kind == 0) {
                wire.mm
            } else {
                wire.height
            }
        }
        // Each wrap follows the wire's centre line. For example, inner 3, wire 0.4, no outers, 5
        // wraps and legs 10 give 3.4*pi*5+10, about 63.4.
        wireMm = base.innerDiameter + wireMm + 2 * outerMm
        result = wireMm * PI * wraps + legsLength
        // Only base types 2 and 7 with a non-zero pitch are stretched. Callers reach this only
        // while iterating base.cores, so the average below divides by a non-zero count.
        if ((base.type == 2 || base.type == 7) && base.pitch != 0.0) {
            var sumInnerWiresDiameter = 0.0
            // Each core counts its smaller dimension: mm when round, the lesser of height and
            // width when flat, or the lesser bundle size when complex.
            for (i in 0 until base.cores.size) {
                if (!base.cores[i].isComplex) {
                    sumInnerWiresDiameter += if (base.cores[i].kind == 0)
                        base.cores[i].mm
                    else
                        if (base.cores[i].height < base.cores[i].width)
                            base.cores[i].height
                        else
                            base.cores[i].width
                } else {
                    sumInnerWiresDiameter += if (base.cores[i].heightDiameter < base.cores[i].widthDiameter)
                        base.cores[i].heightDiameter
                    else
                        base.cores[i].widthDiameter
                }
            }
            sumInnerWiresDiameter /= base.cores.size
            // The factor works out to sqrt((pi*d/pitch)^2+1), so an average of 0.4 with pitch 2
            // gives about 1.18.
            val step = 0.5
            // length factor of a helix twisted with the given pitch
            val pitchFactor = Math.sqrt(4 * PI.pow(2.0) * (sumInnerWiresDiameter * step / base.pitch).pow(2.0) + 1)
            if (pitchFactor > 1.0) {
                result *= pitchFactor
            }
        }
        return result
    }

    private fun fillOutersWithLengths(wire: Wire) {
        for (core in wire.cores) {
            fillOutersWithLengths(core)
        }
        for (outer in wire.outers) {
            var sum = wire.totalLength
            for (core in wire.cores) {
                if (core.totalLength > sum) {
                    sum = core.totalLength
                }
            }
            if (outer.kind == 0) {
                outer.widthDiameter = outer.mm
                outer.heightDiameter = outer.mm
            } else {
                outer.widthDiameter = outer.width
                outer.heightDiameter = outer.height
            }
            // Turns are the longest of the wire and its cores divided by the outer's width, halved
            // for format 1, then multiplied by wrapLength. Length 60, width 0.1 and wrapLength
            // 1.885 give 600 turns, about 1131.
            outer.totalLength = (sum / outer.widthDiameter).let {
                if (outer.format == 1) it / 2 else it
            } * outer.wrapLength
        }
    }

    /**
     * Only leaves get a resistance here; wires with cores or outers keep the zero from cleanCoil
     * until sumResistances fills them.
     */
    private fun fillCoresWithResistance(wire: Wire) {
        if (wire.cores.size > 0 || wire.outers.size > 0) {
            for (core in wire.cores) {
                fillCoresWithResistance(core)
            }
            for (outer in wire.outers) {
                fillCoresWithResistance(outer)
            }
        } else {
            val resistivity = if (wire.kind == 0) {
                // This matches CigMath.getResistancePerMeterBasedOn, since 4/(pi*d^2) equals
                // 1/(pi*(d/2)^2). A value of 1.45 at 0.4 mm gives about 11.54, and a length of
                // 63.4 divided by 1000 gives about 0.73.
                wire.material.resistivity * 4 / (PI * wire.mm.pow(2.0))
            } else {
                wire.material.resistivity / (wire.width * 0.92 * wire.height)
            }
            wire.resistance = wire.totalLength * resistivity / 1000
        }
    }

    private fun fillWiresWithLengths(coil: Coil) {
        // fillOutersWithLengths reads this first value as a lower bound for the coil's outers
        // before it is replaced by the longest core.
        coil.totalLength = PI * coil.innerDiameter * coil.wraps + coil.legsLength
        fillCoresWithLengths(coil, coil.wraps, coil.legsLength)
        fillOutersWithLengths(coil)
        var sumWiresLengths = 0.0
        for (wire in coil.cores) {
            if (sumWiresLengths < wire.totalLength) {
                sumWiresLengths = wire.totalLength
            }
        }
        coil.totalLength = sumWiresLengths
    }

    private fun fillCoresWithLengths(base: Wire, wraps: Double, legsLength: Double) {
        for (wire in base.cores) {
            // Each core is measured along its base's path using its own thickness: mm if round,
            // height if flat, heightDiameter if complex. Nested cores are then measured against
            // their parent core, whose outers and pitch apply to them.
            wire.innerDiameter = base.innerDiameter
            if (!wire.isComplex) {
                if (wire.kind == 0) {
                    wire.totalLength = getTotalLength(base, wraps, legsLength, wire.mm)
                } else {
                    wire.totalLength = getTotalLength(base, wraps, legsLength, wire.height)
                }
            } else {
                wire.totalLength = getTotalLength(base, wraps, legsLength, wire.heightDiameter)
            }
            fillCoresWithLengths(wire, wraps, legsLength)
        }
    }

    private fun fillOuterInnerDiameters(coil: Wire) {
        for (core in coil.cores) {
            fillOuterInnerDiameters(core)
        }
        for (outer in coil.outers) {
            var sumHeight = 0.0
            var sumWidth = 0.0
            for (core in coil.cores) {
                sumWidth += core.widthDiameter
                if (core.heightDiameter > sumHeight) {
                    sumHeight = core.heightDiameter
                }
            }
            if (outer.kind == 0) {
                // A bundle as wide as it is tall is wound as a circle, otherwise as a rectangle.
                // One 0.4 mm core with a 0.1 mm round outer gives pi*0.6, about 1.885; two such
                // cores give 2*0.9+2*0.5 = 2.8.
                if (sumWidth == sumHeight) {
                    outer.wrapLength = PI * (sumWidth + 2 * outer.mm)
                } else {
                    outer.wrapLength = 2 * (sumWidth + outer.mm) + (2 * (sumHeight + outer.mm))
                }
            } else if (sumWidth == sumHeight) {
                outer.wrapLength = PI * (sumWidth + 2 * outer.height)
            } else {
                outer.wrapLength = 2 * (sumWidth + outer.height) + (2 * (sumHeight + outer.height))
            }
            fillOuterInnerDiameters(outer)
        }
    }

    fun getWrapsBasedOnPower(coil: Coil, power: Double, heatFlux: Double): Double {
        // Heated wire length (legs excluded, as in getSurface) at which the power spreads over the
        // perimeter at the given heat flux, split into wraps of the centre-line length per coil.
        val L = 1000 * power / (2 * (heatFlux * (coil.heightDiameter + coil.widthDiameter)))
        // Power 40, flux 200 and a 0.4 by 0.4 wire give L = 125, and with inner diameter 3 this is
        // 125/(pi*3.4), about 11.7 wraps at setup 1.
        return (L / (PI * (coil.innerDiameter + coil.heightDiameter))) / coil.setup
    }

    fun getHeat(coil: Coil, power: Double): Double {
        // A power of 40 over a surface of 100 gives 400.
        return power * 1000 / getSurface(coil)
    }

    fun getSurface(coil: Coil): Double {
        // Legs are subtracted from totalLength, which holds the longest core after
        // calculateResistance.
        return getPerimeter(coil) * (coil.totalLength - coil.legsLength) * coil.setup
    }

}
