/*
 * The expanded row of the online liquid list shows one liquid's computed results, the author's
 * avatar border, a live comment list and a live like count. It also wires buttons for liking,
 * commenting, status changes, moderation, deletion, download and opening the author's page.
 * bindLiquid is the entry point: it runs setData and then the per-part binders. Everything that
 * needs the signed-in author is skipped when that lookup throws UserNotLoggedInException. Binding
 * creates a comments adapter and a likes listener, and clearData releases both, so it should run
 * before the holder is rebound or discarded. Liking writes through liquidLikesRef and commenting
 * through commentsRef, so both act only after a signed-in bind has set those refs.
 */
package com.elradex.viewholders.liquid

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.graphics.drawable.Drawable
import android.os.Build
import android.support.v4.app.ActivityOptionsCompat
import android.support.v4.content.ContextCompat
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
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
import android.widget.ViewSwitcher

import com.bumptech.glide.request.RequestOptions
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.firebase.ui.database.FirebaseRecyclerAdapter
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.MutableData
import com.google.firebase.database.ServerValue
import com.google.firebase.database.Transaction
import com.google.firebase.database.ValueEventListener
import com.elradex.GlideApp
import com.elradex.R
import com.elradex.adapters.liquid.ResultsAdapter
import com.elradex.cloud.activities.OnlineActivity
import com.elradex.cloud.activities.UserPageActivity
import com.elradex.cloud.adapters.CommentsAdapter
import com.elradex.cloud.adapters.LiquidsOnlineAdapter
import com.elradex.database.FlavorsDao
import com.elradex.models.Author
import com.elradex.models.Comment
import com.elradex.models.Liquid
import com.elradex.models.Result
import com.elradex.models.User
import com.elradex.utils.Constants
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.UserNotLoggedInException
import com.elradex.utils.Utils
import com.elradex.utils.VapeUtils
import com.elradex.utils.addSummary
import com.elradex.views.DividerItemDecoration

import de.hdodenhof.circleimageview.CircleImageView

import org.koin.KoinContext
import org.koin.standalone.StandAloneContext

/**
 * Liquid expanded view holder
 *
 * @param itemView expanded item layout
 * @param liquidsAdapter2 adapter owning this view holder
 */
class ExpandedLiquidOnlineVH(itemView: View, liquidsAdapter2: LiquidsOnlineAdapter) : LiquidOnlineVH(itemView, liquidsAdapter2) {

    /**
     * Created by bindComments and stopped in clearData; it stays null until a signed-in bind.
     */
    private var commentsAdapter: FirebaseRecyclerAdapter<*, *>? = null
    /**
     * Likes node for the current liquid, keyed by its uid; onLikeClicked writes under it, and
     * while it is null a like click does nothing.
     */
    private var liquidLikesRef: DatabaseReference? = null
    /**
     * Comments node for the current liquid; sendComment pushes new comments here, and while it is
     * null no comment is written.
     */
    private var commentsRef: DatabaseReference? = null
    /**
     * Kept so clearData can detach the same listener from liquidLikesRef.
     */
    private var liquidLikesListener: ValueEventListener? = null

    /**
     * Its checked state is driven by the likes listener in bindLikes and reflects the stored likes
     * rather than the last click.
     */
    private val tglFavorite: ToggleButton = itemView.findViewById(R.id.tglFavorite)
    private val btnDeleteLiquid: ImageButton = itemView.findViewById(R.id.btnDeleteLiquid)
    private val tvComments: TextView = itemView.findViewById(R.id.tvComments)
    private val ivCommentAuthor: CircleImageView = itemView.findViewById(R.id.ivCommentAuthor)
    private val etComment: EditText = itemView.findViewById(R.id.etComment)
    private val commentLayout: LinearLayout = itemView.findViewById(R.id.commentLayout)
    private val recyclerViewComments: RecyclerView = itemView.findViewById(R.id.recyclerViewComments)
    private val recyclerViewResults: RecyclerView = itemView.findViewById(R.id.recyclerViewResults)
    private val tvLikesCount = itemView.findViewById<TextView>(R.id.tvLikesCount)

    /* Moderation panel */
    private val layoutModerate: LinearLayout = itemView.findViewById(R.id.layoutModerate)
    private val btnDenyToPrivate: ImageView = itemView.findViewById(R.id.btnDenyToPrivate)
    private val btnAcceptToPublic: ImageView = itemView.findViewById(R.id.btnAcceptToPublic)
    private val btnDelete: ImageView = itemView.findViewById(R.id.btnDelete)

    /**
     * Shows either the private or the public image; changeStatus reads its current child to decide
     * which status to write.
     */
    private val switcherLiquidStatus = itemView.findViewById<ViewSwitcher>(R.id.switcherLiquidStatus)


