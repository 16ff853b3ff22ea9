/*
 * Base for the knowledge list tabs: builds a full-size RecyclerView in code with a vertical
 * LinearLayoutManager and asks the subclass for its adapter.
 */
package com.elradex.fragments.knowledge

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

abstract class RecyclerViewFragment : Fragment() {

    /**
     * Assigned before buildAdapter runs, so subclasses can use it in their scroll callbacks;
     * reading it before onCreateView throws.
     */
    lateinit var layoutManager: LinearLayoutManager

    abstract fun buildAdapter(): RecyclerView.Adapter<*>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        layoutManager = LinearLayoutManager(inflater.context)
        val recyclerView = RecyclerView(inflater.context, null).apply {
            layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT)
        }
        recyclerView.layoutManager = layoutManager
        // The adapter is rebuilt each time the view is created.
        recyclerView.adapter = buildAdapter()
        setHasOptionsMenu(true)
        return recyclerView
    }

}
