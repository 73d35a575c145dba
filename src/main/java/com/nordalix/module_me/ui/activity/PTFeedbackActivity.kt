/*
 * Shows a paged feedback screen: a ViewPager2 filled by FeedbackPagerAdapter is linked to a
 * TabLayout whose titles come from the adapter's page types. Swiping is disabled, so pages change
 * only through tabs. A badge on the tab at index 1 reflects the view model's red-dot flag; it is
 * set during view setup, again on each start, and whenever the red-dot LiveData emits true, while
 * each resume asks the view model to refresh that flag. Touch events go to registered interceptors
 * before normal dispatch. initViews must run before bindListeners and observeRedDot, because both
 * use the views it finds.
 */
package com.nordalix.module_me.ui.activity

import android.os.Bundle
import android.view.MotionEvent
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import app.core.base.util.view.DensityUtil
import com.nordalix.common.util.view.TabStyler
import com.nordalix.module_me.R
import com.nordalix.module_me.ui.adapter.FeedbackPagerAdapter
import app.common.me.viewmodel.FeedbackViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

class PTFeedbackActivity : BaseActivity() {

    /**
     * Created on first access and scoped to this activity through ViewModelProvider, so every
     * red-dot check below reads the same instance, which outlives configuration changes.
     */
    private val viewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this).get(FeedbackViewModel::class.java)
    }

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var mTabLayout: TabLayout
    private lateinit var mViewPager2: ViewPager2

    /**
     * Interceptors run in the order they were added; one added twice is called twice, and each
     * remove call drops only its first matching entry.
     */
    private var touchInterceptors = mutableListOf<TouchInterceptor>()

    interface TouchInterceptor {
        fun onTouch(event: MotionEvent): Boolean
    }

    fun addTouchInterceptor(interceptor: TouchInterceptor) {
        touchInterceptors.add(interceptor)
    }

    fun removeTouchInterceptor(interceptor: TouchInterceptor) {
        touchInterceptors.remove(interceptor)
    }

    // Every interceptor sees the event; their results do not stop dispatching.
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        touchInterceptors.forEach { interceptor ->
            interceptor.onTouch(ev!!)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Nothing is saved or restored here; the badge is recomputed from the view model on start and
     * by the LiveData observer.
     */
    override fun onSaveState(savedInstanceState: Bundle) {}
    override fun onRestoreState(savedInstanceState: Bundle) {}

    override fun onCreated(savedInstanceState: Bundle?) {
        super.onCreated(savedInstanceState)
        
        setContentView(R.layout.pt_activity_feedback)

        getActivityHelper().attach(this)

        initViews()
        bindListeners()
        observeRedDot()
    }

    override fun onResumed() {
        super.onResumed()
        // Only the view model is refreshed here; the tab badge follows when redDotLiveData emits
        // true.
        viewModel.refreshRedDot()
    }

    override fun onStarted() {
        super.onStarted()
        if (viewModel.hasRedDot()) {
            // The badge is created when missing, then styled. Tab 1 is assumed to exist.
            val tab = mTabLayout.getTabAt(1)
            val badge = tab?.orCreateBadge
            if (badge != null) {
                badge.backgroundColor = android.graphics.Color.RED
                badge.horizontalOffset = DensityUtil.dpToPx(this, -8f)
                badge.verticalOffset = DensityUtil.dpToPx(this, 4f)
            }
        } else {
            mTabLayout.getTabAt(1)?.removeBadge()
        }
    }

    /**
     * Gives the chosen tab style 1 and the tab being left style 0, the same value initViews
     * applies to tab 0 at startup; reselecting a tab changes nothing.
     */
    class TabSelectionListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab?) {
            TabStyler.style(tab!!, 1)
        }
        override fun onTabUnselected(tab: TabLayout.Tab?) {
            TabStyler.style(tab!!, 0)
        }
        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }

    private fun initViews() {
        ivBack = findViewById(R.id.iv_back)
        tvTitle = findViewById(R.id.tv_title)
        tvTitle.text = StringResources.getString(60340)

        mTabLayout = findViewById(R.id.tab_layout)
        mViewPager2 = findViewById(R.id.view_pager)

        mViewPager2.adapter = FeedbackPagerAdapter(this)
        // With swiping off, a tap on a tab is the only way to change pages.
        mViewPager2.isUserInputEnabled = false

        // The false argument turns off auto-refresh, so tabs are not rebuilt if the adapter's data
        // changes later; attach creates one tab per adapter item and calls the lambda for each.
        TabLayoutMediator(mTabLayout, mViewPager2, false) { tab, position ->
            tab.text = getTabTitle(position)
        }.attach()

        // 首次创建时设置默认选中和颜色
        TabStyler.style(mTabLayout.getTabAt(0)!!, 1)
        // 首次创建时也设置红点效果
        if (viewModel.hasRedDot()) {
            // Tab 1 exists only after the mediator's attach, so this badge setup has to stay below
            // it.
            val tab = mTabLayout.getTabAt(1)
            val badge = tab?.orCreateBadge
            if (badge != null) {
                badge.backgroundColor = android.graphics.Color.RED
                badge.horizontalOffset = DensityUtil.dpToPx(this, -8f)
                badge.verticalOffset = DensityUtil.dpToPx(this, 4f)
            }
        } else {
            mTabLayout.getTabAt(1)?.removeBadge()
        }
    }

    private fun bindListeners() {
        ivBack.setOnClickListener { goBack() }
        // This listener only restyles tabs; the mediator's own listener switches the page.
        mTabLayout.addOnTabSelectedListener(TabSelectionListener())
    }

    private fun observeRedDot() {
        // Bound to this activity's lifecycle, so updates arrive only while it is at least started.
        // A false value leaves the badge as it is, and a true one re-reads hasRedDot to show or
        // remove it.
        viewModel.redDotLiveData().observe(this) {
            if (it) {
                if (viewModel.hasRedDot()) {
                    val tab = mTabLayout.getTabAt(1)
                    val badge = tab?.orCreateBadge
                    if (badge != null) {
                        badge.backgroundColor = android.graphics.Color.RED
                        badge.horizontalOffset = DensityUtil.dpToPx(this, -8f)
                        badge.verticalOffset = DensityUtil.dpToPx(this, 4f)
                    }
                } else {
                    mTabLayout.getTabAt(1)?.removeBadge()
                }
            }
        }
    }

    private fun getTabTitle(position: Int): String {
        // Looks up the page type at this index rather than using the position directly; if
        // pageTypes() were [1, 0], tab 0 would get the 60322 title. Any other type throws.
        return when (FeedbackPagerAdapter.pageTypes()[position]) {
            0 -> StringResources.getString(60340)
            1 -> StringResources.getString(60322)
            else -> throw IndexOutOfBoundsException()
        }
    }

    /**
     * Returning false turns off the base class's swipe-back for this screen, leaving ivBack as the
     * on-screen way out.
     */
    override fun isSwipeBackEnabled(): Boolean {
        return false
    }
}
