/*
 * Turns the uid from its arguments into a black-and-white bitmap with ZXing and shows it in a
 * plain dialog with an OK button.
 */
package com.elradex.fragments.dialogs

import android.app.Dialog
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v7.app.AlertDialog
import android.view.LayoutInflater
import android.widget.ImageView
import com.elradex.R
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

/** Shows a QR code of a steeping's uid; scanning it in the steeping list opens that steeping. */
class QrCodeDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.dialog_qr_code, null)
        // The uid argument must be set, as newInstance does; without it the !! throws.
        view.findViewById<ImageView>(R.id.ivQrCode).setImageBitmap(qrCode(arguments!!.getString(UID_KEY)!!))
        return AlertDialog.Builder(requireContext())
                .setView(view)
                .setPositiveButton(android.R.string.ok, null)
                .create()
    }

    private fun qrCode(text: String): Bitmap {
        val matrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE)
        // Pixel index it maps to column it % SIZE and row it / SIZE, so index 401 is x 1, y 1. Set
        // cells become black.
        val pixels = IntArray(SIZE * SIZE) { if (matrix.get(it % SIZE, it / SIZE)) Color.BLACK else Color.WHITE }
        return Bitmap.createBitmap(pixels, SIZE, SIZE, Bitmap.Config.ARGB_8888)
    }

    companion object {
        private const val UID_KEY = "uid"
        /**
         * Side of the square bitmap, in pixels.
         */
        private const val SIZE = 400

        /**
         * The only place the uid argument gets set.
         */
        fun newInstance(uid: String) = QrCodeDialog().apply { arguments = Bundle().apply { putString(UID_KEY, uid) } }
    }
}
