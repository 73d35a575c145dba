/*
 * Runs the task center screen: a header with the point balance and a mall link, and a ViewPager2
 * of task tabs linked to a TabLayout. onInit passes the launch value to TaskCenterViewModel, calls
 * refresh, registers observers, finds views and binds clicks. The tabs-ready emission builds the
 * pager and picks the start page, and red-dot emissions add or remove badges on the first three
 * tabs. Public methods let other code switch the loading view, set the points, handle claim errors
 * or register a dialog host, and isReadyForUpdates reports whether the page is between
 * onPageResume and onPagePause.
 */
package com.nordalix.services_task.ui.activity

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.nordalix.bizlibrary.ui.loading.RBLoadingView
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.modules.base.ui.activity.BaseActivity
import app.modules.base.core.router.Navigator
import app.modules.base.core.router.services.user.account.AccountSettings
import app.core.base.arch.service.provider.common.api.NavigationService
import app.modules.base.dialog.TipDialog
import app.modules.base.strings.StringResources
import app.core.base.util.view.DensityUtil
import app.modules.base.util.view.click.ClickFilter
import app.core.task.R
import app.core.task.adapter.pager.TaskPagerAdapter
import app.task.dialog.TaskDialogHost
import app.core.task.viewmodel.TaskCenterViewModel

class PTTaskCenterActivity : BaseActivity(), View.OnClickListener {

    private val viewModel: TaskCenterViewModel by lazy {
        ViewModelProvider(this).get(TaskCenterViewModel::class.java)
    }

    override fun restoreState(savedInstanceState: Bundle) {

    }

    override fun saveState(savedInstanceState: Bundle) {

    }

