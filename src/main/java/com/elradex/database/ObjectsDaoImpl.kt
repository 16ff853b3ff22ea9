/*
 * Stores objects of one Storeable type as JSON strings in a SharedPreferences file, one entry per
 * object keyed by its uid. Every read scans all keys in the file, parses each value as the given
 * type and keeps only objects whose isValid() holds, so the file must hold nothing else. Backup
 * and restore move the whole set as a single JSON array.
 */
package com.elradex.database

import android.content.SharedPreferences
import android.util.Pair
import android.util.SparseArray

import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.google.gson.JsonSyntaxException
import com.elradex.LogUtils
import com.elradex.models.Author
import com.elradex.models.Storeable
import com.elradex.repository.IntDeserializer
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.UserNotLoggedInException

import java.util.UUID

abstract class ObjectsDaoImpl<T : Storeable>(private val type: Class<T>,
                                             protected val gson: Gson,
                                             protected val sharedPreferences: SharedPreferences)
    : ObjectsDao<T>, Backupable {

    /**
     * Serialises the same filtered list as allObjectsList, giving the JSON array that restore
     * reads back.
     */
    override val allBackupable: String
        get() {
            val objectsList = allObjectsList
            return gson.toJson(objectsList)
        }

    override val allObjectsList: ArrayList<T>
        get() {
            val storeables = ArrayList<T>()
            // Each key is taken as a uid; an entry that fails number or JSON parsing is logged and
            // skipped, so one bad entry does not stop the scan.
            val ids = sharedPreferences.all.keys
            for (id in ids) {
                try {
                    val json = sharedPreferences.getString(id, "")
                    gson.fromJson(json, type)?.let { storeable ->
                        if (storeable.isValid()) {
                            storeables.add(storeable)
                        }
                    }
                } catch (e: NumberFormatException) {
                    LogUtils.e("Could not load object $id")
                } catch (e: JsonParseException) {
                    e.printStackTrace()
                    LogUtils.e("Could not load object $id")
                }

            }
            return storeables
        }

    /**
     * Same scan as allObjectsList, but bad entries are dropped without logging, and duplicates
     * collapse according to T's equals and hashCode.
     */
    override val allObjectsSet: Set<T> get() {
        val storeables = HashSet<T>()
        val ids = sharedPreferences.all.keys
        for (id in ids) {
            try {
                val json = sharedPreferences.getString(id, "")
                val storeable: T = gson.fromJson(json, type)
                if (storeable.isValid()) storeables.add(storeable)
            } catch (e: NumberFormatException) {

            } catch (e: JsonParseException) {
                e.printStackTrace()
            }

        }
        return storeables
    }

    override fun getAllObjectsSparseArray(): SparseArray<T> {
        val sparseArray = SparseArray<T>()
        val ids = sharedPreferences.all.keys
        for (id in ids) {
            try {
                val json = sharedPreferences.getString(id, "")
                val storeable: T = gson.fromJson(json, type)
                // The array key is the uid's hashCode, so a lookup in the result needs
                // uid.hashCode() as its key, not a position.
                if (storeable.isValid()) {
                    // Keyed by uid, as the cloud sync merges them.
                    sparseArray.put(storeable.uid.hashCode(), storeable)
                }
            } catch (e: NumberFormatException) {

            } catch (e: JsonParseException) {
                e.printStackTrace()
            }

        }
        return sparseArray
    }

    /**
     * A missing uid reads as the empty string, which Gson parses to null, so an absent object
     * gives null rather than an exception.
     */
    override fun getObject(uid: String): T? {
        val json = sharedPreferences.getString(uid, "")
        return gson.fromJson(json, type)
    }


    /**
     * Changes the given object before saving it: its last-modified time is refreshed, and its
     * author becomes Author.LOCAL unless it equals the signed-in FirebaseUtil.author or no user is
     * signed in.
     */
    override fun putObject(newObject: T): T {
        newObject.updateLastTimeModified()
        try {
            if (newObject.author != FirebaseUtil.author) {
                newObject.author = Author.LOCAL
            }
        } catch (e: UserNotLoggedInException) {
            newObject.author = Author.LOCAL
        }

        // This check runs after the stamping above, so a rejected object still carries the new
        // time and author, but nothing is written.
        if (newObject.uid.isEmpty()) {
            throw IllegalStateException("Can not save object with empty id")
        }
        val json = gson.toJson(newObject)
        sharedPreferences.edit().putString(newObject.uid, json).apply()
        return newObject
    }

    /**
     * Each item goes through putObject, so subclass overrides run for every item, and the same
     * list comes back with its items stamped in place.
     */
    override fun putObjects(objects: List<T>): List<T> {
        objects.forEach {
            putObject(it)
        }
        return objects
    }

    override fun removeAllObjects() {
        sharedPreferences.edit().clear().apply()
    }

    /**
     * commit() is synchronous, so the Boolean reports whether the removal was persisted.
     */
    override fun removeObject(objectToRemove: T): Boolean {
        return sharedPreferences.edit().remove(objectToRemove.uid).commit()
    }

    override fun replaceObjects(map: SparseArray<T>) {
        // An empty map leaves the stored objects untouched instead of wiping them.
        if (map.size() == 0) return
        // The clear is applied before the new editor starts, so only the map's values remain, and
        // they are written without putObject's stamping.
        sharedPreferences.edit().clear().apply()

        val editor = sharedPreferences.edit()
        for (i in 0 until map.size()) {
            val storeable = map.valueAt(i)
            val json = gson.toJson(storeable, type)
            editor.putString(storeable.uid, json)
        }
        editor.apply()
    }

    /**
     * Returns the counts (saved, failed). For example, an array of three elements where one is
     * valid, one fails both parsers and one is invalid yields (1, 2).
     */
    override fun restore(jsonObjects: String): Pair<Int, Int> {
        val jsonArray = gson.fromJson(jsonObjects, Array<JsonElement>::class.java)
        var savedValue = 0
        var failedValue = 0
        // Fallback parser that ignores stored uids and tolerates malformed ints
        val newGson = GsonBuilder()
                .registerTypeAdapter(Int::class.javaPrimitiveType, IntDeserializer())
                .addDeserializationExclusionStrategy(object : ExclusionStrategy {
                    override fun shouldSkipField(f: FieldAttributes): Boolean {
                        return f.name == "uid"
                    }

                    override fun shouldSkipClass(clazz: Class<*>): Boolean {
                        return false
                    }
                })
                .create()
        for (json in jsonArray) {
            var storeable: T
            try {
                storeable = gson.fromJson(json, type)
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
                try {
                    storeable = newGson.fromJson(json, type)
                } catch (e: JsonSyntaxException) {
                    failedValue += 1
                    continue
                }

            }

            // An object without a uid gets a random UUID, so it is stored as a new entry.
            if (storeable.uid.isEmpty()) {
                storeable.uid = UUID.randomUUID().toString()
            }

            if (!storeable.isValid()) {
                failedValue += 1
            } else {
                savedValue += 1
                storeable.author = Author.LOCAL
                storeable.updateLastTimeModified()

                val storeableJson = gson.toJson(storeable, type)
                // This write bypasses putObject, so subclass overrides of putObject do not run for
                // restored objects.
                sharedPreferences.edit().putString(storeable.uid, storeableJson).apply()
            }
        }
        return Pair(savedValue, failedValue)
    }

}
