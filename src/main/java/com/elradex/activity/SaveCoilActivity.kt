/*
 * Lets the user name, describe and add a picture to one coil before writing it through CoilsDao.
 * The coil comes from TransactionHolder on first creation and from the saved state after
 * recreation, together with the flag saying whether a picture was picked here. A picked image is
 * shrunk, JPEG-encoded and stored in the coil. save checks the name, decides between replacing and
 * copying, stores the coil, posts EventRefreshCoils and closes.
 */
package com.elradex.activity

import android.app.Activity
import android.content.Intent
import android.databinding.DataBindingUtil
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.util.Base64
import com.elradex.R
import com.elradex.database.CoilsDao
import com.elradex.databinding.ActivitySaveCoilBinding
import com.elradex.events.EventRefreshCoils
import com.elradex.models.Coil
import com.elradex.utils.TransactionHolder
import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject
import java.io.ByteArrayOutputStream
import java.io.FileNotFoundException
import java.util.UUID

/**
 * Names and stores the coil handed over in TransactionHolder.coil: name, note and a picture kept
 * as Base64 in image64. Saved under its own name, a coil replaces its saved copy (same uid); under
 * another name it is stored as a new coil, with a picture only if one was picked here.
 */
class SaveCoilActivity : BaseActivity() {

    private val coilsDao: CoilsDao by inject()
    private lateinit var binding: ActivitySaveCoilBinding
    private lateinit var coil: Coil
    private var picturePicked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // TransactionHolder takes precedence over saved state. With neither, the screen finishes
        // at once and the rest of onCreate never runs.
        coil = TransactionHolder.coil ?: savedInstanceState?.getParcelable(COIL) ?: return finish()
        // Cleared so the coil is taken only once and a later launch cannot pick up a stale one.
        TransactionHolder.coil = null
        picturePicked = savedInstanceState?.getBoolean(PICTURE_PICKED) ?: false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_save_coil)
        binding.activity = this
        // Applies the activity variable to the layout now rather than on the next frame.
        binding.executePendingBindings()
        title = getString(R.string.save_coil)
        // On recreation the EditTexts restore their own text, and filling them again would
        // overwrite the user's edits.
        if (savedInstanceState == null) {
            binding.etCoilName.setText(coil.name)
            binding.etDescription.setText(coil.description)
        }
        showPicture()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(COIL, coil)
        outState.putBoolean(PICTURE_PICKED, picturePicked)
    }

    fun showImagePicker() {
        val intent = Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
        startActivityForResult(Intent.createChooser(intent, getString(R.string.pick_picture)), REQUEST_PICTURE)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val uri = data?.data
        // Results of other requests, cancelled picks and results without a URI are ignored.
        if (requestCode != REQUEST_PICTURE || resultCode != Activity.RESULT_OK || uri == null) return
        // A stream that cannot be opened, a missing permission and data that does not decode all
        // end at the error toast.
        val picture = try {
            contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it) }
        } catch (e: FileNotFoundException) {
            null
        } catch (e: SecurityException) {
            null
        } ?: return showMessage(getString(R.string.error))
        // Fits the longer side to 480. A 1920×1080 image gives scale 0.25 and becomes 480×270;
        // images already within 480 keep their size.
        val scale = PICTURE_SIZE.toFloat() / maxOf(picture.width, picture.height)
        val small = if (scale < 1) Bitmap.createScaledBitmap(picture, (picture.width * scale).toInt(), (picture.height * scale).toInt(), true) else picture
        // JPEG at quality 85 keeps the Base64 text small, but any transparency is lost.
        val bytes = ByteArrayOutputStream().also { small.compress(Bitmap.CompressFormat.JPEG, 85, it) }.toByteArray()
        // DEFAULT inserts line breaks into the text; Base64.decode in showPicture accepts them.
        coil.image64 = Base64.encodeToString(bytes, Base64.DEFAULT)
        picturePicked = true
        showPicture()
    }

    private fun showPicture() {
        val image64 = coil.image64
        if (image64.isNullOrEmpty()) return
        val bytes = Base64.decode(image64, Base64.DEFAULT)
        // decodeByteArray returns null for bytes it cannot decode, and passing null clears the
        // image view.
        binding.ivPicture.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.size))
    }

    fun save() {
        val name = binding.etCoilName.text.toString().trim()
        if (name.isEmpty()) {
            binding.etCoilName.error = getString(R.string.error_empty)
            return
        }
        // An empty original name counts as no rename, so the uid is kept. Otherwise a coil "A"
        // saved as "B" gets a new uid: "A" stays stored and "B" is added, with A's picture dropped
        // unless one was picked here.
        if (coil.name.isNotEmpty() && coil.name != name) {
            coil.uid = UUID.randomUUID().toString()
            if (!picturePicked) coil.image64 = null
        }
        coil.name = name
        coil.description = binding.etDescription.text.toString()
        coilsDao.putObject(coil)
        // Posted only after putObject, so subscribers see the stored coil; EditRecipeActivity
        // closes when it receives this event.
        EventBus.getDefault().post(EventRefreshCoils())
        showMessage(getString(R.string.coil_saved))
        finish()
    }

    companion object {
        private const val COIL = "coil"
        private const val PICTURE_PICKED = "picturePicked"
        private const val REQUEST_PICTURE = 401
        private const val PICTURE_SIZE = 480
    }
}
