// Accessors that the Kotlin Android Extensions plugin would generate for layout fragment_converters.
package kotlinx.android.synthetic.main.fragment_converters

import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.elradex.R

/**
 * Both lookups run on every read and need the fragment's view to exist, or view!! throws.
 */
val Fragment.tabLayout: TabLayout
    get() = view!!.findViewById(R.id.tabLayout)

val Fragment.viewPager: ViewPager
    get() = view!!.findViewById(R.id.viewPager)
