/*
 * Shows a view model's items in a RecyclerView, with search filtering, a remembered sort order and
 * a restored scroll position. onCreate reads the saved sort type and builds the comparator and
 * adapter before any view exists. onCreateView binds the views, then onViewCreated wires the
 * LiveData observers, attaches the adapter and asks the view model to load and sync. Loaded lists
 * and search results both reach the adapter through edit().replaceAll().commit(). Subclasses
 * supply the resource ids, the preference key, the offered sort types, the view model, the
 * comparator setup and the adapter factory.
 */
package com.elradex.fragments.lobby

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.os.Parcelable
import android.support.annotation.CallSuper
import android.support.v7.app.AlertDialog
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.SearchView
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import com.Pinkamena
import com.github.wrdlbrnft.sortedlistadapter.SortedListAdapter
import com.google.android.gms.ads.AdView
import com.elradex.R
import com.elradex.adapters.LocalItemAdapter
import com.elradex.adapters.LocalItemAdapter.Companion.SortType
import com.elradex.core.extensions.setVisible
import com.elradex.fragments.BaseFragment
import com.elradex.show
import com.elradex.start
import com.elradex.stop
import com.elradex.utils.Utils
import fr.castorflex.android.smoothprogressbar.SmoothProgressBar

abstract class LobbyFragment<T : SortedListAdapter.ViewModel, ViewModel : LobbyViewModel<T>> : BaseFragment(), SearchView.OnQueryTextListener {
	protected lateinit var progressBar: SmoothProgressBar
	protected lateinit var tvNoResults: TextView

