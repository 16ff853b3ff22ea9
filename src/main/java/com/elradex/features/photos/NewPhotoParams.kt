package com.elradex.features.photos

import android.graphics.Bitmap
import com.elradex.models.Author

/**
 * UploadNewPhoto stores label as the description and lower-cases hashTags for indexing.
 */
data class NewPhotoParams(val bitmap: Bitmap, val label: String, val author: Author, val hashTags: List<String>)
