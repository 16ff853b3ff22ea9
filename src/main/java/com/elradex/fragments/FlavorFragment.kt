/*
 * A dialog to add or edit one flavor, opened through newInstance with a flavor or null.
 * onCreateDialog binds the views, attaches listeners and locks the ratio controls in the free
 * version. Only then does it fill the fields from the flavor or from defaults. The VG slider and
 * the PG and VG fields are kept complementary by onProgressChanged and onFocusChange. save
 * validates and clamps the input, stores the flavor through the injected FlavorsDao and posts
 * refresh events over EventBus. remove deletes locally first and remotely afterwards.
 */
package com.elradex.fragments

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.Toast

import app.minimize.com.seek_bar_compat.SeekBarCompat

import android.support.design.widget.TextInputEditText
import com.elradex.R
import com.elradex.activity.BaseLocalActivity
import com.elradex.core.extensions.args
import com.elradex.core.extensions.await
import com.elradex.database.FlavorsDao
import com.elradex.databinding.DialogFlavorBinding
import com.elradex.events.EventRefreshFlavors
import com.elradex.events.EventRefreshRecipes
import com.elradex.fragments.dialogs.BaseDialogFragment
import com.elradex.hide
import com.elradex.models.Author
import com.elradex.models.Flavor
import com.elradex.show
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.Utils

