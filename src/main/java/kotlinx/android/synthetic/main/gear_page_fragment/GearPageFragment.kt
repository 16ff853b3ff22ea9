// Accessors that the Kotlin Android Extensions plugin would generate for layout gear_page_fragment.
package kotlinx.android.synthetic.main.gear_page_fragment

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import android.widget.ToggleButton
import com.elradex.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * ivAuthorImage is a CircleImageView from the hdodenhof library, which takes an image like any
 * ImageView and draws it round.
 */
val Fragment.ivAuthorImage: CircleImageView
    get() = view!!.findViewById(R.id.ivAuthorImage)

val Fragment.tvAuthorName: TextView
    get() = view!!.findViewById(R.id.tvAuthorName)

val Fragment.ivGearOptions: ImageView
    get() = view!!.findViewById(R.id.ivGearOptions)

val Fragment.ivGearImage: ImageView
    get() = view!!.findViewById(R.id.ivGearImage)

/**
 * tglLike is a ToggleButton, which flips its checked state on each click. The count is shown
 * separately, in tvLikesCount.
 */
val Fragment.tglLike: ToggleButton
    get() = view!!.findViewById(R.id.tglLike)

val Fragment.tvLikesCount: TextView
    get() = view!!.findViewById(R.id.tvLikesCount)

val Fragment.tvLabel: TextView
    get() = view!!.findViewById(R.id.tvLabel)

/**
 * Like every accessor here, this needs the fragment's view, so it throws once the view has been
 * destroyed.
 */
val Fragment.recyclerViewComments: RecyclerView
    get() = view!!.findViewById(R.id.recyclerViewComments)
