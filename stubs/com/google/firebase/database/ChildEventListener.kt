// Stand-in for Firebase Database's ChildEventListener (the library is not served), and the child
// events worked out from each new value of the query the listener was added to.
package com.google.firebase.database

interface ChildEventListener {
    fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?)
    fun onChildRemoved(snapshot: DataSnapshot)
    fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?)
    fun onCancelled(error: DatabaseError)
}

/** Tells [listener] how the query's children differ from the last value: removed, then added, moved or changed in order. */
internal class ChildEvents(val listener: ChildEventListener) : ValueEventListener {
    private var last: List<DataSnapshot> = emptyList()

    override fun onDataChange(snapshot: DataSnapshot) {
        val now = snapshot.children.toList()
        val keys = now.map { it.key }.toSet()
        val before = last.associateBy { it.key }
        last.filter { it.key !in keys }.forEach { listener.onChildRemoved(it) }
        // the order the listener knows, brought to the new order one child at a time
        val order = last.map { it.key }.filterTo(ArrayList()) { it in keys }
        // In this stub, added, moved and changed events come child by child in the new order. The
        // Firebase SDK instead sends all additions, then all moves, then all changes.
        now.forEachIndexed { i, child ->
            val previous = if (i == 0) null else now[i - 1].key
            val old = before[child.key]
            when {
                old == null -> {
                    order.add(i, child.key)
                    listener.onChildAdded(child, previous)
                }
                else -> {
                    if (order[i] != child.key) {
                        order.remove(child.key)
                        order.add(i, child.key)
                        listener.onChildMoved(child, previous)
                    }
                    if (!old.sameAs(child)) listener.onChildChanged(child, previous)
                }
            }
        }
        last = now
    }

    override fun onCancelled(error: DatabaseError) = listener.onCancelled(error)
}
