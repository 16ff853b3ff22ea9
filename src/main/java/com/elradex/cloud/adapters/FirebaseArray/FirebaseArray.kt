/*
 * Keeps a query's children in order in the inherited snapshot list, inserting each added child
 * right after its predecessor and telling change listeners the index.
 */
package com.elradex.cloud.adapters.FirebaseArray

import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener

class FirebaseArray<T>(ref: Query) : FirebaseArrayBase<T>(ref), ChildEventListener, ValueEventListener {

    override fun onChildAdded(snapshot: DataSnapshot, previousChildKey: String?) {
        // A null previous key means the child sorts first, so it goes in at 0; if the previous key
        // sits at index 2, the new child goes in at 3.
        val index = if (previousChildKey != null) getIndexForKey(previousChildKey) + 1 else 0
        mSnapshots.add(index, snapshot)
        notifyChangedListeners(FirebaseArrayBase.OnChangedListener.EventType.ADDED, index)
    }

}
