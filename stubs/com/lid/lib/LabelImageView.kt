// Stand-in for LabelImageView (the library is not served): a plain ImageView; the label attributes
// are not read.
package com.lid.lib

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView

class LabelImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                               defStyleAttr: Int = 0) : ImageView(context, attrs, defStyleAttr)
