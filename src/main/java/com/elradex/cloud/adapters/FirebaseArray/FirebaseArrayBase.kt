/*
 * Mirrors the children of a database query as an ordered snapshot list and reports each change by
 * type and index. startListening attaches a child listener. Removals and moves are handled here,
 * additions are left to subclasses through onChildAdded, and a change is treated as a removal
 * followed by an addition. stopListening detaches and empties the list, so a later start rebuilds
 * it from the added events the database sends for every existing child.
 */
package com.elradex.cloud.adapters.FirebaseArray

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

/**
 * The children of [query] as a list kept in step with the database while listening. Subclasses
 * decide whether and where an added child goes (onChildAdded); the listener hears of each change.
 */
abstract class FirebaseArrayBase<T>(private val query: Query) : ChildEventListener, ValueEventListener {

    interface OnChangedListener {
        enum class EventType { ADDED, REMOVED, MOVED }

        fun onChanged(type: EventType, index: Int, oldIndex: Int)
    }

    /**
     * Only this class and its subclasses edit the list; other code reads it through snapshots.
     */
    protected val mSnapshots = ArrayList<DataSnapshot>()
    var onChangedListener: OnChangedListener? = null

    /** The children now in the list, in its order. */
    val snapshots: List<DataSnapshot> get() = mSnapshots

    fun startListening() {
        query.addChildEventListener(this)
    }

    fun stopListening() {
        // This object is both a child listener and a value listener, so the cast picks the
        // overload it was added as; without it the call would be ambiguous.
        query.removeEventListener(this as ChildEventListener)
        // Emptied without telling the listener, so an observer's copy stays as it is until the
        // next event.
        mSnapshots.clear()
    }

    /** The index of the child with [key]; -1 when the list doesn't hold it. */
    protected fun getIndexForKey(key: String): Int = mSnapshots.indexOfFirst { it.key == key }

    @JvmOverloads
    protected fun notifyChangedListeners(type: OnChangedListener.EventType, index: Int, oldIndex: Int = -1) {
        onChangedListener?.onChanged(type, index, oldIndex)
    }

    /** A changed child is taken out and added again, so a subclass's filter judges its new value. */
    override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {
        onChildRemoved(snapshot)
        onChildAdded(snapshot, previousChildName)
    }

    override fun onChildRemoved(snapshot: DataSnapshot) {
        // A child the list doesn't hold, such as one a filter turned away, is ignored.
        val index = getIndexForKey(snapshot.key!!)
        if (index < 0) return
        mSnapshots.removeAt(index)
        notifyChangedListeners(OnChangedListener.EventType.REMOVED, index)
    }

    override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {
        val oldIndex = getIndexForKey(snapshot.key!!)
        if (oldIndex < 0) return
        mSnapshots.removeAt(oldIndex)
        // Goes right after its previous sibling, or first when it has none. Example: the list is
        // [a, b, c] and c moves after a. After c is removed, a sits at 0, so c lands at 1, giving
        // [a, c, b]. If the previous sibling isn't held, the lookup gives -1 and the child goes to
        // 0.
        val index = previousChildName?.let { getIndexForKey(it) + 1 } ?: 0
        mSnapshots.add(index, snapshot)
        notifyChangedListeners(OnChangedListener.EventType.MOVED, index, oldIndex)
    }

    /** The list follows the child events; whole values tell it nothing more. */
    override fun onDataChange(snapshot: DataSnapshot) {}

    override fun onCancelled(error: DatabaseError) {}
}
