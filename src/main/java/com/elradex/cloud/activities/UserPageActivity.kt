package com.elradex.cloud.activities

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.view.PagerAdapter
import android.support.v4.view.ViewCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.elradex.GlideApp
import com.elradex.R
import com.elradex.activity.BaseActivity
import com.elradex.cloud.adapters.OnDataLoadedListener
import com.elradex.cloud.adapters.OnShowPreviewListener
import com.elradex.cloud.adapters.photos.PhotoOnlineAdapter
import com.elradex.databinding.ActivityUserPageBinding
import com.elradex.models.User
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.Utils
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import java.io.ByteArrayOutputStream

/**
 * A user's page: name, picture and photos. On their own page users can change the picture and add
 * a photo.
 */
class UserPageActivity : BaseActivity(), OnShowPreviewListener, OnDataLoadedListener {

    private lateinit var binding: ActivityUserPageBinding
    private lateinit var userId: String
    private lateinit var photos: RecyclerView
    private lateinit var adapter: PhotoOnlineAdapter

    private val isOwnPage get() = userId == FirebaseAuth.getInstance().currentUser?.uid

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityUserPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.activity = this
        userId = intent.getStringExtra(EXTRA_USER_ID) ?: return finish()
        setSupportActionBar(binding.toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        ViewCompat.setTransitionName(binding.ivUserPageAvatar, intent.getStringExtra(EXTRA_TRANSITION_NAME))
        binding.fab.visibility = if (isOwnPage) View.VISIBLE else View.GONE
        loadAvatar()
        FirebaseUtil.usersRef.child(userId).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                dataSnapshot.getValue(User::class.java)?.let { binding.toolbarLayout.title = it.displayName }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
        photos = RecyclerView(this).apply { layoutManager = LinearLayoutManager(this@UserPageActivity, LinearLayoutManager.VERTICAL, true) }
        adapter = PhotoOnlineAdapter(ref = FirebaseUtil.gearsRef.orderByChild("author/uid").equalTo(userId),
                showPreviewListener = this, dataLoadedListener = this, onHashTagClicked = {})
        photos.adapter = adapter
        binding.userPageViewPager.adapter = object : PagerAdapter() {
            override fun getCount() = 1

            override fun getPageTitle(position: Int): CharSequence = getString(R.string.user_photos)

            override fun isViewFromObject(view: View, item: Any) = view === item

            override fun instantiateItem(container: ViewGroup, position: Int): Any = photos.also { container.addView(it) }

            override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
        }
        binding.userPageTabs.setupWithViewPager(binding.userPageViewPager)
    }

    override fun onStart() {
        super.onStart()
        adapter.startListening()
    }

    override fun onStop() {
        super.onStop()
        adapter.stopListening()
    }

    private fun loadAvatar() {
        val options = RequestOptions().error(Utils.getVectorDrawable(this, R.drawable.ic_user_no_avatar))
                .diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true)
        GlideApp.with(this).load(FirebaseUtil.userImageStorageRef.child("$userId.jpg")).apply(options).into(binding.ivUserPageAvatar)
    }

    override fun onDataLoaded() {}

    override fun onShowPreviewClicked(position: Int) {
        photos.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.ivPhoto)
                ?.let { onShowPreviewClicked(position, false, it) }
    }

    override fun onShowPreviewClicked(position: Int, commentPrompt: Boolean, sharedView: View) {
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(this, sharedView, sharedView.transitionName)
        startActivity(PhotoPreviewActivity.callingIntent(this, position, userId, adapter.allKeys, commentPrompt,
                sharedView.transitionName), options.toBundle())
    }

    fun onFabAddPhotoClick() {
        UploadPhotoActivity.startActivity(this)
    }

    /** Coils and liquids reach the cloud through the lobbies' sync; their buttons stay hidden here. */
    fun onFabAddCoilClick() {}

    fun onFabAddLiquidClick() {}

    /** On the user's own page: pick a new picture. */
    fun changeAvatar() {
        if (isOwnPage) startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_AVATAR)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val bitmap = data?.data?.takeIf { requestCode == PICK_AVATAR && resultCode == Activity.RESULT_OK }
                ?.let { readScaledBitmap(it, AVATAR_SIDE) } ?: return
        val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        FirebaseUtil.userImageStorageRef.child("$userId.jpg").putBytes(bytes)
                .addOnSuccessListener(this) { loadAvatar() }
                .addOnFailureListener(this) { showMessage(it.message) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        supportFinishAfterTransition()
        return true
    }

    companion object {
        private const val EXTRA_USER_ID = "userId"
        private const val EXTRA_TRANSITION_NAME = "transitionName"
        private const val PICK_AVATAR = 1
        private const val AVATAR_SIDE = 512

        fun startActivity(activity: Activity, uid: String) {
            activity.startActivity(Intent(activity, UserPageActivity::class.java).putExtra(EXTRA_USER_ID, uid))
        }
    }
}
