/*
 * Generic storage contract for model objects, with list, set and SparseArray views, single and
 * bulk puts, uid lookup and removal.
 */
package com.elradex.database

import android.util.SparseArray

interface ObjectsDao<T> : Backupable {
    val allObjectsList: ArrayList<T>
    val allObjectsSet: Set<T>
    fun getAllObjectsSparseArray(): SparseArray<T>
    fun replaceObjects(map: SparseArray<T>)
    fun removeObject(objectToRemove: T): Boolean
    fun removeAllObjects()
    fun putObject(newObject: T): T
    fun putObjects(objects: List<T>): List<T>
    fun getObject(uid: String): T?
}
