// Stand-in for Firebase Database's DataSnapshot (the library is not served): an immutable copy of
// the data at a path of the local tree, or of a query's result in the query's order.
package com.google.firebase.database

class DataSnapshot internal constructor(val ref: DatabaseReference, internal val node: Any?, private val order: List<String>? = null) {

    val key: String? get() = ref.key

    /** String, Boolean, Long, Double, Map or List; null when nothing is stored here. */
    val value: Any? get() = toPublic(node, order)

    /** The data converted to [valueType]: a POJO (no-argument constructor, setters or public fields), a number type, String, Map... */
    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(valueType: Class<T>): T? = convert(node, valueType) as T?

    val children: Iterable<DataSnapshot>
        get() {
            val map = node as? Map<*, *> ?: return emptyList()
            @Suppress("UNCHECKED_CAST")
            return (order ?: (map.keys as Set<String>).sortedWith(keyOrder)).map { DataSnapshot(ref.child(it), map[it]) }
        }

    val childrenCount: Long get() = (node as? Map<*, *>)?.size?.toLong() ?: 0L

    fun child(path: String) = DataSnapshot(ref.child(path), nodeAt(node, segments(path)))

    fun hasChild(path: String) = child(path).exists()

    fun exists() = node != null

    internal fun sameAs(other: DataSnapshot) = node == other.node && order == other.order

    override fun toString() = "DataSnapshot { key = $key, value = $value }"
}
