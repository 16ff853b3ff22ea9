// Accessors that the Kotlin Android Extensions plugin would generate for layout fragment_liquid.
package kotlinx.android.synthetic.main.fragment_liquid

import android.support.design.widget.TextInputEditText
import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import android.widget.ViewSwitcher
import app.minimize.com.seek_bar_compat.SeekBarCompat
import com.elradex.R
import com.github.mikephil.charting.charts.PieChart
import com.google.android.gms.ads.AdView

/**
 * Every accessor in this package reads the fragment's view with !!, so it throws a
 * NullPointerException if called before the view is created or after it is destroyed. Each read
 * also runs a new findViewById search and nothing is cached, so code that uses a view many times
 * may keep it in a local value.
 */
val Fragment.tvLiquidName: TextView
    get() = view!!.findViewById(R.id.tvLiquidName)

val Fragment.tvLiquidDescription: TextView
    get() = view!!.findViewById(R.id.tvLiquidDescription)

val Fragment.etBaseStrength: TextInputEditText
    get() = view!!.findViewById(R.id.etBaseStrength)

/**
 * sliderBase and sliderTarget are typed as SeekBarCompat from the seek_bar_compat library, not the
 * platform SeekBar, so callers get that class's API directly.
 */
val Fragment.sliderBase: SeekBarCompat
    get() = view!!.findViewById(R.id.sliderBase)

val Fragment.tvPg: TextView
    get() = view!!.findViewById(R.id.tvPg)

val Fragment.tvVg: TextView
    get() = view!!.findViewById(R.id.tvVg)

val Fragment.etThinner: TextInputEditText
    get() = view!!.findViewById(R.id.etThinner)

val Fragment.etTargetAmount: TextInputEditText
    get() = view!!.findViewById(R.id.etTargetAmount)

val Fragment.etTargetStrength: TextInputEditText
    get() = view!!.findViewById(R.id.etTargetStrength)

val Fragment.sliderTarget: SeekBarCompat
    get() = view!!.findViewById(R.id.sliderTarget)

val Fragment.tvTargetPg: TextView
    get() = view!!.findViewById(R.id.tvTargetPg)

val Fragment.tvTargetVg: TextView
    get() = view!!.findViewById(R.id.tvTargetVg)

/**
 * The property name copies the layout id as written, snake_case included, which is why this one
 * differs in style from its neighbours.
 */
val Fragment.liquid_calculator_root: NestedScrollView
    get() = view!!.findViewById(R.id.liquid_calculator_root)

/**
 * root is a generic id, but it is looked up only inside this fragment's view, so it returns this
 * layout's LinearLayout and not the activity's content root.
 */
val Fragment.root: LinearLayout
    get() = view!!.findViewById(R.id.root)

val Fragment.pgContainer: LinearLayout
    get() = view!!.findViewById(R.id.pgContainer)

val Fragment.vgContainer: LinearLayout
    get() = view!!.findViewById(R.id.vgContainer)

val Fragment.pgTargetContainer: LinearLayout
    get() = view!!.findViewById(R.id.pgTargetContainer)

val Fragment.vgTargetContainer: LinearLayout
    get() = view!!.findViewById(R.id.vgTargetContainer)

val Fragment.toggleResults: Switch
    get() = view!!.findViewById(R.id.toggleResults)

val Fragment.btnApplyConsume: Button
    get() = view!!.findViewById(R.id.btnApplyConsume)

val Fragment.btnCancelConsume: Button
    get() = view!!.findViewById(R.id.btnCancelConsume)

val Fragment.tvPromptNewFlavor: TextView
    get() = view!!.findViewById(R.id.tvPromptNewFlavor)

val Fragment.ivAddFromList: ImageView
    get() = view!!.findViewById(R.id.ivAddFromList)

val Fragment.btnShowSaveDialog: Button
    get() = view!!.findViewById(R.id.btnShowSaveDialog)

val Fragment.btnShowSettings: Button
    get() = view!!.findViewById(R.id.btnShowSettings)

val Fragment.btnShare: Button
    get() = view!!.findViewById(R.id.btnShare)

/**
 * Despite the adView prefix, the two vape block accessors are plain ImageViews; only adViewBlender
 * and adViewBlender2 are AdView.
 */
val Fragment.adViewBlenderVapeBlockTop: ImageView
    get() = view!!.findViewById(R.id.adViewBlenderVapeBlockTop)

val Fragment.adViewBlenderVapeBlockBottom: ImageView
    get() = view!!.findViewById(R.id.adViewBlenderVapeBlockBottom)

val Fragment.adViewBlender: AdView
    get() = view!!.findViewById(R.id.adViewBlender)

val Fragment.adViewBlender2: AdView
    get() = view!!.findViewById(R.id.adViewBlender2)

/**
 * viewSwitcherResults is a ViewSwitcher, which holds two children and shows one at a time.
 */
val Fragment.viewSwitcherResults: ViewSwitcher
    get() = view!!.findViewById(R.id.viewSwitcherResults)

val Fragment.chart: PieChart
    get() = view!!.findViewById(R.id.chart)

val Fragment.recyclerViewFlavors: RecyclerView
    get() = view!!.findViewById(R.id.recyclerViewFlavors)

/**
 * recyclerViewResults and containerResultsTitles also exist as View extensions in the
 * fragment_mixer.view package. The import decides which one applies, and this one always searches
 * the fragment's own view.
 */
val Fragment.recyclerViewResults: RecyclerView
    get() = view!!.findViewById(R.id.recyclerViewResults)

val Fragment.layoutConsumeBatch: LinearLayout
    get() = view!!.findViewById(R.id.layoutConsumeBatch)

val Fragment.containerResultsTitles: LinearLayout
    get() = view!!.findViewById(R.id.containerResultsTitles)
