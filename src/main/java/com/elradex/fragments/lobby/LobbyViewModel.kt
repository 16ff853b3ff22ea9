package com.elradex.fragments.lobby

import android.arch.lifecycle.MutableLiveData
import android.arch.lifecycle.ViewModel
import android.content.SharedPreferences
import android.os.AsyncTask
import android.os.Handler
import android.os.Looper
import android.support.annotation.CallSuper
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ValueEventListener
import com.elradex.cloud.FirebaseLayer
import com.elradex.database.ObjectsDao
import com.elradex.models.Author
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.UserNotLoggedInException
import org.greenrobot.eventbus.EventBus

abstract class LobbyViewModel<T>(
    val objectsDao: ObjectsDao<T>,
    val firebaseLayer: FirebaseLayer<T>,
    val databaseReference: DatabaseReference,
    val sharedPreferences: SharedPreferences
) : ViewModel() {

    val TAG: String = javaClass.canonicalName!!
    abstract val SYNC_KEY: String

    val objects = MutableLiveData<ArrayList<T>>()
    val isLoading = MutableLiveData<Boolean>()
    /** The layer's report of a sync asked for with a message. */
    val message = MutableLiveData<String>()
    /** Set when a sync asked for with a message finds nobody signed in. */
    val notLoggedIn = MutableLiveData<Boolean>()

    init {
        EventBus.getDefault().register(this)
    }

    /**
     * Pull data from database after synchronisation
     */
    fun loadObjects() {
        isLoading.value = true
        val all = objectsDao.allObjectsList
        objects.value = all
        isLoading.value = false
    }

    /**
     * Filter out objects that don't match the query
     */
    fun filter(query: String): ArrayList<T> {
        val queryLow = query.lowercase()
        val list = ArrayList<T>()
        // Throws if objects has never been set, so call after loadObjects. An empty query keeps
        // every item.
        objects.value!!
            .filter {
                (query.isEmpty()) || (matchedFilter(queryLow, it))
            }
            .forEach { list.add(it) }
        return list
    }

    /**
     * Called by the filter
     * @param lowerCaseQuery query in lower case
     * @param item object on which call filter method e.g. [object.getName().equals(query))]
     */
    abstract fun matchedFilter(lowerCaseQuery: String, item: T): Boolean

    @CallSuper
    private fun syncWithCloud(callbackWithMessage: Boolean, currentUser: Author) {
        isLoading.value = true
        val query = databaseReference
            .orderByChild("author/uid")
            .equalTo(currentUser.uid)
        // Only the current user's records are fetched, matched on their "author/uid" child. If the
        // read is cancelled, the loading flag is cleared and no local reload happens.
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Sync runs off the calling thread. The local list is reloaded once the merged
                // objects are stored; the message comes when the cloud has taken the push.
                AsyncTask.execute {
                    firebaseLayer
                        .setOnCompleteListener { text -> if (callbackWithMessage) message.value = text }
                        .sync(dataSnapshot)
                    Handler(Looper.getMainLooper()).post { loadObjects() }
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
                isLoading.value = false
            }
        })
    }

    fun tryToSync() {
        // Sync is opt-in; the flag defaults to false. When it is off, this call does nothing.
        if (sharedPreferences.getBoolean(SYNC_KEY, false))
            tryToSyncWithCloud(false)
    }

    fun reload() {
        if (sharedPreferences.getBoolean(SYNC_KEY, false))
            tryToSyncWithCloud(true)
        else
            loadObjects()
    }

    fun tryToSyncWithCloud(callbackWithMessage: Boolean) {
        try {
            val currentUser = FirebaseUtil.author
            syncWithCloud(callbackWithMessage, currentUser)
        } catch (e: UserNotLoggedInException) {
            loadObjects()
            if (callbackWithMessage) notLoggedIn.value = true
        }

    }

    override fun onCleared() {
        super.onCleared()
        // Must stay paired with the registration in init, or the bus keeps a reference to this
        // cleared view model.
        EventBus.getDefault().unregister(this)
    }
}
