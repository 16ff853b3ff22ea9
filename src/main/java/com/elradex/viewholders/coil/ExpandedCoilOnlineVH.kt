/*
 * Binds an expanded online coil row on top of the parent bind. For the current user it shows the
 * delete button on their own coils, keeps the like count and like toggle in sync through a live
 * database listener, and attaches a comments adapter to an inline list that does not scroll. Each
 * bind stores its database references, adapter and listener in fields, so that onRecycleItemView
 * can detach them and the like and comment handlers write to the same paths. Click listeners are
 * wired once in init and read the bound coil only when clicked.
 */
package com.elradex.viewholders.coil

import android.Manifest
import android.app.Activity
import android.app.ActivityOptions
import android.app.AlertDialog
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.provider.MediaStore
import android.support.annotation.CallSuper
import android.support.v4.app.ActivityCompat
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ToggleButton

import com.bumptech.glide.request.RequestOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.elradex.GlideApp
import com.elradex.R
import com.elradex.activity.EditRecipeActivity
import com.elradex.cloud.activities.OnlineActivity
import com.elradex.cloud.activities.UserPageActivity
import com.elradex.cloud.adapters.CommentsAdapter
import com.elradex.hide
import com.elradex.models.Author
import com.elradex.models.Coil
import com.elradex.models.Comment
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.ThemeUtils
import com.elradex.utils.TransactionHolder
import com.elradex.utils.UserNotLoggedInException
import com.elradex.utils.Utils

import de.hdodenhof.circleimageview.CircleImageView

class ExpandedCoilOnlineVH(itemView: View, activity: Activity) : CoilOnlineVH(itemView, activity) {
    companion object {
        /**
         * The layout resource id doubles as the view type value.
         */
        val VIEW_TYPE = R.layout.coil_online_expanded
    }


    private val tvComments = itemView.findViewById(R.id.tvComments) as TextView
    private val etComment = itemView.findViewById(R.id.etComment) as EditText
    private val layoutComments = itemView.findViewById(R.id.layoutComments) as LinearLayout
    private val btnShareCoil = itemView.findViewById(R.id.btnShareCoil) as ImageButton

    /**
     * These four stay null until a bind runs with a logged-in user.
     */
    private var commentsRef: DatabaseReference? = null
    private var coilLikesRef: DatabaseReference? = null
    private var commentsAdapter: CommentsAdapter? = null
    private var coilLikesListener: ValueEventListener? = null


    /**
     * Subclasses that override this must call it, or the parent bind and the user-specific binding
     * are skipped.
     */
    @CallSuper
    override fun performBind(item: Coil) {
        super.performBind(item)
        // If no user is logged in, reading the author throws before any user-specific step runs.
        // Delete visibility, likes and comments keep whatever the view last showed, but the title
        // is still bound.
        try {
            val author = FirebaseUtil.author
            bindUserContext(author)
            bindLikes(author)
            bindComments(author)
        } catch (e: UserNotLoggedInException) {
        }

        bindTitle()
    }


