/*
 * Maps each ViewPager2 position to a page type and builds that type's fragment. Both the page
 * count and the mapping come from the one list in the companion.
 */
package com.nordalix.module_me.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nordalix.module_me.ui.fragment.PTFeedbackFragment
import com.nordalix.module_me.ui.fragment.PTFeedbackListFragment

/** The feedback screen's pages: type 0 = the form, type 1 = the user's past feedback. */
class FeedbackPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = pageTypes().size

    /**
     * Any type other than 0 gives the list page, so with listOf(0, 1) position 0 is the form and
     * position 1 the list.
     */
    override fun createFragment(position: Int): Fragment =
        if (pageTypes()[position] == 0) PTFeedbackFragment() else PTFeedbackListFragment()

    companion object {
        fun pageTypes(): List<Int> = listOf(0, 1)
    }
}
