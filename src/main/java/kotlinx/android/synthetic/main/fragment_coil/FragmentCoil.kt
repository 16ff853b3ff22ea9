// Accessors that the Kotlin Android Extensions plugin would generate for layout fragment_coil.
package kotlinx.android.synthetic.main.fragment_coil

import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewSwitcher
import com.elradex.R
import com.google.android.gms.ads.AdView

/**
 * No lookup is cached; every read walks the view tree again with findViewById, so a view used many
 * times is cheaper held in a local.
 */
val Fragment.rootViewScrollView: NestedScrollView
    get() = view!!.findViewById(R.id.rootViewScrollView)

val Fragment.rootViewLinearLayout: LinearLayout
    get() = view!!.findViewById(R.id.rootViewLinearLayout)

val Fragment.tvCoilName: TextView
    get() = view!!.findViewById(R.id.tvCoilName)

val Fragment.tvCoilDescription: TextView
    get() = view!!.findViewById(R.id.tvCoilDescription)

/**
 * The declared type sets the cast at the call site: a layout element of another class fails with
 * ClassCastException on read, while any Spinner subclass, such as AppCompatSpinner, fits.
 */
val Fragment.spinnerSetup: Spinner
    get() = view!!.findViewById(R.id.spinnerSetup)

val Fragment.wiresContainerView: FrameLayout
    get() = view!!.findViewById(R.id.wiresContainerView)

val Fragment.etInnerDiameter: TextInputEditText
    get() = view!!.findViewById(R.id.etInnerDiameter)

val Fragment.etLegsLength: TextInputEditText
    get() = view!!.findViewById(R.id.etLegsLength)

val Fragment.etResistance: TextInputEditText
    get() = view!!.findViewById(R.id.etResistance)

val Fragment.etWraps: TextInputEditText
    get() = view!!.findViewById(R.id.etWraps)

val Fragment.adViewVapeBlockBottom: ImageView
    get() = view!!.findViewById(R.id.adViewVapeBlockBottom)

/**
 * The type must match the layout element: this one is an AdView, while adViewVapeBlockBottom is
 * declared as a plain ImageView.
 */
val Fragment.adViewCoilBottom: AdView
    get() = view!!.findViewById(R.id.adViewCoilBottom)

val Fragment.tvBaseVoltageTitle: TextView
    get() = view!!.findViewById(R.id.tvBaseVoltageTitle)

val Fragment.tvBaseVoltage: TextView
    get() = view!!.findViewById(R.id.tvBaseVoltage)

val Fragment.tvCurrent: TextView
    get() = view!!.findViewById(R.id.tvCurrent)

val Fragment.tvPower: TextView
    get() = view!!.findViewById(R.id.tvPower)

/**
 * findViewById also reaches views in a ViewSwitcher's hidden child, so these lookups work
 * whichever child is showing.
 */
val Fragment.viewSwitcherSweetSpot: ViewSwitcher
    get() = view!!.findViewById(R.id.viewSwitcherSweetSpot)

val Fragment.tvNoSweetSpot: TextView
    get() = view!!.findViewById(R.id.tvNoSweetSpot)

val Fragment.tvSweetSpotStart: TextView
    get() = view!!.findViewById(R.id.tvSweetSpotStart)

val Fragment.tvSweetSpotEnd: TextView
    get() = view!!.findViewById(R.id.tvSweetSpotEnd)

val Fragment.viewSwitcherProperties: ViewSwitcher
    get() = view!!.findViewById(R.id.viewSwitcherProperties)

val Fragment.tvNoProperties: TextView
    get() = view!!.findViewById(R.id.tvNoProperties)

val Fragment.tvHeat: TextView
    get() = view!!.findViewById(R.id.tvHeat)

val Fragment.tvSurface: TextView
    get() = view!!.findViewById(R.id.tvSurface)

val Fragment.tvTotalLength: TextView
    get() = view!!.findViewById(R.id.tvTotalLength)
