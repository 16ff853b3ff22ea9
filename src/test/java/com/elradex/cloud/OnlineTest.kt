/*
 * Runs end-to-end scenarios on the cloud screens. Each test writes liquids, coils, photos and user
 * records through FirebaseUtil and signs in when needed. It then opens the online screen or a user
 * page as a real activity, built from the intent the app started, acts on list rows and checks
 * views, toasts and stored values. Helpers find the pager page that holds a given adapter type,
 * read its item names, and scroll to and expand a row before any button on it is touched. Checks
 * on list contents go through waitFor rather than asserting at once, since the lists are filled
 * from the database.
 */
package com.elradex.cloud

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.support.design.widget.CollapsingToolbarLayout
import android.support.design.widget.TabLayout
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.elradex.R
import com.elradex.activity.EditRecipeActivity
import com.elradex.activity.MainActivity
import com.elradex.adapters.liquid.ResultsAdapter
import com.elradex.cloud.activities.OnlineActivity
import com.elradex.cloud.activities.UserPageActivity
import com.elradex.cloud.adapters.CoilsOnlineAdapter
import com.elradex.cloud.adapters.LiquidsOnlineAdapter
import com.elradex.core.extensions.login
import com.elradex.database.CoilsDao
import com.elradex.database.LiquidsDao
import com.elradex.fragments.PhotosFragment
import com.elradex.fragments.liquid.LiquidSectionFragment.Page
import com.elradex.fragments.lobby.bean
import com.elradex.fragments.lobby.idle
import com.elradex.fragments.lobby.latestDialog
import com.elradex.fragments.lobby.open
import com.elradex.fragments.lobby.texts
import com.elradex.models.Author
import com.elradex.models.Coil
import com.elradex.models.Flavor
import com.elradex.models.Liquid
import com.elradex.models.Photo
import com.elradex.models.Storeable
import com.elradex.utils.FirebaseUtil
import com.elradex.utils.TransactionHolder
import com.elradex.viewholders.liquid.ExpandedLiquidOnlineVH
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The drawer's online recipes and the user pages' liquids and coils, on recipes put in the cloud here. */
@RunWith(RobolectricTestRunner::class)
class OnlineTest {
    /**
     * JUnit builds a new instance for each test method, so every test starts its own MainActivity.
     * The tests take the intents for other screens from this activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    private val main = controller.get()
    /**
     * The author of the recipes the tests look at. One test expects "bob" as the userId his
     * picture opens, and writes his profile under that id.
     */
    private val bob = Author("Bob", "bob")

    /**
     * The key is the path and the uid joined with no separator added, and the stored value is the
     * item's toMap(). Reads such as liquids/berry/status therefore see those map fields.
     */
    private fun put(path: String, item: Storeable) = FirebaseUtil.baseRef.child(path + item.uid).setValue(item.toMap())

    private fun signIn(name: String): Author {
        main.login()
        finishSignIn(main, name, "$name@mail.example")
        return FirebaseUtil.author
    }

    /**
     * Takes started intents off the activity until one targets cls, discarding the ones before it.
     * If none does, the sequence ends at the first null and first() throws NoSuchElementException.
     */
    private fun started(activity: Activity, cls: Class<*>): Intent =
            generateSequence { shadowOf(activity).nextStartedActivity }.first { it.component?.className == cls.name }

    /**
     * Each call builds a new OnlineActivity from the intent the drawer item started. Earlier ones
     * stay alive, which is how the first test watches a visitor's screen after a moderator's
     * changes.
     */
    private fun openOnline(): OnlineActivity {
        main.openScreen(R.id.nav_online)
        return Robolectric.buildActivity(OnlineActivity::class.java, started(main, OnlineActivity::class.java)).setup().get()
    }

    /** The page of [activity]'s pager that lists with an [A]. */
    private inline fun <reified A> list(activity: Activity, pager: Int = R.id.viewPager): RecyclerView {
        // Every child of the pager is cast to RecyclerView, and only pages the pager has already
        // created are its children. A later page may therefore need currentItem set first, as the
        // user page tests do for coils.
        val pages = activity.findViewById<ViewPager>(pager)
        return (0 until pages.childCount).map { pages.getChildAt(it) as RecyclerView }.first { it.adapter is A }
    }

    /**
     * Liquid names come from the adapter's snapshots, and coil names from getItem over itemCount.
     * Any other adapter fails the test.
     */
    private fun RecyclerView.names(): List<String> = when (val a = adapter) {
        is LiquidsOnlineAdapter -> a.snapshots.map { it.name }
        is CoilsOnlineAdapter -> (0 until a.itemCount).map { a.getItem(it).name }
        else -> throw AssertionError()
    }

