/*
 * Runs a liquid-mixing calculator screen. Base strength, thinner, target amount and strength, the
 * base and target ratios and a list of flavors are kept in an injected LiquidViewModel. Widgets
 * write into it through listeners and redraw from its LiveData through observers. onCreate chooses
 * the starting recipe: one handed over through TransactionHolder, one from saved state, or values
 * stored in preferences from the last session. onViewCreated binds the observers and listeners,
 * and onDestroy writes the preferences back unless a recipe is being edited. Results come back
 * from the view model and can be shown as a list or pie chart, shared, saved through SaveDialog,
 * or consumed from the flavor stock.
 */
package com.elradex.fragments.liquid

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.AlertDialog
import android.app.Dialog
import android.arch.lifecycle.Observer
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.content.ContextCompat
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RatingBar
import android.widget.Toast

import com.Pinkamena
import com.daimajia.androidanimations.library.Techniques
import com.daimajia.androidanimations.library.YoYo
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.elradex.LogUtils
import com.elradex.R
import com.elradex.activity.BaseLocalActivity
import com.elradex.activity.MainActivity
import com.elradex.activity.RecipeEditor
import com.elradex.adapters.flavors.FlavorAdapter
import com.elradex.adapters.flavors.OnMixCallbacks
import com.elradex.adapters.liquid.ResultsAdapter
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.events.EventRefreshFlavors
import com.elradex.fragments.BaseFragment
import com.elradex.fragments.OnSaveRecipe
import com.elradex.fragments.dialogs.PickFlavorsFromDatabaseFragment
import com.elradex.fragments.viewModels.LiquidViewModel
import com.elradex.models.Flavor
import com.elradex.models.Liquid
import com.elradex.models.Result
import com.elradex.prompter.Prompter
import com.elradex.utils.AdsService
import com.elradex.utils.TransactionHolder
import com.elradex.utils.Utils
import com.elradex.views.DividerItemDecoration
import com.elradex.onProgressChanged
import com.elradex.onTextChanged
import com.elradex.setIfDiffer
import com.elradex.show

import java.util.Locale

import kotlinx.android.synthetic.main.fragment_liquid.*

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

/**
 * Implements OnMixCallbacks so the flavor adapter can ask for a recalculation, RecipeEditor for
 * save(), and OnSaveRecipe to pass the save dialog's answer on to the view model.
 */
class LiquidFragment : BaseFragment(), OnMixCallbacks, RecipeEditor, OnSaveRecipe {

    /**
     * Both adapters are created in onCreate, and setupRecyclerViews and the observers in
     * onViewCreated depend on that having already run.
     */
    private lateinit var flavorsAdapter: FlavorAdapter
    private lateinit var resultsAdapter: ResultsAdapter
    val liquidsDao: LiquidsDao by inject()
    val flavorsDao: FlavorsDao by inject()
    val viewModel: LiquidViewModel by inject()

    // The recipe being edited; the saved state keeps it, so a recreated screen goes on editing it.
    private var editedLiquid: Liquid? = null
    /**
     * Decides whether onDestroy skips writing preferences, whether the name and description labels
     * are shown, and which mode SaveDialog opens in.
     */
    private val isEditMode get() = editedLiquid != null

