/*
 * Drives the coil calculator screen. It starts from a coil handed over through TransactionHolder
 * for editing, or from a fresh WireGenerator coil filled from shared preferences, and passes it to
 * the view controller, the validator and the view model through applyCoil. The four input fields
 * write their parsed values into the view model's live data, and observers write the computed
 * results back into the views. A calculation runs either from wraps to resistance or from
 * resistance to wraps, chosen by the field that last had focus. EventBus handlers are registered
 * only between onStart and onStop, and a save hands the view model's coil over through
 * TransactionHolder.
 */
package com.elradex.fragments.coil

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.arch.lifecycle.Observer
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.support.design.widget.Snackbar
import android.support.v7.app.AlertDialog
import android.text.InputType
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.Toast

import com.Pinkamena
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.elradex.CoilObservable
import com.elradex.ConfigProvider
import com.elradex.LogUtils
import com.elradex.R
import com.elradex.activity.BaseLocalActivity
import com.elradex.activity.CoilCalculatorTutorialActivity
import com.elradex.activity.MainActivity
import com.elradex.activity.RecipeEditor
import com.elradex.activity.SaveCoilActivity
import com.elradex.databinding.FragmentCoilBinding
import com.elradex.events.EventRefreshMaterialLobby
import com.elradex.events.EventResistanceCallback
import com.elradex.events.EventShowProVersionRequired
import com.elradex.fragments.BaseFragment
import com.elradex.fragments.SweetSpotFinder
import com.elradex.fragments.dialogs.CoilBuilderFragment
import com.elradex.fragments.dialogs.CoilSettingsFragment
import com.elradex.fragments.dialogs.WiresLobbyFragment
import com.elradex.getPositiveFloat
import com.elradex.models.Coil
import com.elradex.onTextChanged
import com.elradex.setIfDiffer
import com.elradex.showMessage
import com.elradex.utils.AdsService
import com.elradex.utils.CigMath
import com.elradex.utils.CoilMathController
import com.elradex.utils.CoilViewController
import com.elradex.utils.ScreenShot
import com.elradex.utils.TransactionHolder
import com.elradex.utils.Utils
import com.elradex.utils.VapeUtils
import com.elradex.utils.WireGenerator
import com.elradex.utils.round
import com.elradex.validators.CoilValidator

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_coil.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.jetbrains.anko.sdk25.coroutines.onEditorAction
import org.jetbrains.anko.selector
import org.koin.android.architecture.ext.viewModel
import org.koin.android.ext.android.inject

import pub.devrel.easypermissions.AfterPermissionGranted
import pub.devrel.easypermissions.EasyPermissions

class CoilFragment : BaseFragment(), ICoilView, CoilObservable, RecipeEditor {

    private val viewModel: CoilViewModel by viewModel()
    private lateinit var binding: FragmentCoilBinding

    private val wireGenerator: WireGenerator by inject()
    private val configProvider: ConfigProvider by inject()
    /**
     * Assigned only in onViewCreated, which runs before onStart registers this fragment for
     * events, so the subscribed handlers can use it.
     */
    private lateinit var coilViewController: CoilViewController
    private lateinit var coilValidator: CoilValidator

    /**
     * Used for logic when trying to edit coil again.
     * **/
    private var inEditMode = false


    /**
     * Written only by the focus listener on etResistance and etWraps. calculate reads it to pick
     * the direction of the calculation.
     */
    private var lastFocusView: View? = null

    /**
     * Filled in onViewCreated in the order controller, validator, view model; applyCoil passes
     * each coil to them in that same order.
     */
    private val coilObservers: MutableList<CoilObserver> = mutableListOf()

    /**
     * Solves for wraps that reach the entered resistance, then recomputes resistance from those
     * wraps, so the shown value matches the wraps actually used. The wraps field gets the
     * animation because it is the value that changes.
     */
    private fun calculateBasedOnResistance() {
        YoYo.with(Techniques.FadeInUp).duration(200).playOn(etWraps)
        viewModel.calculateWraps()
        viewModel.calculateResistance()
        coilViewController.notifyCoilCalculated()
        updateProperties()
    }

