/*
 * Shows a full-width dialog for editing liquid-mixing settings kept in the inherited
 * sharedPreferences: bottle volumes and prices, drips per ml and per-ml weights. onViewCreated
 * fills each field from its stored value or from a default. save writes each non-empty field back,
 * derives a price per ml for the base, glycol and glycerin bottles, then closes the dialog and
 * notifies onPreferenceChangeListener. The string fields are stored first, outside the try, so
 * they are kept even when a later number fails to parse and the dialog stays open.
 */
package com.elradex.fragments.liquid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.Toast
import com.elradex.R
import com.elradex.databinding.FragmentLiquidSettingsBinding
import com.elradex.fragments.dialogs.BaseDialogFragment
import java.util.Locale

class LiquidSettingsFragment : BaseDialogFragment() {

    companion object {
        private const val TAG = "LiquidSettings"
    }


    /**
     * onPreferenceChanged fires only after save finishes with no NumberFormatException, and never
     * from cancel.
     */
    interface PreferenceChangeListener {
        fun onPreferenceChanged()
    }

    /**
     * When this is null, save still writes the settings but notifies no one.
     */
    var onPreferenceChangeListener: PreferenceChangeListener? = null


    /**
     * Closes the dialog without touching sharedPreferences, so any edits in the fields are
     * dropped.
     */
    fun cancel() {
        dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        val binding = FragmentLiquidSettingsBinding.inflate(inflater, container, false)
        // Hands this fragment to the generated binding so the layout's binding expressions can
        // reach it.
        binding.fragment = this
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // This runs in onStart because the dialog window exists by then. The dialog takes the full
        // width, and its height follows its content. Both !! throw if the fragment has no dialog.
        dialog!!.window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // These fields are stored as strings, so whatever was typed is restored as it was. The
        // second argument is the default shown before the first save.
        requireView().findViewById<EditText>(R.id.etDrippsPerMl).setText(sharedPreferences.getString("drips", "20"))

        requireView().findViewById<EditText>(R.id.etBaseMl).setText(sharedPreferences.getString("baseMl", "50"))
        requireView().findViewById<EditText>(R.id.etBasePrice).setText(sharedPreferences.getString("basePrice", "15"))
        requireView().findViewById<EditText>(R.id.etGlycolMl).setText(sharedPreferences.getString("glycolMl", "100"))
        requireView().findViewById<EditText>(R.id.etGlycolPrice).setText(sharedPreferences.getString("glycolPrice", "6"))
        requireView().findViewById<EditText>(R.id.etGlcerinMl).setText(sharedPreferences.getString("glycerinMl", "100"))
        requireView().findViewById<EditText>(R.id.etGlcerinPrice).setText(sharedPreferences.getString("glycerinPrice", "5"))

        // Weights are stored as floats and shown with two decimals in Locale.ENGLISH, so the
        // decimal mark is a dot that toFloat in save can parse back. Because of the rounding, the
        // default 1.038 shows as 1.04, and saving without edits stores 1.04.
        var VgWeightPerMl = sharedPreferences.getFloat("VgWeightPerMl", 1.26f)
        requireView().findViewById<EditText>(R.id.etVgWeightPerMl).setText(String.format(Locale.ENGLISH, "%.2f", VgWeightPerMl))

        var PgWeightPerMl = sharedPreferences.getFloat("PgWeightPerMl", 1.038f)
        requireView().findViewById<EditText>(R.id.etPgWeightPerMl).setText(String.format(Locale.ENGLISH, "%.2f", PgWeightPerMl))

        var thinnerWeight = sharedPreferences.getFloat("thinnerWeightPerMl", 1.0f)
        requireView().findViewById<EditText>(R.id.etThinnerWeightPerMl).setText(String.format(Locale.ENGLISH, "%.2f", thinnerWeight))

        var flavorWeight = sharedPreferences.getFloat("flavorWeightPerMl", 1.038f)
        requireView().findViewById<EditText>(R.id.etFlavorWeightPerMl).setText(String.format(Locale.ENGLISH, "%.2f", flavorWeight))


    }


