/*
 * Feeds a ViewPager2 one BrowsePageFragment per entry of TYPES, passing that type on, so the page
 * count and page order both follow that list.
 */
package core.app.me.adapter.browse

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import core.app.me.ui.browse.BrowsePageFragment

/** The browse-history pages, one per tab type: 0 comics, 1 videos. */
class BrowsePagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    override fun getItemCount(): Int = getTabTypes().size

    override fun createFragment(position: Int): Fragment = BrowsePageFragment.newInstance(getTabTypes()[position])

    companion object {
        // Adding a type here adds a page. BrowsePageFragment treats any type other than 0 as
        // videos.
        private val TYPES = listOf(0, 1)

        fun getTabTypes(): List<Int> = TYPES
    }
}