    private fun isInEditMode(): Boolean = TransactionHolder.coil != null || inEditMode

    private fun loadAd() {
        adViewVapeBlockBottom.visibility = View.GONE
        adViewCoilBottom.visibility = View.GONE

        Utils.createAdRequest(activity!!)
        Pinkamena.DianePie()
    }

    /**
     * Takes the handed-over coil and clears the holder at once, so the coil is read a single time.
     * A later call with inEditMode still true finds null and builds a fresh coil. A coil with no
     * cores is treated as missing.
     */
    private fun loadCoil(savedInstanceState: Bundle?): Coil {
        var coil: Coil? = null
        if (isInEditMode()) {
            coil = TransactionHolder.coil
            inEditMode = true
            TransactionHolder.coil = null
            LogUtils.d("loadCoil", "From TransactionHolder")

        }
        if (coil == null || coil.cores.size == 0) {
            coil = wireGenerator.normalCoil()
            // A stored setup below 1 becomes 1. For example, a stored 0 gives 1 and a stored 3
            // stays 3. This keeps the spinner position setup - 1 from going negative.
            coil.setup = if (sharedPreferences.getInt("setup", 1) >= 1)
                sharedPreferences.getInt("setup", 1)
            else
                1

            // The legs and inner diameter keys are the ones onDestroyView writes. Wraps and
            // resistance fall back to 5 and 0.554 when their keys hold no positive value.
            coil.innerDiameter = sharedPreferences.getPositiveFloat("innerDiameterFloat", 3f).toDouble()
            coil.legsLength = sharedPreferences.getPositiveFloat("legsLengthFloat", 15f).toDouble()
            coil.wraps = sharedPreferences.getPositiveFloat("last_used_wraps", 5f).toDouble()
            coil.resistance = sharedPreferences.getPositiveFloat("last_used_resistance", 0.554f).toDouble()
            LogUtils.d("loadCoil", "new from wireGenerator")
        }
        return coil
    }


    /**
     * Treats zero as unset and fills such fields from the screen's current values, so a coil
     * picked in the builder keeps the user's setup and geometry. For example, wraps 0.0 with
     * viewModel.wraps at 6.0 becomes 6.0. A field stays 0 if the live value is null.
     */
    private fun restorePropertiesFromPreviousCoil(newCoil: Coil) {
        if (newCoil.setup == 0) {
            viewModel.setup.value?.let { newCoil.setup = it }
            LogUtils.d("${newCoil.setup} restored setup")
        } else {
            LogUtils.d("${newCoil.setup} skipped restoring setup")
        }
        if (newCoil.legsLength == 0.0) viewModel.legsLength.value?.let { newCoil.legsLength = it }
        if (newCoil.innerDiameter == 0.0) viewModel.innerDiameter.value?.let { newCoil.innerDiameter = it }
        if (newCoil.wraps == 0.0) viewModel.wraps.value?.let { newCoil.wraps = it }
    }

