/*
 * Lets the user pick a coil type from a three-column grid, collects the wire and strand settings
 * that type needs through a chain of step dialogs, then builds the coil and posts it on the
 * EventBus. withType starts a build: it resets steps and either builds at once or fills steps and
 * opens the first CoilBuilderStepFragment. Each step dialog calls back into nextStep, which opens
 * the next step or, after the last one, calls build. build reads only coilType and steps, so
 * withType and nextStep must set them first.
 */
package com.elradex.fragments.dialogs

import android.os.Bundle
import android.support.v4.app.DialogFragment
import android.support.v4.app.FragmentManager
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.elradex.R
import com.elradex.adapters.CoilTypesAdapter
import com.elradex.events.EventShowProVersionRequired
import com.elradex.models.CoilType
import com.elradex.models.Step
import com.elradex.utils.Constants
import com.elradex.utils.Utils
import com.elradex.utils.WireGenerator

import org.greenrobot.eventbus.EventBus
import org.koin.android.ext.android.inject

class CoilBuilderFragment : DialogFragment() {

    internal var adapter: CoilTypesAdapter? = null

    /**
     * Wire inputs for the current type, in order. build reads them by fixed position, so each list
     * must be as long as its branch needs, for example three entries for uid 11 and 12.
     */
    internal var steps: ArrayList<Step> = ArrayList()
    internal var coilType: CoilType = CoilType.COIL_TYPES[0] // by default first

    /**
     * Koin's inject() delegate resolves the generator lazily, on first use by withType or build.
     */
    val wireGenerator: WireGenerator by inject()



    fun build() {
        // A pro-only type on a non-pro install yields a plain normal coil instead, and the
        // pro-required event is posted before that coil is posted at the end of build.
        val coil = when{
        (coilType.proRequired && !Utils.isProVersion()) -> {
            wireGenerator.normalCoil().also {
                EventBus.getDefault().post(EventShowProVersionRequired())
            }
        }
        else -> {
            // These uid groups must match the ones in withType. The first group needs no steps,
            // and any uid not listed yields null, which is not posted.
            when(coilType.uid){
                -1, 0, 3, 4, 7, 9, 13 ->
                    wireGenerator.getCoilOfType(coilType.uid)
                // Single-input types take wire and strand count from steps[0], which withType
                // filled with a core wire that defaults to 2 strands.
                1 ->
                    wireGenerator.parallelCoil(steps[0].wire, steps[0].strands)
                2 ->
                    wireGenerator.twistedCoil(steps[0].wire, steps[0].strands, 0.0)
                5 ->
                    wireGenerator.fusedClaptonCoil(steps[0].wire, steps[0].strands, steps[1].wire)

                6 ->
                    wireGenerator.alienClaptonCoil(steps[0].wire, steps[0].strands, steps[1].wire)
                8 ->
                    wireGenerator.stapleCoil(steps[0].wire, steps[0].strands, steps[1].wire)
                10 ->
                    wireGenerator.staggeredFusedClaptonCoil(steps[0].wire, steps[0].strands, steps[1].wire)

                11 ->
                    wireGenerator.stapleStaggeredFusedClaptonCoil(steps[0].wire, steps[0].strands, steps[1].wire, steps[1].strands, steps[2].wire)
                12 ->
                    wireGenerator.framedStapleCoil(steps[0].wire, steps[0].strands, steps[1].wire, steps[1].strands, steps[2].wire)
                else -> null
            }
        }

        }

        // Only a non-null coil reaches subscribers; the picker is dismissed either way.
        coil?.let { EventBus.getDefault().post(it) }
        dialog?.dismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_coils_type_lib, container, false)
        dialog.setTitle(R.string.select_coil_type)
        dialog.setCancelable(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.apply {
            view.findViewById<RecyclerView>(R.id.recyclerViewCoilTypes).layoutManager = GridLayoutManager(this, 3)
            // Each grid cell gets a third of the screen width to match the three columns.
            adapter = CoilTypesAdapter(this, Constants.COIL_TYPES, Utils.getScreenWidth(this) / 3, this@CoilBuilderFragment)
            view.findViewById<RecyclerView>(R.id.recyclerViewCoilTypes).adapter = adapter
        }
    }

    /**
     * A step dialog calls this after Next, passing its list and its own index; adopting that list
     * keeps the strand counts edited there for build. Example: uid 12 has three steps, so index 2
     * gives newIndex 3, which is not below steps.size, and build runs; uid 1 has one step, so
     * index 0 already leads to build.
     */
    fun nextStep(steps: ArrayList<Step>, index: Int) {
        this.steps = steps
        val newIndex = index + 1
        if (newIndex >= steps.size) {
            build()
            return
        }
        showNextStepFragment(steps, newIndex)
    }

    fun showNextStepFragment(steps: ArrayList<Step>, index: Int) {
        fragmentManager?.let { manager ->
            manager.popBackStack("coilBuilderStep", FragmentManager.POP_BACK_STACK_INCLUSIVE)
            CoilBuilderStepFragment.newInstance(steps, index).apply {
                // The step dialog reaches this fragment through targetFragment to call nextStep.
                setTargetFragment(this@CoilBuilderFragment, 0)
                show(manager, "coilBuilderStep")
            }
        }
    }


    /**
     * Starts afresh for the chosen type and drops steps from any earlier choice. Each Step holds a
     * starting wire, an illustration and a default strand count: 2 for core wires, 5 for ribbon
     * wires, 1 for outer wires.
     */
    fun withType(coilType: CoilType) {
        this.coilType = coilType
        steps = ArrayList()
        when (coilType.uid) {
            -1, 0, 3, 4, 7, 9, 13 -> {
                build()
                return
            }

            1 // select wire // n * amount of strands
            -> steps.add(Step(wireGenerator.normalWire(), R.drawable.parallel_core, 2))
            2
            -> steps.add(Step(wireGenerator.normalWire(), R.drawable.twisted_coil_focused_on_core, 2))
            5,
            6,
            10 ->
            {
                // uid 5, 6 and 10 share this layout; build reads the wire and count from steps[0]
                // and the wire from steps[1] for each.
                steps.add(Step(wireGenerator.normalWire(), R.drawable.staggered_clapton_fosued_on_cores, 2))
                steps.add(Step(wireGenerator.normalWireOuter(), R.drawable.staggered_clapton_fosued_on_outers, 1))
            }
            8
            -> {
                steps.add(Step(wireGenerator.ribbonWire(), R.drawable.framed_staple_fosued_on_ribbon_cores, 5))
                steps.add(Step(wireGenerator.normalWireOuter(), R.drawable.framed_staple_fosued_on_outer, 1))
            }
            12
            -> {
                steps.add(Step(wireGenerator.normalWire(), R.drawable.framed_staple_fosued_on_cores, 2))
                steps.add(Step(wireGenerator.ribbonWire(), R.drawable.framed_staple_fosued_on_ribbon_cores, 5))
                steps.add(Step(wireGenerator.normalWireOuter(), R.drawable.framed_staple_fosued_on_outer, 1))
            }

            11 ->
            {
                steps.add(Step(wireGenerator.normalWire(), R.drawable.framed_staple_fosued_on_cores, 2))
                steps.add(Step(wireGenerator.ribbonWire(), R.drawable.framed_staple_fosued_on_ribbon_cores, 5))
                steps.add(Step(wireGenerator.normalWireOuter(), R.drawable.framed_staple_fosued_on_outer,1))
            }
        }
        // Opens the first step; the others follow through nextStep.
        showNextStepFragment(steps, 0)
    }

}
