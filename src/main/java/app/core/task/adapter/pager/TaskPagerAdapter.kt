/*
 * Supplies the task centre's pages to a ViewPager2. The page count and each page's fragment both
 * follow the tab type list, so a position maps to a type by its index.
 */
package app.core.task.adapter.pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nordalix.services_task.ui.fragment.PTCheckInFragment
import com.nordalix.services_task.ui.fragment.PTDailyFragment
import com.nordalix.services_task.ui.fragment.PTNewcomerFragment

/** The task centre's tabs: check-in (type 0), daily tasks (1) and newcomer tasks (2). */
class TaskPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    override fun getItemCount(): Int = getTabTypes().size

    /**
     * Types other than 0 and 1 get the newcomer page, and each call builds a new fragment.
     */
    override fun createFragment(position: Int): Fragment = when (getTabTypes()[position]) {
        0 -> PTCheckInFragment()
        1 -> PTDailyFragment()
        else -> PTNewcomerFragment()
    }

    companion object {
        @JvmStatic
        fun getTabTypes(): List<Int> = listOf(0, 1, 2)
    }
}
