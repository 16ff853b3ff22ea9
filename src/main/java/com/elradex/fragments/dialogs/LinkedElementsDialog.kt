/*
 * Shows a full-screen list of Parcelable view models taken from the fragment arguments. Subclasses
 * provide the adapter through createAdapter. onCreateView inflates the layout and finds the
 * RecyclerView, then onViewCreated reads the list under LINKED_ELEMENTS, attaches the adapter and
 * fills it through addElementsToAdapter. onStart stretches the window to full screen. The
 * ScrollHandler requests are accepted and ignored.
 */
package com.elradex.fragments.dialogs

import android.os.Bundle
import android.os.Parcelable
import android.support.annotation.CallSuper
import android.support.v4.app.DialogFragment
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.elradex.R
import com.elradex.adapters.LocalItemAdapter
import com.elradex.cloud.adapters.ScrollHandler

import java.util.ArrayList

abstract class LinkedElementsDialog<T>
    : DialogFragment(), ScrollHandler where T : Parcelable, T : SortedListAdapter.ViewModel {

    companion object {
        /**
         * Argument key under which callers must store the ArrayList of elements.
         */
        const val LINKED_ELEMENTS = "linkedElements"
    }

    fun newInstance() {


    }

    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var recyclerViewLinkedElements: RecyclerView


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_linked_liquids, container, false)
        recyclerViewLinkedElements = view.findViewById(R.id.recyclerViewLinkedElements)
        dialog.setCancelable(true)
        return view
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // This runs after super.onStart() has shown the dialog, so the match-parent size takes
        // effect.
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A dialog created without arguments throws IllegalStateException here.
        val arguments = arguments ?: throw IllegalStateException("Require linked elements")
        val linkedElements: ArrayList<T> = arguments.getParcelableArrayList<T>(LINKED_ELEMENTS)
        val adapter = createAdapter()
        recyclerViewLinkedElements.adapter = adapter
        addElementsToAdapter(adapter, linkedElements)
    }

    /**
     * Overrides must call super, or the list is never filled. replaceAll inside one edit swaps in
     * the whole list, and commit applies it.
     */
    @CallSuper
    open fun addElementsToAdapter(adapter: LocalItemAdapter<T>, linkedElements: ArrayList<T>) {
        adapter.edit().replaceAll(linkedElements).commit()
    }

    abstract fun createAdapter(): LocalItemAdapter<T>


    /**
     * Scroll requests from ScrollHandler callers do nothing in this dialog.
     */
    override fun smoothScrollTo(position: Int) {}

    override fun setSmoothScrollStableId(stableId: Long) {}

}
