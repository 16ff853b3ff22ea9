/*
 * Shows a Firebase-backed photo feed in a RecyclerView and lets the user narrow it to one hashtag
 * through a toolbar SearchView. Typed text flows through an Rx pipeline (lowercase, character
 * filter, 250 ms debounce, dedupe), and each query that survives swaps in a new
 * PhotoOnlineAdapter: either the default status query or a tag index query. Hashtag clicks from
 * list items or from EventBus go through the view model's event, whose observer expands the search
 * item and submits the tag, so they re-enter the same pipeline. setupRecyclerView keeps one
 * adapter listening at a time, and onDestroyView stops it and disposes the search subscription.
 */
package com.elradex.fragments

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ProgressBar
import android.widget.Toast

import android.support.v7.widget.SearchView
import android.support.v4.app.ActivityOptionsCompat
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView

import com.firebase.ui.database.FirebaseRecyclerOptions
import android.support.design.widget.FloatingActionButton
import com.google.firebase.auth.FirebaseAuth
import com.elradex.R
import com.elradex.cloud.activities.PhotoPreviewActivity
import com.elradex.cloud.activities.UploadPhotoActivity
import com.elradex.cloud.activities.UserPageActivity
import com.elradex.cloud.adapters.OnDataLoadedListener
import com.elradex.cloud.adapters.OnShowPreviewListener
import com.elradex.cloud.adapters.photos.PhotoOnlineAdapter
import com.elradex.core.extensions.login
import com.elradex.events.Event
import com.elradex.events.EventObserver
import com.elradex.events.EventSearchForHashTag
import com.elradex.hide
import com.elradex.models.Photo
import com.elradex.show
import com.elradex.utils.FirebaseUtil

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.PublishSubject

import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.koin.android.architecture.ext.viewModel

/**
 * Acts as its own preview and data-loaded listener, so every adapter it builds reports clicks and
 * load completion back here.
 */
class PhotosFragment : BaseFragment(), OnShowPreviewListener, OnDataLoadedListener {

    /**
     * Null until onViewCreated installs the first adapter; each search result replaces it, always
     * through setupRecyclerView so the previous one stops listening first.
     */
    var adapter: PhotoOnlineAdapter? = null
    private val viewModel: PhotosViewModel by viewModel()


    /**
     * Kept so onDestroyView can dispose the search pipeline built in onCreateOptionsMenu.
     */
    private var disposableSearchView: Disposable? = null
    lateinit var recyclerView: RecyclerView
    lateinit var progressBar: ProgressBar
    /**
     * Assigned in onCreateOptionsMenu; it must be set before the hashtag observer registered in
     * onCreateView fires, since that observer expands it.
     */
    private lateinit var searchItem: MenuItem
    lateinit var fab: FloatingActionButton
    lateinit var searchView: SearchView
    /**
     * Default feed: the last 100 entries of gearsRef whose status child equals 10.0.
     */
    private fun createDefaultAdapter() = PhotoOnlineAdapter(
            ref = FirebaseUtil.gearsRef.orderByChild("status").equalTo(10.0).limitToLast(100),
            showPreviewListener = this,
            dataLoadedListener = this,
            onHashTagClicked = ::onHashTagClicked
    )

    /**
     * Reads the last 100 keys under the tag's node and resolves each one against gearsRef through
     * the indexed query, so the adapter binds full Photo objects.
     */
    private fun createHashtagAdapter(hashTag: String): PhotoOnlineAdapter {
        val query = FirebaseUtil.tagsRef.child(hashTag).limitToLast(100)
        return PhotoOnlineAdapter(
                ref = query,
                showPreviewListener = this,
                dataLoadedListener = this,
                onHashTagClicked = ::onHashTagClicked,
                // tag index entries point at the photos stored under gearsRef
                options = FirebaseRecyclerOptions.Builder<Photo>()
                        .setIndexedQuery(query, FirebaseUtil.gearsRef, Photo::class.java)
                        .build()
        )
    }