	protected lateinit var recyclerView: RecyclerView
	protected lateinit var layoutManager: LinearLayoutManager
	protected lateinit var comparator: Comparator<T>
	protected var sortType: SortType = SortType.DATE
	protected lateinit var adapter: LocalItemAdapter<T>
	protected lateinit var adViewBanner: AdView

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setHasOptionsMenu(true)
		// The stored ordinal indexes SortType.values(), so reordering that enum changes which sort
		// a saved preference maps to; DATE is used when nothing is stored.
		sortType = SortType.values()[sharedPreferences.getInt(LAST_USED_SORT_KEY, SortType.DATE.ordinal)]
		// The comparator is prepared before the adapter is created, the same order
		// changeComparator follows.
		setupComparator()
		adapter = createAdapter()

	}

	@CallSuper
	override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
		// Both arguments are force-unwrapped, so a null menu or inflater throws; the query
		// listener is attached only if the inflated menu has action_search.
		inflater!!.inflate(MENU_ID, menu)
		val searchItem: MenuItem? = menu!!.findItem(R.id.action_search)
		if (searchItem != null) {
			val searchView = searchItem.actionView as SearchView
			searchView.setOnQueryTextListener(this)
		}
		super.onCreateOptionsMenu(menu, inflater)
	}

	abstract val MENU_ID: Int
	abstract val EMPTY_LIST_STRING_ID: Int
	abstract val BANNER_ID: Int
	abstract val NATIVE_AD_UNIT_ID: Int
	abstract val LAST_USED_SORT_KEY: String
	abstract val SORT_TYPES: Array<SortType>
	abstract val viewModel: ViewModel

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
		val rootView: View = inflater.inflate(R.layout.fragment_lobby, container, false)
		progressBar = rootView.findViewById(R.id.progressBar)
		tvNoResults = rootView.findViewById(R.id.tvNoResults)
		adViewBanner = rootView.findViewById(R.id.adViewBanner)
		recyclerView = rootView.findViewById(R.id.recyclerView)
		tvNoResults.setText(EMPTY_LIST_STRING_ID)
		return rootView
	}

	override fun onDestroyView() {
		// Observers are registered with the fragment itself as owner, so they stay active after
		// the view is gone; removing them here stops a second set from being added on the next
		// onViewCreated.
		viewModel.objects.removeObservers(this)
		viewModel.isLoading.removeObservers(this)
		viewModel.message.removeObservers(this)
		viewModel.notLoggedIn.removeObservers(this)
		super.onDestroyView()
	}


	override fun onQueryTextChange(query: String): Boolean {
		val filtered = viewModel.filter(query)
		// Unlike show(), this path leaves tvNoResults unchanged, so an empty filter result does
		// not show the empty text.
		adapter.edit().replaceAll(filtered).commit()
		return true
	}

	/**
	 * Returning false lets the SearchView handle submit itself, because filtering already happens
	 * on every text change.
	 */
	override fun onQueryTextSubmit(query: String?): Boolean = false

	override fun onSaveInstanceState(outState: Bundle) {
		// layoutManager is lateinit and assigned in setupRecyclerView, so this throws if state is
		// saved before onViewCreated has run.
		outState.putParcelable(RECYCLER_VIEW_STATE_KEY, layoutManager.onSaveInstanceState())
		super.onSaveInstanceState(outState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// Null lists are ignored; non-null lists go through show().
		viewModel.objects.observe(this, Observer { coils -> coils?.let { show(it) } })
		viewModel.isLoading.observe(this, Observer { isLoading ->
			if (isLoading == true) {
				progressBar.start()
			} else {
				progressBar.stop()
			}
		})

		viewModel.message.observe(this, Observer { text -> Toast.makeText(activity, text, Toast.LENGTH_SHORT).show() })
		viewModel.notLoggedIn.observe(this, Observer { Toast.makeText(activity, R.string.user_not_logged_in, Toast.LENGTH_SHORT).show() })

		// The adapter is attached before loadObjects so the first emitted list has an adapter to
		// fill.
		setupRecyclerView()
		viewModel.loadObjects()
		viewModel.tryToSync()

		if (Utils.isFreeVersion()) {
			Pinkamena.DianePie()
		}
	}

	private fun loadAd() {
		adViewBanner.show()
		Utils.createAdRequest(activity!!)
		Pinkamena.DianePie()
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		if (savedInstanceState == null) return
		// Restore state
		val savedRecyclerLayoutState: Parcelable = savedInstanceState.getParcelable(RECYCLER_VIEW_STATE_KEY)
		// Runs after onViewCreated, so layoutManager is already assigned when the saved scroll
		// state is applied.
		layoutManager.onRestoreInstanceState(savedRecyclerLayoutState)
	}

	fun changeComparator() {
		val dialog = AlertDialog.Builder(activity!!)
		dialog.setTitle(R.string.sort_by)
		dialog.setCancelable(true)
		// The current sort is preselected by its position in SORT_TYPES; if a stored sort such as
		// DATE is missing from a subclass's SORT_TYPES, indexOf gives -1 and no item is checked.
		dialog.setSingleChoiceItems(SORT_TYPES.map { getString(it.title) }.toTypedArray(), SORT_TYPES.indexOf(sortType),
				{ di, which ->
					sortType = SORT_TYPES[which]
					sharedPreferences.edit().putInt(LAST_USED_SORT_KEY, sortType.ordinal).apply()
					setupComparator()
					di.dismiss()
					// A new adapter built after setupComparator replaces the old one, and the
					// reload refills it through the objects observer and show().
					adapter = createAdapter()
					recyclerView.adapter = adapter
					viewModel.loadObjects()
				})
		dialog.show()
	}

	protected abstract fun setupComparator()

	abstract fun createAdapter(): LocalItemAdapter<T>

	@CallSuper
	protected open fun setupRecyclerView() {
		// Casts whatever layout manager the layout declares, so anything other than a
		// LinearLayoutManager throws ClassCastException.
		layoutManager = recyclerView.layoutManager as LinearLayoutManager
		recyclerView.adapter = adapter
	}

	@CallSuper
	protected open fun show(objectList: List<T>) {
		// Drops lists that arrive while the fragment is detached or being removed, when its
		// activity and views may be unusable.
		if (activity == null || !isAdded || isRemoving) return
		adapter.edit()
				.replaceAll(objectList)
				.commit()
		tvNoResults.setVisible(objectList.isEmpty())
	}

	companion object {
		private const val TAG = "LobbyFragment"
		private const val NATIVE_EXPRESS_AD_HEIGHT = 150
		private const val RECYCLER_VIEW_STATE_KEY: String = "recyclerViewState"
		private const val ITEMS_PER_AD = 12
	}

}