    override fun isDefaultEnabled(): Boolean {
        return false
    }

    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)

        setContentView(R.layout.pt_activity_task_center)

        getLifecycleBinder().bind(this)

        // The launch value is handed to the view model before the first refresh is requested.
        viewModel.setLaunchValue(getLaunchParams().getValue())

        viewModel.refresh()

        // Both observers write to lateinit views such as vp2 and tabLayout, so they must not fire
        // before initViews has assigned them.
        observeViewModel()
        initViews()
        bindClicks()
    }

    private lateinit var ivBack: ImageView
    private lateinit var tvTitle: TextView
    private lateinit var tvPoint: TextView
    private lateinit var tvMyPoint: TextView
    private lateinit var tvMall: TextView
    private lateinit var vp2: ViewPager2
    private lateinit var tabLayout: TabLayout
    /**
     * Unlike the other views this field is not private, so code outside the class can reach the
     * loading view.
     */
    lateinit var rbLoadingView: RBLoadingView

    private fun observeViewModel() {

        // The emitted Int is the start page index, and each emission runs setupViewPager again
        // with a new adapter and mediator.
        viewModel.getTabsReady().observe(this) {
            setupViewPager()
            // Every tab is built at once, so the check-in tab loads whichever tab the screen opens on.
            vp2.offscreenPageLimit = TaskPagerAdapter.getTabTypes().size - 1
            // Passing false jumps straight to the start page without a scroll animation.
            vp2.setCurrentItem(it, false)
            viewModel.onTabsReady()
        }

        // 根据红点状态显示或移除各标签的角标
        viewModel.getRedDot().observe(this) {
            // A false flag clears all three badges whatever the per-tab checks would say.
            if (it) {
                if (viewModel.hasFirstTabDot()) {
                    // orCreateBadge reuses a tab's existing badge, so repeated emissions restyle
                    // one badge instead of stacking new ones.
                    val badge = tabLayout.getTabAt(0)?.orCreateBadge
                    badge?.run {
                        horizontalOffset = DensityUtil.dpToPx(this@PTTaskCenterActivity, -9f)
                        verticalOffset = DensityUtil.dpToPx(this@PTTaskCenterActivity, 4f)
                        backgroundColor = Color.RED
                    }
                } else {
                    tabLayout.getTabAt(0)?.removeBadge()
                }
                if (viewModel.hasSecondTabDot()) {
                    val badge = tabLayout.getTabAt(1)?.orCreateBadge
                    badge?.run {
                        horizontalOffset = DensityUtil.dpToPx(this@PTTaskCenterActivity, -9f)
                        verticalOffset = DensityUtil.dpToPx(this@PTTaskCenterActivity, 4f)
                        backgroundColor = Color.RED
                    }
                } else {
                    tabLayout.getTabAt(1)?.removeBadge()
                }

                if (viewModel.hasThirdTabDot()) {
                    // A missing third tab ends the observer here, and that is safe because this is
                    // its last step, while tabs 0 and 1 use plain safe calls.
                    val badge = tabLayout.getTabAt(2)?.orCreateBadge ?: return@observe
                    badge.run {
                        horizontalOffset = DensityUtil.dpToPx(this@PTTaskCenterActivity, -9f)
                        verticalOffset = DensityUtil.dpToPx(this@PTTaskCenterActivity, 4f)
                        backgroundColor = Color.RED
                    }
                } else {
                    tabLayout.getTabAt(2)?.removeBadge()
                }
            } else {
                tabLayout.getTabAt(0)?.removeBadge()
                tabLayout.getTabAt(1)?.removeBadge()
                tabLayout.getTabAt(2)?.removeBadge()
            }
        }
    }

    /**
     * Stays null until registerDailyListener runs, and only the most recently registered host is
     * kept.
     */
    private var taskDialogHost: TaskDialogHost? = null
    fun registerDailyListener(host: TaskDialogHost) {
        taskDialogHost = host
    }

    private fun setupViewPager() {
        vp2.adapter = TaskPagerAdapter(this)
        val strategy: TabLayoutMediator.TabConfigurationStrategy = TabLayoutMediator.TabConfigurationStrategy { tab: TabLayout.Tab, position -> tab.setText(getTabTitle(position)) }
        // With autoRefresh false, the tabs are not rebuilt if the adapter's data later changes,
        // and titles come from getTabTitle per position.
        val mediator = TabLayoutMediator(tabLayout, vp2, false, strategy)
        mediator.attach()
    }

    private fun getTabTitle(position: Int): String? {
        val resId: Int
        // The title depends on the tab type stored at that position, not on the position itself,
        // so reordering getTabTypes() moves the titles with it.
        val tabType: Int = TaskPagerAdapter.getTabTypes()[position]
        resId = when (tabType) {
            0 -> 60442
            1 -> 60443
            2 -> 60444
            else -> throw IndexOutOfBoundsException()
        }
        return StringResources.getString(resId)
    }

    private fun initViews() {

        rbLoadingView = findViewById(R.id.rbTaskLoadingView)
        // The loading state is replaced only when showCalendar, showLoadFailed or another
        // loading-view call runs.
        rbLoadingView.showLoading()

        ivBack = findViewById(R.id.ivBack)
        tvTitle = findViewById(R.id.tvTitle)
        tvTitle.text = StringResources.getString(60411)
        tvPoint = findViewById(R.id.tvPoint)
        tvMyPoint = findViewById(R.id.tvMyPoint)
        tvMall = findViewById(R.id.tvMall)

        // Points are read once here. Later values come through updatePoints or onRefreshPage.
        tvPoint.text =
            Navigator.getInstance().getService(AccountSettings::class.java).getPoints().toString()
        tvMyPoint.text = StringResources.getString(60440)
        tvMall.text = StringResources.getString(60441)

        tabLayout = findViewById(R.id.tabLayout)


        vp2 = findViewById(R.id.vp2)
        // The fading edge is set to zero length and turned off so page edges are not dimmed.
        vp2.setFadingEdgeLength(0);
        vp2.setHorizontalFadingEdgeEnabled(false);
    }

    private fun bindClicks() {
        ivBack.setOnClickListener(this)
        tvMall.setOnClickListener(this)
    }

    fun updatePoints(points: Long) {
        // The Long is shown through toString without grouping, so 12000 displays as "12000".
        tvPoint.text = points.toString()
    }

    /**
     * Starts false and is true only between onPageResume and onPagePause, which is what
     * isReadyForUpdates returns.
     */
    private var resumed = false
    fun isReadyForUpdates() = resumed

    override fun onPagePause() {
        super.onPagePause()
        resumed = false
    }

    override fun onPageResume() {
        super.onPageResume()
        resumed = true
    }

    override fun onRefreshPage() {
        super.onRefreshPage()
        // The balance is read again from AccountSettings so a refresh picks up changes made while
        // the page was away.
        tvPoint.text =
            Navigator.getInstance().getService(AccountSettings::class.java).getPoints().toString()
    }

    fun showCalendar() {
        rbLoadingView.showContent()
    }

    fun showLoadFailed() {
        rbLoadingView.showEmpty()
    }
    /**
     * The loading view is shown first, then the tip dialog, and then both refresh and retry are
     * asked of the view model, in that order.
     */
    fun handleAccountError() {
        rbLoadingView.showLoading()
        TipDialog(this, 3505).apply {
            setTitleText(StringResources.getString(60010))
            setMessageText(StringResources.getString(60463))
        }.show()
        viewModel.refresh()
        viewModel.retry()
    }

    fun onClaimError() = handleAccountError()


    override fun onClick(v: View?) {
        // Clicks that ClickFilter judges too fast are dropped, and a null view maps to id 0, which
        // matches no branch.
        if (ClickFilter.isFastClick(v)) return
        when (v?.id ?: 0) {
            R.id.ivBack -> {
                goBack()
            }

            R.id.tvMall -> {
                Navigator.getInstance().getService(NavigationService::class.java).openMall(this)
            }
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A missing extra reads as 0, so the dialog appears only for 80800, and only if a host was
        // set through registerDailyListener.
        if (intent != null && intent.getIntExtra(
                StringResources.getString(30814),
                0
            ) == 80800
        ) {
            // The activity itself is passed to the host as the argument of showDialog.
            taskDialogHost?.showDialog(this)
        }
    }
}