    private fun bindComments(author: Author) {
        // The avatar is looked up as "<uid>.jpg" in user image storage; if loading fails, the
        // no-avatar vector is shown instead.
        val userPhotoRef = FirebaseUtil.userImageStorageRef.child("${author.uid}.jpg")
        val options = RequestOptions().error(Utils.getVectorDrawable(context, R.drawable.ic_user_no_avatar))
        GlideApp.with(context) // show user's avatar
                .load(userPhotoRef)
                .apply(options)
                .into(containerView.findViewById<CircleImageView>(R.id.ivCommentAuthor))

        // Comments are keyed by coil uid, and the adapter keeps listening from here until
        // onRecycleItemView stops it.
        commentsRef = FirebaseUtil.coilCommentsRef.child(coil.uid)
        commentsAdapter = CommentsAdapter(commentsRef!!)
        commentsAdapter?.startListening()
        // Vertical scrolling is turned off, so the nested comment list lays out every item instead
        // of scrolling inside the row.
        val mLayoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }
        containerView.findViewById<RecyclerView>(R.id.recyclerViewComments).layoutManager = mLayoutManager
        containerView.findViewById<RecyclerView>(R.id.recyclerViewComments).adapter = commentsAdapter

    }

    private fun bindLikes(author: Author) {
        coilLikesRef = FirebaseUtil.coilLikesRef.child(coil.uid)
        // The listener runs for the current value and again on each change. Each child is keyed by
        // a user uid, so two children {a, b} show "2", and the toggle is checked only if the
        // current uid is a or b.
        coilLikesListener = coilLikesRef!!.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    val count = dataSnapshot.childrenCount
                    containerView.findViewById<TextView>(R.id.tvLikesCount).text = count.toString()
                    val users = dataSnapshot.value as Map<String, Any>?
                    containerView.findViewById<ToggleButton>(R.id.tglFavorite).isChecked = users != null && users.containsKey(author.uid)
                } else {
                    // A missing node means there are no likes, for example after the last like was
                    // removed.
                    containerView.findViewById<TextView>(R.id.tvLikesCount).text = 0.toString()
                    containerView.findViewById<ToggleButton>(R.id.tglFavorite).isChecked = false
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        })
    }

    private fun bindUserContext(author: Author) {
        // Author.LOCAL counts as the user's own coil, as does a matching uid.
        if (coil.author == Author.LOCAL || coil.author.uid == author.uid) // if this coil is created by us
            containerView.findViewById<ImageButton>(R.id.btnLocalDelete).visibility = View.VISIBLE
        else // a reused row may have shown a coil of ours
            containerView.findViewById<ImageButton>(R.id.btnLocalDelete).visibility = View.GONE
    }


    /**
     * Detaches both live listeners started at bind time, so a recycled view stops updating from
     * its old coil.
     */
    override fun onRecycleItemView() {
        super.onRecycleItemView()
        commentsAdapter?.stopListening()
        if (coilLikesListener !== null)
            coilLikesRef?.removeEventListener(coilLikesListener!!)
    }

    fun showAuthorProfile(v: View) {
        val author = coil.author
        if (context is OnlineActivity) {
            val intent = Intent(context, UserPageActivity::class.java)
            // The adapter position is appended to keep names distinct per row: position 3 gives
            // the shared string followed by "3". The same name is also sent as an extra.
            val transitionName = context.getString(R.string.author_avatar_transition) + adapterPosition
            intent.putExtra("transitionName", transitionName)
            intent.putExtra("userId", author.uid)


            // From Lollipop on, the avatar view's transitionName is set before the animation
            // options are built; older versions go through the compat call.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.transitionName = transitionName
                val options = ActivityOptions.makeSceneTransitionAnimation(context as OnlineActivity, v, transitionName)
                context.startActivity(intent, options.toBundle())
            } else {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(context as OnlineActivity, v, transitionName)
                context.startActivity(intent, options.toBundle())
            }
        }
    }

    fun editCoil() {
        val intent = Intent(context, EditRecipeActivity::class.java)
        intent.putExtra("isCoil", true)
        intent.putExtra("recipeName", coil.name)
        // The coil is passed through the shared TransactionHolder rather than the intent, so it
        // must be set before the activity starts.
        TransactionHolder.coil = coil
        context.startActivity(intent)
    }

    fun deleteCoil() {
        // removeCoil runs only from the positive button; cancel and back just dismiss the dialog.
        val deleteDialog = AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle(context.getString(R.string.recipe_dialog_title))
                .setPositiveButton(context.getString(R.string.recipe_dialog_remove))
                { dialog, which -> removeCoil() }
                .setNegativeButton(context.getString(android.R.string.cancel)
                ) { dialog, which -> dialog.cancel() }

        val alert = deleteDialog.create()
        alert.show()
    }

    fun onDownloadClick() {
        FirebaseUtil.downloadCoil(context, coil)
        // The toast is shown as soon as downloadCoil returns.
        Toast.makeText(context, R.string.download_complete, Toast.LENGTH_SHORT).show()
    }

    fun onLikeClicked() {
        try {
            val author = FirebaseUtil.author
            // The toggle is decided from the stored value under the user's uid, not from the
            // button state. An absent value becomes a server timestamp, and a present one is set
            // to null, which deletes it. The likes listener then updates the count and toggle.
            coilLikesRef?.child(author.uid)?.runTransaction(object : Transaction.Handler {
                override fun doTransaction(mutableData: MutableData): Transaction.Result {
                    mutableData.value = if (mutableData.value == null) ServerValue.TIMESTAMP else null
                    return Transaction.success(mutableData)
                }

                override fun onComplete(databaseError: DatabaseError?, b: Boolean, dataSnapshot: DataSnapshot?) {}
            })
        } catch (e: UserNotLoggedInException) {
            showMessage(R.string.user_not_logged_in)
        }
    }

    fun sendComment() {
        try {
            val author = FirebaseUtil.author

            // push() creates a new uniquely keyed child per comment. The input is cleared right
            // away, without waiting for the write to finish.
            commentsRef?.push()?.setValue(Comment(author, etComment.text.toString(), ServerValue.TIMESTAMP))
            etComment.setText("")
        } catch (e: UserNotLoggedInException) {
            showMessage(R.string.user_not_logged_in)
        }
    }

    /**
     * Called once from init. Every handler uses the coil bound at click time.
     */
    fun setListeners() {
        tvComments.setOnClickListener { toggleComments() }
        btnShareCoil.setOnClickListener {
            // Users whose permission level is at least 5 share the rendered photo; everyone else
            // shares text.
            if (FirebaseUtil.userPermission >= 5)
                shareImage()
            else
                shareText()
        }

        containerView.findViewById<ImageButton>(R.id.btnSendComment).setOnClickListener { sendComment() }
        containerView.findViewById<ImageButton>(R.id.btnEditCoil).setOnClickListener { editCoil() }
        btnDelete.setOnClickListener { deleteCoil() }
        containerView.findViewById<ImageButton>(R.id.btnLocalDelete).setOnClickListener { deleteCoil() }
        ivAuthorImage.setOnClickListener { showAuthorProfile(it) }
        containerView.findViewById<ToggleButton>(R.id.tglFavorite).setOnClickListener { onLikeClicked() }
        containerView.findViewById<ImageButton>(R.id.btnDownloadCoil).setOnClickListener { onDownloadClick() }
        // Only the IME send action sends a comment and consumes the event; returning false leaves
        // other actions to default handling.
        etComment.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_SEND) {
                sendComment()
                true
            } else {
                false
            }
        }
    }

    fun shareText() {
        shareText(coil.shareCoil())
    }

    fun shareText(text: String) {
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        sendIntent.type = "text/plain"
        // The message is the text, then " \n", the send_via string, a space and the app name.
        sendIntent.putExtra(Intent.EXTRA_TEXT, text +
                " \n" + context.getString(R.string.send_via) + " " +
                context.getString(R.string.app_name))

        context.startActivity(Intent.createChooser(sendIntent, context.resources.getString(R.string.share_using)))
    }


    private fun shareImage() {
        // A zero width or height leaves nothing to draw into a bitmap, so sharing stops here.
        if (ivCoilPhoto.width == 0 || ivCoilPhoto.height == 0) {
            Toast.makeText(context, "There is no image to share", Toast.LENGTH_SHORT).show()
            return
        }

        // Without write permission, the request is made and sharing returns. The user has to tap
        // share again once permission is granted.
        if (ActivityCompat.checkSelfPermission(
                        context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                    context as Activity,
                    arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE),
                    100
            )
            return
        }
        val sendIntent = Intent()
        sendIntent.action = Intent.ACTION_SEND
        val mime = "image/jpeg"
        sendIntent.type = mime
        val values = ContentValues()
        values.put(MediaStore.Images.Media.TITLE, coil.description)
        values.put(MediaStore.Images.Media.MIME_TYPE, mime)
        // A new MediaStore image entry, titled with the coil description, receives the JPEG and
        // becomes the shared stream.
        val uri = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
        val outStream = context.contentResolver.openOutputStream(uri)
        // The bitmap is the view's current rendering at its on-screen size, saved at JPEG quality
        // 100.
        val b = Bitmap.createBitmap(ivCoilPhoto.width, ivCoilPhoto.height, Bitmap.Config.ARGB_8888)
        val c = Canvas(b)
        ivCoilPhoto.draw(c)
        b.compress(Bitmap.CompressFormat.JPEG, 100, outStream)
        outStream.close()
        sendIntent.putExtra(Intent.EXTRA_STREAM, uri)
        sendIntent.putExtra(Intent.EXTRA_TEXT, coil.description)
        sendIntent.putExtra(Intent.EXTRA_TITLE, coil.name)
        context.startActivity(Intent.createChooser(sendIntent, "Share Image"))
    }

    fun toggleComments() {
        // isShown is also false when an ancestor is hidden; in that case the panel is made
        // visible.
        if (layoutComments.isShown)
            layoutComments.visibility = View.GONE
        else
            layoutComments.visibility = View.VISIBLE
    }

    /**
     * Resets the comment input, starts with comments collapsed, and layers the expanded background
     * under the theme's selectable ripple so touch feedback still shows.
     */
    init {
        etComment.setText("")
        layoutComments.hide()
        itemView.background = LayerDrawable(arrayOf(
                ContextCompat.getDrawable(context, R.drawable.coil_background_expanded),
                ThemeUtils.resolveDrawable(context, R.attr.selectableItemBackground)
        ))
        setListeners()
    }


}