    /**
     * Listeners are attached once per holder, and a click anywhere on the row collapses it.
     */
    init {
        setListeners()
        itemView.setOnClickListener { collapse() }
        itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.colorBackground))

        // Moderation tools depend on the user's permission level
        if (FirebaseUtil.userPermission >= 5) {
            layoutModerate.visibility = View.VISIBLE
            // Levels 5 to 9 get only the demote and promote buttons; level 10 and above also get
            // the delete button.
            if (FirebaseUtil.userPermission >= 10) {
                btnDelete.visibility = View.VISIBLE
            }
        } else {
            layoutModerate.visibility = View.GONE
        }
    }

    /**
     * Bind comments and set [commentsAdapter]
     */
    private fun bindComments(author: Author) {
        // This avatar belongs to the signed-in commenter, so its border follows the viewer's pro
        // state and permission, not the liquid author's.
        ivCommentAuthor.setBorderColor(Constants.getBorderColor(Utils.isProVersion(), FirebaseUtil.userPermission))
        // The avatar is the storage file named after the uid plus ".jpg"; if loading fails, the
        // no-avatar vector is shown instead.
        val ref = FirebaseUtil.userImageStorageRef.child(author.uid + ".jpg")

        val options = RequestOptions()
                .error(Utils.getVectorDrawable(context, R.drawable.ic_user_no_avatar) as Drawable)


        GlideApp.with(context)
                .load(ref)
                .apply(options)
                .into(ivCommentAuthor)

        commentsRef = FirebaseUtil.liquidCommentsRef.child(currentLiquid.uid)

        commentsAdapter = CommentsAdapter(commentsRef!!)
        // Listening starts before the adapter is attached so the list fills live; clearData stops
        // it.
        commentsAdapter?.startListening()

        // Vertical scrolling is disabled so the outer list does the scrolling and every comment is
        // laid out inline.
        recyclerViewComments.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false

        }
        recyclerViewComments.adapter = commentsAdapter
    }

    /**
     * Set the author image border color from the author's user data
     */
    private fun bindImages() {
        // A one-time read of the liquid author's user record, so there is no listener to remove;
        // on cancel, or if the record does not map to a User, the border is left unchanged.
        FirebaseUtil.usersRef.child(currentLiquid.author.uid).addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
            }

            override fun onDataChange(snap: DataSnapshot) {
                snap.getValue(User::class.java)?.let {
                    ivAuthorImage.setBorderColor(Constants.getBorderColor(it))
                }
            }
        })
    }

    /**
     * Bind liquid like count and whether the current user liked it
     */
    private fun bindLikes(author: Author) {
        liquidLikesRef = FirebaseUtil.liquidLikesRef.child(currentLiquid.uid)
        // A live listener, so the count and toggle follow every change to the likes node until
        // clearData removes it.
        liquidLikesListener = liquidLikesRef!!.addValueEventListener(object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {
            }

            override fun onDataChange(snap: DataSnapshot) {
                // With no likes node, the count shows 0 and the toggle is unchecked.
                if (!snap.exists()) {
                    tvLikesCount.text = 0.toString()
                    tglFavorite.isChecked = false
                    return
                }
                // Each child is one user's like, so three children show "3", and the toggle is
                // checked only if the signed-in author's uid is one of the keys.
                val count = snap.childrenCount
                tvLikesCount.text = count.toString()
                @Suppress("UNCHECKED_CAST")
                val map = snap.value as Map<String, Any>?
                tglFavorite.isChecked = map?.containsKey(author.uid) ?: false
            }
        })
    }

    /**
     * Create result from liquid
     */
    private fun bindResults() {
        // Results are generated for 10.0 ml at the liquid's own target strength, and addSummary
        // then extends the list.
        val resultsAdapter = ResultsAdapter(context, getResults(context, currentLiquid, 10.0, currentLiquid.targetStrength), true)
        recyclerViewResults.layoutManager = object : LinearLayoutManager(context) {
            override fun canScrollVertically() = false
        }
        recyclerViewResults.addItemDecoration(DividerItemDecoration(context, null))
        recyclerViewResults.isNestedScrollingEnabled = false
        recyclerViewResults.adapter = resultsAdapter
    }

    /**
     * Owner-only controls appear only when the liquid's author uid equals the signed-in author's
     * uid.
     */
    private fun bindUserContext(author: Author) {
        if (currentLiquid.author.uid == author.uid) {
            btnDeleteLiquid.visibility = View.VISIBLE
            switcherLiquidStatus.visibility = View.VISIBLE

            // Status 10 or 5 should show the public image and status 0 the private one; showNext
            // runs only when the other image is current, and any other status leaves the switcher
            // as it is.
            if (currentLiquid.status == 10
                    || currentLiquid.status == 5)
                if (switcherLiquidStatus.currentView.id == R.id.image_view_online_private) {
                    switcherLiquidStatus.showNext()
                }
            if (currentLiquid.status == 0)
                if (switcherLiquidStatus.currentView.id == R.id.image_view_online_public) {
                    switcherLiquidStatus.showNext()
                }
        } else {
            btnDeleteLiquid.visibility = View.GONE
            switcherLiquidStatus.visibility = View.GONE
        }
    }

    private fun getResults(context: Context, liquid: Liquid, targetMl: Double, targetStrength: Double): List<Result> {
        // The preferences and the flavors DAO come from the global Koin context rather than from
        // this holder.
        val preferences = (StandAloneContext.koinContext as KoinContext).get<SharedPreferences>()
        val dao = (StandAloneContext.koinContext as KoinContext).get<FlavorsDao>()
        return VapeUtils.generateResults(context, preferences, dao, liquid, targetMl, targetStrength).addSummary(context)
    }


    /**
     * Binds [liquid] to the expanded view
     */
    override fun bindLiquid(liquid: Liquid) {
        // setData runs first because every later bind step reads currentLiquid.
        setData(liquid)
        bindResults()
        bindTitle()
        bindImages()
        // If FirebaseUtil.author throws UserNotLoggedInException, comments, likes and owner
        // controls stay unbound, and the refs keep whatever values they had before.
        try {
            val author = FirebaseUtil.author
            bindComments(author)
            bindLikes(author)
            bindUserContext(author)
        } catch (e: UserNotLoggedInException) {
        }
    }

    /**
     * Each release is null-guarded, so it does nothing for parts that were never bound.
     */
    override fun clearData() {
        commentsAdapter?.stopListening()
        if (liquidLikesListener != null && liquidLikesRef != null) liquidLikesRef!!.removeEventListener(liquidLikesListener!!)
    }

    /**
     * The draft is cleared and the composer hidden before the adapter is asked to collapse this
     * position.
     */
    fun collapse() {
        etComment.setText("")
        commentLayout.visibility = View.GONE
        adapter.collapse(adapterPosition)
    }

    /**
     * Toggles the composer with a 300 ms fade. VISIBLE is set when fade-in starts so the animation
     * can be seen, and GONE is set when fade-out ends so it can finish. isShown is also false
     * while any ancestor is hidden.
     */
    internal fun expandComments() {
        if (!commentLayout.isShown)
            YoYo.with(Techniques.FadeInDown).duration(300).withListener(object : AnimatorListenerAdapter() {
                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    commentLayout.visibility = View.VISIBLE
                }
            }).playOn(commentLayout)
        else
            YoYo.with(Techniques.FadeOutUp).duration(300).withListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    commentLayout.visibility = View.GONE
                }
            }).playOn(commentLayout)
    }

    /**
     * The transaction toggles this user's like: an empty value becomes the server timestamp and an
     * existing value becomes null, which removes it. The likes listener then updates the count,
     * for example from 3 to 4.
     */
    private fun onLikeClicked() {
        try {
            val uid = FirebaseUtil.currentUserId
            liquidLikesRef?.child(uid)?.runTransaction(object : Transaction.Handler {
                override fun doTransaction(currentData: MutableData): Transaction.Result {
                    currentData.value = if (currentData.value == null) {
                        ServerValue.TIMESTAMP
                    } else {
                        null
                    }
                    return Transaction.success(currentData)
                }

                // Errors and uncommitted results are not handled here.
                override fun onComplete(databaseError: DatabaseError?, committed: Boolean, snapshot: DataSnapshot?) {
                }
            })
        } catch (e: UserNotLoggedInException) {
            showMessage(R.string.user_not_logged_in)
        }

    }

    fun sendComment() {
        try {
            // The author is read first, so that nobody signed in is told. push() creates a child
            // with a generated key. The timestamp is filled in by the server.
            val author = FirebaseUtil.author
            commentsRef?.push()?.setValue(Comment(author, etComment.text.toString(), ServerValue.TIMESTAMP))
            // The draft is cleared right after the push is issued, without waiting for the write
            // to succeed.
            etComment.setText("")
        } catch (e: UserNotLoggedInException) {
            showMessage(R.string.user_not_logged_in)
        }

    }

    /**
     * The liquid is removed only after the positive button is pressed. The success toast is tied
     * to the activity, which requires context to be an Activity.
     */
    private fun delete() {
        AlertDialog.Builder(context).setCancelable(true)
                .setTitle(context.getString(R.string.recipe_dialog_title))
                .setMessage(context.getString(R.string.delete_recipe_coil_calculator) + "?")
                .setPositiveButton(context.getString(R.string.recipe_dialog_remove)) { _, _ ->
                    FirebaseUtil.removeLiquid(currentLiquid).addOnSuccessListener(context as Activity) {
                        Toast.makeText(context, context.getString(R.string.online_object_has_been_removed), Toast.LENGTH_SHORT).show()
                    }
                }
                .setNegativeButton(context.getString(android.R.string.cancel)) { dialog, _ -> dialog.cancel() }.create().show()
    }

    private fun onDemoteToPrivateClick() {
        // Moderator demote writes status 0 to the row's own database ref taken from the adapter.
        adapter.getRef(adapterPosition).child("status").setValue(0).addOnSuccessListener(context as Activity) {
            Toast.makeText(context, "Demoted to private", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onPromoteToPublicClick() {
        // Moderator promote writes status 10 to the row's own ref.
        adapter.getRef(adapterPosition).child("status").setValue(10).addOnSuccessListener(context as Activity) {
            Toast.makeText(context, "Promoted to public", Toast.LENGTH_SHORT).show()
        }
    }

    private fun onDownloadClick() {
        FirebaseUtil.downloadLiquid(context, currentLiquid)
        // The toast follows the call directly, and no download result is checked here.
        Toast.makeText(context, R.string.download_complete, Toast.LENGTH_SHORT).show()
    }

    fun onAuthorImageClick(v: View) {
        (context as? OnlineActivity)?.let { activity ->
            val intent = Intent(activity, UserPageActivity::class.java)
            // The adapter position is appended so each row's avatar gets its own transition name,
            // for example the string plus "3" for position 3.
            val transitionName: String = activity.getString(R.string.author_avatar_transition) + adapterPosition
            intent.putExtra("transitionName", transitionName)
            intent.putExtra("userId", currentLiquid.author.uid)

            // Both branches start a shared-element transition on the avatar; versions below
            // Lollipop use the compat builder.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                v.transitionName = transitionName
                val options = ActivityOptions.makeSceneTransitionAnimation(activity as Activity, v, transitionName)
                activity.startActivity(intent, options.toBundle())
            } else {
                val options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity as Activity, v, transitionName)
                activity.startActivity(intent, options.toBundle())
            }
        }


    }

    fun setListeners() {
        itemView.findViewById<ImageButton>(R.id.arrow).setOnClickListener { collapse() }
        itemView.findViewById<ToggleButton>(R.id.tglFavorite).setOnClickListener { onLikeClicked() }
        itemView.findViewById<ImageButton>(R.id.btnSendComment).setOnClickListener { sendComment() }
        itemView.findViewById<TextView>(R.id.tvComments).setOnClickListener { expandComments() }
        // The IME send action sends the comment and consumes the event; other actions return false
        // so default handling continues.
        etComment.setOnEditorActionListener { _, i, _ ->
            when (i) {
                EditorInfo.IME_ACTION_SEND -> {
                    sendComment()
                    true
                }
                else -> false
            }
        }
        itemView.findViewById<CircleImageView>(R.id.ivAuthorImage).setOnClickListener { v -> onAuthorImageClick(v) }
        switcherLiquidStatus.setOnClickListener { changeStatus() }
        itemView.findViewById<ImageButton>(R.id.btnDownloadCoil).setOnClickListener { onDownloadClick() }

        btnDenyToPrivate.setOnClickListener { onDemoteToPrivateClick() }
        btnAcceptToPublic.setOnClickListener { onPromoteToPublicClick() }
        btnDeleteLiquid.setOnClickListener { delete() }
        btnDelete.setOnClickListener { delete() }

    }


    /**
     * The switcher's current image picks the write: private shown writes 10 through liquidsRef by
     * liquid uid, and public shown writes 0 through the row's adapter ref. The switcher itself is
     * not flipped here, only by bindUserContext on the next bind.
     */
    fun changeStatus() {
        if (switcherLiquidStatus.currentView.id == R.id.image_view_online_private) {
            FirebaseUtil.liquidsRef.child(currentLiquid.uid).child("status").setValue(10)
                    .addOnSuccessListener(context as Activity) {
                        Toast.makeText(context, "Changed status to Public", Toast.LENGTH_SHORT).show()

                    }
        } else if (switcherLiquidStatus.currentView.id == R.id.image_view_online_public) {
            adapter.getRef(adapterPosition).child("status").setValue(0).addOnSuccessListener(context as Activity) {
                Toast.makeText(context, "Changed status to Private", Toast.LENGTH_SHORT).show()
            }
        }

    }
}
