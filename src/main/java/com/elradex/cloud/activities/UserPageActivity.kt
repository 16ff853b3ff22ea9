/*
 * Shows one user's page. The toolbar takes the name read once from the users node, and the header
 * loads the stored picture. A pager with tabs holds three lists of that user's photos, liquids and
 * coils, each fed live from a database query on the author's uid, and the three adapters listen
 * only between onStart and onStop. On the user's own page the floating button and the picture
 * become active. New photos go to the upload screen, local liquids and coils are offered to the
 * cloud through a checklist dialog, and a picked image is compressed and written over the user's
 * picture file, then loaded again.
 */
package com.elradex.cloud.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.view.ViewCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.SparseArray
import android.view.MenuItem
import android.view.View
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elradex.GlideApp
import com.elradex.R
import com.elradex.activity.BaseActivity
import com.elradex.cloud.FirebaseCoilLayer
import com.elradex.cloud.FirebaseLayer
import com.elradex.cloud.FirebaseLiquidLayer
import com.elradex.cloud.adapters.CoilsOnlineAdapter
import com.elradex.cloud.adapters.FirebaseArray.CoilFilter
import com.elradex.cloud.adapters.LiquidsOnlineAdapter
import com.elradex.cloud.adapters.OnDataLoadedListener
import com.elradex.cloud.adapters.OnShowPreviewListener
import com.elradex.cloud.adapters.ViewsPagerAdapter
import com.elradex.cloud.adapters.photos.PhotoOnlineAdapter
import com.elradex.database.CoilsDao
import com.elradex.database.LiquidsDao
import com.elradex.database.ObjectsDao
import com.elradex.databinding.ActivityUserPageBinding
import com.elradex.events.EventSearchForHashTag
import com.elradex.models.Storeable
import com.elradex.models.User
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.Utils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import org.greenrobot.eventbus.EventBus
import org.koin.standalone.StandAloneContext
import java.io.ByteArrayOutputStream

/**
 * A user's page: name, picture, and the user's photos, liquids and coils. On their own page users
 * can change the picture, add a photo and put local liquids and coils in the cloud.
 */
class UserPageActivity : BaseActivity(), OnShowPreviewListener, OnDataLoadedListener {

    private lateinit var binding: ActivityUserPageBinding
    private lateinit var userId: String
    /**
     * Kept apart from the other two lists because preview taps look up their photo rows in this
     * view.
     */
    private lateinit var photos: RecyclerView
    private lateinit var adapter: PhotoOnlineAdapter
    private lateinit var liquids: LiquidsOnlineAdapter
    private lateinit var coils: CoilsOnlineAdapter
    /** The hashtag tapped here, searched in the photo feed once this page has closed. */
    private var searchedHashTag: String? = null