    /**
     * Hands the adapter's current flavor list to the view model; the flavors observer then feeds
     * the resulting list back into the adapter through replace.
     */
    override fun onCalculate() = viewModel.setFlavors(flavorsAdapter.list)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // When the fragment has no activity, nothing is set up, not even the adapters.
        activity?.let { activity ->
            LogUtils.d(TAG, "onCreate")

            flavorsAdapter = FlavorAdapter(activity, FlavorAdapter.TYPE_BLENDER, arrayListOf(), this)
            resultsAdapter = ResultsAdapter(activity, arrayListOf(), false)

            // TransactionHolder.liquid is read once and then cleared, so only the next fragment
            // created after a recipe is handed over opens in edit mode. A recreated instance gets the
            // recipe back from its saved state; other instances fall back to the stored last-state values.
            if (willBeInEditMode()) {
                // The non-null assertion holds because willBeInEditMode has just found a value in
                // TransactionHolder.liquid.
                val drop: Liquid = TransactionHolder.liquid!!
                TransactionHolder.liquid = null
                viewModel.setLiquid(drop)
                editedLiquid = drop
            } else if (savedInstanceState?.containsKey(LIQUID) == true) {
                editedLiquid = savedInstanceState.getParcelable(LIQUID)
                viewModel.setLiquid(editedLiquid!!)
            } else {
                if (!viewModel.inited) { // prevent assigning default values after screen rotation
                    // On a first run with nothing stored, this gives base strength 36, base ratio
                    // 50, thinner 0, amount 10, target strength 6 and target ratio 50.
                    val liquid = Liquid(
                            baseStrength = sharedPreferences.getFloat(Keys.BASE_STRENGTH, 36f).toDouble(),
                            baseRatio = sharedPreferences.getInt(Keys.BASE_RATIO, 50),
                            thinner = sharedPreferences.getFloat(Keys.THINNER, 0f).toDouble(),
                            amount = sharedPreferences.getFloat(Keys.TARGET_AMOUNT, 10f).toDouble(),
                            targetStrength = sharedPreferences.getFloat(Keys.TARGET_STRENGTH, 6f).toDouble(),
                            targetRatio = sharedPreferences.getInt(Keys.TARGET_RATIO, 50))
                    viewModel.setLiquid(liquid)
                }
                // The options menu is turned on only in this branch, so a fragment editing a
                // recipe, whether fresh or restored, shows no menu_liquid items.
                setHasOptionsMenu(true)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_liquid, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
            inflater.inflate(R.layout.fragment_liquid, container, false)


    override fun onDestroy() {
        super.onDestroy()
        // In edit mode the values belong to the edited recipe, so they must not replace the stored
        // defaults. Any LiveData that is still null leaves its old preference untouched.
        if (isEditMode) return
        with(sharedPreferences.edit()) {
            viewModel.baseStrength.value?.let { putFloat(Keys.BASE_STRENGTH, it.toFloat()) }
            viewModel.baseRatio.value?.let { putInt(Keys.BASE_RATIO, it) }
            viewModel.thinner.value?.let { putFloat(Keys.THINNER, it.toFloat()) }
            viewModel.targetAmount.value?.let { putFloat(Keys.TARGET_AMOUNT, it.toFloat()) }
            viewModel.targetStrength.value?.let { putFloat(Keys.TARGET_STRENGTH, it.toFloat()) }
            viewModel.targetRatio.value?.let { putInt(Keys.TARGET_RATIO, it) }
            apply()
        }
    }

    /**
     * Preference keys shared by the read in onCreate and the write in onDestroy; renaming one
     * drops the stored value.
     */
    private object Keys {
        const val BASE_STRENGTH = "last_state_base_strength"
        const val BASE_RATIO = "last_state_base_ratio"
        const val THINNER = "last_state_thinner"
        const val TARGET_AMOUNT = "last_state_target_amount"
        const val TARGET_STRENGTH = "last_state_target_strength"
        const val TARGET_RATIO = "last_state_target_ratio"
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { activity ->
            viewModel.name.observe(this, Observer<String> { tvLiquidName.text = it })
            viewModel.description.observe(this, Observer<String> { tvLiquidDescription.text = it })
            // Typing in a field calls a view-model setter whose LiveData comes straight back to
            // this observer, so the field is written back only through setIfDiffer.
            viewModel.baseStrength.observe(this, Observer<Double> {
                etBaseStrength.setIfDiffer(it)
            })
            // The value is the PG share and VG is 100 minus it. The slider counts VG in
            // SLIDER_STEP units: a ratio of 30 gives position 20 * 70 / 100 = 14, and the listener
            // maps 14 back to 100 - 14 * 5 = 30.
            viewModel.baseRatio.observe(this, Observer<Int> {
                it?.let { progress ->
                    if (progress in 0..100) {
                        // A typed value that is not a multiple of 5, such as 33, updates the
                        // labels but leaves the slider where it was. Values outside 0..100 change
                        // nothing.
                        if (progress % SLIDER_STEP == 0) {
                            sliderBase.setProgress(((SLIDER_MAX_STEPS * (100 - progress)) / 100))
                        }
                        tvPg.setIfDiffer(progress)
                        tvVg.setIfDiffer(100 - progress)
                    }
                }
            })
            viewModel.thinner.observe(this, Observer<Double> {
                etThinner.setIfDiffer(it)
            })
            viewModel.targetAmount.observe(this, Observer<Double> {
                etTargetAmount.setIfDiffer(it)
            })
            viewModel.targetStrength.observe(this, Observer<Double> {
                etTargetStrength.setIfDiffer(it)
            })
            // Same mapping as the base ratio, applied to the target slider and its labels.
            viewModel.targetRatio.observe(this, Observer<Int> {
                it?.let {
                    if (it in 0..100) {
                        if (it % SLIDER_STEP == 0) {
                            sliderTarget.setProgress(((SLIDER_MAX_STEPS * (100 - it)) / 100))
                        }
                        tvTargetPg.setIfDiffer(it)
                        tvTargetVg.setIfDiffer(100 - it)
                    }
                }
            })
            // A null value is treated like false, so the slider goes back to the accent color.
            viewModel.targetOutOfBounds.observe(this, Observer<Boolean> {
                if (it != null && it) {
                    sliderTarget.setProgressColor(ContextCompat.getColor(activity, R.color.textColorRed))
                    sliderTarget.setThumbColor(ContextCompat.getColor(activity, R.color.textColorRed))
                } else {
                    sliderTarget.setProgressColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    sliderTarget.setThumbColor(ContextCompat.getColor(activity, R.color.colorAccent))
                }
            })
            viewModel.flavors.observe(this, Observer<List<Flavor>> {
                // The adapter gets a fresh mutable copy, not the view model's own list.
                it?.let { flavorsAdapter.replace(it.toMutableList()) }
            })
            viewModel.results.observe(this, Observer<List<Result>> { results ->
                results?.let {
                    // The chart is built only in the pro version; the result list is filled in
                    // every version.
                    if (Utils.isProVersion()) setUpChart(results)
                    setResultList(results)
                }

            })

            setListeners()
            setupRecyclerViews()
            setupVariant()
            setOnVapeBlockClickListeners()
            // The name and description labels appear only when a recipe is being edited.
            if (isEditMode) {
                tvLiquidName.show()
                tvLiquidDescription.show()
            }
        }
    }

    override fun onSaveRecipe(name: String, description: String, rating: Int, saveAsCopy: Boolean) = viewModel.saveRecipe(name, description, rating, saveAsCopy)

    /**
     * True only until onCreate clears TransactionHolder.liquid after taking the recipe.
     */
    private fun willBeInEditMode() = TransactionHolder.liquid != null

    override fun onStart() {
        LogUtils.d(TAG, "onStart")
        super.onStart()
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        // On a first creation there is no scroll position to restore.
        if (savedInstanceState == null) return
        val scrollState = savedInstanceState.getInt(SCROLL_STATE_KEY, 0)
        LogUtils.d("onViewCreated savedInstanceState", "scrollTo $scrollState")
        liquid_calculator_root.scrollTo(0, scrollState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The root can be null here when the view has already been destroyed, so the scroll
        // position is saved only while it exists.
        if (liquid_calculator_root != null) {
            outState.putInt(SCROLL_STATE_KEY, liquid_calculator_root.scrollY)
        }
        // Lets the second branch of onCreate restore edit mode after the fragment is recreated.
        editedLiquid?.let { outState.putParcelable(LIQUID, it) }
        super.onSaveInstanceState(outState)
    }

    private fun setListeners() {
        // Returning false hides the keyboard without consuming the touch.
        root.setOnTouchListener { _, _ ->
            Utils.hideKeyboard(activity!!)
            false
        }
        // Inverse of the observer mapping: slider position 4 sets the ratio to 100 - 20 = 80.
        sliderBase.setOnSeekBarChangeListener(onProgressChanged { progress ->
            viewModel.setBaseRatio(100 - (progress * SLIDER_STEP))
        })
        sliderTarget.setOnSeekBarChangeListener(onProgressChanged { progress ->
            viewModel.setTargetRatio(100 - (progress * SLIDER_STEP))
        })

        // Each prompt's current value is read once, here. The non-null assertions need baseRatio
        // and targetRatio to be set already, which setLiquid in onCreate normally does. The VG
        // prompts convert the typed value back to PG by taking it from 100.
        Prompter.showWithClick(pgContainer, fragmentManager!!)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .message(R.string.enter_new_value)
                .currentValue(viewModel.baseRatio.value.toString())
                .setOnValueChangeListener { value: String -> viewModel.setBaseRatio(value.toInt()) }
        Prompter.showWithClick(vgContainer, fragmentManager!!)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .message(R.string.enter_new_value)
                .currentValue((100 - viewModel.baseRatio.value!!).toString())
                .setOnValueChangeListener { value: String -> viewModel.setBaseRatio(100 - value.toInt()) }
        Prompter.showWithClick(pgTargetContainer, fragmentManager!!)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .message(R.string.enter_new_value)
                .currentValue(viewModel.targetRatio.value!!.toString())
                .setOnValueChangeListener { value: String -> viewModel.setTargetRatio(value.toInt()) }
        Prompter.showWithClick(vgTargetContainer, fragmentManager!!)
                .inputType(InputType.TYPE_CLASS_NUMBER)
                .message(R.string.enter_new_value)
                .currentValue((100 - viewModel.targetRatio.value!!).toString())
                .setOnValueChangeListener { value: String -> viewModel.setTargetRatio(100 - value.toInt()) }
        // Each edit is parsed as a Double and passed to the matching view-model setter, whose
        // observer then writes the field back only if it differs.
        etBaseStrength.addTextChangedListener(onTextChanged { viewModel.setBaseStrength(it.toString().toDouble()) })
        etThinner.addTextChangedListener(onTextChanged { viewModel.setThinner(it.toString().toDouble()) })
        etTargetAmount.addTextChangedListener(onTextChanged { viewModel.setTargetAmount(it.toString().toDouble()) })
        etTargetStrength.addTextChangedListener(onTextChanged { viewModel.setTargetStrength(it.toString().toDouble()) })
        toggleResults.setOnCheckedChangeListener { _, isChart -> toggleResults(isChart) }
        btnApplyConsume.setOnClickListener { consumeFlavors() }
        btnCancelConsume.setOnClickListener { cancelConsumeFlavors() }
        tvPromptNewFlavor.setOnClickListener { addFlavorFromDatabase() }
        ivAddFromList.setOnClickListener { addFlavorFromDatabase() }
        btnShowSaveDialog.setOnClickListener { save() }
        btnShowSettings.setOnClickListener { showSettings() }
        btnShare.setOnClickListener { share() }
    }


    private fun setOnVapeBlockClickListeners() {
        // A single listener serves both vape-block views and uses the view id to choose the
        // analytics label.
        val listener = View.OnClickListener {
            when (it.id) {
                R.id.adViewBlenderVapeBlockTop -> AdsService.showVapeBlockAd(activity, firebaseAnalytics, "LiquidBlenderTop")
                R.id.adViewBlenderVapeBlockBottom -> AdsService.showVapeBlockAd(activity, firebaseAnalytics, "LiquidBlenderBottom")
            }
        }
        adViewBlenderVapeBlockTop.setOnClickListener(listener)
        adViewBlenderVapeBlockBottom.setOnClickListener(listener)
    }

    private fun setupVariant() {
        // Outside the free version, all four ad views are hidden.
        if (Utils.isFreeVersion()) {
            setupFreeVersion()
        } else {
            adViewBlender.visibility = View.GONE
            adViewBlender2.visibility = View.GONE
            adViewBlenderVapeBlockBottom.visibility = View.GONE
            adViewBlenderVapeBlockTop.visibility = View.GONE
        }
    }

    private fun toggleResults(isChart: Boolean) {
        // The switcher holds the list and the chart. showNext runs only when the visible child is
        // not the one asked for, so repeated toggles do not flip it back. Switching to the chart
        // also calls showProVersionFeature.
        if (isChart && viewSwitcherResults.currentView.id == R.id.listResultsContainer) {
            viewSwitcherResults.showNext()
            (activity as BaseLocalActivity).showProVersionFeature(liquid_calculator_root, null)
        } else if (!isChart && viewSwitcherResults.currentView.id == R.id.chart)
            viewSwitcherResults.showNext()
    }

    private fun setupRecyclerViews() {
        // Nested scrolling is turned off on both lists so they move with the scrolling root
        // instead of scrolling on their own.
        recyclerViewFlavors.isNestedScrollingEnabled = false
        recyclerViewFlavors.addItemDecoration(DividerItemDecoration(activity!!, null))
        recyclerViewFlavors.adapter = flavorsAdapter
        recyclerViewResults.isNestedScrollingEnabled = false
        recyclerViewResults.addItemDecoration(DividerItemDecoration(activity!!, null))
        recyclerViewResults.adapter = resultsAdapter
    }

    private fun setupFreeVersion() {
        Pinkamena.DianePie()
    }

    fun consumeFlavors() {
        val flavorsFesh = flavorsAdapter.list
        // If the target amount field does not parse, nothing is consumed and no message is shown.
        val targetAmount = try {
            etTargetAmount.text.toString().toDouble()
        } catch (e: NumberFormatException) {
            return
        }
        val feedback = StringBuilder()
        for (flavor: Flavor in flavorsFesh) {
            // The amount taken is the flavor percentage of the target amount: 5 % of 30 gives 1.5.
            // When consumeFlavor returns false, that flavor is reported as not coming from the
            // database.
            if (flavorsDao.consumeFlavor(flavor.uid, flavor.percentage / 100 * targetAmount))
                feedback.append(getString(R.string.consumed_flavor) + " " + flavor.name + "\n")
            else
                feedback.append(flavor.name + " " + getString(R.string.flavor_does_not_comes_from_database) + "\n")
        }
        val toastMsg = feedback.toString()
        Toast.makeText(activity, toastMsg, Toast.LENGTH_SHORT).show()
        // Other screens are told to reload their flavor lists, and then the consume bar fades out.
        EventBus.getDefault().post(EventRefreshFlavors())
        cancelConsumeFlavors()

    }

    private fun addFlavorFromDatabase() {
        fragmentManager?.let { manager ->
            manager.executePendingTransactions()
            val add = manager.beginTransaction()
            manager.findFragmentByTag("label_dialog")?.let { add.remove(it) }
            add.addToBackStack(null)
            // Appends the picked flavors to the view model's list in place. Picks with a
            // percentage of 0.0 open expanded and in edit mode so a value can be entered, and
            // setFlavors then pushes the list back into the adapter.
            fun onFlavorsPicked(flavors: List<Flavor>) {
                val currentFlavors = viewModel.flavors.value!! as MutableList<Flavor>
                currentFlavors.addAll(flavors)
                flavorsAdapter.enableEditMode(flavors.filter { it.percentage == 0.0 })
                flavorsAdapter.expand(flavors.filter { it.percentage == 0.0 })
                recyclerViewFlavors.requestFocus()
                viewModel.setFlavors(currentFlavors)
            }

            PickFlavorsFromDatabaseFragment()
                    .apply {
                        onFlavorsPicked = { onFlavorsPicked(it) }
                        setTargetFragment(this@LiquidFragment, 0)
                    }.show(add, "label_dialog")
        }
    }

    private fun cancelConsumeFlavors() {
        // The layout becomes GONE only when the fade ends, so it does not collapse while it is
        // still fading.
        YoYo.with(Techniques.FadeOut).duration(500).withListener(object : AnimatorListenerAdapter() {

            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                layoutConsumeBatch.visibility = View.GONE
            }
        }).playOn(layoutConsumeBatch)
    }


    private fun loadAd() {
        adViewBlenderVapeBlockTop.visibility = View.GONE
        adViewBlenderVapeBlockBottom.visibility = View.GONE
        adViewBlender.visibility = View.GONE
        Utils.createAdRequest(activity!!)
        Pinkamena.DianePie()
        adViewBlender2.visibility = View.GONE
        Utils.createAdRequest(activity!!)
        Pinkamena.DianePie()
    }

    fun onFlavorVpgClicked() {
        (activity as BaseLocalActivity).showProVersionFeature(liquid_calculator_root, null)
    }


    /**
     * Returns false for unknown items so other handlers can process them.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_show_help -> showHelpDialog()
            R.id.action_settings -> showSettings()
            R.id.action_save -> save()
            else -> return false
        }
        return true
    }

    /**
     * Both name and description must be non-null in the view model; the assertions throw
     * otherwise.
     */
    override fun save() {
        val name = viewModel.name.value!!
        val description = viewModel.description.value!!
        SaveDialog.newInstance(isEditMode, name, description).show(fragmentManager, "save_dialog")
    }

    private fun showSettings() {
        LiquidSettingsFragment().apply {
            // A changed setting only recomputes the results; the inputs stay the same.
            onPreferenceChangeListener = object : LiquidSettingsFragment.PreferenceChangeListener {
                override fun onPreferenceChanged() {
                    viewModel.refreshResults()
                }
            }

        }.show(fragmentManager, "subfragment")
    }

    private fun showHelpDialog() = DialogHelp().show(fragmentManager, "help_dialog")

    class DialogHelp : DialogFragment() {

        override fun onCreateView(inflater: LayoutInflater,
                                  container: ViewGroup?, savedInstanceState: Bundle?): View? {
            val root = inflater.inflate(R.layout.fragment_dialog_help_liquid_clyrolinx, container, false)
            // The help button opens the link from the link_clyrolinx string resource through
            // ACTION_VIEW.
            root.findViewById<Button>(R.id.btnShowBatteryTest).setOnClickListener { showLinkToList() }
            dialog.setCancelable(true)
            return root
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        fun showLinkToList() = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.link_clyrolinx))))
    }

    /**
     * Asks for a recipe's name, description and rating, and whether to save as a copy, then hands
     * them to the host activity.
     */
    class SaveDialog : DialogFragment() {
        companion object {
            /**
             * The values go into the fragment arguments so they are still there if the dialog is
             * recreated.
             */
            fun newInstance(inEditMode: Boolean, liquidName: String, liquidDescription: String): SaveDialog {
                val fragment = SaveDialog()
                val args = Bundle()
                args.putBoolean("inEditMode", inEditMode)
                args.putString("liquidName", liquidName)
                args.putString("liquidDescription", liquidDescription)
                fragment.arguments = args
                return fragment
            }
        }

        lateinit var onSaveRecipe: OnSaveRecipe
        var inEditMode = false
        lateinit var liquidName: String
        lateinit var liquidDescription: String

        override fun onAttach(context: Context?) {
            super.onAttach(context)
            // The answer goes to the host activity, not to LiquidFragment, so the activity must
            // implement OnSaveRecipe or this cast throws.
            onSaveRecipe = activity as OnSaveRecipe
            setStyle(STYLE_NORMAL, R.style.MyDialogTheme)
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // Without arguments, liquidName and liquidDescription stay uninitialised, and the
            // watchers would throw on first use.
            arguments?.let {
                inEditMode = it.getBoolean("inEditMode")
                liquidName = it.getString("liquidName")
                liquidDescription = it.getString("liquidDescription")
            }
        }

        override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
            val view = LayoutInflater.from(context).inflate(R.layout.fragment_save_recipe_dialog, null, false)
            val cbSaveAsCopy: CheckBox = view.findViewById(R.id.checkbox_save_recipe_as_copy)
            val etRecipeName: EditText = view.findViewById(R.id.edit_text_recipe_name)
            val etRecipeDescription: EditText = view.findViewById(R.id.edit_text_recipe_description)
            val ratingBar: RatingBar = view.findViewById(R.id.rating_bar_recipe_rating)
            val nameWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                // A name that differs from the original forces save-as-copy on and locks the
                // checkbox, so it saves a new liquid (outside edit mode the original name is empty,
                // so every save does). A matching name and description unlock it again.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    if (s.toString() == liquidName && etRecipeDescription.text.toString() == liquidDescription) cbSaveAsCopy.isEnabled = true
                    else {
                        cbSaveAsCopy.isChecked = true
                        cbSaveAsCopy.isEnabled = false
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            }
            val descriptionWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    // In edit mode a description change always unlocks the checkbox. Otherwise,
                    // when the original description is empty and either field differs from the
                    // original, saving as a copy is forced on and locked.
                    if (inEditMode) cbSaveAsCopy.isEnabled = true
                    else if (liquidDescription.isEmpty() && (s.toString() != liquidDescription || etRecipeName.text.toString() != liquidName)) {
                        cbSaveAsCopy.isChecked = true
                        cbSaveAsCopy.isEnabled = false
                    } else {
                        cbSaveAsCopy.isEnabled = true
                    }
                }

                override fun afterTextChanged(s: Editable) {}
            }
            // The watchers are attached before the edit-mode prefill, so setText runs them: first
            // the name watcher, then the description watcher.
            etRecipeName.addTextChangedListener(nameWatcher)
            etRecipeDescription.addTextChangedListener(descriptionWatcher)
            if (inEditMode) {
                cbSaveAsCopy.visibility = View.VISIBLE
                etRecipeName.setText(liquidName)
                etRecipeDescription.setText(liquidDescription)
            }
            return AlertDialog.Builder(context)
                    .setView(view)
                    .setIcon(R.drawable.ic_save)
                    .setTitle(R.string.save_recipe_title_dialog)
                    .setPositiveButton(R.string.save, DialogInterface.OnClickListener { dialog, which ->
                        if (etRecipeName.text.toString().isEmpty()) {
                            etRecipeName.error = getString(R.string.error_empty)
                            Toast.makeText(activity, getString(R.string.name_cannot_null), Toast.LENGTH_LONG).show()
                        } else {
                            val recipeName = etRecipeName.text.toString()
                            val recipeDescription = etRecipeDescription.text.toString()
                            // The rating is passed as the rating bar's progress value.
                            val rating = ratingBar.progress
                            onSaveRecipe.onSaveRecipe(recipeName, recipeDescription, rating, cbSaveAsCopy.isChecked)
                            dialog.dismiss()
                        }
                    })

                    .create()
        }
    }

    fun share() {
        // Needs the results LiveData to be set. An empty list shares nothing, and otherwise each
        // result's toString is joined with no separator.
        val results = viewModel.results.value!!
        if (results.isNotEmpty()) {
            var result = ""
            for (r in results) result += r.toString()
            shareText(result)
        }
    }

    private fun shareText(text: String) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        // The app name is added after the text on a new line, and the user picks the target app
        // from a chooser.
        share.putExtra(Intent.EXTRA_TEXT, text + " \n" + getString(R.string.app_name))
        startActivity(Intent.createChooser(share, resources.getString(R.string.share_using)))
    }

    private fun showFullScreenAd() {
        if (activity is MainActivity)
            (activity as MainActivity).tryShowAd()
    }

    private fun setResultList(results: List<Result>) {
        resultsAdapter.replace(results)
        containerResultsTitles.show()
        // The consume bar appears only in the pro version, and only when at least one flavor is in
        // the mix.
        if (flavorsAdapter.list.isNotEmpty() && Utils.isProVersion()) { //Free user wont see consume button
            layoutConsumeBatch.show()
        }
    }


    private fun setUpChart(results: List<Result>) {
        activity?.let { activity ->
            val chartResults = (0 until results.size - 1).map { results[it] }
            val values = chartResults.map { PieEntry(it.percentage.toFloat(), it.name, it) }
            val dataSet = PieDataSet(values, "Results")
            val colors = ArrayList<Int>()
            colors.add(Color.parseColor("#2196F3"))
            colors.add(Color.parseColor("#1976D2"))
            // The pie reuses the two blue colors in turn; when the slice count is odd, a third
            // blue is added to the list.
            if (values.size % 2 != 0) {
                colors.add(Color.parseColor("#1E88E5"))
            }
            dataSet.colors = colors
            val data = PieData(dataSet)
            data.setValueTextColor(ContextCompat.getColor(activity, R.color.textColorPrimary))
            data.setValueTextSize(10f)
            chart.setHoleColor(ContextCompat.getColor(activity, R.color.colorTrueBackground))
            chart.setTransparentCircleColor(ContextCompat.getColor(activity, R.color.colorTrueBackground))
            chart.setCenterTextColor(ContextCompat.getColor(activity, R.color.textColorPrimary))
            chart.data = data
            chart.setDescription(" ")//disable description
            chart.setOnChartValueSelectedListener(object : OnChartValueSelectedListener {
                override fun onValueSelected(entry: Entry, h: Highlight) {
                    // Each entry carries its Result as data. Selecting a slice puts its name,
                    // percentage and price in the centre: 12.5 and 0.4 show as "12.5 %" and "0.40"
                    // plus the currency symbol, and Locale.ENGLISH keeps the dot as the decimal
                    // separator.
                    if (!resultsAdapter.list.isEmpty() && entry.data != null && entry.data is Result) {
                        val result = entry.data as Result
                        chart.setCenterText(result.name + " \n " +
                                String.format(Locale.ENGLISH, "%.1f %c", result.percentage, '%') + "\n" +
                                String.format(Locale.ENGLISH, "%.2f %s", result.price, getString(R.string.currency_symbol)))
                    }
                }

                override fun onNothingSelected() {
                }
            })

            chart.invalidate()
        }
    }


    companion object {
        private const val TAG = "LiquidBlender"
        private const val FLAVORS_KEY = "flavors"
        /**
         * SLIDER_STEP times SLIDER_MAX_STEPS is 100, so the sliders span 0 to 100 in steps of 5.
         */
        private const val SLIDER_STEP = 5
        private const val LIQUID = "liquid"
        private const val SCROLL_STATE_KEY = "scrollState"
        private const val SLIDER_MAX_STEPS = 20
    }
}