    /**
     * Returns null until the row is laid out, since it asks for a bound holder at the name's
     * adapter position.
     */
    private fun RecyclerView.holder(name: String) = findViewHolderForAdapterPosition(names().indexOf(name))

    private fun RecyclerView.row(name: String): View {
        // The steps run in this order because the item may arrive late, and a scrolled-to row is
        // laid out only on a later pass.
        waitFor { name in names() }
        scrollToPosition(names().indexOf(name))
        waitFor { holder(name) != null }
        return holder(name)!!.itemView
    }

    /** Taps the liquid [name] and gives its expanded row. */
    private fun RecyclerView.expand(name: String): View {
        row(name).performClick()
        // A tapped liquid row is rebound with an expanded holder, so the wait checks the holder's
        // class. The view returned belongs to the new holder, not the one that was clicked.
        waitFor { holder(name) is ExpandedLiquidOnlineVH }
        return holder(name)!!.itemView
    }

    /**
     * Presses the positive button of the newest framework AlertDialog, the one that confirms a
     * delete.
     */
    private fun confirm() = (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

    @Test
    fun everybodySeesPublicRecipesModeratorsAllAndChangeTheirStatus() {
        // Status 10 is seen by everyone, while 5 and 0 are seen only by moderators. Berry has a
        // fixed uid so its status can be read back at liquids/berry.
        put(FirebaseUtil.liquidsPath, Liquid(name = "Apple", author = bob, status = 10))
        put(FirebaseUtil.liquidsPath, Liquid(uid = "berry", name = "Berry", author = bob, status = 5))
        put(FirebaseUtil.liquidsPath, Liquid(name = "Cola", author = bob, status = 0))
        // Coils are ordered newest first by lastTimeModified, so Fused (2) lists before Alien (1).
        val fused = Coil(name = "Fused", author = bob, status = 10, lastTimeModified = 2).also { put(FirebaseUtil.coilsPath, it) }
        val alien = Coil(name = "Alien", author = bob, status = 5, lastTimeModified = 1).also { put(FirebaseUtil.coilsPath, it) }
        signIn("ola")
        val visitor = openOnline()
        // A plain user sees only status 10, which means Apple and Fused.
        waitFor { list<LiquidsOnlineAdapter>(visitor).names() == listOf("Apple") && list<CoilsOnlineAdapter>(visitor).names() == listOf("Fused") }

        // A moderator sees every status and makes a pending liquid and coil public, or a coil private.
        FirebaseUtil.currentUserDocument().child("permission").setValue(5)
        var online = openOnline()
        val liquids = list<LiquidsOnlineAdapter>(online)
        val coils = list<CoilsOnlineAdapter>(online)
        // Liquids are compared as a set, since their order is not asserted. Coils keep the order
        // Fused, Alien.
        waitFor { liquids.names().toSet() == setOf("Apple", "Berry", "Cola") && coils.names() == listOf("Fused", "Alien") }
        val berry = liquids.expand("Berry")
        // Permission 5 shows the moderation buttons but keeps delete hidden, which only permission
        // 10 shows.
        assertEquals(View.VISIBLE, berry.findViewById<View>(R.id.layoutModerate).visibility)
        assertEquals(View.GONE, berry.findViewById<View>(R.id.btnDelete).visibility)
        berry.findViewById<View>(R.id.btnAcceptToPublic).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "Promoted to public" }
        coils.row("Alien").findViewById<View>(R.id.btnAcceptToPublic).performClick()
        coils.row("Fused").findViewById<View>(R.id.btnDenyToPrivate).performClick()
        idle()
        // Database numbers read back as Long. Berry and Alien were promoted to 10, and Fused was
        // set to 0.
        assertEquals(listOf(10L, 10L, 0L), listOf("liquids/berry/status", "coils/${alien.uid}/status", "coils/${fused.uid}/status").map { read(it) })
        // The visitor's screen, opened before the changes, now lists Berry and Alien and no longer
        // lists Fused.
        waitFor { list<LiquidsOnlineAdapter>(visitor).names().toSet() == setOf("Apple", "Berry") && list<CoilsOnlineAdapter>(visitor).names() == listOf("Alien") }

        // An admin also deletes.
        FirebaseUtil.currentUserDocument().child("permission").setValue(10)
        online = openOnline()
        val row = list<CoilsOnlineAdapter>(online).row("Alien")
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.btnDelete).visibility)
        row.findViewById<View>(R.id.btnDelete).performClick()
        confirm()
        waitFor { list<CoilsOnlineAdapter>(online).names() == listOf("Fused") }
        // The delete removes the whole coil node, not only its status.
        assertNull(read("coils/${alien.uid}"))
    }

    @Test
    fun anExpandedLiquidShowsItsResultsTakesLikesAndCommentsAndIsSavedOrDeleted() {
        // A flavor with a known name, so the expanded row's results can be searched for it.
        val mango = Flavor(name = "Mango", manufacturer = "FA", percentage = 5.0, ratio = 100, price = 5.0, amount = 10.0)
        put(FirebaseUtil.liquidsPath, Liquid(name = "Apple", author = bob, status = 10, baseStrength = 18.0, targetStrength = 3.0,
                amount = 30.0, flavors = listOf(mango)))
        var online = openOnline()
        var row = list<LiquidsOnlineAdapter>(online).expand("Apple")
        val results = row.findViewById<RecyclerView>(R.id.recyclerViewResults).adapter as ResultsAdapter
        // The results are built from the liquid's base strength, target strength, amount and
        // flavors, and one line names Mango.
        assertTrue(results.list.any { it.name.contains("Mango") })
        // nobody signed in
        row.findViewById<View>(R.id.tglFavorite).performClick()
        assertEquals(main.getString(R.string.user_not_logged_in), ShadowToast.getTextOfLatestToast())
        // Resetting the toasts makes the next assert see the comment button's own toast, not the
        // one left by the like button.
        ShadowToast.reset()
        row.findViewById<View>(R.id.btnSendComment).performClick()
        assertEquals(main.getString(R.string.user_not_logged_in), ShadowToast.getTextOfLatestToast())

        val me = signIn("pia")
        // A liquid owned by the signed-in user, used for the delete check at the end.
        put(FirebaseUtil.liquidsPath, Liquid(name = "Mine", author = me, status = 10))
        online = openOnline()
        val liquids = list<LiquidsOnlineAdapter>(online)
        row = liquids.expand("Apple")
        val likes = row.findViewById<TextView>(R.id.tvLikesCount)
        row.findViewById<View>(R.id.tglFavorite).performClick()
        // Liking twice toggles the count from 0 to 1 and back to 0.
        waitFor { likes.text.toString() == "1" }
        row.findViewById<View>(R.id.tglFavorite).performClick()
        waitFor { likes.text.toString() == "0" }
        row.findViewById<View>(R.id.tvComments).performClick()
        row.findViewById<EditText>(R.id.etComment).setText("Tasty")
        row.findViewById<View>(R.id.btnSendComment).performClick()
        val comments = row.findViewById<RecyclerView>(R.id.recyclerViewComments)
        // The sent comment appears as the only child of the comments list.
        waitFor { comments.childCount == 1 }
        assertEquals("Tasty", comments.getChildAt(0).findViewById<TextView>(R.id.tvCommentContent).text.toString())
        // Delete stays hidden on a liquid by another author.
        assertEquals(View.GONE, row.findViewById<View>(R.id.btnDeleteLiquid).visibility)

        // Downloaded, it is among the saved liquids.
        row.findViewById<View>(R.id.btnDownloadCoil).performClick()
        assertEquals(main.getString(R.string.download_complete), ShadowToast.getTextOfLatestToast())
        // The download puts the liquid among the local liquids, read here from the liquids page of
        // the liquid section.
        assertEquals(listOf("Apple"), open(Page.LIQUIDS).findViewById<RecyclerView>(R.id.recyclerView).texts(R.id.tvLiquidName))

        // Users delete their own.
        val mine = liquids.expand("Mine").findViewById<View>(R.id.btnDeleteLiquid)
        // On the user's own liquid, the delete button is shown.
        assertEquals(View.VISIBLE, mine.visibility)
        mine.performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // After confirming, only Apple remains online.
        waitFor { liquids.names() == listOf("Apple") }
    }

    @Test
    fun aCoilIsLikedCommentedSharedEditedSavedAndItsAuthorDeletesIt() {
        val me = signIn("quin")
        // Fused has 6 wraps, which the shared text checks, and its lastTimeModified puts it above
        // Mine.
        put(FirebaseUtil.coilsPath, Coil(name = "Fused", author = bob, status = 10, wraps = 6.0, lastTimeModified = 2))
        put(FirebaseUtil.coilsPath, Coil(name = "Mine", author = me, status = 10, lastTimeModified = 1))
        val online = openOnline()
        val coils = list<CoilsOnlineAdapter>(online)
        val row = coils.row("Fused")
        // Local delete is hidden on a coil by another author.
        assertEquals(View.GONE, row.findViewById<View>(R.id.btnLocalDelete).visibility)
        row.findViewById<View>(R.id.tglFavorite).performClick()
        waitFor { row.findViewById<TextView>(R.id.tvLikesCount).text.toString() == "1" }
        row.findViewById<View>(R.id.tvComments).performClick()
        row.findViewById<EditText>(R.id.etComment).setText("Neat")
        row.findViewById<View>(R.id.btnSendComment).performClick()
        val comments = row.findViewById<RecyclerView>(R.id.recyclerViewComments)
        waitFor { comments.childCount == 1 }
        assertEquals("Neat", comments.getChildAt(0).findViewById<TextView>(R.id.tvCommentContent).text.toString())

        row.findViewById<View>(R.id.btnShareCoil).performClick()
        // Share starts a chooser whose EXTRA_INTENT carries the actual send intent. Its text
        // starts with the name, then the wraps, one field per line.
        val send = shadowOf(online).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("Name: Fused\nWraps: 6.0"))
        row.findViewById<View>(R.id.btnEditCoil).performClick()
        // Editing starts EditRecipeActivity flagged as a coil and hands over the coil through
        // TransactionHolder, not through the intent.
        assertTrue(started(online, EditRecipeActivity::class.java).getBooleanExtra(EditRecipeActivity.IS_COIL, false))
        assertEquals("Fused", TransactionHolder.coil!!.name)
        row.findViewById<View>(R.id.btnDownloadCoil).performClick()
        // Downloading stores the coil locally, after which the DAO holds only Fused.
        assertEquals(listOf("Fused"), bean<CoilsDao>().allObjectsList.map { it.name })

        val mine = coils.row("Mine").findViewById<View>(R.id.btnLocalDelete)
        assertEquals(View.VISIBLE, mine.visibility)
        mine.performClick()
        // Confirming deletes Mine, which leaves Fused in the list.
        confirm()
        waitFor { coils.names() == listOf("Fused") }
    }

    @Test
    fun anAuthorsPictureOpensTheirPageWithTheirPhotosLiquidsAndCoils() {
        // The user record gives the page its title through display_name, and permission 0 marks a
        // plain user.
        FirebaseUtil.usersRef.child(bob.uid).setValue(mapOf("display_name" to "Bob", "permission" to 0))
        FirebaseUtil.gearsRef.child("p1").setValue(Photo(uid = "p1", author = bob, description = "Tank", status = 10).toMap())
        put(FirebaseUtil.liquidsPath, Liquid(name = "Apple", author = bob, status = 10))
        // Plum is private, and Berry and Alien belong to another author, so together they show how
        // the user page filters.
        put(FirebaseUtil.liquidsPath, Liquid(name = "Plum", author = bob, status = 0))
        put(FirebaseUtil.liquidsPath, Liquid(name = "Berry", author = Author("Cy", "cy"), status = 10))
        put(FirebaseUtil.coilsPath, Coil(name = "Fused", author = bob, status = 10))
        put(FirebaseUtil.coilsPath, Coil(name = "Alien", author = Author("Cy", "cy"), status = 10))
        val online = openOnline()
        list<LiquidsOnlineAdapter>(online).expand("Apple").findViewById<View>(R.id.ivAuthorImage).performClick()
        // Both a liquid's and a coil's author picture start the user page. The first intent is
        // checked for its userId, and the second is the one built into an activity.
        assertEquals("bob", started(online, UserPageActivity::class.java).getStringExtra("userId"))
        list<CoilsOnlineAdapter>(online).row("Fused").findViewById<View>(R.id.ivAuthorImage).performClick()
        val page = Robolectric.buildActivity(UserPageActivity::class.java, started(online, UserPageActivity::class.java)).setup().get()

        waitFor { page.findViewById<CollapsingToolbarLayout>(R.id.toolbarLayout).title == "Bob" }
        val tabs = page.findViewById<TabLayout>(R.id.user_page_tabs)
        // The tabs are, in order, photos, liquids and coils.
        assertEquals(listOf("Photos", "Liquids", "Coils"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val photos = page.findViewById<ViewPager>(R.id.user_page_view_pager).getChildAt(0) as RecyclerView
        val pageLiquids = list<LiquidsOnlineAdapter>(page, R.id.user_page_view_pager)
        waitFor { photos.childCount == 1 && pageLiquids.names().toSet() == setOf("Apple", "Plum") }
        // Plum is in the page's adapter, but its row is hidden while Apple's shows. Berry, by
        // another author, is not listed at all.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf("Apple", "Plum").map { pageLiquids.row(it).visibility })
        // The coils page is created only once the pager moves to it.
        page.findViewById<ViewPager>(R.id.user_page_view_pager).currentItem = 2
        waitFor { list<CoilsOnlineAdapter>(page, R.id.user_page_view_pager).names() == listOf("Fused") }
        // Nobody is signed in here, so the add button stays hidden on another user's page.
        assertEquals(View.GONE, page.findViewById<View>(R.id.fab).visibility)
    }

    @Test
    fun ownPageButtonsPutCheckedLocalLiquidsAndCoilsInTheCloud() {
        // Local recipes made before sign-in, which the user's own page later offers for upload.
        bean<LiquidsDao>().putObject(Liquid(name = "Lemon", amount = 30.0))
        bean<CoilsDao>().putObject(Coil(name = "Staple", wraps = 6.0, legsLength = 10.0))
        val me = signIn("rae")
        main.openScreen(R.id.nav_cloud)
        idle()
        // The profile menu item of the cloud screen starts the user page of the signed-in user.
        shadowOf(main).clickMenuItem(R.id.action_my_profile)
        val page = Robolectric.buildActivity(UserPageActivity::class.java, started(main, UserPageActivity::class.java)).setup().get()
        // On the user's own page, the add button is shown.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.fab).visibility)

        page.findViewById<View>(R.id.fabAddLiquid).performClick()
        // The upload dialog lists the local liquids by name, and pressing positive straight away
        // uploads Lemon.
        assertEquals("Lemon", latestDialog().listView.adapter.getItem(0))
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list<LiquidsOnlineAdapter>(page, R.id.user_page_view_pager).names() == listOf("Lemon") }
        assertEquals("Items synced with the cloud: 1", ShadowToast.getTextOfLatestToast())
        // Uploading also stamps the local liquid with the signed-in author, and the cloud copy
        // carries the same author uid.
        val lemon = bean<LiquidsDao>().allObjectsList.single()
        assertEquals(me, lemon.author)
        assertEquals(me.uid, read("liquids/${lemon.uid}/author/uid"))

        page.findViewById<View>(R.id.fabAddCoil).performClick()
        latestDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The coils page must be created before its list can be found.
        page.findViewById<ViewPager>(R.id.user_page_view_pager).currentItem = 2
        waitFor { list<CoilsOnlineAdapter>(page, R.id.user_page_view_pager).names() == listOf("Staple") }
        // An uploaded coil is also recorded as true under the user's own node, keyed by the coil's
        // uid.
        assertEquals(true, read("users/${me.uid}/coils/${bean<CoilsDao>().allObjectsList.single().uid}"))
    }

    @Test
    fun aHashtagOnAUserPageSearchesTheFeed() {
        // The description holds the hashtag that becomes a clickable span on the photo's label.
        FirebaseUtil.gearsRef.child("p1").setValue(Photo(uid = "p1", author = bob, description = "Tank #mesh", status = 10).toMap())
        main.openScreen(R.id.nav_cloud)
        idle()
        // The cloud screen puts the photos feed in the container, and the reference is kept so its
        // search box can be read at the end.
        val feed = main.supportFragmentManager.findFragmentById(R.id.container) as PhotosFragment
        UserPageActivity.startActivity(main, bob.uid)
        // The main activity is paused and stopped, as it would be while the user page covers it.
        controller.pause().stop()
        val pageController = Robolectric.buildActivity(UserPageActivity::class.java, started(main, UserPageActivity::class.java)).setup()
        val photos = pageController.get().findViewById<ViewPager>(R.id.user_page_view_pager).getChildAt(0) as RecyclerView
        waitFor { photos.childCount == 1 }
        // The label has exactly one clickable span, the #mesh tag, and tapping it closes the page.
        val text = photos.getChildAt(0).findViewById<TextView>(R.id.tvLabel)
        (text.text as Spanned).getSpans(0, text.length(), ClickableSpan::class.java).single().onClick(text)
        assertTrue(pageController.get().isFinishing)

        // The page closes over the feed, which then searches the tag.
        controller.restart().resume()
        // Main comes back before the page is destroyed, the same order as going back, and the feed
        // then shows mesh in its search box.
        pageController.pause().stop().destroy()
        waitFor { feed.searchView.query.toString() == "mesh" }
    }
}
