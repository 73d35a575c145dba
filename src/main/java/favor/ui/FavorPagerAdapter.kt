/*
 * Supplies a ViewPager2 with favor tabs: each page position is turned into a tab id through the
 * shared companion list, and that id picks a fragment factory.
 */
package favor.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.nordalix.module_me.ui.fragment.favor.PTComicFavorFragment
import com.nordalix.module_me.ui.fragment.favor.PTVideoFavorFragment

class FavorPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
    companion object FavorPagerCompanion {
        /**
         * Filled on the first getTabIds call and kept in the companion, so every adapter instance
         * shares the same ids.
         */
        private val favorIds = mutableListOf<Int>()

        // The tab ids are filled on first access
        fun getTabIds(): List<Int> {
            return if (favorIds.isEmpty()) {

                favorIds.add(0)
                favorIds.add(1)
                favorIds.add(2)
                favorIds
            } else {
                favorIds
            }
        }
    }

    private val fragmentFactories: Map<Int, () -> Fragment> = mapOf(
        0 to { PTComicFavorFragment() },
        1 to { PTVideoFavorFragment() },
    )

    override fun createFragment(position: Int): Fragment {
        val fragmentType = getTabIds()[position]

        // An id with no factory throws instead of producing a fragment.
        return fragmentFactories[fragmentType]?.invoke() ?: throw IndexOutOfBoundsException()
    }

    override fun getItemCount(): Int {
        // The page count follows the factory map, so with two entries the pager only asks for
        // positions 0 and 1.
        return fragmentFactories.size
    }
}
