// Accessors that the Kotlin Android Extensions plugin would generate for layout fragment_coil_section.
package kotlinx.android.synthetic.main.fragment_coil_section

import android.support.v4.app.Fragment
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation
import com.elradex.R

/**
 * Reads through view!!, so it throws if used before onCreateView has returned a view or after
 * onDestroyView.
 */
val Fragment.bottomNavigationView: AHBottomNavigation
    get() = view!!.findViewById(R.id.bottomNavigationView)
