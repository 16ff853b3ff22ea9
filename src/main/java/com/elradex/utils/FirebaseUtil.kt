/*
 * Gives central access to the online database, file storage, sign-in and remote config. Reference
 * getters build a new reference on each call from the default instances. Removals clear an item
 * and its link under the author in one multi-path update and delete any picture separately. The
 * signed-in user's permission is watched by a listener that follows sign-in changes lazily, each
 * time userPermission is read. Downloads turn a cloud item into a local one by copying it with a
 * new uid and posting a refresh event.
 */
package com.elradex.utils

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import com.elradex.MainApplication
import com.elradex.R
import com.elradex.events.EventRefreshCoils
import com.elradex.events.EventRefreshRecipes
import com.elradex.models.Author
import com.elradex.models.Coil
import com.elradex.models.Flavor
import com.elradex.models.Liquid
import com.elradex.models.Photo
import com.elradex.models.Steeping
import com.elradex.models.Storeable
import com.firebase.ui.auth.AuthUI
import com.google.android.gms.tasks.Task
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.storage.FirebaseStorage
import com.google.firebase.storage.StorageReference
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import java.util.UUID
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Where the cloud data lives and who is signed in. Paths start and end with "/", so
 * `usersPath + uid + coilsPath + coilUid` is "/users/<uid>/coils/<coilUid>".
 */
object FirebaseUtil {

    /** Characters a database key (and so a hashtag) must not hold. */
    @JvmField
    val TAG_ANTI_PATTERN = Regex("[.#$\\[\\]/]")

    /**
     * The slashes at both ends let these be glued into multi-path keys, as remove does.
     */
    const val usersPath = "/users/"
    const val coilsPath = "/coils/"
    const val liquidsPath = "/liquids/"
    const val flavorsPath = "/flavors/"
    const val steepingPath = "/steeping/"
    const val gearsPath = "/gears/"
    const val tagsPath = "/tags/"

    /**
     * A getter, not a stored value, so every use asks FirebaseDatabase for the default instance's
     * root.
     */
    val baseRef: DatabaseReference get() = FirebaseDatabase.getInstance().reference
    val usersRef: DatabaseReference get() = baseRef.child(usersPath)
    val coilsRef: DatabaseReference get() = baseRef.child(coilsPath)
    val liquidsRef: DatabaseReference get() = baseRef.child(liquidsPath)
    val flavorsRef: DatabaseReference get() = baseRef.child(flavorsPath)
    val steepingRef: DatabaseReference get() = baseRef.child(steepingPath)
    val gearsRef: DatabaseReference get() = baseRef.child(gearsPath)
    val tagsRef: DatabaseReference get() = baseRef.child(tagsPath)
    val coilLikesRef: DatabaseReference get() = baseRef.child("coil_likes")
    val coilCommentsRef: DatabaseReference get() = baseRef.child("coil_comments")
    val liquidLikesRef: DatabaseReference get() = baseRef.child("liquid_likes")
    val liquidCommentsRef: DatabaseReference get() = baseRef.child("liquid_comments")
    val gearLikesRef: DatabaseReference get() = baseRef.child("gear_likes")
    val gearCommentsRef: DatabaseReference get() = baseRef.child("gear_comments")

    private val storageRef: StorageReference get() = FirebaseStorage.getInstance().reference
    /** Coil pictures, "<coilUid>.jpg". */
    val coilStorageRef: StorageReference get() = storageRef.child("coils")
    /** Photo feed pictures, "<photoUid>.jpg". */
    val gearStorageRef: StorageReference get() = storageRef.child("gears")
    /** Profile pictures, "<userUid>.jpg". */
    val userImageStorageRef: StorageReference get() = storageRef.child("users")

    /** Defaults from R.xml.remote_config_defaults; nothing is fetched. */
    val remoteConfig: FirebaseRemoteConfig by lazy {
        // Lazy, so getInstance and setDefaults run once, on the first read.
        FirebaseRemoteConfig.getInstance().apply { setDefaults(R.xml.remote_config_defaults) }
    }

    /**
     * Every user-bound call goes through here, so a signed-out state surfaces as
     * UserNotLoggedInException rather than a null.
     */
    @Throws(UserNotLoggedInException::class)
    fun currentUser(): FirebaseUser = FirebaseAuth.getInstance().currentUser ?: throw UserNotLoggedInException()

    val currentUserId: String
        @Throws(UserNotLoggedInException::class) get() = currentUser().uid

    /** users/<uid> of the signed-in user. */
    @Throws(UserNotLoggedInException::class)
    fun currentUserDocument(): DatabaseReference = usersRef.child(currentUserId)

    /** The signed-in user as an Author. */
    val author: Author
        /**
         * An account without a display name becomes "Anonymous"; the uid always comes from the
         * account.
         */
        @Throws(UserNotLoggedInException::class) get() = currentUser().let { Author(it.displayName ?: "Anonymous", it.uid) }

    val authorOrThrow: Author
        @Throws(UserNotLoggedInException::class) get() = author

