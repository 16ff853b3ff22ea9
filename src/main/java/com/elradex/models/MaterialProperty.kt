/*
 * Groups a material's name with text lists of alloys, properties, pros and cons. A data class
 * compares array fields by reference, so equals and hashCode are overridden to use array contents.
 * Two instances built from equal lists then match and hash alike.
 */
package com.elradex.models

import java.util.Arrays

data class MaterialProperty(val name: String,
                            val alloys: Array<String>?,
                            val properties: Array<String>,
                            val pros: Array<String>,
                            val cons: Array<String>) {

    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MaterialProperty

        if (name != other.name) return false
        // Arrays.equals counts two null alloys as equal, and null against non-null as unequal.
        if (!Arrays.equals(alloys, other.alloys)) return false
        if (!Arrays.equals(properties, other.properties)) return false
        if (!Arrays.equals(pros, other.pros)) return false
        if (!Arrays.equals(cons, other.cons)) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        // Arrays.hashCode gives 0 for a null alloys array, so a null value still hashes.
        result = 31 * result + Arrays.hashCode(alloys)
        result = 31 * result + Arrays.hashCode(properties)
        result = 31 * result + Arrays.hashCode(pros)
        result = 31 * result + Arrays.hashCode(cons)
        return result
    }
}
