package com.nordalix.pockettoon

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import app.modules.base.ui.activity.BaseActivity
import com.google.android.material.tabs.TabLayout
import com.nordalix.module_ai.ui.fragment.PTAIFragment
import com.nordalix.module_me.ui.fragment.PTMeFragment
import com.nordalix.module_video.ui.PTVideoFragment

/** The app's home: the main tabs, one fragment each. */
class PTMainActivity : BaseActivity() {

    /** A main tab, in the order videos (0), AI creation (1), Me (2). */
    private class Tab(val title: Int, val create: () -> Fragment)

    private lateinit var tabLayout: TabLayout

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(R.layout.activity_pt_main)
        tabLayout = findViewById(R.id.main_tabs)
        TABS.forEach { tabLayout.addTab(tabLayout.newTab().setText(it.title)) }
        tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) = show(tab.position)
            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        selectTab(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        selectTab(intent)
    }

    /** Selects the tab the intent names, as a tab index or a function id; else keeps the current one. */
    private fun selectTab(intent: Intent) {
        val tab = tabLayout.getTabAt(intent.getIntExtra(EXTRA_TAB, -1).let { FUNCTION_TABS[it] ?: it })
        if (tab != null && !tab.isSelected) tab.select() else if (tabLayout.selectedTabPosition >= 0) show(tabLayout.selectedTabPosition)
    }

    private fun show(position: Int) {
        val tag = "tab$position"
        val transaction = supportFragmentManager.beginTransaction()
        supportFragmentManager.fragments.forEach { transaction.hide(it) }
        val shown = supportFragmentManager.findFragmentByTag(tag)
        if (shown != null) transaction.show(shown) else transaction.add(R.id.main_container, TABS[position].create(), tag)
        transaction.commitNow()
    }

    companion object {
        private const val EXTRA_TAB = "tab"
        private val TABS = listOf(
            Tab(R.string.tab_video) { PTVideoFragment() },
            Tab(R.string.tab_ai) { PTAIFragment() },
            Tab(R.string.tab_me) { PTMeFragment() }
        )
        /** Function ids that open a tab of their own (4: AI creation). */
        private val FUNCTION_TABS = mapOf(4 to 1)

        /** Opens the home, on [tab] (a tab index or a function id) when it names one. */
        fun start(activity: Activity, tab: Int) {
            activity.startActivity(
                Intent(activity, PTMainActivity::class.java).putExtra(EXTRA_TAB, tab)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            )
        }
    }
}
