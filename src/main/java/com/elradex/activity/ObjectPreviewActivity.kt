/*
 * Shows a single stored steeping or liquid record in a list screen, chosen by a type name and
 * record id passed as intent extras. onCreate binds the views, turns the type extra into an
 * ObjectType, then sets the toolbar title and the adapter. Each ObjectType constant builds its own
 * LocalItemAdapter from DAOs injected through Koin and then loads the one record into it by uid. A
 * lookup failure is shown as a message instead of closing the screen.
 */
package com.elradex.activity

import android.os.Bundle
import android.support.annotation.StringRes
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar

import com.elradex.R
import com.elradex.adapters.LocalItemAdapter
import com.elradex.adapters.liquid.LiquidsLocalAdapter
import com.elradex.cloud.adapters.ScrollHandler
import com.elradex.database.FlavorsDao
import com.elradex.database.LiquidsDao
import com.elradex.database.SteepingDao
import com.elradex.features.steeping.SteepingAdapter

import org.koin.standalone.KoinComponent
import org.koin.standalone.inject

class ObjectPreviewActivity : BaseActivity() {

    lateinit var recyclerView: RecyclerView
    lateinit var toolbar: Toolbar

    companion object {
        /**
         * Intent extra key; its value must be the exact name of an ObjectType constant, such as
         * "LIQUID".
         */
        val OBJECT_TYPE = "object_type"
        val OBJECT_ID = "object_id"
        /**
         * Each constant pairs a toolbar title resource with how to build the matching adapter and
         * fill it.
         */
        enum class ObjectType(@StringRes val title: Int) : KoinComponent {
            STEEPING(R.string.steeping) {
                override fun addItemToAdapter(uid: String, adapter: LocalItemAdapter<*>) {
                    val steepingDao by inject<SteepingDao>()
                    // A uid with no stored steeping throws here; setupAdapter catches it and shows
                    // the text.
                    val steeping = steepingDao.getObject(uid) ?: throw IllegalStateException("Steeping not found")
                    (adapter as SteepingAdapter).edit().add(steeping).commit()
                }

                override fun createAdapter(activity: AppCompatActivity, scrollHandler: ScrollHandler?): LocalItemAdapter<*> {
                    val liquidsDao by inject<LiquidsDao>()
                    val steepingDao by inject<SteepingDao>()
                    // Steepings are ordered by endDate, earliest first.
                    return SteepingAdapter(activity, steepingDao, liquidsDao, Comparator { o1, o2 -> o1.endDate.compareTo(o2.endDate) })
                }
            },
            LIQUID(R.string.liquid_recipe_title) {
                override fun addItemToAdapter(uid: String, adapter: LocalItemAdapter<*>) {
                    val liquidsDao by inject<LiquidsDao>()
                    val liquid = liquidsDao.getObject(uid) ?: throw IllegalStateException("Liquid not found")
                    (adapter as LiquidsLocalAdapter).edit().add(liquid).commit()
                }

                override fun createAdapter(activity: AppCompatActivity, scrollHandler: ScrollHandler?): LocalItemAdapter<*> {
                    // Only LIQUID needs a scroll handler; STEEPING accepts null and never passes
                    // one on.
                    if (scrollHandler == null) throw NullPointerException("Scroll Handler can not be null")
                    val liquidsDao by inject<LiquidsDao>()
                    val flavorsDao by inject<FlavorsDao>()
                    val steepingDao by inject<SteepingDao>()
                    // Liquids are ordered by name, compared case-sensitively.
                    return LiquidsLocalAdapter(activity, scrollHandler, liquidsDao, flavorsDao, steepingDao, Comparator { o1, o2 -> o1.name.compareTo(o2.name) })
                }
            };

            abstract fun createAdapter(activity: AppCompatActivity, scrollHandler: ScrollHandler? = null): LocalItemAdapter<*>
            @Throws(IllegalArgumentException::class)
            abstract fun addItemToAdapter(uid: String, adapter: LocalItemAdapter<*>)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_object_preview)
        recyclerView = findViewById(R.id.recyclerView)
        toolbar = findViewById(R.id.toolbar)

        val extra = intent.getStringExtra(OBJECT_TYPE)
        // valueOf throws IllegalArgumentException for any unknown name, and nothing here catches
        // it.
        val objectType = ObjectType.valueOf(extra)
        val objectID = intent.getStringExtra(OBJECT_ID)

        setupTitle(objectType)
        setupAdapter(objectType, objectID)
    }

    fun setupAdapter(objectType: ObjectType, id: String) {
        // The handler forwards scroll requests to this screen's recyclerView and ignores stable-id
        // requests.
        val adapter = objectType.createAdapter(this, object : ScrollHandler { override fun smoothScrollTo(position: Int) = recyclerView.smoothScrollToPosition(position); override fun setSmoothScrollStableId(stableId: Long) {} })
        recyclerView.setAdapter(adapter)
        try {
            // The adapter is already attached, so the single record added through edit/commit goes
            // into the adapter the list is showing.
            objectType.addItemToAdapter(id, adapter)
        } catch (e: IllegalArgumentException) {
            showMessage(e.message)
        } catch (e: IllegalStateException) {
            showMessage(e.message)
        }
    }



    fun setupTitle(objectType: ObjectType) {
        toolbar.title = getString(objectType.title)
        setSupportActionBar(toolbar)
        // setSupportActionBar has just run, so the bar is normally present, but the code still
        // checks for null before enabling the up button.
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }
    }
}