    /**
     * Does not search directly; it posts a one-shot Event so the observer in onCreateView drives
     * the SearchView and the normal query pipeline.
     */
    private fun onHashTagClicked(hashTag: String) {
        viewModel.searchForHashTag.value = Event(hashTag)
    }

    /**
     * Bridges SearchView callbacks into a stream where both submit and text change emit; returning
     * false leaves the SearchView's default handling in place.
     */
    private fun queryObservable(searchView: SearchView): Observable<String> {
        val publishSubject = PublishSubject.create<String>()
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Submit only warns here and still emits; the filter in onCreateOptionsMenu
                // decides whether the query is used.
                if (query.contains(Regex("[.$\\[\\]]")))
                    activity?.let {
                        Toast.makeText(it, "Tag must not contain those characters . $ [ ]", Toast.LENGTH_SHORT).show()
                    }
                publishSubject.onNext(query)
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                // Typing "#vape" calls setQuery("vape"), which fires onQueryTextChange again
                // without '#', and that second call emits "vape"; the text containing '#' is never
                // emitted.
                if (query.contains("#"))
                    searchView.setQuery(query.replace("#", ""), false)
                else
                    publishSubject.onNext(query)
                return false
            }
        })
        return publishSubject
    }

    /**
     * Order matters: the old adapter stops its Firebase listener before being dropped, and the new
     * one starts only after it is attached to the list.
     */
    private fun setupRecyclerView(newAdapter: PhotoOnlineAdapter) {
        adapter?.stopListening()
        adapter = newAdapter
        recyclerView.adapter = newAdapter
        adapter?.startListening()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.menu_photos, menu)
        searchItem = menu.findItem(R.id.action_search)
        searchView = searchItem.actionView as SearchView
        searchView.queryHint = getString(R.string.photos_search_hint)
        val searchAutoComplete = searchView.findViewById<View>(R.id.search_src_text) as SearchView.SearchAutoComplete
        // Trace: "Vape" becomes "vape", passes the filter, and waits 250 ms; a keystroke inside
        // that window replaces it, a repeat of the last value is dropped, and the survivor builds
        // an adapter on the main thread.
        disposableSearchView =
                queryObservable(searchView)
                        .map { it.lowercase(Locale.getDefault()) }
                        .filter {
                            // Queries containing TAG_ANTI_PATTERN never reach the adapter swap, so
                            // the previously shown feed stays in place.
                            if (it.contains(FirebaseUtil.TAG_ANTI_PATTERN)) {
                                activity?.let {
                                    Toast.makeText(it, "Tag must not contain those characters . $ [ ]", Toast.LENGTH_SHORT).show()
                                }
                                false
                            } else true
                        }
                        .debounce(250, TimeUnit.MILLISECONDS)
                        .distinctUntilChanged()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            // A blank or whitespace-only query, such as a cleared search box,
                            // falls back to the default feed.
                            val newAdapter = when {
                                it.isNotBlank() -> createHashtagAdapter(it)
                                else -> createDefaultAdapter()

                            }
                            setupRecyclerView(newAdapter)
                        }
        // Tags arrive asynchronously; the isAdded check stops the block from using activity or
        // resources if the fragment was detached during the await.
        GlobalScope.launch(Dispatchers.Main) {
            val tags = viewModel.tags.await()
            if (!isAdded) return@launch
            tags.let {
                val adapter = ArrayAdapter(activity!!, android.R.layout.simple_dropdown_item_1line, it)
                searchAutoComplete.threshold = 1//will start working from first character
                searchAutoComplete.setAdapter(adapter)//setting the adapter data into the AutoCompleteTextView
                searchAutoComplete.setDropDownBackgroundDrawable(resources.getDrawable(R.drawable.auto_drop_down))
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.photos_fragment, container, false)
        recyclerView = view.findViewById(R.id.recyclerView)
        progressBar = view.findViewById(R.id.progressBar)
        fab = view.findViewById(com.elradex.vapetoolpro.R.id.fab)
        // The observer is tied to this fragment's lifecycle; setQuery with submit true runs
        // onQueryTextSubmit, so the tag goes through the same debounce and dedupe as typed text.
        viewModel.searchForHashTag.observe(this, EventObserver {
            Log.d(TAG, it)
            searchItem.expandActionView()
            searchView.setQuery(it, true)
        })
        return view
    }

    /**
     * Called by the adapter once data arrives; it hides the spinner shown in onViewCreated.
     */
    override fun onDataLoaded() {
        progressBar.hide()
    }

    /**
     * Stops Firebase updates and the search stream, so no adapter is swapped into a view that no
     * longer exists.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        adapter?.stopListening()
        disposableSearchView?.dispose()
    }

    /**
     * Receives events only between onStart and onStop, while the fragment is registered with the
     * default EventBus.
     */
    @Subscribe
    fun onHashTagClickedFromOtherSource(event: EventSearchForHashTag) {
        onHashTagClicked(event.hashtag)
    }

    /**
     * Only the profile item is consumed here; every other item returns false.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_my_profile -> {
                activity?.let { activity ->
                    FirebaseAuth.getInstance().currentUser?.let {
                        UserPageActivity.startActivity(activity, it.uid)
                    } ?: run {
                        // A missing user signs in first; the profile page opens after it.
                        activity.login(UserPageLauncher(activity))
                    }
                }
                return true
            }
        }

        return false
    }

    /**
     * Saves the scroll position under KEY_LAYOUT_STATE so onViewStateRestored can reapply it after
     * recreation.
     */
    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        val listState = recyclerView.layoutManager?.onSaveInstanceState()
        savedInstanceState.putParcelable(KEY_LAYOUT_STATE, listState)
        super.onSaveInstanceState(savedInstanceState)
    }

    /**
     * Uses the image of the visible view holder as the shared element; if that position has no
     * laid-out holder, no preview opens.
     */
    override fun onShowPreviewClicked(position: Int) {
        recyclerView.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<View>(R.id.ivPhoto)
                ?.let { onShowPreviewClicked(position, false, it) }
    }

    /**
     * Passes the current adapter's allKeys and the clicked position, so the preview works on the
     * same result set, and shares the view's transition name for the scene animation.
     */
    override fun onShowPreviewClicked(position: Int, commentPrompt: Boolean, sharedView: View) {
        activity?.let { a ->
            val transitionActivityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(a, sharedView, sharedView.transitionName)
            a.startActivity(
                    PhotoPreviewActivity.callingIntent(
                            a,
                            position,
                            null,
                            (recyclerView.adapter as PhotoOnlineAdapter).allKeys,
                            commentPrompt,
                            sharedView.transitionName), transitionActivityOptions.toBundle())
        }
    }

    override fun onStart() {
        super.onStart()
        EventBus.getDefault().register(this)

    }

    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHasOptionsMenu(true)
        recyclerView.setHasFixedSize(true)
        (recyclerView.layoutManager as LinearLayoutManager).apply {
            // Together with stackFromEnd, the last items of the query appear at the top of the
            // list, and the list starts scrolled to them.
            reverseLayout = true
            stackFromEnd = true
        }
        progressBar.show()
        // Installs the default feed before any search runs; the spinner stays until onDataLoaded.
        setupRecyclerView(createDefaultAdapter())
        fab.setOnClickListener {
            activity?.let {
                // Uploading needs a signed-in user; otherwise login comes first, then the upload screen.
                if (FirebaseAuth.getInstance().currentUser != null)
                    UploadPhotoActivity.startActivity(it)
                else
                    it.login(NewPhotoLauncher(this))
            }
        }

    }

    /**
     * Restores the layout manager state that onSaveInstanceState stored; a missing bundle passes
     * null.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        recyclerView.layoutManager?.onRestoreInstanceState(savedInstanceState?.getParcelable(KEY_LAYOUT_STATE))
        super.onViewStateRestored(savedInstanceState)
    }

    companion object {
        /**
         * Log tag for the hashtag observer.
         */
        private val TAG = PhotosFragment::class.java.canonicalName!!
        private const val KEY_LAYOUT_STATE = "layoutState"
    }
}
