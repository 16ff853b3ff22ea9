/*
 * Binds one photo item in a RecyclerView list to its views and wires its actions to Firebase
 * Realtime Database and Storage. bindView stores the Photo and then fills in the image, comments,
 * likes, author, moderator controls and label, each of which reads that stored photo. Likes and
 * comments stay live: bindLikes attaches a value listener to the photo's likes node and
 * bindComments starts a CommentsAdapter on its comments node, and onRecycleItemView detaches both.
 * User actions write back through a transaction on the likes node, pushes on the comments node and
 * setValue on the photo's status field.
 */
package com.elradex.viewholders

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Build
import android.provider.MediaStore
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.support.annotation.StringRes
import android.support.graphics.drawable.VectorDrawableCompat
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.elradex.GlideApp
import com.elradex.R
import com.elradex.cloud.activities.UploadPhotoActivity
import com.elradex.cloud.activities.UserPageActivity
import com.elradex.cloud.adapters.CommentsAdapter
import com.elradex.cloud.adapters.OnShowPreviewListener
import com.elradex.models.Comment
import com.elradex.models.Photo
import com.elradex.models.User
import com.elradex.utils.Constants
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.UserNotLoggedInException
import com.elradex.utils.Utils
import com.elradex.views.MaxHeightRecyclerView

import de.hdodenhof.circleimageview.CircleImageView

import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * clickListener receives the adapter position when the photo is tapped; onHashTagClicked receives
 * the tag text from a tapped hashtag in the label and does nothing by default.
 */
