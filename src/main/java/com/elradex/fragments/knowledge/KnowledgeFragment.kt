/*
 * Hosts the knowledge section as a ViewPager whose tabs come from the Page enum, with
 * SectionsPagerAdapter creating each page as a fresh child fragment. onCreateView inflates the
 * data binding with this fragment attached. onViewCreated then connects the adapter and the tabs,
 * and uses Utils.isFreeVersion() to decide whether the banner and image views stay or are hidden.
 * onVapeBlockAdClick passes the activity and analytics to AdsService with a fixed placement label.
 */
package com.elradex.fragments.knowledge

import android.os.Bundle
import android.support.design.widget.TabLayout
import android.support.v4.app.Fragment
import android.support.v4.app.FragmentManager
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.Pinkamena
import com.google.android.gms.ads.AdView
import com.elradex.bindView
import com.elradex.databinding.FragmentKnowledgeBinding
import com.elradex.fragments.BaseFragment
import com.elradex.utils.AdsService
import com.elradex.utils.Utils
import com.elradex.vapetoolpro.R

class KnowledgeFragment : BaseFragment() {

    val viewPager by bindView<ViewPager>(this, R.id.viewPager)
    val tabLayout by bindView<TabLayout>(this, R.id.tabLayout)
    val mAdView by bindView<AdView>(this, R.id.mAdView)

    val ivVapeBlockAd by bindView<ImageView>(this, com.elradex.R.id.ivVapeBlockAd)

    private fun loadAd(){

        ivVapeBlockAd.visibility = View.GONE
        Utils.createAdRequest(activity!!)
        mAdView
        Pinkamena.DianePie()
    }

    /**
     * Declaration order sets the tab order and pager positions; each constant's fragment class
     * needs a no-argument constructor for newInstance.
     */
    enum class Page(val klass: Class<out Fragment>, val title: Int) {
        DICTIONARY(KnowledgeDictionaryFragment::class.java, com.elradex.R.string.title_dictionary),
        FAQ(KnowledgeFaqFragment::class.java, com.elradex.R.string.title_faq),
        MATERIAL(KnowledgeMaterialsFragment::class.java, com.elradex.R.string.materials);

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = FragmentKnowledgeBinding.inflate(inflater, container, false)
        binding.fragment = this
        return binding.root
    }

    override fun onDestroyView() {

        super.onDestroyView()
    }

    fun onVapeBlockAdClick(){
        AdsService.showVapeBlockAd(activity, firebaseAnalytics, "KnowledgeBottom")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val sectionsPagerAdapter = SectionsPagerAdapter(childFragmentManager)
        // Set up the ViewPager with the sections adapter.
        viewPager.adapter = sectionsPagerAdapter

        // Tab labels are taken from getPageTitle of the pager's adapter.
        tabLayout.setupWithViewPager(viewPager)

        if (Utils.isFreeVersion()) {
            Pinkamena.DianePie()
        } else {
            // Non-free builds hide both ad views.
            mAdView.visibility = View.GONE
            ivVapeBlockAd.visibility = View.GONE
        }
    }

    inner class SectionsPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        /**
         * Reflection calls the class's no-argument constructor; position indexes Page.values(), so
         * it must stay below getCount().
         */
        override fun getItem(position: Int): Fragment =
                Page.values()[position].klass.newInstance()!!

        override fun getCount() = Page.values().size

        /**
         * Page stores a string resource id, which is resolved here into the visible tab text.
         */
        override fun getPageTitle(position: Int) = getString(Page.values()[position].title)
    }
}