    /**
     * An empty field is skipped, which leaves its stored value unchanged. Each key gets its own
     * edit and apply.
     */
    fun save() {
        if (requireView().findViewById<EditText>(R.id.etDrippsPerMl).text.toString().isNotEmpty())
            sharedPreferences.edit().putString("drips", requireView().findViewById<EditText>(R.id.etDrippsPerMl).text.toString()).apply()

        if (requireView().findViewById<EditText>(R.id.etBaseMl).text.toString().isNotEmpty())
            sharedPreferences.edit().putString("baseMl", requireView().findViewById<EditText>(R.id.etBaseMl).text.toString()).apply()

        val basePriceEmpty = requireView().findViewById<EditText>(R.id.etBasePrice).text.toString().isEmpty()
        if (!basePriceEmpty)
            sharedPreferences.edit().putString("basePrice", requireView().findViewById<EditText>(R.id.etBasePrice).text.toString()).apply()


        if (requireView().findViewById<EditText>(R.id.etGlycolMl).text.toString().isNotEmpty())
            sharedPreferences.edit().putString("glycolMl", requireView().findViewById<EditText>(R.id.etGlycolMl).text.toString()).apply()

        if (requireView().findViewById<EditText>(R.id.etGlycolPrice).text.toString().isNotEmpty())
            sharedPreferences.edit().putString("glycolPrice", requireView().findViewById<EditText>(R.id.etGlycolPrice).text.toString()).apply()

        if (requireView().findViewById<EditText>(R.id.etGlcerinMl).text.toString().isNotEmpty())
            sharedPreferences.edit().putString("glycerinMl", requireView().findViewById<EditText>(R.id.etGlcerinMl).text.toString()).apply()

        val glycerinPriceEmpty: Boolean = requireView().findViewById<EditText>(R.id.etGlcerinPrice).text.toString().isEmpty()
        if (!glycerinPriceEmpty)
            sharedPreferences.edit().putString("glycerinPrice", requireView().findViewById<EditText>(R.id.etGlcerinPrice).text.toString()).apply()


        // Every toFloat call sits in this try, so the first field that cannot be parsed stops the
        // remaining writes. Writes made before it stay applied.
        try {
            // Price per ml is derived from the bottle price divided by its volume
            if (requireView().findViewById<EditText>(R.id.etBaseMl).text.toString().isNotEmpty() && !basePriceEmpty)
                // A per-ml price is written only when both the volume and the price are present.
                // With the defaults 15 and 50 this stores 0.3. A volume of 0 gives an infinite
                // float rather than an exception.
                sharedPreferences.edit().putFloat("basePricePerMl", requireView().findViewById<EditText>(R.id.etBasePrice).text.toString().toFloat() / requireView().findViewById<EditText>(R.id.etBaseMl).text.toString().toFloat()).apply()

            if (requireView().findViewById<EditText>(R.id.etGlcerinMl).text.toString().isNotEmpty() && !glycerinPriceEmpty)
                sharedPreferences.edit().putFloat("glycerinPricePerMl", requireView().findViewById<EditText>(R.id.etGlcerinPrice).text.toString().toFloat() / requireView().findViewById<EditText>(R.id.etGlcerinMl).text.toString().toFloat()).apply()

            if (requireView().findViewById<EditText>(R.id.etGlycolMl).text.toString().isNotEmpty() && !requireView().findViewById<EditText>(R.id.etGlycolPrice).text.toString().isEmpty())
                sharedPreferences.edit().putFloat("glycolPricePerMl", requireView().findViewById<EditText>(R.id.etGlycolPrice).text.toString().toFloat() / requireView().findViewById<EditText>(R.id.etGlycolMl).text.toString().toFloat()).apply()

            // Weight fields are parsed and stored as typed, with no division.
            if (requireView().findViewById<EditText>(R.id.etVgWeightPerMl).text.toString().isNotEmpty())
                sharedPreferences.edit().putFloat("VgWeightPerMl", requireView().findViewById<EditText>(R.id.etVgWeightPerMl).text.toString().toFloat()).apply()

            if (requireView().findViewById<EditText>(R.id.etPgWeightPerMl).text.toString().isNotEmpty())
                sharedPreferences.edit().putFloat("PgWeightPerMl", requireView().findViewById<EditText>(R.id.etPgWeightPerMl).text.toString().toFloat()).apply()

            if (requireView().findViewById<EditText>(R.id.etThinnerWeightPerMl).text.toString().isNotEmpty())
                sharedPreferences.edit().putFloat("thinnerWeightPerMl", requireView().findViewById<EditText>(R.id.etThinnerWeightPerMl).text.toString().toFloat()).apply()

            val flavorWeightPerMlEmpty = requireView().findViewById<EditText>(R.id.etFlavorWeightPerMl).text.toString().isEmpty()
            if (!flavorWeightPerMlEmpty)
                sharedPreferences.edit().putFloat("flavorWeightPerMl", requireView().findViewById<EditText>(R.id.etFlavorWeightPerMl).text.toString().toFloat()).apply()
            // Dismissal and notification happen only once every parse has succeeded, and the
            // listener is called after the dialog is dismissed.
            dismiss()

            onPreferenceChangeListener?.onPreferenceChanged()
        } catch (e: NumberFormatException) {
            // Shows a short message and leaves the dialog open so the user can correct the field.
            Toast.makeText(requireActivity(), "Failed to save, check your fields", Toast.LENGTH_SHORT).show()
            e.printStackTrace()
        }
    }
}