    private fun setObservers() {
        viewModel.name.observe(this, Observer { tvCoilName.text = it })
        viewModel.description.observe(this, Observer { tvCoilDescription.text = it })
        // Setup is one-based and the spinner is zero-based. This maps setup to setup - 1, the
        // inverse of the position + 1 in setListeners.
        viewModel.setup.observe(this, Observer {
            it?.let { spinnerSetup.setSelection(it - 1) }
        })
        viewModel.description.observe(this, Observer { tvCoilDescription.text = it })
        viewModel.innerDiameter.observe(this, Observer { etInnerDiameter.setIfDiffer(it) })
        viewModel.legsLength.observe(this, Observer { etLegsLength.setIfDiffer(it) })
        viewModel.wraps.observe(this, Observer { etWraps.setIfDiffer(it) })
        viewModel.resistance.observe(this, Observer {
            // Resistance is rounded to three decimals before it is written back into the field.
            it?.let { etResistance.setIfDiffer(it.round(3)) }
        })
        viewModel.baseVoltage.observe(this, Observer {
            // Base voltage is formatted with the default locale, so its decimal separator can
            // differ from the English-formatted values below it.
            it?.let { tvBaseVoltage.text = String.format(Locale.getDefault(), "%.2f [V]", it.round(2)) }
        })
        viewModel.current.observe(this, Observer {
            it?.let { tvCurrent.text = String.format(Locale.ENGLISH, "%.1f [A]", it.round(1)) }
        })
        viewModel.power.observe(this, Observer {
            it?.let { tvPower.text = String.format(Locale.ENGLISH, "%.1f [W]", it.round(1)) }
        })
        // Surface, heat and total length show the pro_feature text instead of a number unless this
        // is the pro version.
        viewModel.surface.observe(this, Observer {
            it?.let {
                val text = if (Utils.isProVersion())
                    String.format(Locale.ENGLISH, "%.2f [mm²]", it.round(2))
                else
                    getString(R.string.pro_feature)
                tvSurface.text = text

            }
        })
        viewModel.heat.observe(this, Observer {
            it?.let {
                val text = if (Utils.isProVersion())
                    String.format(Locale.ENGLISH, "%.2f [mW/mm²]", it.round(2))
                else
                    getString(R.string.pro_feature)
                tvHeat.text = text
            }
        })
        viewModel.sweetSpot.observe(this, Observer {
            it?.let {
                tvSweetSpotStart.text = String.format(Locale.ENGLISH, "%.1f", it.first)
                tvSweetSpotEnd.text = String.format(Locale.ENGLISH, "%.1f", it.second)
            }
        })

        viewModel.totalLength.observe(this, Observer {
            it?.let {
                val totalLenValue = if (Utils.isProVersion())
                    String.format(
                            Locale.ENGLISH,
                            "%.1f %s",
                            if (configProvider.inchUnits) VapeUtils.toImperialUnit(it) else it, // if it is inches units
                            getString(if (configProvider.inchUnits) R.string.hint_in else R.string.hint_mm))
                else
                    getString(R.string.pro_feature)
                tvTotalLength.text = totalLenValue
            }
        })
    }

    /**
     * On the first calculation this swaps each placeholder for its content. Comparing ids keeps
     * later calls from flipping the switchers back.
     */
    private fun updateProperties() {
        if (viewSwitcherProperties.currentView.id == tvNoProperties.id)
            viewSwitcherProperties.showNext()

        if (viewSwitcherSweetSpot.currentView.id == tvNoSweetSpot.id)
            viewSwitcherSweetSpot.showNext()

        viewModel.updateProperties()
    }

    override val root: FrameLayout
        get() = rootViewScrollView

    /**
     * Reached both by direct calls and through EventBus. The incoming resistance is always
     * replaced by one computed from the coil's own geometry before the coil is passed on.
     */
    @Subscribe
    override fun applyCoil(newCoil: Coil) {
        restorePropertiesFromPreviousCoil(newCoil)
        newCoil.resistance = CoilMathController.calculateResistance(newCoil)
        coilObservers.forEach { it.applyCoil(newCoil) }

    }

    /**
     * Checks every field before deciding, so each empty field gets its own error. Legs and inner
     * diameter are required, and at least one of resistance or wraps must be filled.
     */
    fun calculate() {
        Utils.hideKeyboard(activity!!)
        var error = false
        etLegsLength.apply {
            if (this.text.toString().isEmpty()) {
                error = true
                this.error = getString(R.string.error_empty)
            } else {
                this.error = null
            }
        }

        etInnerDiameter.apply {
            if (this.text.toString().isEmpty()) {
                error = true
                this.error = getString(R.string.error_empty)
            } else {
                this.error = null
            }
        }

        etResistance.apply {
            if (this.text.toString().isEmpty() && etWraps.text.toString().isEmpty()) {
                error = true
                this.error = getString(R.string.error_empty)
            } else {
                this.error = null
            }
        }
        if (!error) {
            // The ad is requested only for the free version and only when the host is a
            // BaseLocalActivity.
            if (activity!! is BaseLocalActivity && Utils.isFreeVersion())
                (activity!! as BaseLocalActivity).tryShowAd()

            // Resistance drives the calculation only if it had focus last and is not empty. For
            // example, if the user focuses resistance and then clears it, the wraps path runs.
            if (lastFocusView == etResistance && etResistance.text.toString().isNotEmpty())
                calculateBasedOnResistance()
            else
                calculateBasedOnWraps()
        }
    }

