// Accessors that the Kotlin Android Extensions plugin would generate for layout fragment_mixer.
package kotlinx.android.synthetic.main.fragment_mixer.view

import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import com.elradex.R

/**
 * These extend View rather than Fragment. Each one searches the subtree of the view it is called
 * on, so it works on a freshly inflated layout or a list row, and no fragment view is involved.
 */
val View.tvFlavors: TextView
    get() = findViewById(R.id.tvFlavors)

val View.spinnerLeft: Spinner
    get() = findViewById(R.id.spinnerLeft)

val View.spinnerRight: Spinner
    get() = findViewById(R.id.spinnerRight)

val View.tvResultAmount: TextView
    get() = findViewById(R.id.tvResultAmount)

val View.tvResultRatio: TextView
    get() = findViewById(R.id.tvResultRatio)

val View.tvResultStrength: TextView
    get() = findViewById(R.id.tvResultStrength)

/**
 * containerResultsTitles and recyclerViewResults share their ids with accessors in the
 * fragment_liquid package, and the import decides which accessor is used.
 */
val View.containerResultsTitles: LinearLayout
    get() = findViewById(R.id.containerResultsTitles)

val View.recyclerViewResults: RecyclerView
    get() = findViewById(R.id.recyclerViewResults)