import java.util.Locale
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class FlavorFragment : BaseDialogFragment(), SeekBar.OnSeekBarChangeListener {

    /**
     * Read from the arguments under FLAVOR. It is null in add mode, which decides the title, the
     * defaults and whether the remove button shows.
     */
    private val mFlavor: Flavor? by args { getParcelable(FLAVOR) }
    /**
     * Resolved by Koin on first use.
     */
    internal val flavorsDao: FlavorsDao by inject()

    /**
     * Shown only in edit mode, so remove runs only when mFlavor is set.
     */
    lateinit var btnRemove: Button

    private lateinit var etFlavorPg: EditText
    private lateinit var fragmentFlavorRoot: LinearLayout
    private lateinit var etFlavorVg: EditText
    private lateinit var sliderVpg: SeekBarCompat
    private lateinit var etFlavorName: EditText
    private lateinit var etFlavorManufacturer: EditText
    private lateinit var etFlavorAmount: EditText
    private lateinit var etFlavorPrice: TextInputEditText
    private lateinit var editTextFlavorDefaultPercentage: EditText
    private lateinit var editTextFlavorMlForPrice: EditText


    /**
     * Runs when the PG or VG field loses focus. An empty field becomes "0", and the text is parsed
     * as a double and then truncated, so "35.7" counts as 35.
     */
    private fun onFocusChange(view: View, hasFocus: Boolean) {
        if (!hasFocus) {
            if (view.id == R.id.etFlavorVg) {
                if (etFlavorVg.text.toString().isEmpty()) etFlavorVg.setText("0")
                val value = etFlavorVg.text.toString().toDouble().toInt()
                // Setting progress fires onProgressChanged, which rewrites both fields from the
                // slider.
                sliderVpg.progress = value
                etFlavorPg.setText((100 - value).toString())
            } else if (view.id == R.id.etFlavorPg) {
                if (etFlavorPg.text.toString().isEmpty()) etFlavorPg.setText("0")
                val value = etFlavorPg.text.toString().toDouble().toInt()
                // The slider holds VG, so a PG of 40 puts the slider at 60 and VG at 60.
                sliderVpg.progress = 100 - value
                etFlavorVg.setText((100 - value).toString())
            }
        }
    }

    /**
     * A new flavor starts as 100 % PG and 0 % VG, with 10 for amount and for ml per price.
     */
    private fun setDefaults() {
        etFlavorPg.setText("100")
        etFlavorVg.setText("0")
        etFlavorAmount.setText("10")
        etFlavorPrice.hint = "[" + getString(R.string.currency_symbol) + "]"
        editTextFlavorMlForPrice.setText("10")
    }

    /**
     * mFlavor must be non-null here. onCreateDialog calls this only in edit mode.
     */
    private fun setUpFlavor() {
        val flavor = mFlavor!!

        etFlavorName.setText(flavor.name)
        etFlavorManufacturer.setText(flavor.manufacturer)
        etFlavorAmount.setText(String.format(Locale.ENGLISH, "%.2f", flavor.amount))
        etFlavorVg.setText((100 - flavor.ratio).toString())
        etFlavorPg.setText(flavor.ratio.toString())
        // Flavor.ratio holds PG, while the slider and the VG field show its complement.
        sliderVpg.progress = (100 - flavor.ratio)
        editTextFlavorDefaultPercentage.setText(String.format(Locale.ENGLISH, "%.2f", flavor.percentage))
        etFlavorPrice.hint = "[" + getString(R.string.currency_symbol) + "]"
        etFlavorPrice.setText(String.format(Locale.ENGLISH, "%.2f", flavor.price))
        // The stored price is per 10 ml, so resetting this to 10 makes the shown price mean the
        // price of 10 ml.
        editTextFlavorMlForPrice.setText("10")
    }

    /**
     * The PG field, the VG field and the slider stop taking input, so the ratio keeps whatever
     * setUpFlavor or setDefaults wrote.
     */
    private fun setupFreeVersion() {

        // With these fields not focusable, onFocusChange never runs for them. The PG field and the
        // slider show the pro-version prompt on click instead.
        etFlavorPg.isFocusable = false
        etFlavorPg.isFocusableInTouchMode = false
        etFlavorPg.isCursorVisible = false
        etFlavorPg.setOnClickListener { (activity as BaseLocalActivity).showProVersionFeature(fragmentFlavorRoot, null) }

        etFlavorVg.isFocusable = false
        etFlavorVg.isFocusableInTouchMode = false
        etFlavorVg.isCursorVisible = false
        etFlavorVg.setOnClickListener { }

        sliderVpg.isFocusable = false
        sliderVpg.isFocusableInTouchMode = false
        sliderVpg.isEnabled = false
        sliderVpg.setOnClickListener { (activity as BaseLocalActivity).showProVersionFeature(fragmentFlavorRoot, null) }
    }

    /**
     * This runs before the fields are filled, so the later progress assignments already reach
     * onProgressChanged.
     */
    private fun setupListeners() {
        sliderVpg.setOnSeekBarChangeListener(this)

        // Returning false leaves the touch unconsumed, so child views still get it after the
        // keyboard is hidden.
        fragmentFlavorRoot.setOnTouchListener { v, event ->
            Utils.hideKeyboard(activity!!)
            false
        }

        etFlavorPg.setOnFocusChangeListener { view, hasFocus -> onFocusChange(view, hasFocus) }
        etFlavorVg.setOnFocusChangeListener { view, hasFocus -> onFocusChange(view, hasFocus) }
    }

    /**
     * Closes without saving anything.
     */
    fun cancel() {
        dialog.dismiss()
    }

    /**
     * The order matters: views first, then listeners, then free-version locks, then the content.
     */
    @SuppressLint("WrongConstant")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding: DialogFlavorBinding = DialogFlavorBinding.inflate(LayoutInflater.from(context), null, false)
        binding.fragment = this

        btnRemove = binding.btnRemove
        etFlavorPg = binding.etFlavorPg
        fragmentFlavorRoot = binding.fragmentFlavorRoot
        etFlavorVg = binding.etFlavorVg
        sliderVpg = binding.sliderVpg
        etFlavorName = binding.etFlavorName
        etFlavorManufacturer = binding.etFlavorManufacturer
        etFlavorAmount = binding.etFlavorAmount
        etFlavorPrice = binding.etFlavorPrice
        editTextFlavorDefaultPercentage = binding.editTextFlavorDefaultPercentage
        editTextFlavorMlForPrice = binding.editTextFlavorMlForPrice

        setupListeners()

        if (Utils.isFreeVersion()) {
            setupFreeVersion()
        }

        // Edit mode, with the flavor's values and a remove button, or add mode with defaults.
        if (mFlavor != null) {
            setUpFlavor()
            btnRemove.show()
        } else {
            setDefaults()
            btnRemove.hide()
        }


        // The binding root is the dialog's whole content. The buttons come from the layout, not
        // from the builder.
        val dialog = AlertDialog.Builder(context)
                .setView(binding.root)
                .setTitle(if (mFlavor != null) R.string.modify_flavor else R.string.add_flavor)
                .create()


        // The autofill flag exists from API 26. Here it excludes the dialog and all its children
        // from autofill.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            dialog.window?.decorView?.importantForAutofill = View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS
        }


        return dialog
    }

    /**
     * Does nothing beyond the base class.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Setting progress in code also fires this callback, so each progress assignment in this class
     * rewrites both text fields. Progress is the VG share and PG is the rest, so 30 gives VG 30
     * and PG 70.
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        // fromUser is ignored, so changes made by code and by the user both rewrite the fields.
        etFlavorVg.setText(progress.toString())
        etFlavorPg.setText((100 - progress).toString())
    }

    override fun onStartTrackingTouch(seekBar: SeekBar) {}
    override fun onStopTrackingTouch(seekBar: SeekBar) {}

    /**
     * Uses the flavor passed in, so it is meant for edit mode.
     */
    fun remove() {
        // The local delete runs first, and the dialog closes only if it succeeds. The remote
        // removal then runs on the UI coroutine, and the list is refreshed again once it
        // completes.
        if (flavorsDao.removeObject(mFlavor!!)) {
            EventBus.getDefault().post(EventRefreshFlavors())
            dialog.dismiss()
            GlobalScope.launch(Dispatchers.Main) {
                // This runs after the dialog is dismissed and uses mFlavor, which is still held by
                // the fragment.
                val task = FirebaseUtil.removeFlavor(mFlavor!!)
                task.await()
                EventBus.getDefault().post(EventRefreshFlavors())
            }
        } else {
            // On local failure the dialog stays open and only a toast is shown.
            val message = getString(R.string.error)
            activity?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
        }

    }


    /**
     * Reads every field and fills defaults for blank ones. It parses the numbers, validates the
     * name and percentage, then clamps price, ml, PG and amount. It builds the flavor with the
     * price scaled to 10 ml, saves it, closes and posts refresh events for flavors and recipes.
     */
    fun save() {

        val name = etFlavorName.text.toString()
        val manufacturer = etFlavorManufacturer.text.toString()
        var strFlavorDefaultPercentage = editTextFlavorDefaultPercentage.text.toString()
        var strFlavorPrice = etFlavorPrice.text.toString()
        var strFlavorMlForPrice = editTextFlavorMlForPrice.text.toString()
        var strFlavorPg = etFlavorPg.text.toString()
        var strFlavorAmount = etFlavorAmount.text.toString()

        // An edited flavor keeps its uid and author. A new one gets a random uid and the LOCAL
        // author.
        val uid = if (mFlavor == null) UUID.randomUUID().toString() else mFlavor!!.uid
        val author = if (mFlavor == null) Author.LOCAL else mFlavor!!.author



        // If parsing fails, these initial values only feed the checks below, because save returns
        // before building the flavor.
        var defaultPercentage = 10.0
        var flavorPrice = 10.0
        var flavorMlForPrice = 10.0
        var flavorPg = 100
        var flavorAmount = 10.0

        var error = false
        try {

            // Blank fields get defaults before parsing, so only non-numeric text can throw here.
            if (strFlavorDefaultPercentage.isEmpty()) strFlavorDefaultPercentage = "10"
            if (strFlavorPrice.isEmpty()) strFlavorPrice = "10"
            if (strFlavorMlForPrice.isEmpty()) strFlavorMlForPrice = "10"
            if (strFlavorPg.isEmpty()) strFlavorPg = "100"
            if (strFlavorAmount.isEmpty()) strFlavorAmount = "10"

            defaultPercentage = strFlavorDefaultPercentage.toDouble()
            flavorPrice = strFlavorPrice.toDouble()
            flavorMlForPrice = strFlavorMlForPrice.toDouble()
            flavorPg = strFlavorPg.toInt()
            flavorAmount = strFlavorAmount.toDouble()

        } catch (e: NumberFormatException) {
            // The toast shows the exception's message. Fields after the failing one keep their
            // initial values.
            Toast.makeText(activity, e.message, Toast.LENGTH_SHORT).show()
            error = true
        }



        // The checks don't stop at the first error, so a blank name and a bad percentage are both
        // flagged in one pass.
        if (name.isEmpty()) {
            etFlavorName.error = getString(R.string.error_empty)
            error = true
        }

        // Only values strictly between 0 and 100 are accepted.
        if (defaultPercentage <= 0 || defaultPercentage >= 100) {
            editTextFlavorDefaultPercentage.error = "Must be in range 1-99"
            error = true
        }

        if (error) return

        // Negative price or ml become 0.
        if (flavorPrice < 0) flavorPrice = 0.0
        if (flavorMlForPrice < 0) flavorMlForPrice = 0.0
        // Negative PG takes its absolute value and anything above 100 becomes 100, so -30 saves as
        // 30 and 150 as 100.
        flavorPg = if (flavorPg < 0) -flavorPg else flavorPg
        flavorPg = if (flavorPg > 100) 100 else flavorPg
        flavorAmount = if (flavorAmount < 0) 0.0 else flavorAmount


        // Price is stored per 10 ml
        val flavor = Flavor(
                uid = uid,
                author = author,
                name = name,
                manufacturer = manufacturer,
                percentage = defaultPercentage,
                ratio = flavorPg,
                price = (flavorPrice / flavorMlForPrice) * 10,
                amount = flavorAmount)
        // An edited flavor goes in with its original uid.
        flavorsDao.putObject(flavor)

        dialog.dismiss()
        // Both lists are told to reload after the dialog closes.
        EventBus.getDefault().post(EventRefreshFlavors())
        EventBus.getDefault().post(EventRefreshRecipes())
    }

    companion object {

        /**
         * The argument key under which newInstance stores the flavor and mFlavor reads it.
         */
        const val FLAVOR = "mFlavor"

        /**
         * A null flavor opens the dialog in add mode with defaults and the remove button hidden.
         */
        fun newInstance(flavor: Flavor?): FlavorFragment {
            // The flavor goes into the arguments Bundle as a Parcelable.
            val fragment = FlavorFragment()
            val args = Bundle()
            args.putParcelable(FLAVOR, flavor)
            fragment.arguments = args
            return fragment
        }
    }


}