    /**
     * Keeps the wraps as entered and recomputes only resistance from them, so the resistance field
     * gets the animation.
     */
    override fun calculateBasedOnWraps() {
        YoYo.with(Techniques.FadeInUp).duration(200).playOn(etResistance)
        viewModel.calculateResistance()
        coilViewController.notifyCoilCalculated()
        updateProperties()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A successful photo capture goes straight to save. Other request codes and cancelled
        // results are ignored.
        if (requestCode == REQUEST_COIL_PHOTO_CAPTURE && resultCode == Activity.RESULT_OK) save()
    }

    fun onCoilMasterBannerClick() {
        AdsService.showCoilMasterAd(activity!!, firebaseAnalytics, "BottomBanner")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment object outlives configuration changes, so fields such as inEditMode and
        // coilObservers keep their values. onViewCreated then rebuilds the controller and
        // validator against the new views.
        retainInstance = true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_coil, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentCoilBinding.inflate(inflater, container, false)
        // Exposes the fragment and the view model to the layout's data binding expressions.
        binding.fragment = this
        binding.viewModel = viewModel

        return binding.root
    }

    /**
     * Saves legs length and inner diameter for loadCoil. Legs are parsed first, so any parse
     * failure falls back to legs 15.0, and inner diameter keeps 3.0 unless it was parsed before
     * the failure. For example, legs "12" with an empty diameter saves 15.0 and 3.0.
     */
    override fun onDestroyView() {
        var innerDiameter = 3.0
        val legsLength = try {
            val legs = etLegsLength.text.toString().toDouble()
            innerDiameter = etInnerDiameter.text.toString().toDouble()
            legs
        } catch (e: NumberFormatException) { //legs length is sometimes empty field
            15.0
        }
        sharedPreferences.edit()
                .putFloat("legsLengthFloat", legsLength.toFloat())
                .putFloat("innerDiameterFloat", innerDiameter.toFloat())
                .apply()
        super.onDestroyView()
    }

