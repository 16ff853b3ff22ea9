// Stand-in for ZDepthShadowLayout (the library is not served): a plain FrameLayout; the shadow
// attributes are not read.
package app.elrenor.zdepthshadowlayout

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class ZDepthShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                   defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr)
