/*
 * Runs the video main-content page: it owns the tab pager and category adapters that the base
 * fragment pulls through the provide hooks. createContentView sets the config and restore flag,
 * then watches the view model's init state and the shared event stream. A successful init either
 * rebuilds after a restore or creates both adapters and shows the content, while a failed init
 * goes to the failure handler. Events targeted at this page, plus reload, visibility and auth
 * callbacks, all end in view-model loads or the login screen.
 */
package com.nordalix.module_video.ui

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.app.bizlibrary.manager.session.SessionManager
import com.nordalix.bizlibrary.event.ResultEvent
import app.modules.base.core.router.Navigator
import app.modules.base.strings.StringResources
import com.nordalix.bizlibrary.ui.fragment.main.BasePTMainContentFragment
import com.nordalix.bizlibrary.ui.fragment.main.adapters.BaseCategoriesAdapter
import com.nordalix.bizlibrary.ui.fragment.main.adapters.BaseRoamTabPager2Adapter
import com.nordalix.bizlibrary.ui.fragment.main.model.TabItem
import com.nordalix.bizlibrary.ui.fragment.main.viewmodel.VideoController
import com.nordalix.bizlibrary.util.toast.ToastUtil
import app.modules.entry.LoginActivityTarget
import com.nordalix.module_video.R
import com.nordalix.module_video.config.VideoConfig
import com.nordalix.module_video.ui.adapter.CategoriesAdapter
import com.nordalix.module_video.ui.adapter.RoamTabPagerAdapter
import com.nordalix.module_video.ui.viewmodel.PTVideoViewModel
import com.google.android.material.tabs.TabLayout