    /**
     * False when nobody is signed in, since a null uid never equals userId.
     */
    private val isOwnPage get() = userId == FirebaseAuth.getInstance().currentUser?.uid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.activity = this
        // Without a user id the page has nothing to show. Finishing inside onCreate sends the
        // activity straight to onDestroy, so onStart and onStop never touch the adapters that were
        // left unset.
        userId = intent.getStringExtra(EXTRA_USER_ID) ?: return finish()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // The header picture takes the name the caller passed, so a shared-element transition can
        // land on it; the extra is null when the caller gave none.
        ViewCompat.setTransitionName(binding.ivUserPageAvatar, intent.getStringExtra(EXTRA_TRANSITION_NAME))
        binding.fab.visibility = if (isOwnPage) View.VISIBLE else View.GONE
        loadAvatar()
        // One read, not a live listener, so a later name change shows only when the page is opened
        // again. When no user is stored, getValue gives null and the title stays as it was.
        FirebaseUtil.usersRef.child(userId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                dataSnapshot.getValue(User::class.java)?.let { binding.toolbarLayout.title = it.displayName }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
        // The reversed layout lays rows out from the bottom, so the query's last child sits at the
        // top.
        photos = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@UserPageActivity, LinearLayoutManager.VERTICAL, true) }
        // Photos are the gears whose author/uid equals this page's user; this activity answers
        // their preview taps and hashtag taps.
        adapter = PhotoOnlineAdapter(ref = FirebaseUtil.gearsRef.orderByChild("author/uid").equalTo(userId),
                showPreviewListener = this, dataLoadedListener = this, onHashTagClicked = ::searchFeed)
        photos.adapter = adapter
        // Another user's page shows their public items, unless the viewer is a moderator.
        val seesAll = isOwnPage || FirebaseUtil.userPermission >= 5
        // Liquids are filtered on the device: the query returns all of the author's liquids, and
        // when seesAll is false the adapter hides every row whose status isn't 10.
        liquids = LiquidsOnlineAdapter(FirebaseUtil.liquidsRef.orderByChild("author/uid").equalTo(userId)) { seesAll || it.status == 10 }
        // Coils are narrowed by CoilFilter on the author id instead, and status 10 is added to the
        // filter only when seesAll is false.
        coils = CoilsOnlineAdapter(this, FirebaseUtil.coilsRef, CoilFilter().setAuthorId(userId).apply { if (!seesAll) setStatus(10) })
        // Wraps an adapter in a plain vertical list, used for the liquid and coil tabs.
        val list = { adapter: RecyclerView.Adapter<*> -> RecyclerView(this).apply { layoutManager = LinearLayoutManager(context); this.adapter = adapter } }
        // Tabs come in this order: photos, liquids, coils. The pager shows the views built here
        // rather than making new ones.
        binding.userPageViewPager.adapter = ViewsPagerAdapter(listOf(getString(R.string.user_photos) to photos,
                getString(R.string.online_liquids) to list(liquids), getString(R.string.online_coils) to list(coils)))
        // The tabs read their titles from the pager adapter's page titles.
        binding.userPageTabs.setupWithViewPager(binding.userPageViewPager)
    }

    override fun onStart() {
        super.onStart()
        // Each adapter attaches its database listeners here, and onStop detaches them, so the
        // lists change only while the page is started.
        adapter.startListening()
        liquids.startListening()
        coils.startListening()
    }

    override fun onStop() {
        super.onStop()
        adapter.stopListening()
        liquids.stopListening()
        coils.stopListening()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Sent once the screen below is back, so that the feed, if it is there, hears it.
        searchedHashTag?.let { EventBus.getDefault().post(EventSearchForHashTag(it)) }
    }

    private fun searchFeed(hashTag: String) {
        searchedHashTag = hashTag
        supportFinishAfterTransition()
    }

    /**
     * Both caches are off because the picture always lives at the same path, userId.jpg; a reload
     * after an upload would otherwise show the old image. When loading fails, the no-avatar
     * drawable is shown.
     */
    private fun loadAvatar() {
        val options = RequestOptions().error(Utils.getVectorDrawable(this, R.drawable.ic_user_no_avatar))
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        GlideApp.with(this).load(FirebaseUtil.userImageStorageRef.child("$userId.jpg")).apply(options).into(binding.ivUserPageAvatar)
    }

    override fun onDataLoaded() {}

    /**
     * Called with only a position, so it finds that row's photo view to serve as the shared
     * element. When the row isn't laid out, findViewHolderForAdapterPosition gives null and
     * nothing happens.
     */
    override fun onShowPreviewClicked(position: Int) {
        photos.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.ivPhoto)
                ?.let { onShowPreviewClicked(position, false, it) }
    }

    override fun onShowPreviewClicked(position: Int, commentPrompt: Boolean, sharedView: View) {
        // The shared view's transition name drives the animation and is passed to the preview with
        // all the keys the photo adapter holds, so the preview opens at position among this user's
        // photos.
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, sharedView.transitionName)
        startActivity(PhotoPreviewActivity.callingIntent(this, position, userId, adapter.allKeys, commentPrompt,
                sharedView.transitionName), options.toBundle())
    }

    fun onFabAddPhotoClick() {
        UploadPhotoActivity.startActivity(this)
    }

    fun onFabAddCoilClick() {
        val koin = StandAloneContext.koinContext
        // The DAO and the cloud layer come from the Koin context, and the lambda gives each dialog
        // row its label.
        offerToCloud(koin.get<CoilsDao>(), koin.get<FirebaseCoilLayer>(), R.string.add_coils_to_cloud) { it.name }
    }

    fun onFabAddLiquidClick() {
        val koin = StandAloneContext.koinContext
        offerToCloud(koin.get<LiquidsDao>(), koin.get<FirebaseLiquidLayer>(), R.string.add_liquids_to_cloud) { it.name }
    }

    /** Offers the local items, all checked, and pushes the checked ones to the cloud. */
    private fun <T : Storeable> offerToCloud(dao: ObjectsDao<T>, layer: FirebaseLayer<T>, @StringRes title: Int, name: (T) -> String) {
        // Dialog rows follow the SparseArray's index order, so row i, checked[i] and
        // all.valueAt(i) all refer to the same item.
        val all = dao.getAllObjectsSparseArray()
        val checked = BooleanArray(all.size()) { true }
        AlertDialog.Builder(this).setTitle(title)
                .setMultiChoiceItems(Array(all.size()) { name(all.valueAt(it)) }, checked) { _, which, isChecked -> checked[which] = isChecked }
                .setPositiveButton(R.string.add_to_cloud) { _, _ ->
                    val chosen = SparseArray<T>()
                    // Each chosen item keeps its local key. For keys 4, 7 and 9 with the middle
                    // row unchecked, chosen holds 4 and 9.
                    for (i in 0 until all.size()) if (checked[i]) chosen.put(all.keyAt(i), all.valueAt(i))
                    // Whatever the layer reports on completion is shown with showMessage.
                    layer.setOnCompleteListener { showMessage(it) }.pushObjects(chosen)
                    // the pushed items now carry their cloud uid and author; the local copies keep them
                    dao.replaceObjects(all)
                }
                .setNegativeButton(android.R.string.cancel, null)
                .show()
    }

    /** On the user's own page: pick a new picture. */
    fun changeAvatar() {
        // Does nothing on someone else's page. The picker's answer returns in onActivityResult
        // under PICK_AVATAR.
        if (isOwnPage) startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Stops here when no image came back, the request wasn't PICK_AVATAR, the picker was
        // cancelled, or readScaledBitmap gave null.
        val bitmap = data?.data?.takeIf { requestCode == PICK_AVATAR && resultCode == Activity.RESULT_OK }
                ?.let { readScaledBitmap(it, AVATAR_SIDE) } ?: return
        // Compressed in memory as JPEG at quality 90 out of 100 before the upload.
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        // Written over the same file that loadAvatar reads. The listeners are tied to this
        // activity, so they are dropped when it stops, and a result that arrives later shows
        // nothing.
        FirebaseUtil.userImageStorageRef.child("$userId.jpg").putBytes(bytes)
                .addOnSuccessListener(this) { loadAvatar() }
                .addOnFailureListener(this) { showMessage(it.message) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        // The up arrow closes the page with the reverse shared-element transition instead of
        // opening a parent screen.
        supportFinishAfterTransition()
        return true
    }

    companion object {
        private const val EXTRA_USER_ID = "userId"
        private const val EXTRA_TRANSITION_NAME = "transitionName"
        private const val PICK_AVATAR = 1
        /**
         * The size passed to readScaledBitmap for a picked avatar.
         */
        private const val AVATAR_SIDE = 512

        /**
         * Puts no transition name in the intent, so the header picture gets no shared-element
         * name.
         */
        fun startActivity(activity: Activity, uid: String) {
            activity.startActivity(Intent(activity, UserPageActivity::class.java).putExtra(EXTRA_USER_ID, uid))
        }
    }
}