    @Subscribe
    fun onMessageEvent(event: EventResistanceCallback) {
        // Setting the text goes through the same text listener as typing, so the event's wraps
        // reach the view model before calculateBasedOnWraps runs.
        etWraps.setText(event.wraps.toString())
        calculateBasedOnWraps()

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_wires_lobby -> showWiresLobby()
            R.id.action_show_help -> startActivity(Intent(activity!!, CoilCalculatorTutorialActivity::class.java))
            R.id.action_settings -> CoilSettingsFragment().show(fragmentManager, "coilSettings")
            else -> return false
        }
        return true
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passing the result to EasyPermissions lets the AfterPermissionGranted method share run
        // again once RC_WRITE_EXTERNAL is granted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        // Moves focus onto the root layout each time the fragment resumes.
        rootViewLinearLayout.requestFocus()
    }

    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so the Subscribe handlers run only while the
        // fragment is started.
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        LogUtils.d("CoilFragment", "onStop")

        super.onStop()
    }

    fun onVapeBlockAdClick() {
        AdsService.showVapeBlockAd(activity!!, firebaseAnalytics, "CoilCalculatorBottom")
    }


    /**
     * Order matters here. The controller is built first, then the coil is loaded, then the
     * validator is built around that coil. The observer list is cleared because a retained
     * instance may still hold entries from an earlier view. applyCoil runs only after all three
     * observers are added, and the live data observers and input listeners are attached last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->

            coilViewController = CoilViewController(activity, this, this, wiresContainerView, wireGenerator)
            val coil = loadCoil(savedInstanceState = savedInstanceState)

            coilValidator = CoilValidator(
                    coil = coil,
                    etResistance = etResistance,
                    etWraps = etWraps,
                    etLegsLength = etLegsLength,
                    etInnerDiameter = etInnerDiameter)

            viewModel.coilValidator = coilValidator

            coilObservers.clear()
            coilObservers.add(coilViewController)
            coilObservers.add(coilValidator)
            coilObservers.add(viewModel)


            applyCoil(coil)
            tvBaseVoltageTitle.paintFlags = tvBaseVoltageTitle.paintFlags or Paint.UNDERLINE_TEXT_FLAG
            // The options menu is added only outside edit mode and only when hosted by
            // MainActivity.
            if (!inEditMode && activity is MainActivity) setHasOptionsMenu(true)

            if (Utils.isFreeVersion()) {
                Pinkamena.DianePie()
            }

            setObservers()
            setListeners()
        }
    }

    /**
     * The two arrays are paired by index: names are shown and values are inch figures converted to
     * millimetres. If their lengths differ, no selector is shown.
     */
    fun pickFractionalDrillBit() {
        val drillBitValues = resources.getStringArray(R.array.drillBitsValues)
        val drillBitNames = resources.getStringArray(R.array.drillBits)

        if (drillBitValues.count() == drillBitNames.count()) {
            activity!!.selector(getString(R.string.prompt_drill_bit), drillBitNames.toList()) { dialog, i ->
                etInnerDiameter.setText(CigMath.inchToMm(drillBitValues[i].toFloat()))
                dialog.dismiss()
            }
        }
    }

    @Subscribe
    fun refreshMaterialLobby(event: EventRefreshMaterialLobby) {
        // Redraws the wire views from the controller's current state.
        coilViewController.drawView()

    }

    /**
     * Recomputes resistance from the current wraps before validating, so the saved coil matches
     * the fields. If validation fails, an error message is shown and nothing is stored.
     */
    override fun save() {
        val intent = Intent(activity, SaveCoilActivity::class.java)
        calculateBasedOnWraps()
        if (!coilValidator.validate()) {
            showMessage(R.string.error)
            return
        }
        TransactionHolder.coil = viewModel.coil
        startActivity(intent)
    }

    fun setListeners() {
        // Returning false leaves the touch event unconsumed, so scrolling still works while the
        // keyboard is hidden.
        rootViewScrollView.setOnTouchListener { _, _ ->
            Utils.hideKeyboard(activity!!)
            false
        }

        spinnerSetup.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onNothingSelected(parent: AdapterView<*>?) {
            }

            override fun onItemSelected(
                    parent: AdapterView<*>?, view: View?,
                    position: Int, id: Long) {
                viewModel.setup.value = position + 1
            }
        }

        val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                lastFocusView = view
            }
        }

        etResistance.setOnFocusChangeListener(focusChangeListener)
        // Every text change is parsed into the view model. The keyboard's search action runs the
        // resistance-first calculation.
        etResistance.addTextChangedListener(onTextChanged { text -> viewModel.resistance.value = text.toString().toDouble() })
        etResistance.onEditorAction { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                calculateBasedOnResistance()
            }
        }

        etWraps.setOnFocusChangeListener(focusChangeListener)
        etWraps.addTextChangedListener(onTextChanged { text -> viewModel.wraps.value = text.toString().toDouble() })
        // The GO action runs the wraps-based calculation and consumes the event. Any other action
        // is left to the default handling.
        etWraps.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO) {
                calculateBasedOnWraps()
                return@setOnEditorActionListener true
            }
            return@setOnEditorActionListener false
        }

        etInnerDiameter.addTextChangedListener(onTextChanged { text -> viewModel.innerDiameter.value = text.toString().toDouble() })
        etLegsLength.addTextChangedListener(onTextChanged { text -> viewModel.legsLength.value = text.toString().toDouble() })

    }

    /**
     * Without the storage permission, this requests it and returns; the annotation calls share
     * again once the permission is granted. Unlike calculate, all four fields must be filled
     * before a screenshot is taken.
     */
    @AfterPermissionGranted(RC_WRITE_EXTERNAL)
    fun share() {
        val perms = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (EasyPermissions.hasPermissions(activity!!, *perms)) {
            when {
                etInnerDiameter.text.toString().isEmpty() ||
                        etLegsLength.text.toString().isEmpty() ||
                        etResistance.text.toString().isEmpty() ||
                        etWraps.text.toString().isEmpty() -> {
                    Toast.makeText(activity!!, getString(R.string.all_fields_are_required), Toast.LENGTH_LONG).show()

                }
                else -> {
                    ScreenShot.takeScreenshot(activity!!, rootViewLinearLayout)
                }
            }
        } else {
            requestPermissions(perms, RC_WRITE_EXTERNAL)
        }

    }

    /**
     * Runs calculate first so the view model's coil reflects the fields before it is given to
     * SweetSpotFinder.
     */
    fun showAdvancedSweetSpot() {
        if (Utils.isFreeVersion()) {
            showProVersionRequired()
        } else {
            calculate()
            SweetSpotFinder().apply {
                applyCoil(viewModel.coil)
                show(this@CoilFragment.fragmentManager, "sweetSpotFinder")
            }
        }

    }

    /**
     * Shows the stored base voltage, 3.7 by default, selected for overwrite. Empty input changes
     * nothing, and unparsable input shows the error and then stores 3.7.
     */
    @SuppressLint("ApplySharedPref")
    fun showBasedOnVoltageDialog() {
        activity!!.let {
            val builder = AlertDialog.Builder(it)
            val editText = EditText(it).apply {
                inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
                setText(sharedPreferences.getFloat("based_voltage", 3.7f).toString())
                selectAll()
            }
            builder.apply {
                setView(editText)
                setTitle(R.string.alert_change_base_voltage)

                setCancelable(true)
                setPositiveButton(getString(R.string.save)) { _, _ ->
                    if (editText.text.toString().isNotEmpty()) {
                        var voltage = 3.7f
                        try {
                            voltage = editText.text.toString().toFloat()
                        } catch (e: NumberFormatException) {
                            showMessage(e.message.toString())
                        }
                        // commit writes synchronously, so the value is stored before
                        // updateProperties runs.
                        sharedPreferences.edit().putFloat("based_voltage", voltage).commit()
                        updateProperties()
                    }
                }
                setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
                    dialog.cancel()
                }
            }.create().apply {
                // Asks for the soft keyboard to be visible as soon as the dialog shows.
                this.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
                show()
            }
        }
    }

    fun showCoilTypes() {
        CoilBuilderFragment().apply {
            // Sets this fragment as the builder's target fragment.
            setTargetFragment(this@CoilFragment, 0)
            show(this@CoilFragment.fragmentManager, "subfragment")
        }
    }

    override fun showMessage(message: String) {
        Snackbar.make(rootViewScrollView, message, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * Requires the host activity to be a BaseLocalActivity, because the cast is unchecked.
     */
    override fun showProVersionRequired() {
        (activity!! as BaseLocalActivity).showProVersionFeature(rootViewScrollView, null)
    }

    @Subscribe
    fun showProVersionRequired(event: EventShowProVersionRequired) = showProVersionRequired()

    override fun showWiresLobby() {
        if (Utils.isFreeVersion()) {
            showProVersionRequired()
        } else {
            WiresLobbyFragment().show(fragmentManager, "subFragment")
        }
    }

    /**
     * REQUEST_COIL_PHOTO_CAPTURE is matched in onActivityResult. RC_WRITE_EXTERNAL ties the
     * permission request to the AfterPermissionGranted annotation on share.
     */
    companion object {
        private const val TAG = "CoilFragment"
        private const val REQUEST_COIL_PHOTO_CAPTURE = 400
        private const val RC_WRITE_EXTERNAL = 123
        private const val COIL = "coil2"
    }

}
