/*
 * Lets the user choose the mix input type and stores that choice in shared preferences under
 * "mix_input_type". The spinner first shows the saved value, then each new selection is written
 * back. Its string-array values and the spinner positions are assumed to share one order.
 */
package com.elradex.fragments.dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Spinner
import com.elradex.R

class MixerSettingsFragment : BaseDialogFragment() {
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fragment_mix_settings, container)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val inputTypesValues = resources.getStringArray(R.array.inputTypesValues)
        // Falls back to "volume" when nothing has been saved yet.
        val savedValue = sharedPreferences.getString("mix_input_type", "volume")
        // Finds the index of the saved value, for example "volume" at index 0 selects position 0;
        // an unknown value leaves the spinner's default selection untouched.
        inputTypesValues.indices
            .firstOrNull { savedValue == inputTypesValues[it] }
            ?.let { view.findViewById<Spinner>(R.id.spinnerInput).setSelection(it) }

        view.findViewById<Spinner>(R.id.spinnerInput).onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
                // Position maps straight into inputTypesValues; apply() writes asynchronously
                // without reporting failure.
                sharedPreferences.edit().putString("mix_input_type", inputTypesValues[position]).apply()

            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
    }
}
