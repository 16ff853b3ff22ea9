/*
 * Serves a fixed list of views to a ViewPager. Each page's key object is the view itself, added to
 * the container when the pager needs it and removed when the pager lets it go, so the same views
 * come back with their state.
 */
package com.elradex.cloud.adapters

import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup

/** Pages that are ready-made views, each with its title. */
class ViewsPagerAdapter(private val pages: List<Pair<CharSequence, View>>) : PagerAdapter() {

    override fun getCount() = pages.size

    override fun getPageTitle(position: Int) = pages[position].first

    override fun isViewFromObject(view: View, item: Any) = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any = pages[position].second.also { container.addView(it) }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) = container.removeView(item as View)
}
