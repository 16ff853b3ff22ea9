/*
 * Lets a signed-in user post a photo with a description. The picked image is scaled down and kept
 * in the view model's LiveData, so the activity only shows it and reads it again when uploading.
 * Hashtag suggestions come from the view model and are completed by a tokenizer that reacts only
 * after '#'. Uploading collects the distinct tags, disables the button while the view model works,
 * and either finishes on success or re-enables the button on failure.
 */
package com.elradex.cloud.activities

import android.app.Activity
import android.arch.lifecycle.Observer
import android.arch.lifecycle.ViewModel
import android.arch.lifecycle.ViewModelProvider
import android.arch.lifecycle.ViewModelProviders
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.widget.Button
import android.widget.ImageView
import android.widget.MultiAutoCompleteTextView
import android.widget.ProgressBar
import com.elradex.R
import com.elradex.activity.BaseActivity
import com.elradex.adapters.HashtagArrayAdapter
import com.elradex.hide
import com.elradex.show
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.UserNotLoggedInException
import org.koin.standalone.StandAloneContext
import java.io.IOException

/**
 * A new photo for the feed: the user picks a picture and writes a description; its #hashtags
 * (suggested from those in use) make the photo findable. Needs a signed-in user.
 */
class UploadPhotoActivity : BaseActivity() {

    /**
     * The view model is made through Koin, and ViewModelProviders keeps the same instance across
     * configuration changes, so a picked image survives rotation.
     */
    private val viewModel: NewPhotoViewModel by lazy {
        ViewModelProviders.of(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T = StandAloneContext.koinContext.get<NewPhotoViewModel>() as T
        }).get(NewPhotoViewModel::class.java)
    }
    private lateinit var ivNewPhoto: ImageView
    private lateinit var etDescription: MultiAutoCompleteTextView
    private lateinit var btnUpload: Button
    private lateinit var progressBar: ProgressBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_upload_photo)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        setTitle(R.string.new_photo)
        ivNewPhoto = findViewById(R.id.ivNewPhoto)
        etDescription = findViewById(R.id.etDescription)
        btnUpload = findViewById(R.id.btnUpload)
        progressBar = findViewById(R.id.progressBar)
        etDescription.setTokenizer(HashtagTokenizer())
        // Shows every new image value; a null value clears the view.
        viewModel.image.observe(this, Observer { ivNewPhoto.setImageBitmap(it) })
        // Each new tag list replaces the suggestion adapter, and a null list gives no suggestions.
        viewModel.hashTags.observe(this, Observer { tags ->
            etDescription.setAdapter(HashtagArrayAdapter(this).apply { addAll(tags.orEmpty()) })
        })
        // Asks for the tags on every onCreate.
        viewModel.fetchHashTags()
        ivNewPhoto.setOnClickListener {
            startActivityForResult(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_IMAGE)
        }
        btnUpload.setOnClickListener { upload() }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        if (requestCode == PICK_IMAGE && resultCode == Activity.RESULT_OK && uri != null) {
            // A picture that cannot be read sets null, so upload() asks the user to pick a photo
            // again.
            viewModel.image.value = readScaledBitmap(uri, MAX_SIDE)
        }
    }

    private fun upload() {
        // Nothing is sent without an image.
        val image = viewModel.image.value ?: return showMessage(getString(R.string.pick_photo))
        val text = etDescription.text.toString().trim()
        // The author is read before the upload starts, so a signed-out user only sees a message.
        val author = try {
            FirebaseUtil.author
        } catch (e: UserNotLoggedInException) {
            return showMessage(getString(R.string.user_not_logged_in))
        }
        // Tags are found in the description without their '#', keeping each one once; "#mod #mod
        // #Mod" gives ["mod", "Mod"], because the comparison is case-sensitive.
        val tags = HASHTAG.findAll(text).map { it.groupValues[1] }.distinct().toList()
        // The button stays disabled until the upload fails, which prevents a second upload being
        // started.
        btnUpload.isEnabled = false
        progressBar.show()
        viewModel.upload(image, text, author, tags, success = {
            showMessage(getString(R.string.photo_uploaded))
            finish()
        }, failure = {
            progressBar.hide()
            btnUpload.isEnabled = true
            showMessage(it.reason ?: getString(R.string.upload_failed))
        })
    }

    /** Completes the word after a '#' being typed; other words get no suggestions. */
    private class HashtagTokenizer : MultiAutoCompleteTextView.Tokenizer {
        /**
         * The loop walks back to a space or a '#'. For "my #co" with the cursor at 6 it stops
         * after '#' and returns 4, so "co" is completed; for "my co" it stops at the space, and
         * returning the cursor gives an empty token with no suggestions.
         */
        override fun findTokenStart(text: CharSequence, cursor: Int): Int {
            var i = cursor
            while (i > 0 && !text[i - 1].isWhitespace() && text[i - 1] != '#') i--
            return if (i > 0 && text[i - 1] == '#') i else cursor
        }

        override fun findTokenEnd(text: CharSequence, cursor: Int): Int {
            var i = cursor
            // The token ends at the next whitespace or at the end of the text.
            while (i < text.length && !text[i].isWhitespace()) i++
            return i
        }

        /**
         * A space follows the chosen tag, so typing goes on with the next word.
         */
        override fun terminateToken(text: CharSequence): CharSequence = "$text "
    }

    companion object {
        private const val PICK_IMAGE = 1
        /**
         * The largest side in pixels allowed after scaling down.
         */
        private const val MAX_SIDE = 1280
        /** A hashtag: '#' and letters, digits or '_' (never a character a database key refuses). */
        val HASHTAG = Regex("#([\\p{L}\\p{N}_]+)")

        fun startActivity(activity: Activity) {
            activity.startActivity(Intent(activity, UploadPhotoActivity::class.java))
        }
    }
}

/** The picture at [uri], halved until neither side is over [maxSide]; null when it can't be read. */
internal fun Context.readScaledBitmap(uri: Uri, maxSide: Int): Bitmap? {
    try {
        // The first pass reads only the size and decodes no pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        // Each pass opens a new stream, because decoding uses the stream up.
        contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
        var sample = 1
        // The sample is doubled until the longer side fits, so 4000×3000 gives 4000 → 2000 → 1000
        // and sample 4; when the size can't be read it is not positive and the sample stays 1.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sample > maxSide) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        // Decoding with a sample of n reduces each side about n times.
        return contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, options) }
    } catch (e: IOException) {
        // A missing file or a denied permission both give null, as does an input that cannot be
        // decoded.
        return null
    } catch (e: SecurityException) {
        return null
    }
}
