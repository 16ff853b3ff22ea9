/*
 * Decides whether a Coil, or a database snapshot read as one, passes up to three optional
 * criteria: author uid, type and status. Each setter stores its value, turns its flag on and
 * returns the same filter so calls can be chained. A fresh filter has no flags set and accepts
 * every coil.
 */
package com.elradex.cloud.adapters.FirebaseArray

import com.elradex.models.Coil
import com.google.firebase.database.DataSnapshot

/**
 * Filter for adapter, a criterion is only checked once its filter flag is set
 */
class CoilFilter : Filterable {
    var coilType: Int = 0
    var status: Int = 0
    var authorId: String = ""
    var filterOnCoilType: Boolean = false
    var filterOnStatus: Boolean = false
    var filterOnAuthorId: Boolean = false

    /**
     * Checks author, then type, then status, and skips later checks once one fails; a coil with a
     * null author fails any author filter.
     */
    fun isValid(coil: Coil): Boolean {
        var ok = true

        if (filterOnAuthorId)
            ok = coil.author?.uid == authorId

        if (ok && filterOnCoilType)
            ok = coil.type == coilType

        if (ok && filterOnStatus)
            ok = coil.status == status

        return ok
    }

    /** A child that is no coil fails. */
    override fun isValid(snapshot: DataSnapshot): Boolean = snapshot.getValue(Coil::class.java)?.let { isValid(it) } ?: false

    fun setAuthorId(authorId: String): CoilFilter {
        this.authorId = authorId
        filterOnAuthorId = true
        return this
    }

    fun setCoilType(coilType: Int): CoilFilter {
        this.coilType = coilType
        filterOnCoilType = true
        return this
    }

    fun setStatus(status: Int): CoilFilter {
        this.status = status
        filterOnStatus = true
        return this
    }
}