    private var permission = 0
    private var permissionRef: DatabaseReference? = null
    private val permissionListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // A missing or non-number value reads as 0; a stored 10, which arrives as a Long,
            // becomes 10.
            permission = (dataSnapshot.value as? Number)?.toInt() ?: 0
        }

        // A cancelled listen leaves the last known level in place.
        override fun onCancelled(databaseError: DatabaseError) {}
    }

    /**
     * The signed-in user's permission level (5 moderates, 10 also deletes), kept in step with
     * users/<uid>/permission; 0 while nobody is signed in or until it has been read.
     */
    var userPermission: Int
        get() {
            // Checking on every read is what moves the listener when another user signs in;
            // without it the previous user's level would stay.
            watchPermission()
            return permission
        }
        set(value) {
            // The listener's next update overwrites a value set here.
            permission = value
        }

    /**
     * Synchronized so two readers can't swap the listener at once and leave it attached twice.
     */
    @Synchronized
    private fun watchPermission() {
        val ref = FirebaseAuth.getInstance().currentUser?.let { usersRef.child(it.uid).child("permission") }
        // Same ref, nothing to do. After sign-out the ref is null, so the old listener is removed
        // and the level stays 0.
        if (ref == permissionRef) return
        permissionRef?.removeEventListener(permissionListener)
        // Reset before attaching so the old user's level is never reported for the new one.
        permission = 0
        permissionRef = ref
        ref?.addValueEventListener(permissionListener)
    }

    /** The sign-in screen; it finishes with RESULT_OK once a user is signed in. */
    fun loginIntent(activity: Activity): Intent = AuthUI.getInstance().createSignInIntentBuilder().build()

    /** Reports the sign-in of a user who chose to use the cloud. */
    fun optInUser(firebaseUser: FirebaseUser) {
        // Takes the context from the Firebase app, since none is passed in.
        val app = com.google.firebase.FirebaseApp.getInstance().applicationContext
        FirebaseAnalytics.getInstance(app).logEvent("login", Bundle().apply { putString("uid", firebaseUser.uid) })
    }

    /** Whether users/<uid> already holds the user's record. */
    suspend fun isUserStoredInDb(firebaseUser: FirebaseUser): Boolean = suspendCoroutine { continuation ->
        usersRef.child(firebaseUser.uid).addListenerForSingleValueEvent(object : ValueEventListener {
            // exists() is true for any value at users/<uid>, even a single field.
            override fun onDataChange(dataSnapshot: DataSnapshot) = continuation.resume(dataSnapshot.exists())

            // A failed read counts as not stored.
            override fun onCancelled(databaseError: DatabaseError) = continuation.resume(false)
        })
    }

    /** Removes the coil, its link under its author and its picture. */
    fun removeCoil(coil: Coil): Task<Void> {
        // The picture delete runs on its own; the returned task covers only the database update.
        coilStorageRef.child(coil.uid + ".jpg").delete()
        return remove(coilsPath, coil)
    }

    fun removeLiquid(liquid: Liquid): Task<Void> = remove(liquidsPath, liquid)

    fun removeFlavor(flavor: Flavor): Task<Void> = remove(flavorsPath, flavor)

    fun removeSteeping(steeping: Steeping): Task<Void> = remove(steepingPath, steeping)

    /** Removes the photo, its link under its author and its picture; says so when done. */
    fun removeGear(activity: Activity, photo: Photo): Task<Void> {
        gearStorageRef.child(photo.uid + ".jpg").delete()
        // Tied to the activity, the success listener is dropped when the activity stops, so no
        // toast appears on a finished screen; the toast shows only after the database update
        // succeeds.
        return remove(gearsPath, photo.uid, photo.author.uid).addOnSuccessListener(activity) {
            Toast.makeText(activity, R.string.online_object_has_been_removed, Toast.LENGTH_SHORT).show()
        }
    }

    private fun remove(path: String, item: Storeable) = remove(path, item.uid, item.author.uid)

    /**
     * Null values delete: path "/coils/", uid "c1" and author "u1" clear "/coils/c1" and
     * "/users/u1/coils/c1" in a single update, so both go or neither does.
     */
    private fun remove(path: String, uid: String, authorUid: String): Task<Void> =
            baseRef.updateChildren(mapOf(path + uid to null, usersPath + authorUid + path + uid to null))

    /** Saves a copy of a cloud coil among the local ones. */
    fun downloadCoil(context: Context, coil: Coil) {
        // The copy is stored, not the cloud coil, so the local list gets a new entry.
        MainApplication.get(context).applicationComponent.coilsDAO.putObject(copyOf(coil))
        // The event tells coil lists to reload and show the new entry.
        EventBus.getDefault().post(EventRefreshCoils())
    }

    /** Saves a copy of a cloud liquid among the local ones. */
    fun downloadLiquid(context: Context, liquid: Liquid) {
        MainApplication.get(context).applicationComponent.liquidsDao.putObject(copyOf(liquid))
        EventBus.getDefault().post(EventRefreshRecipes())
    }

    /** A copy with a new uid, so it never replaces a local item. */
    private inline fun <reified T : Storeable> copyOf(item: T): T {
        // Round-tripping through JSON gives a deep copy; reified T names the class Gson builds,
        // and transient fields are not carried over.
        val gson = Gson()
        // The new UUID is set on the copy only, so the source keeps its uid.
        return gson.fromJson(gson.toJson(item), T::class.java).apply { uid = UUID.randomUUID().toString() }
    }
}
