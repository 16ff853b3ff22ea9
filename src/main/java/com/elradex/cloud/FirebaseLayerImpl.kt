package com.elradex.cloud

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.util.SparseArray
import android.widget.Toast

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseReference
import com.elradex.LogUtils
import com.elradex.R
import com.elradex.database.ObjectsDao
import com.elradex.models.Author
import com.elradex.models.Storeable
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.UserNotLoggedInException

import java.util.Locale

/**
 * Syncs objects of type T between the local DAO and the cloud path. T must implement Storeable,
 * because items are cast to it without a check.
 */
abstract class FirebaseLayerImpl<T>(protected var context: Context,
                                    private val type: Class<T>,
                                    private val objectsDao: ObjectsDao<T>,
                                    private val databaseReference: DatabaseReference,
                                    private val databasePath: String,
                                    protected var sharedPreferences: SharedPreferences) : FirebaseLayer<T> {
    private var completeListener: ((String) -> Unit)? = null

    /** The key of an object in the maps below: its uid's hash code. */
    private val T.key: Int get() = (this as Storeable).uid.hashCode()

    /**
     * Merges two sets of data. The merge is done by comparing the uids of the objects,
     * conflicts are settled by the modification time
     *
     * @param cloudStored   objects stored in the cloud
     * @param locallyStored objects stored in the local database
     * @return SparseArray<T> containing the combined content of both inputs
     */
    private fun merge(cloudStored: SparseArray<T>, locallyStored: SparseArray<T>): SparseArray<T> {
        // Mutates and returns cloudStored. Entries are keyed by uid, so objects with equal uids
        // count as the same object.
        val itemSize = locallyStored.size()
        for (i in 0 until itemSize) {
            val localObj = locallyStored.valueAt(i) ?: continue

            if (cloudStored.get(localObj.key) != null) {
                // On equal modification times the local copy wins, since it is passed first: it
                // keeps what the cloud does not store (a coil's picture).
                val settledObj = settleConflict(localObj, cloudStored.get(localObj.key)) ?: continue
                cloudStored.put(settledObj.key, settledObj)
            } else {
                cloudStored.put(localObj.key, localObj)
            }
        }
        return cloudStored
    }

    /**
     * Takes the data from the cloudStored which can contain multiple the same objects which
     * needs to be merged to one. Invalid objects are skipped.
     *
     * @param alreadyStoredMap The map which will contain no duplicated elements
     * @param dataSnapshot     snapshot of the data in the cloud
     * @return Sparsearray<T> containing no duplicates
     */
    private fun removeDuplicates(alreadyStoredMap: SparseArray<T>, dataSnapshot: DataSnapshot): SparseArray<T> {
        // Fills and returns alreadyStoredMap. When the snapshot holds the same object twice, the
        // newer copy is kept, and on a tie the one seen first stays.
        for (data in dataSnapshot.children) {
            val cloudObj = data.getValue(type) ?: continue
            // Invalid cloud entries never reach the map, so they are neither pushed back nor
            // stored locally.
            if (!(cloudObj as Storeable).isValid()) continue
            if (alreadyStoredMap.get(cloudObj.key) != null) {
                val settledObj = settleConflict(alreadyStoredMap.get(cloudObj.key), cloudObj)
                settledObj?.let { alreadyStoredMap.put(it.key, settledObj) }
            } else {
                alreadyStoredMap.put(cloudObj.key, cloudObj)
            }
        }
        return alreadyStoredMap
    }

    /**
     * Checks modification dates of two objects and decides which one to use
     *
     * @param object1 one object to compare
     * @param object2 second object to compare
     * @return newer object from two that is given in the parameter
     */
    private fun settleConflict(object1: T?, object2: T?): T? {
        val lastTimeModified = (object1 as Storeable).lastTimeModified
        // Strictly greater means object1 is returned on a tie. A null object1 fails the cast, so
        // callers only pass existing entries.
        return if ((object2 as Storeable).lastTimeModified > lastTimeModified) {
            object2
        } else object1
    }

    /**
     * Assigns a new uid to objects that are local or belong to another author
     * and pushes the records to the cloud
     *
     * @throws UserNotLoggedInException
     */
    @Throws(UserNotLoggedInException::class)
    override fun pushObjects(cloudFriendlyMap: SparseArray<T>): SparseArray<T> {
        // Throws before anything is written if no user is logged in.
        val author = FirebaseUtil.author
        val updateMap = HashMap<String, Any?>()
        val itemsSize = cloudFriendlyMap.size()
        var objectId: String
        for (i in 0 until itemsSize) {
            val item = cloudFriendlyMap.valueAt(i) as Storeable
            if (!item.isCloudyValid()) continue
            try {
                // Reassignment runs in this order: dependants hear of the new uid, then the author
                // is set, then onPushObject runs, and the timestamp is bumped last.
                if (item.author == Author.LOCAL || item.author != author) {
                    val oldId = item.uid
                    // If the key is null, the exception is caught below and only this item is left
                    // out of the update.
                    objectId = databaseReference.push().key ?: throw NullPointerException("Could not add new item")
                    item.uid = objectId
                    onChangedUid(oldId, objectId)
                    item.author = author
                    onPushObject(cloudFriendlyMap.valueAt(i))
                    item.updateLastTimeModified()
                }
                updateStatus(cloudFriendlyMap.valueAt(i))
                // The user's index entry and the object itself are written in one updateChildren
                // call.
                updateMap[FirebaseUtil.usersPath + author.uid + databasePath + item.uid] = true
                updateMap[databasePath + item.uid] = item.toMap()
            }catch (e:NullPointerException){
                e.printStackTrace()
            }
        }
        FirebaseUtil.baseRef.updateChildren(updateMap)
                .addOnSuccessListener {
                    val toast = String.format(Locale.getDefault(), "%s %d",
                            context.getString(R.string.items_synced_message),
                            cloudFriendlyMap.size())
                    LogUtils.d(toast)
                    completeListener?.invoke(toast)
                }
        return cloudFriendlyMap
    }

    protected open fun onPushObject(item: T) {

    }

    override fun setOnCompleteListener(listener: (String) -> Unit): FirebaseLayer<T> {
        this.completeListener = listener
        return this
    }

    protected open fun onChangedUid(oldUid: String, newUid: String) {

    }

    override fun sync(dataSnapshot: DataSnapshot) {
        val cloudFriendlyList = SparseArray<T>()
        val toUpload = removeDuplicates(cloudFriendlyList, dataSnapshot)
        val toReplace = merge(toUpload, objectsDao.getAllObjectsSparseArray())
        try {
            // pushObjects changes the items in place (uid, author, status), so the replace below
            // stores those changed values.
            pushObjects(toReplace)
        } catch (e: UserNotLoggedInException) {
            // Toast needs a Looper thread. Posting to the main looper lets sync be called from any
            // thread.
            Handler(Looper.getMainLooper()).post {
                Toast.makeText(context, R.string.user_not_logged_in, Toast.LENGTH_SHORT).show()
            }
        }

        // Runs even when the push failed for a missing login, so local data still gets the merged
        // result.
        objectsDao.replaceObjects(toReplace)
    }


    protected abstract fun updateStatus(item: T)

}
