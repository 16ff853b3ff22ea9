/*
 * Lets a filtering database array ask, child by child, whether to keep each snapshot.
 */
package com.elradex.cloud.adapters.FirebaseArray

import com.google.firebase.database.DataSnapshot

/** Decides which children a FirebaseArrayFilterable keeps. */
interface Filterable {
    fun isValid(snapshot: DataSnapshot): Boolean
}
