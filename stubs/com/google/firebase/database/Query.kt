// Stand-in for Firebase Database's Query (the library is not served): ordering, filtering and
// limits worked out on the local tree (see Store), with value and child listeners.
package com.google.firebase.database

/**
 * Each call copies the spec into a new Query. A second orderBy or limit call replaces the earlier
 * one, and a limit of zero or less means no limit, where the real Query throws.
 */
open class Query internal constructor(internal val path: List<String>, private val spec: Spec = Spec()) {

    /** orderBy: child path to order by, null for key order; equal: the equalTo value when hasEqual. */
    internal data class Spec(val orderBy: List<String>? = null, val hasEqual: Boolean = false, val equal: Any? = null,
                             val limit: Int = 0, val fromEnd: Boolean = false)

    fun orderByChild(path: String) = Query(this.path, spec.copy(orderBy = segments(path)))

    fun orderByKey() = Query(path, spec.copy(orderBy = null))

    fun equalTo(value: String?) = Query(path, spec.copy(hasEqual = true, equal = value))

    fun equalTo(value: Double) = Query(path, spec.copy(hasEqual = true, equal = value))

    fun limitToLast(limit: Int) = Query(path, spec.copy(limit = limit, fromEnd = true))

    fun limitToFirst(limit: Int) = Query(path, spec.copy(limit = limit, fromEnd = false))

    fun addValueEventListener(listener: ValueEventListener): ValueEventListener {
        FirebaseDatabase.store().add(this, listener)
        return listener
    }

    fun addListenerForSingleValueEvent(listener: ValueEventListener) {
        val snapshot = snapshotOf(FirebaseDatabase.store().read(path))
        Store.post { listener.onDataChange(snapshot) }
    }

    fun removeEventListener(listener: ValueEventListener) = FirebaseDatabase.store().remove(path, listener)

    fun addChildEventListener(listener: ChildEventListener): ChildEventListener {
        FirebaseDatabase.store().add(this, ChildEvents(listener))
        return listener
    }

    fun removeEventListener(listener: ChildEventListener) = FirebaseDatabase.store().remove(path, listener)

    /** The snapshot this query gives for [node], the data at its path. */
    internal fun snapshotOf(node: Any?): DataSnapshot {
        val ref = DatabaseReference(path)
        if (spec == Spec()) return DataSnapshot(ref, node)
        @Suppress("UNCHECKED_CAST")
        val children = (node as? Map<String, Any>)?.entries?.toList() ?: emptyList()
        fun sortValue(child: Any?) = spec.orderBy?.let { nodeAt(child, it) }
        var entries = children.sortedWith(Comparator { a, b ->
            compareNodes(sortValue(a.value), sortValue(b.value)).takeIf { it != 0 } ?: keyOrder.compare(a.key, b.key)
        })
        if (spec.hasEqual) {
            // Under key order, an equalTo with a Double matches no key here; the real Query throws
            // when orderByKey meets a non-string equalTo value.
            entries = entries.filter { if (spec.orderBy == null) it.key == spec.equal else compareNodes(sortValue(it.value), spec.equal) == 0 }
        }
        if (spec.limit > 0) entries = if (spec.fromEnd) entries.takeLast(spec.limit) else entries.take(spec.limit)
        val result = entries.associateTo(LinkedHashMap()) { it.key to it.value }
        return DataSnapshot(ref, result.ifEmpty { null }, result.keys.toList())
    }
}
