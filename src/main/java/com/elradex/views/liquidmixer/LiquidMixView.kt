/*
 * Adds a flavor list to the base mixer: a RecyclerView driven by a FlavorAdapter over the liquid's
 * flavors, plus name and amount fields and an add button. Clicking the button builds a flavor from
 * the two fields and checks it against the amount in the base amount field. The flavor is added
 * and the fields are cleared only when the total fits. Otherwise a toast is shown, and the fields
 * shake when the amounts overflow.
 */
package com.elradex.views.liquidmixer

import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.Toast

import com.elradex.R
import com.elradex.adapters.flavors.FlavorAdapter
import com.elradex.adapters.flavors.OnMixCallbacks
import com.elradex.models.Flavor
import com.elradex.shakeViews

open class LiquidMixView(context: AppCompatActivity, listener: OnMixCallbacks, layoutId: Int = R.layout.mix_view_liquid) : BaseMixView(context, listener, layoutId) {
    private val etFlavorName: EditText
    private val etFlavorAmount: EditText
    private val btnAddFlavor: ImageButton
    protected val recyclerView: RecyclerView
    private val adapter: FlavorAdapter
    init {
        etFlavorName = findViewById<View>(R.id.edit_text_mix_flavor_name) as EditText
        etFlavorAmount = findViewById<View>(R.id.edit_text_mix_flavor_amount) as EditText
        btnAddFlavor = findViewById<View>(R.id.image_button_mixer_add_flavor) as ImageButton
        recyclerView = findViewById<View>(R.id.recycler_view_mixer_flavors) as RecyclerView
        recyclerView.layoutManager = LinearLayoutManager(context)
        // Reading liquid here runs the base getter, which parses the fields first. The adapter is
        // then given that liquid's flavors list.
        adapter = FlavorAdapter(context, FlavorAdapter.TYPE_MIXER, liquid.flavors, listener)
        adapter.setHasStableIds(true)
        recyclerView.adapter = adapter
        btnAddFlavor.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!etFlavorName.text.toString().isEmpty() && !etFlavorAmount.text.toString().isEmpty()) {
                    // If the total can't be parsed, it counts as 0, so any flavor with a positive
                    // amount is rejected.
                    var totalAmount = 0.0
                    try {
                        totalAmount = this@LiquidMixView.etAmount.text.toString().toDouble()
                    } catch (e: NumberFormatException) {
                        totalAmount = 0.0
                        e.printStackTrace()
                    }

                    val flavor = Flavor.newEmptyFlavor()
                    flavor.name = etFlavorName.text.toString()
                    try {
                        flavor.amount = etFlavorAmount.text.toString().toDouble()
                    } catch (e: NumberFormatException) {
                        // Non-empty but unparsable text, such as ".", falls back to 10.0.
                        flavor.amount = 10.0
                        e.printStackTrace()
                    }

                    // With a total of 30 and 25 already in the adapter, a new flavor of 10 gives
                    // 35 > 30 and is rejected.
                    if (flavor.amount > totalAmount || adapter.totalAmount + flavor.amount > totalAmount) {
                        Toast.makeText(context, "Flavors amounts can not be greater that total amount", Toast.LENGTH_SHORT).show()
                        shakeViews(etAmount, etFlavorAmount)
                    } else {
                        adapter.addFlavor(flavor)
                        etFlavorName.setText("")
                        etFlavorAmount.setText("")
                    }
                } else {
                    Toast.makeText(context, context.getString(R.string.error_empty), Toast.LENGTH_SHORT).show()
                }
            }
        })

    }
}
