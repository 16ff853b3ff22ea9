package com.elradex.cloud.adapters

import android.view.View

/**
 * Opens the preview of the photo in a list row.
 */
interface OnShowPreviewListener {
    /** From the row at [position]; the listener finds the row's photo view itself. */
    fun onShowPreviewClicked(position: Int)

    /** From [sharedView], the photo view the transition starts at; [commentPrompt] opens the comment field. */
    fun onShowPreviewClicked(position: Int, commentPrompt: Boolean, sharedView: View)
}