class PTVideoFragment : BasePTMainContentFragment() {
    /**
     * Created on first access and scoped to this fragment through ViewModelProvider, so every call
     * in this class reaches the same instance.
     */
    private val viewModel: PTVideoViewModel by lazy {
        ViewModelProvider(this)[PTVideoViewModel::class.java]
    }
    /**
     * Both adapters stay null until an init succeeds on the non-restored path, and the provide
     * hooks depend on that.
     */
    private var roamAdapter: RoamTabPagerAdapter? = null
    private var categoriesAdapter: CategoriesAdapter? = null


    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val mainView = super.createContentView(inflater, container, savedInstanceState)
        // Config and restore flag are set before the observers are attached, so onInitStateChanged
        // reads them when it runs.
        viewModel.setConfig(VideoConfig())
        viewModel.setRestored(savedInstanceState != null)
        viewModel.initState().observe(viewLifecycleOwner) { isInit -> onInitStateChanged(isInit) }
        getEventViewModel().getEvents().observe(viewLifecycleOwner) { result -> onEventReceived(result) }
        return mainView
    }

    private fun onInitStateChanged(isInit: Boolean) {
        if (isInit) {
            // Resets only when both adapters exist from an earlier init and the view model asks
            // for it, emptying old pages and items before the new build.
            if (roamAdapter != null && categoriesAdapter != null && viewModel.needsReset()) {
                resetContent()
                viewModel.reset()
                roamAdapter!!.clearPages()
                categoriesAdapter!!.clearItems()
            }
            // On a restore, each child fragment is removed in its own transaction and the view
            // model rebuilds instead of new adapters being created.
            if (viewModel.isRestored()) {
                childFragmentManager.fragments.forEach { fragment ->
                    childFragmentManager.beginTransaction()
                        .remove(fragment)
                        .commit()
                }
                viewModel.rebuild()
            }
            else {
                ToastUtil.show(StringResources.decode(30758))
                // Each fresh build passes the current time to a new pager adapter.
                roamAdapter = RoamTabPagerAdapter(this, System.currentTimeMillis())
                roamAdapter!!.setTabs(viewModel.getTabs())
                categoriesAdapter = CategoriesAdapter(viewModel.getCategories(), this::onCategoryClicked)
                showContent()
            }
            // Both flags are cleared after either branch, so a later init starts as a plain,
            // non-restored one.
            viewModel.setRestored(false)
            viewModel.setNeedRefresh(false)
        } else {
            // A false init state counts as a failed load.
            onLoadFailed()
        }
    }

    private fun onEventReceived(result: ResultEvent) {
        // Only handle events addressed to this page
        if (result.getTarget() != getPageId()) return
        when (result.getCode()) {
            // Marks a refresh as needed and then reloads; the flag is cleared again once an init
            // succeeds.
            60002 -> {
                viewModel.setNeedRefresh(true)
                viewModel.loadData()
            }
        }
    }

    override fun provideTabPagerAdapter(): BaseRoamTabPager2Adapter {
        // Valid only after a successful init has built the adapter; while it is null this throws.
        return roamAdapter!!
    }

    override fun provideTabItems(): MutableList<TabItem> {
        return viewModel.getTabs()
    }

    override fun getLayoutId(): Int {
        return R.layout.video_fragment
    }

    override fun setupCategoryToggle(showCategory: ImageView) {
        super.setupCategoryToggle(showCategory)
        showCategory.setImageResource(
            if (viewModel.isCategoryExpanded()) R.drawable.ic_film_unshow else R.drawable.ic_film_show
        )
    }

    override fun provideCategoriesAdapter(): BaseCategoriesAdapter {
        // Same precondition as the pager adapter: a null categories adapter makes this throw.
        return categoriesAdapter!!
    }

    override fun onConfigureTab(tabLayout: TabLayout, tab: TabLayout.Tab, position: Int) {
        tab.setCustomView(layoutInflater.inflate(R.layout.tab_view, tabLayout, false))
        // With a null or empty tab list the text is empty and position is never used as an index.
        tab.setText(
            if (viewModel.getTabs().isNullOrEmpty()) "" else viewModel.getTabs()[position].getName()
        )
        tab.customView?.run {
            val tabTitle = findViewById<TextView>(R.id.menuTitle)
            tabTitle?.run {
                // Black is forced only while the category panel is collapsed; otherwise the
                // layout's own color stays.
                if (!viewModel.isCategoryExpanded()) {
                    setTextColor(Color.BLACK)
                }
                textSize = 15f
                gravity = Gravity.CENTER
                text = tab.text
            }
        }
    }

    override fun provideController(): VideoController {
        return viewModel
    }

    override fun getPageId(): Int {
        // onEventReceived compares event targets with this id.
        return 21
    }

    override fun refreshContent() {
        super.refreshContent()
        viewModel.loadData()
    }

    override fun onReload() {
        super.onReload()
        // Runs the base reload first, then refreshContent, which in turn calls loadData.
        refreshContent()
    }

    override fun onPageVisible() {
        super.onPageVisible()
        // The view model decides whether becoming visible needs a new load.
        if (viewModel.shouldReload()) {
            viewModel.loadData()
        }
    }

    override fun onAuthReady(callback: BaseExtFragment.AuthenticationCallback?) {
        // A failed session check hands the base class a null callback in place of the given one.
        super.onAuthReady(if (!isSessionValid()) null else callback)
    }

    override fun onAuthFailed() {
        super.onAuthFailed()
        // The view model decides whether the login is forced.
        openLogin(viewModel.isForceLogin())
    }

    override fun onKickedOut() {
        super.onKickedOut()
        viewModel.clearData()
        // Data is cleared before the reload, so the page refills from an empty state.
        refreshContent()
    }

    private fun openLogin(isForce: Boolean) {
        val activity = requireActivity()
        // The values 0 and 2 are passed on unchanged.
        Navigator.getInstance().getService(LoginActivityTarget::class.java)
            .startLogin(activity, 0, 2, isForce)
    }

    // A session counts as valid when its type is "2" and its token has 39 to 45 characters
    private fun isSessionValid(): Boolean {
        val list = SessionManager.getInstance().getSessionInfo()
        // An empty list means no session and returns false.
        if (list.isEmpty()) {
            return false
        }
        val type = list[1]
        val token = list[2]
        if (!TextUtils.equals("2", type)) {
            return false
        }
        // Example: type "2" with a 40-character token passes, while a 38- or 46-character token
        // fails.
        return !TextUtils.isEmpty(token) && token.length >= 39 && token.length <= 45
    }
}
