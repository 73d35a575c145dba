/*
 * Supplies the rules overlay's pages to a ViewPager2. The page count and each page's fragment
 * follow the tab type list by index.
 */
package app.core.task.ui.pager

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nordalix.services_task.ui.fragment.invitetask.PTCommonProblemFragment
import com.nordalix.services_task.ui.fragment.invitetask.PTRulesChildFragment

/** The invitation rules overlay's pages: the rules (type 0) and the common questions (1). */
class InvitationPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = getTabTypes().size

    /**
     * Type 0 gives the rules page and any other type gives the questions page; each call builds a
     * new fragment.
     */
    override fun createFragment(position: Int): Fragment =
        if (getTabTypes()[position] == 0) PTRulesChildFragment() else PTCommonProblemFragment()

    companion object {
        @JvmStatic
        fun getTabTypes(): List<Int> = listOf(0, 1)
    }
}