class PhotoViewHolder(itemView: View, private val clickListener: OnShowPreviewListener,
                      private val onHashTagClicked: (String) -> Unit = {}) : RecyclerView.ViewHolder(itemView) {

    // Set by bindView; being lateinit, any handler that reads it before the first bind throws
    // UninitializedPropertyAccessException.
    private lateinit var photo: Photo
    // Kept together with likesListener so onRecycleItemView can detach that exact listener from
    // that exact node; both stay null if the first bind finds no logged-in user.
    private var likesRef: DatabaseReference? = null
    private var likesListener: ValueEventListener? = null
    // Node that the comments adapter reads and sendComment pushes to; while it is null,
    // sendComment writes nothing.
    private var commentsRef: DatabaseReference? = null

    private val tvLabel = itemView.findViewById<TextView>(R.id.tvLabel)
    private val tvLikesCount = itemView.findViewById<TextView>(R.id.tvLikesCount)
    private val tglLike = itemView.findViewById<ToggleButton>(R.id.tglLike)
    private val etComment = itemView.findViewById<EditText>(R.id.etComment)
    // These three use a different R class from the other views, and the cast throws if a view is
    // absent or is not an ImageButton.
    private val btnDenyToPrivate = itemView.findViewById<View>(com.elradex.vapetoolpro.R.id.btnDenyToPrivate) as ImageButton
    private val btnAcceptToPublic = itemView.findViewById<View>(com.elradex.vapetoolpro.R.id.btnAcceptToPublic) as ImageButton
    private val btnDelete = itemView.findViewById<View>(com.elradex.vapetoolpro.R.id.btnDelete) as ImageButton
    private val context: Context = itemView.context
    // Assigned in init after setListeners, then registered on each new CommentsAdapter.
    private val scrollDataObserver: RecyclerView.AdapterDataObserver
    // Replaced on every bindComments; onRecycleItemView stops and unregisters only the current
    // one.
    private var commentsAdapter: CommentsAdapter? = null

    // Loads the avatar from user image Storage at the author's uid plus ".jpg", falling back to
    // the no-avatar drawable on error, then reads the author's user record once to pick the avatar
    // border color.
    private fun bindAuthor() {
        val tvAuthorName = itemView.findViewById<TextView>(R.id.tvAuthorName)
        tvAuthorName.text = photo.author.displayName

        val usersImageRef = FirebaseUtil.userImageStorageRef

        val gsReference = usersImageRef.child(photo.author.uid + ".jpg")
        val ivAuthorImage = itemView.findViewById<CircleImageView>(R.id.ivAuthorImage)
        val options = RequestOptions().error(Utils.getVectorDrawable(context, R.drawable.ic_user_no_avatar))
        GlideApp
                .with(context)
                .load(gsReference)
                .apply(options)
                .into(ivAuthorImage)

        FirebaseUtil.usersRef.child(photo.author.uid).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A missing user record gives null, so the border keeps its previous color.
                val author = dataSnapshot.getValue(User::class.java) ?: return
                itemView.findViewById<CircleImageView>(R.id.ivAuthorImage).borderColor = Constants.getBorderColor(author)
            }

            override fun onCancelled(databaseError: DatabaseError) {

            }
        })
    }

    private fun bindCommentAuthor() {
        try {
            val currentUserId = FirebaseUtil.currentUserId
            val storageReference = FirebaseUtil.userImageStorageRef.child(currentUserId + ".jpg")
            val options = RequestOptions().error(Utils.getVectorDrawable(context, R.drawable.ic_user_no_avatar))
            GlideApp
                    .with(context)
                    .load(storageReference)
                    .apply(options)
                    .into(itemView.findViewById<CircleImageView>(R.id.ivCommentAuthor))
            itemView.findViewById<CircleImageView>(R.id.ivCommentAuthor).borderColor =
                    Constants.getBorderColor(Utils.isProVersion(), FirebaseUtil.userPermission)

        } catch (e: UserNotLoggedInException) {

        }
    }

    // Clears the draft, points commentsRef at the photo's comments node and builds a fresh adapter
    // that starts listening and carries the scroll observer.
    private fun bindComments() {
        bindCommentAuthor()
        etComment.setText("")
        commentsRef = FirebaseUtil.gearCommentsRef.child(photo.uid)
        commentsAdapter = CommentsAdapter(commentsRef!!).apply {
            startListening()
            registerAdapterDataObserver(scrollDataObserver)
        }
        itemView.findViewById<MaxHeightRecyclerView>(R.id.recyclerViewComments).adapter = commentsAdapter
    }

    // The LinkMovementMethod is what lets the ClickableSpans from linkHashtags receive taps;
    // without it the tags show but do nothing.
    private fun bindLabel() {
        tvLabel.text = linkHashtags(photo.description, onHashTagClicked)
        tvLabel.movementMethod = LinkMovementMethod.getInstance()
    }

    // Attaches a live listener to the photo's likes node, whose children are keyed by user uid.
    // The count shown is the number of children and the toggle is checked when the current user's
    // uid is a key; e.g. children for uids a and b, viewed by b, show "2" with the toggle checked.
    private fun bindLikes() {
        try {
            val currentUserId = FirebaseUtil.currentUserId
            likesRef = FirebaseUtil.gearLikesRef.child(photo.uid)
            likesListener = likesRef!!.addValueEventListener(object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // No node means no likes yet, so the count shows 0 and the toggle is cleared.
                    if (!dataSnapshot.exists()) {
                        tvLikesCount.text = "0"
                        tglLike.isChecked = false
                        return
                    }

                    val likesCount = dataSnapshot.childrenCount
                    tvLikesCount.text = likesCount.toString()

                    // The value is read as a map from uid to whatever onLikeClicked stored, which
                    // is a server timestamp.
                    val data = dataSnapshot.value as Map<String, Any>?
                    tglLike.isChecked = data?.containsKey(currentUserId) == true
                }

                override fun onCancelled(databaseError: DatabaseError) {

                }
            })
        } catch (e: UserNotLoggedInException) {

        }
    }

    // At userPermission 5 or more it shows the moderation layout, the status text and the date,
    // and the delete button only at 10 or more; below 5 the whole moderation layout is hidden.
    private fun bindModerator() {
        if (FirebaseUtil.userPermission >= 5) {
            val moderatorLayout = itemView.findViewById<LinearLayout>(R.id.layoutModerate)
            moderatorLayout.visibility = View.VISIBLE

            val tvStatus = itemView.findViewById<TextView>(R.id.tvStatus)
            tvStatus.text = translateStatus(photo.status)
            tvStatus.visibility = View.VISIBLE


            if (FirebaseUtil.userPermission >= 10)
                btnDelete.visibility = View.VISIBLE

            // The cast needs photo.timestamp to already be a Long of epoch milliseconds; the time
            // zone used is the device default.
            val sdf = SimpleDateFormat("HH:mm:ss  dd.MM.yyyy", Locale.GERMANY)
            val netDate = Date(photo.timestamp as Long)
            itemView.findViewById<TextView>(R.id.tvDate).text = sdf.format(netDate)
            itemView.findViewById<TextView>(R.id.tvDate).visibility = View.VISIBLE
        } else {
            val moderatorLayout = itemView.findViewById<LinearLayout>(R.id.layoutModerate)
            moderatorLayout.visibility = View.GONE
        }
    }

    // Loads the photo's Storage image into the main view, without the error placeholder the
    // avatars use.
    private fun bindPhoto() {
        val gsReference = FirebaseUtil.gearStorageRef.child(photo.uid + ".jpg")
        GlideApp
                .with(context)
                .load(gsReference)
                .into(itemView.findViewById<ImageView>(R.id.ivPhoto))
    }

    // Casts context to Activity, so the item must have been inflated with an Activity context.
    private fun delete() {
        FirebaseUtil.removeGear(context as Activity, photo)
    }

    // Called once from init; the handlers read the photo field at click time, so they act on
    // whichever photo was bound last.
    private fun setListeners() {
        itemView.findViewById<ImageView>(R.id.ivPhoto).setOnClickListener {
            // adapterPosition can be RecyclerView.NO_POSITION (-1) while the item is being removed
            // or laid out again.
            clickListener.onShowPreviewClicked(adapterPosition)
        }

        itemView.findViewById<ToggleButton>(R.id.tglLike).setOnClickListener { onLikeClicked() }
        itemView.findViewById<ImageView>(R.id.btnSendComment).setOnClickListener { sendComment() }
        itemView.findViewById<CircleImageView>(R.id.ivAuthorImage).setOnClickListener { this.showAuthorProfile(it) }
        itemView.findViewById<ImageView>(R.id.btnShare).setOnClickListener { this.shareImage() }
        btnDenyToPrivate.setOnClickListener { this.demoteToPrivate() }
        btnAcceptToPublic.setOnClickListener { this.promoteToPublic() }
        btnDelete.setOnClickListener { this.onDeleteClick() }

        // Only the keyboard's send action submits; returning false leaves other actions to default
        // handling.
        etComment.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                sendComment()
                true
            } else false
        }
    }

    // Without WRITE_EXTERNAL_STORAGE it only requests the permission, with request code 100, and
    // shares nothing on that tap. With it, it draws the displayed ImageView into a bitmap, saves
    // it as a new JPEG entry in MediaStore and offers that entry's uri through a chooser.
    private fun shareImage() {
        if (ActivityCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(context as Activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    100)
        } else {
            val i = Intent(Intent.ACTION_SEND)
            i.type = "image/jpeg"
            val values = ContentValues()
            values.put(MediaStore.Images.Media.TITLE, photo.description)
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            val outstream: OutputStream = context.contentResolver.openOutputStream(uri)
            // The bitmap copies what is on screen at the view's current size, not the stored file;
            // e.g. a 1080x720 view gives a 1080x720 JPEG. createBitmap throws if either size is 0.
            val bitmap = Bitmap.createBitmap(itemView.findViewById<ImageView>(R.id.ivPhoto).width,
                    itemView.findViewById<ImageView>(R.id.ivPhoto).height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(bitmap)
            itemView.findViewById<ImageView>(R.id.ivPhoto).draw(canvas)
            // Quality 100 is the highest JPEG setting; the stream is closed before the uri goes to
            // another app.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outstream)
            outstream.close()
            i.putExtra(android.content.Intent.EXTRA_STREAM, uri)
            i.putExtra(Intent.EXTRA_TEXT, photo.description)
            i.putExtra(Intent.EXTRA_TITLE, photo.description)
            context.startActivity(Intent.createChooser(i, "Share Image"))        }
    }

    private fun showMessage(@StringRes message: Int) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * These codes match the values written by demoteToPrivate (0) and promoteToPublic (10). Any
     * other value shows "Unknown".
     */
    private fun translateStatus(status: Int): String = when (status) {
        0 -> context.getString(R.string.online_status_private)
        // 5 is never written by this class; it is only displayed, as pending.
        5 -> context.getString(R.string.online_status_pending)
        10 -> context.getString(R.string.online_status_public)
        else -> "Unknown"
    }

    // Set-up shared by every photo bound to this holder: the heart icon on the count, status and
    // date hidden until bindModerator shows them, sharing offered only at permission 5 or above,
    // and the like toggle's drawable.
    init {
        itemView.findViewById<TextView>(R.id.tvLikesCount).setCompoundDrawablesWithIntrinsicBounds(
                Utils.getVectorDrawable(context, R.drawable.ic_heart_likes), null, null, null)
        itemView.findViewById<TextView>(R.id.tvStatus).visibility = View.INVISIBLE
        itemView.findViewById<TextView>(R.id.tvDate).visibility = View.INVISIBLE
        itemView.findViewById<ImageView>(R.id.btnShare).visibility = if (FirebaseUtil.userPermission >= 5) View.VISIBLE else View.GONE
        tglLike.background =
                VectorDrawableCompat.create(context.resources, R.drawable.ic_thumb_up, context.theme)
        setListeners()
        // Each insertion scrolls the comment list to its last position; e.g. with 7 comments it
        // scrolls to position 6.
        scrollDataObserver = object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                val photoComment = commentsAdapter ?: return
                val commentsRecyclerView = itemView.findViewById<MaxHeightRecyclerView>(R.id.recyclerViewComments)
                commentsRecyclerView.layoutManager?.scrollToPosition(photoComment.itemCount - 1)
            }
        }
    }

    // photo must be assigned first because every step below reads it. bindComments and bindLikes
    // attach new listeners each time, so onRecycleItemView should run before the holder is bound
    // again.
    fun bindView(photo: Photo) {
        this.photo = photo
        bindPhoto()
        bindComments()
        bindLikes()
        bindAuthor()
        bindModerator()
        bindLabel()

    }

    // Sets the photo's status to 0. The success listener is scoped to the Activity, so the toast
    // is dropped if that Activity stops first.
    fun demoteToPrivate() {
        FirebaseUtil.gearsRef.child(photo.uid).child("status").setValue(0)
                .addOnSuccessListener(context as Activity, OnSuccessListener<Void> {
                    Toast.makeText(context, "Demoted to private", Toast.LENGTH_SHORT).show()
                })
    }

    // Only the positive button calls delete; cancel, back or a tap outside dismisses without
    // change.
    fun onDeleteClick() {
        val dialog = AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle(context.getString(R.string.recipe_dialog_title))
                .setMessage(context.getString(R.string.delete_recipe_coil_calculator) + "?")
                .setPositiveButton(context.getString(R.string.recipe_dialog_remove), { _, _ ->
                    delete()
                })
                .setNegativeButton(context.getString(android.R.string.cancel), { di, _ -> di.cancel() })
        dialog.create().show()
    }

    // Toggles the current user's like in a transaction on their child of the likes node: an empty
    // child gets ServerValue.TIMESTAMP, an existing one is set to null, which removes it. The
    // transaction reruns against fresh data on conflict, and the likes listener then updates the
    // count and toggle. If likesRef is null, nothing is written.
    fun onLikeClicked() {
        try {
            val author = FirebaseUtil.author
            likesRef?.child(author.uid)?.runTransaction(object : Transaction.Handler {
                override fun onComplete(databaseError: DatabaseError?, b: Boolean, dataSnapshot: DataSnapshot?) {
                }

                override fun doTransaction(mutableData: MutableData): Transaction.Result {
                    val like = if (mutableData.value == null) ServerValue.TIMESTAMP else null
                    mutableData.value = like
                    return Transaction.success(mutableData)
                }
            })
        } catch (e: UserNotLoggedInException) {
            showMessage(R.string.user_not_logged_in)
        }

    }

    // Undoes what the last bindView attached; the null check skips listener removal when bindLikes
    // never got past the login check.
    fun onRecycleItemView() {
        commentsAdapter?.stopListening()
        commentsAdapter?.unregisterAdapterDataObserver(scrollDataObserver)
        if (likesListener != null && likesRef != null)
            likesRef!!.removeEventListener(likesListener!!)
    }

    // Sets the photo's status to 10, with the same Activity-scoped success toast as
    // demoteToPrivate.
    fun promoteToPublic() {
        FirebaseUtil.gearsRef.child(photo.uid).child("status").setValue(10)
                .addOnSuccessListener(context as Activity, OnSuccessListener<Void> {
                    Toast.makeText(context, "Promoted to public", Toast.LENGTH_SHORT).show()
                })
    }

    // Pushes a new child with a generated key holding the author, the typed text and a server
    // timestamp. The box is cleared at once, without waiting for the write to finish.
    fun sendComment() {
        try {
            val currentUser = FirebaseUtil.author
            (commentsRef?.push())?.setValue(Comment(currentUser, etComment.text.toString(), ServerValue.TIMESTAMP))
            etComment.setText("")
        } catch (e: UserNotLoggedInException) {
            showMessage(R.string.user_not_logged_in)
        }

    }

    // Opens the author's page with a shared-element transition from the tapped avatar; adding
    // adapterPosition to the transition name keeps each row's name distinct. Does nothing when
    // context is not an Activity.
    fun showAuthorProfile(v: View) {
        if (context is Activity) {
            val intent = Intent(context, UserPageActivity::class.java)
            val transitionName = context.getString(R.string.author_avatar_transition) + adapterPosition
            intent.putExtra("transitionName", transitionName)
            intent.putExtra("userId", photo.author.uid)
            // Below Lollipop the compat version of the same call is used, and the view's
            // transitionName is not set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.transitionName = transitionName
                val options = ActivityOptions.makeSceneTransitionAnimation(context, v, transitionName)
                context.startActivity(intent, options.toBundle())
            } else {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context, v, transitionName)
                context.startActivity(intent, options.toBundle())
            }
        }
    }


}

/** [text] with each #hashtag in it a link that gives [onClick] the tag without its '#'. */
internal fun linkHashtags(text: String, onClick: (String) -> Unit): CharSequence {
    val spannable = SpannableString(text)
    // setSpan's end is exclusive, hence range.last + 1; e.g. a match on indexes 4..9 spans 4 up to
    // 10.
    for (match in UploadPhotoActivity.HASHTAG.findAll(text)) {
        spannable.setSpan(object : ClickableSpan() {
            // groupValues[1] is the pattern's first capture group.
            override fun onClick(widget: View) = onClick(match.groupValues[1])
        }, match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
    return spannable
}
