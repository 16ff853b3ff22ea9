/*
 * Shows photos one per page and sends comments on them. The photo keys come either from a push
 * intent, which gives one key, or from the list passed by callingIntent. The pager builds a page
 * fragment for each key, and a comment is always written under the key of the page on screen. The
 * comment's author comes from FirebaseUtil, and sending is refused with a message when no user is
 * signed in.
 */
package com.elradex.cloud.activities

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentStatePagerAdapter
import android.support.v4.view.ViewCompat
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import com.elradex.R
import com.elradex.activity.BaseActivity
import com.elradex.cloud.fragments.PhotoPreviewPageFragment
import com.elradex.models.Comment
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.UserNotLoggedInException
import com.google.firebase.database.ServerValue

/**
 * Photos one page each, swiped through in the order of the list they were opened from, with a
 * field to comment on the photo on screen. A push message opens it on one photo (ACTION_VIEW of
 * type [PHOTO_TYPE] with the photo's key in [EXTRA_GEAR_UID]).
 */
class PhotoPreviewActivity : BaseActivity() {

    private lateinit var keys: ArrayList<String>
    private lateinit var viewPager: ViewPager
    private lateinit var etComment: EditText

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photo_preview)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Only an ACTION_VIEW intent whose type is exactly PHOTO_TYPE counts as a push message.
        val fromPush = intent.action == Intent.ACTION_VIEW && intent.type == PHOTO_TYPE
        keys = if (fromPush) arrayListOf(intent.getStringExtra(EXTRA_GEAR_UID)!!)
        else intent.getStringArrayListExtra(EXTRA_KEYS) ?: arrayListOf()
        val comesFromUserKey = intent.getStringExtra(EXTRA_COMES_FROM_USER_KEY)
        val screenWidth = resources.displayMetrics.widthPixels
        viewPager = findViewById(R.id.viewPager)
        viewPager.adapter = object : FragmentStatePagerAdapter(supportFragmentManager) {
            override fun getCount() = keys.size

            // Page fragments are made on demand; the state pager keeps only the saved state of
            // pages it drops.
            override fun getItem(position: Int): Fragment = PhotoPreviewPageFragment.newInstance(keys[position], screenWidth, comesFromUserKey)
        }
        // A push intent carries no position, so it opens on page 0, its only photo.
        viewPager.currentItem = intent.getIntExtra(EXTRA_POSITION, 0)
        ViewCompat.setTransitionName(viewPager, intent.getStringExtra(EXTRA_TRANSITION_NAME))
        etComment = findViewById(R.id.etComment)
        findViewById<ImageView>(R.id.btnSendComment).setOnClickListener { sendComment() }
        if (intent.getBooleanExtra(EXTRA_COMMENT_PROMPT, false)) etComment.requestFocus()
    }

    private fun sendComment() {
        val text = etComment.text.toString().trim()
        // An empty or whitespace-only comment is never sent.
        if (text.isEmpty() || keys.isEmpty()) return
        try {
            // push() makes a new child with a generated key under the photo's key, and the
            // timestamp is filled in by the server.
            FirebaseUtil.gearCommentsRef.child(keys[viewPager.currentItem]).push()
                    .setValue(Comment(FirebaseUtil.author, text, ServerValue.TIMESTAMP))
            // The field is cleared once the write has been issued, without waiting for the server
            // to confirm it.
            etComment.setText("")
        } catch (e: UserNotLoggedInException) {
            showMessage(getString(R.string.user_not_logged_in))
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        // Finishing this way lets the shared-element transition play in reverse.
        supportFinishAfterTransition()
        return true
    }

    companion object {
        /**
         * Public so that a push intent can be built with them; the other keys are private, so
         * other code opens the screen through callingIntent.
         */
        const val PHOTO_TYPE = "vape/photo"
        const val EXTRA_GEAR_UID = "gearUid"
        private const val EXTRA_POSITION = "position"
        private const val EXTRA_COMES_FROM_USER_KEY = "comesFromUserKey"
        private const val EXTRA_KEYS = "keys"
        private const val EXTRA_COMMENT_PROMPT = "commentPrompt"
        private const val EXTRA_TRANSITION_NAME = "transitionName"

        /**
         * Opens the photos [keys] at [position]. [comesFromUserKey] is the user whose page they
         * come from (their author's name then doesn't open it again).
         */
        fun callingIntent(context: Context, position: Int, comesFromUserKey: String?, keys: ArrayList<String>,
                          commentPrompt: Boolean, transitionName: String?): Intent =
                Intent(context, PhotoPreviewActivity::class.java)
                        .putExtra(EXTRA_POSITION, position)
                        .putExtra(EXTRA_COMES_FROM_USER_KEY, comesFromUserKey)
                        .putStringArrayListExtra(EXTRA_KEYS, keys)
                        .putExtra(EXTRA_COMMENT_PROMPT, commentPrompt)
                        .putExtra(EXTRA_TRANSITION_NAME, transitionName)
    }
}
