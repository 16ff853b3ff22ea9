/*
 * Lists shared liquids and coils on two tabs. The user's permission is read first, once; the lists
 * are built only after it arrives, with a public-only filter unless the user is a moderator. Each
 * online adapter listens only between onStart and onStop, and showLists starts them itself when it
 * runs while the screen is already started.
 */
package com.elradex.cloud.activities

import android.arch.lifecycle.Lifecycle
import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import com.elradex.R
import com.elradex.activity.BaseActivity
import com.elradex.cloud.adapters.CoilsOnlineAdapter
import com.elradex.cloud.adapters.FirebaseArray.CoilFilter
import com.elradex.cloud.adapters.LiquidsOnlineAdapter
import com.elradex.cloud.adapters.ViewsPagerAdapter
import com.elradex.utils.FirebaseUtil
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener

/**
 * The liquids and coils that users share: the public ones; moderators (permission 5 and more) also
 * see the pending and private ones. A row's author picture opens the author's page.
 */
class OnlineActivity : BaseActivity() {

    /**
     * Stays null until the permission has been read; onStart and onStop then do nothing for it.
     */
    private var liquids: LiquidsOnlineAdapter? = null
    private var coils: CoilsOnlineAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_online_recipes)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        // Reading the permission makes FirebaseUtil follow it for the rows; the lists are made once
        // it has been read.
        FirebaseUtil.userPermission
        // Without a signed-in user, the lists are built at once with permission 0.
        val permission = FirebaseAuth.getInstance().currentUser?.let { FirebaseUtil.usersRef.child(it.uid).child("permission") }
                ?: return showLists(0)
        permission.addListenerForSingleValueEvent(object : ValueEventListener {
            // A missing or non-numeric value counts as 0; for example, permission 5 makes the user
            // a moderator and 4 does not.
            override fun onDataChange(dataSnapshot: DataSnapshot) = showLists((dataSnapshot.value as? Number)?.toInt() ?: 0)

            // If the read fails, the user still gets the public lists.
            override fun onCancelled(databaseError: DatabaseError) = showLists(0)
        })
    }

    private fun showLists(permission: Int) {
        val moderator = permission >= 5
        // Non-moderators get only liquids whose status child equals 10; moderators get the whole
        // node.
        val liquids = LiquidsOnlineAdapter(if (moderator) FirebaseUtil.liquidsRef
                else FirebaseUtil.liquidsRef.orderByChild("status").equalTo(10.0))
        // The coils are filtered the same way, with an empty filter for moderators and status 10
        // for everyone else.
        val coils = CoilsOnlineAdapter(this, FirebaseUtil.coilsRef, if (moderator) CoilFilter() else CoilFilter().setStatus(10))
        this.liquids = liquids
        this.coils = coils
        val pager = findViewById<ViewPager>(R.id.viewPager)
        pager.adapter = ViewsPagerAdapter(listOf(getString(R.string.online_liquids) to list(liquids),
                getString(R.string.online_coils) to list(coils)))
        findViewById<TabLayout>(R.id.tabs).setupWithViewPager(pager)
        // onStart may already have run while the adapters were null, so listening starts here in
        // that case; before onStart, this is left to onStart so that nothing starts twice.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            liquids.startListening()
            coils.startListening()
        }
    }

    private fun list(adapter: RecyclerView.Adapter<*>) = RecyclerView(this).also {
        it.layoutManager = LinearLayoutManager(this)
        it.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        liquids?.startListening()
        coils?.startListening()
    }

    override fun onStop() {
        super.onStop()
        liquids?.stopListening()
        coils?.stopListening()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId != android.R.id.home) return super.onOptionsItemSelected(item)
        finish()
        return true
    }
}
