/*
 * Shows one step of the coil builder, with the step's wire, an illustration and an editable strand
 * count, and hands the list back to the target CoilBuilderFragment when Next is pressed. The list
 * and index come from the arguments set by newInstance and are read in onViewCreated, so step is
 * an element of that same list and edits to it travel back with it.
 */
package com.elradex.fragments.dialogs

import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.elradex.GlideApp
import com.elradex.WireViewPresenter
import com.elradex.R
import com.elradex.hide
import com.elradex.models.Step
import com.elradex.views.SingleWireView

class CoilBuilderStepFragment : BaseDialogFragment(), WireViewPresenter {

    private var index: Int = 0
    private lateinit var steps: ArrayList<Step>
    private lateinit var step: Step


    /**
     * Strands are parsed into step before the list is passed on; the cast relies on the target set
     * in showNextStepFragment.
     */
    private fun nextStep() {
        parseStrands()
        val fragment = targetFragment as CoilBuilderFragment
        fragment.nextStep(steps, index)
        dialog.dismiss()
    }

    private fun parseStrands() {
        try {

            val s = view!!.findViewById<EditText>(R.id.etStrands)?.text.toString()
            // If the text is not an integer, the field shows an error and step.strands keeps its
            // earlier value. A hidden field still holds the default set in onViewCreated, so
            // parsing returns that value.
            step.strands = s.toInt()
        } catch (e: NumberFormatException) {
            view!!.findViewById<EditText>(R.id.etStrands).error = getString(R.string.error)
        }

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        return inflater.inflate(R.layout.fragment_parallel_generator, container, false)
    }

    override fun onResume() {
        super.onResume()
        // The root view must hold focus to get key events, so it is made focusable and focused
        // before the listener is attached.
        if (view == null) return
        view?.isFocusableInTouchMode = true
        view?.requestFocus()
        view?.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {

                // Acting only on key release reacts once per press. Back replaces this step with a
                // new type picker, so every step entered so far is dropped, and returning true
                // consumes the key.
                if (event.action == KeyEvent.ACTION_UP) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        val fragment = CoilBuilderFragment()
                        dialog.dismiss()
                        fragment.show(fragmentManager, "selectCoilType")
                        return true
                    }
                }
                return false
            }
        })
    }

    override fun onStart() {
        super.onStart()
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        arguments?.apply {
            steps = getParcelableArrayList(STEPS)
            index = getInt(INDEX)
            step = steps[index]
        }
        activity?.apply {
            val singleWireView = SingleWireView(this, null, this@CoilBuilderStepFragment, 1, 1, SingleWireView.Config.ONLY_TITLE())
                    .apply { set(step.wire) }
            view.findViewById<LinearLayout>(R.id.wiresContainerView).addView(singleWireView)
            view.findViewById<EditText>(R.id.etStrands).setText(step.strands.toString())

            // An image resource of 0 means the step has no illustration.
            if (step.imageRes != 0)
                GlideApp.with(this).load(step.imageRes).into(view.findViewById<ImageView>(R.id.ivWire))

            // A count of 1 or less is fixed, so the input and its label are hidden.
            if (step.strands <= 1) {
                view.findViewById<EditText>(R.id.etStrands).hide()
                view.findViewById<TextView>(R.id.tvStrands).hide()
            }

            view.findViewById<Button>(R.id.btnNext).setOnClickListener {
                nextStep()
            }
        }
    }



    /**
     * Required by WireViewPresenter; does nothing here.
     */
    override fun showWiresLobby() {
    }

    companion object {
        private val STEPS = "steps"
        private val INDEX = "index"

        fun newInstance(steps: ArrayList<Step>, index: Int = 0): CoilBuilderStepFragment {
            val coilBuilderStepFragment = CoilBuilderStepFragment()
            val args = Bundle()
            args.putParcelableArrayList(STEPS, steps)
            args.putInt(INDEX, index)
            coilBuilderStepFragment.arguments = args
            return coilBuilderStepFragment
        }
    }
}
