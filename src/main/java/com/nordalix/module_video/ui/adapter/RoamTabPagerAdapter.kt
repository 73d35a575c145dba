/*
 * Keeps its own copy of the category tabs and builds one PTVideoListFragment per tab; setTabs
 * replaces the copy and clearPages empties it, each followed by a full data-set change.
 */
package com.nordalix.module_video.ui.adapter

import androidx.fragment.app.Fragment
import com.nordalix.bizlibrary.ui.fragment.main.adapters.BaseRoamTabPager2Adapter
import com.nordalix.bizlibrary.ui.fragment.main.model.TabItem
import com.nordalix.module_video.ui.PTVideoListFragment

/** The video tab's pages: one list of videos per category tab. */
class RoamTabPagerAdapter(fragment: Fragment, baseItemId: Long) : BaseRoamTabPager2Adapter(fragment, baseItemId) {
    private val tabs = mutableListOf<TabItem>()

    fun setTabs(tabs: MutableList<TabItem>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
        notifyDataSetChanged()
    }

    fun clearPages() {
        tabs.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = tabs.size

    /**
     * Only the tab's id reaches the page; position must be below getItemCount.
     */
    override fun createFragment(position: Int): Fragment = PTVideoListFragment.ofCategory(tabs[position].id)
}
