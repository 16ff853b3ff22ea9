// Stand-in for FirebaseUI's FirebaseRecyclerOptions (the library is not served): what a
// FirebaseRecyclerAdapter lists: the children of a query, or, with setIndexedQuery, the data under
// dataRef for each key the key query gives.
package com.firebase.ui.database

import android.arch.lifecycle.LifecycleOwner
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query

class FirebaseRecyclerOptions<T> private constructor(
    internal val query: Query,
    internal val dataRef: DatabaseReference?,
    internal val modelClass: Class<T>,
    internal val owner: LifecycleOwner?
) {

    class Builder<T> {
        private var query: Query? = null
        private var dataRef: DatabaseReference? = null
        private var modelClass: Class<T>? = null
        private var owner: LifecycleOwner? = null

        fun setQuery(query: Query, modelClass: Class<T>) = apply {
            this.query = query
            this.dataRef = null
            this.modelClass = modelClass
        }

        fun setIndexedQuery(keyQuery: Query, dataRef: DatabaseReference, modelClass: Class<T>) = apply {
            this.query = keyQuery
            this.dataRef = dataRef
            this.modelClass = modelClass
        }

        /** The adapter then starts listening on the owner's start and stops on its stop. */
        fun setLifecycleOwner(owner: LifecycleOwner?) = apply { this.owner = owner }

        fun build() = FirebaseRecyclerOptions(query ?: throw IllegalStateException("Call setQuery or setIndexedQuery first"),
            dataRef, modelClass!!, owner)
    }
}
