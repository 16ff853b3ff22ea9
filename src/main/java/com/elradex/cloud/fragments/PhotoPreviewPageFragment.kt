/*
 * Shows one photo record from the database, with live updates to the photo, its likes and its
 * comments, plus details about its author. newInstance packs the photo key, the originating user
 * key and the screen width into arguments, and onCreate reads them back. onViewCreated attaches
 * value listeners to the photo node and the likes node, binds the comments adapter and wires the
 * click handlers. onDestroyView detaches those same listener instances and stops the adapter. The
 * photo's owner gets a popup to edit the description or delete the photo. Tapping like reads the
 * user's like entry once, then removes it or writes a server timestamp.
 */
package com.elradex.cloud.fragments

import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.PopupMenu
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText

import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.ServerValue
import com.google.firebase.database.ValueEventListener
import com.elradex.GlideApp
import com.elradex.LogUtils
import com.elradex.R
import com.elradex.cloud.activities.UserPageActivity
import com.elradex.cloud.adapters.CommentsAdapter
import com.elradex.fragments.BaseFragment
import com.elradex.models.Author
import com.elradex.models.Photo
import com.elradex.models.User
import com.elradex.showMessage
import com.elradex.utils.Constants
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.UserNotLoggedInException
import com.elradex.utils.Utils

import kotlinx.android.synthetic.main.gear_page_fragment.*

/**
 * Shows a single photo together with its author, likes and comments.
 */
class PhotoPreviewPageFragment : BaseFragment() {

    // Child key shared by the photo, likes and comments nodes, and used by edit to write the
    // description. It is assigned in onCreate before any view exists.
    private lateinit var key: String
    // Target width for Glide decoding. It is 0 when the argument is absent, because Bundle.getInt
    // defaults to 0.
    private var screenWidth = 0
    // Kept in a field so onDestroyView can stop listening and unregister the scroll observer.
    private var commentsAdapter: FirebaseRecyclerAdapter<*, *>? = null
    // Each reference is stored beside its listener so onDestroyView can remove that exact listener
    // from the reference it was added to.
    private var gearRef: DatabaseReference? = null
    private var gearListener: ValueEventListener? = null
    private var gearLikesRef: DatabaseReference? = null
    private var gearLikesListener: ValueEventListener? = null
    // Author navigation does nothing when the photo's author equals this key. When it is null,
    // every author can be opened.
    private var comesFromUserKey: String? = null

    // Null until the first photo snapshot arrives. Until then, delete and both author navigations
    // do nothing.
    private var currentPhoto: Photo? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Fails fast so the fragment is only usable when created with arguments, as newInstance
        // does.
        if (arguments == null) {
            throw IllegalArgumentException("Arguments can not be null")
        }

