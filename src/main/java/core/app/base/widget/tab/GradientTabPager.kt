package core.app.base.widget.tab

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout

/**
 * Fades the tabs of [tabLayout] with the swipe of [viewPager]: the page being shown is opaque,
 * the others dimmed, with the two in between blended by the swipe's offset.
 */
class GradientTabPager(root: View, private val tabLayout: TabLayout, viewPager: ViewPager2, private val enabled: Boolean) {

    init {
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                update(position + positionOffset)
            }
        })
    }

    fun update(position: Float) {
        if (!enabled) return
        for (i in 0 until tabLayout.tabCount) {
            val distance = Math.min(1f, Math.abs(i - position))
            tabLayout.getTabAt(i)?.view?.alpha = 1f - DIMMED * distance
        }
    }

    private companion object {
        const val DIMMED = 0.4f
    }
}
