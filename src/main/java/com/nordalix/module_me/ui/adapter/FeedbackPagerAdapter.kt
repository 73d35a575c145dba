package com.nordalix.module_me.ui.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.common.me.viewmodel.FeedbackViewModel
import com.google.android.material.tabs.TabLayout
import com.nordalix.module_me.R
import com.nordalix.module_me.ui.fragment.PTFeedbackFragment
import com.nordalix.module_me.ui.fragment.PTFeedbackListFragment

/** The feedback screen's pages: type 0 = the form, type 1 = the user's past feedback. */
class FeedbackPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    init {
        // The red dot of the list tab: its badge is created once the backend reports unread
        // replies; the activity then styles it, or removes it when there are none.
        ViewModelProvider(activity)[FeedbackViewModel::class.java].redDotLiveData().observe(activity) {
            if (it) activity.findViewById<TabLayout>(R.id.tab_layout).getTabAt(1)?.orCreateBadge
        }
    }

    override fun getItemCount(): Int = pageTypes().size

    override fun createFragment(position: Int): Fragment =
        if (pageTypes()[position] == 0) PTFeedbackFragment() else PTFeedbackListFragment()

    companion object {
        fun pageTypes(): List<Int> = listOf(0, 1)
    }
}