        arguments?.let {
            key = it.getString(KEY)
            comesFromUserKey = it.getString(COMES_FROM_USER_KEY)
            screenWidth = it.getInt(SCREEN_WIDTH)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.gear_page_fragment, container, false)
    }

    // Listeners and the adapter are detached before super.onDestroyView, so later callbacks stop
    // writing into views that no longer exist. If onViewCreated skipped setup, the null references
    // make these calls do nothing.
    override fun onDestroyView() {

        if (gearLikesListener != null) {
            gearLikesRef?.removeEventListener(gearLikesListener!!)
        }
        if (gearListener != null) {
            gearRef?.removeEventListener(gearListener!!)
        }
        commentsAdapter?.let {
            it.stopListening()
            it.unregisterAdapterDataObserver(scrollDataObserver)
        }
        super.onDestroyView()
    }

    // Keeps the newest comment in view when comments are added
    private val scrollDataObserver = object : RecyclerView.AdapterDataObserver() {
        // Scrolls to the last index, itemCount - 1. With 5 comments after an insert, that is
        // position 4, whatever positionStart is.
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            commentsAdapter?.let {
                recyclerViewComments.layoutManager?.scrollToPosition(it.itemCount - 1)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All binding depends on an attached activity. Without one, no listeners are added and no
        // clicks are wired.
        activity?.let { theActivity ->
            gearRef = FirebaseUtil.gearsRef.child(key)

            gearListener = gearRef!!.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // getValue returns null when the node is gone, for example after deletion, so
                    // a removal message is shown instead.
                    dataSnapshot.getValue(Photo::class.java)?.let { photo ->
                        try {
                            // currentUserId throws when nobody is signed in, and the catch leaves
                            // the icon as it was. This code only ever makes the options icon
                            // visible, never hides it.
                            if (photo.author.uid == FirebaseUtil.currentUserId) {
                                ivGearOptions.visibility = View.VISIBLE
                            }
                        } catch (e: UserNotLoggedInException) {
                            Unit
                        }

                        currentPhoto = photo
                        // Image path is the photo uid plus ".jpg", so uid "abc" loads "abc.jpg"
                        // from gear storage.
                        val gearImageRef = FirebaseUtil.gearStorageRef.child(photo.uid + ".jpg")
                        // The download URL is logged only in debug builds. The success listener is
                        // scoped to the activity.
                        if (Utils.isDebug()) {
                            gearImageRef.downloadUrl.addOnSuccessListener(theActivity) { uri ->
                                LogUtils.d("Current photo id: download URI: %s", photo.uid, uri)
                            }
                        }

                        // Width is fixed to the screen width while the height stays original.
                        val options = RequestOptions()
                            .override(screenWidth, SIZE_ORIGINAL)

                        GlideApp.with(theActivity)
                            .load(gearImageRef)
                            .apply(options)
                            .into(ivGearImage)

                        tvLabel.text = photo.description

                        // Runs on every photo change, so the author's user record is fetched again
                        // each time.
                        setupAuthor(theActivity, photo.author)

                    } ?: showMessage(R.string.online_object_has_been_removed)

                }

                override fun onCancelled(databaseError: DatabaseError) {
                    showMessage(R.string.connection_error)
                }
            })
            gearLikesRef = FirebaseUtil.gearLikesRef.child(key)

            gearLikesListener = gearLikesRef!!.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {

                    // Children of the likes node are keyed by user id, so the child count is the
                    // like total: 3 children show "3".
                    if (dataSnapshot.exists()) {
                        val childrenCount = dataSnapshot.childrenCount
                        tvLikesCount.text = childrenCount.toString()
                        // The toggle is checked when the signed-in user's id is a key in the map.
                        // If no one is signed in, it keeps its previous state.
                        val likes = dataSnapshot.value as Map<String, Any>?
                        try {
                            tglLike.isChecked = likes != null &&
                                FirebaseUtil.currentUserId in likes
                        } catch (e: UserNotLoggedInException) {
                            Unit
                        }
                    } else {
                        tvLikesCount.text = "0"
                        tglLike.isChecked = false
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {

                }
            })

            bindComments()
            setListeners(theActivity)
        }
    }

    // The adapter listens to the comments under key. Vertical and nested scrolling are turned off
    // on the list, so scrolling is left to the enclosing layout.
    private fun bindComments() {
        val firebaseReferen = FirebaseUtil.gearCommentsRef
        val query = firebaseReferen.child(key)
        commentsAdapter = CommentsAdapter(query)
        commentsAdapter!!.startListening()
        commentsAdapter!!.registerAdapterDataObserver(scrollDataObserver)
        val mLayoutManager = object : LinearLayoutManager(activity) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        recyclerViewComments.layoutManager = mLayoutManager
        recyclerViewComments.isNestedScrollingEnabled = false
        recyclerViewComments.adapter = commentsAdapter
    }

    // Returns true for every item, so each click counts as handled, even unknown ids.
    private fun createOptionsPopout(activity: Activity, view: View) {
        val popup = PopupMenu(activity, view)
        popup.menuInflater.inflate(R.menu.gear_popup_menu, popup.menu)
        popup.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                R.id.gear_popout_edit -> edit()
                R.id.gear_popout_delete -> delete()
                else -> Unit
            }
            true
        }
        popup.show()
    }

    // Deletion needs both an attached activity and a loaded photo. Otherwise the call does
    // nothing.
    private fun delete() {
        activity?.let { activity ->
            currentPhoto?.let {
                FirebaseUtil.removeGear(activity, it)
            }
        }
    }

    // Writes only the description child, with the text as typed, even if it is empty. The photo
    // listener then receives the change and refreshes tvLabel.
    private fun edit() {
        val builder = AlertDialog.Builder(activity)
        val etText = EditText(activity)
        etText.hint = "Description"
        builder.setView(etText)
        builder.setTitle("Edit")
        builder.setPositiveButton("Apply") { dialog, _ ->
            val description = etText.text.toString()
            FirebaseUtil.gearsRef.child(key).child("description").setValue(description)
            dialog.dismiss()
        }
        builder.setNegativeButton("Cancel") { dialog, _ -> dialog.dismiss() }
        builder.setCancelable(true)
        builder.create().show()
        LogUtils.d("edit")
    }

    // Reads the user's like entry once. If it exists, it is removed, otherwise a server timestamp
    // is written. The likes listener then updates the count and overwrites the toggle state set by
    // the click. If no one is signed in, a message is shown and nothing is read.
    private fun onLikeClicked() {
        try {
            val uid = FirebaseUtil.currentUserId
            val globalLikeRef = gearLikesRef?.child(uid)
            globalLikeRef?.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists()) {
                        gearLikesRef?.child(uid)?.removeValue()
                    } else {
                        gearLikesRef?.child(uid)?.setValue(ServerValue.TIMESTAMP)
                    }
                }

                override fun onCancelled(databaseError: DatabaseError) {
                }
            })
        } catch (e: UserNotLoggedInException) {
            showMessage(R.string.user_not_logged_in)
        }
    }

    private fun setListeners(activity: Activity) {
        //user info
        ivAuthorImage.setOnClickListener { view -> showAuthorPage(activity, view) }
        tvAuthorName.setOnClickListener { showAuthorPageWithoutTransition() }
        //gear likes
        tglLike.setOnClickListener { onLikeClicked() }
        //gear options (edit,delete)
        ivGearOptions.setOnClickListener { view -> createOptionsPopout(activity, view) }
    }

    // The user lookup is asynchronous, so the callback checks isAdded and the view before setting
    // the border color. The avatar loads from uid plus ".jpg" in user image storage, falling back
    // to the no-avatar vector on error.
    private fun setupAuthor(activity: Activity, author: Author) {
        FirebaseUtil.usersRef.child(author.uid).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                val user = dataSnapshot.getValue(User::class.java)
                if (!isAdded || user == null || ivAuthorImage == null) {
                    return
                }
                ivAuthorImage.setBorderColor(Constants.getBorderColor(user))
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })

        val userImageRef = FirebaseUtil.userImageStorageRef.child(author.uid + ".jpg")
        val options = RequestOptions()
            .error(Utils.getVectorDrawable(activity, R.drawable.ic_user_no_avatar))
        GlideApp.with(this)
            .load(userImageRef)
            .apply(options)
            .into(ivAuthorImage)
        tvAuthorName.text = author.displayName
    }

    // Opens the author's page with a shared element transition. On Lollipop and newer, the tapped
    // view first gets the transition name, and older versions go through the compat options. Both
    // paths pass the same "transitionName" and "userId" extras.
    private fun showAuthorPage(activity: Activity, v: View) {
        if (currentPhoto != null && currentPhoto!!.author.uid != comesFromUserKey) {
            val intent = Intent(activity, UserPageActivity::class.java)
            val authorTransitionName = getString(R.string.author_avatar_transition)
            intent.putExtra("transitionName", authorTransitionName)
            intent.putExtra("userId", currentPhoto!!.author.uid)
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                v.transitionName = authorTransitionName
                startActivity(intent, ActivityOptions.makeSceneTransitionAnimation(activity, v, authorTransitionName).toBundle())
            } else {
                startActivity(intent, ActivityOptionsCompat.makeSceneTransitionAnimation(activity, v, authorTransitionName).toBundle())
            }
        }
    }

    // Same author check as showAuthorPage, but it starts the activity with only the "userId" extra
    // and no animation.
    private fun showAuthorPageWithoutTransition() {
        if (currentPhoto != null && currentPhoto!!.author.uid != comesFromUserKey) {
            val intent = Intent(activity, UserPageActivity::class.java)
            intent.putExtra("userId", currentPhoto!!.author.uid)
            startActivity(intent)
        }
    }

    companion object {

        private const val KEY = "key"
        private const val COMES_FROM_USER_KEY = "comesFromUserKey"
        private const val SCREEN_WIDTH = "screenWidth"

        /**
         * Packs the three arguments that onCreate reads. comesFromUserKey may be null.
         */
        fun newInstance(key: String, screenWidth: Int, comesFromUserKey: String?): PhotoPreviewPageFragment {
            val fragment = PhotoPreviewPageFragment()
            val args = Bundle()
            args.putString(KEY, key)
            args.putString(COMES_FROM_USER_KEY, comesFromUserKey)
            args.putInt(SCREEN_WIDTH, screenWidth)
            fragment.arguments = args
            return fragment

        }
    }

}
