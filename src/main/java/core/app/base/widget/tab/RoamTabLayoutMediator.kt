package core.app.base.widget.tab

import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/** Links [tabLayout] to [viewPager] (titles from [strategy]) and gives the tabs [gradient]'s look. */
class RoamTabLayoutMediator(
    tabLayout: TabLayout,
    private val viewPager: ViewPager2,
    autoRefresh: Boolean,
    private val gradient: GradientTabPager,
    strategy: TabLayoutMediator.TabConfigurationStrategy
) {
    private val mediator = TabLayoutMediator(tabLayout, viewPager, autoRefresh, strategy)

    fun attach() {
        mediator.attach()
        gradient.update(viewPager.currentItem.toFloat())
    }
}
