/*
 * Keeps only the added child snapshots that the filter accepts, appending them to the inherited
 * snapshot list and notifying the change listeners.
 */
package com.elradex.cloud.adapters.FirebaseArray;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.Query;
import com.google.firebase.database.ValueEventListener;

public class FirebaseArrayFilterable<T> extends FirebaseArrayBase<T> implements ChildEventListener, ValueEventListener {

    Filterable filterable;

    public FirebaseArrayFilterable(Query query, Filterable filterable) {
        super(query);
        this.filterable = filterable;
    }

    @Override
    public void onChildAdded(DataSnapshot dataSnapshot, String previousChildName) {
        // Rejected snapshots are dropped silently, so listeners never hear of them.
        if (!filterable.isValid(dataSnapshot)) return;
        getMSnapshots().add(dataSnapshot);
        // The reported index is the new last position: a list of size 3 after the add gives index
        // 2.
        notifyChangedListeners(FirebaseArrayBase.OnChangedListener.EventType.ADDED, getMSnapshots().size() - 1);
    }

}
