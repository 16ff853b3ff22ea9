// Stand-in for FirebaseUI's FirebaseRecyclerAdapter (the library is not served): a RecyclerView
// adapter over the live result of the options' query, telling the RecyclerView which rows were
// inserted, removed, moved or changed on each update.
package com.firebase.ui.database

import android.arch.lifecycle.Lifecycle
import android.arch.lifecycle.LifecycleObserver
import android.arch.lifecycle.LifecycleOwner
import android.arch.lifecycle.OnLifecycleEvent
import android.support.v7.widget.RecyclerView
import android.util.Log
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener

abstract class FirebaseRecyclerAdapter<T, VH : RecyclerView.ViewHolder>(private val options: FirebaseRecyclerOptions<T>) :
    RecyclerView.Adapter<VH>(), LifecycleObserver {

    private class Item<T>(val snapshot: DataSnapshot, val model: T)

    private val items = ArrayList<Item<T>>()
    private var listening = false

    // setIndexedQuery: the keys in order, a listener on dataRef/key for each, and what each gave
    private var keys: List<String> = emptyList()
    private val keyListeners = HashMap<String, ValueEventListener>()
    private val loaded = HashMap<String, DataSnapshot>()

    /** The models, in the query's order. */
    val snapshots: List<T> get() = items.map { it.model }

    init {
        options.owner?.lifecycle?.addObserver(this)
    }

    fun getItem(position: Int): T = items[position].model

    fun getRef(position: Int): DatabaseReference = items[position].snapshot.ref

    override fun getItemCount() = items.size

    abstract fun onBindViewHolder(holder: VH, position: Int, model: T)

    override fun onBindViewHolder(holder: VH, position: Int) = onBindViewHolder(holder, position, getItem(position))

    /** Called after each update of the list. */
    open fun onDataChanged() {}

    open fun onError(error: DatabaseError) {
        Log.w("FirebaseRecyclerAdapter", error.toString())
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun startListening() {
        if (listening) return
        listening = true
        options.query.addValueEventListener(queryListener)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    fun stopListening() {
        // The rows stay as they were, while FirebaseUI's adapter clears its snapshots when it
        // stops listening.
        listening = false
        options.query.removeEventListener(queryListener)
        keyListeners.forEach { (key, listener) -> options.dataRef!!.child(key).removeEventListener(listener) }
        keyListeners.clear()
        loaded.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun cleanup(source: LifecycleOwner) {
        source.lifecycle.removeObserver(this)
    }

    private val queryListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val dataRef = options.dataRef ?: return update(snapshot.children.toList())
            keys = snapshot.children.map { it.key!! }
            for (key in keyListeners.keys - keys) {
                dataRef.child(key).removeEventListener(keyListeners.remove(key)!!)
                loaded.remove(key)
            }
            for (key in keys) {
                if (key !in keyListeners) keyListeners[key] = dataRef.child(key).addValueEventListener(dataListener)
            }
            publishIndexed()
        }

        override fun onCancelled(error: DatabaseError) = onError(error)
    }

    private val dataListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            val key = snapshot.key ?: return
            if (key !in keyListeners) return
            loaded[key] = snapshot
            publishIndexed()
        }

        override fun onCancelled(error: DatabaseError) = onError(error)
    }

    /** Once every key's data has arrived: the keys' data in key order, keys without data left out. */
    private fun publishIndexed() {
        // Nothing shows until every key has loaded, while FirebaseUI's indexed array adds each row
        // as its data arrives.
        if (keys.all { it in loaded }) update(keys.mapNotNull { key -> loaded[key]?.takeIf { it.exists() } })
    }

    private fun update(snapshots: List<DataSnapshot>) {
        val newKeys = snapshots.map { it.key }.toSet()
        for (i in items.indices.reversed()) {
            if (items[i].snapshot.key !in newKeys) {
                items.removeAt(i)
                notifyItemRemoved(i)
            }
        }
        snapshots.forEachIndexed { i, snapshot ->
            val item = Item<T>(snapshot, snapshot.getValue(options.modelClass)!!)
            val at = items.indexOfFirst { it.snapshot.key == snapshot.key }
            when {
                at == -1 -> {
                    items.add(i, item)
                    notifyItemInserted(i)
                }
                else -> {
                    val changed = !items[at].snapshot.sameAs(snapshot)
                    items.removeAt(at)
                    items.add(i, item)
                    if (at != i) notifyItemMoved(at, i)
                    if (changed) notifyItemChanged(i)
                }
            }
        }
        onDataChanged()
    }
}
