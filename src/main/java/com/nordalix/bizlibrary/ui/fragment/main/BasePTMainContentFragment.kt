package com.nordalix.bizlibrary.ui.fragment.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.nordalix.bizlibrary.R
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.bizlibrary.event.EventViewModel
import com.nordalix.bizlibrary.ui.fragment.main.adapters.BaseCategoriesAdapter
import com.nordalix.bizlibrary.ui.fragment.main.adapters.BaseRoamTabPager2Adapter
import com.nordalix.bizlibrary.ui.fragment.main.model.TabItem
import com.nordalix.bizlibrary.ui.fragment.main.viewmodel.VideoController
import com.nordalix.bizlibrary.ui.loading.RBLoadingView

/**
 * A main tab with category tabs over a pager of pages, and a category panel that the toggle opens
 * over the pager. The layout ([getLayoutId]) holds the views of the ids used here. The page builds
 * its adapters once its data is in and then calls [showContent]; until then the loading cover shows.
 */
abstract class BasePTMainContentFragment : BaseExtFragment() {

    private lateinit var tabLayout: TabLayout
    private lateinit var pager: ViewPager2
    private lateinit var categoryToggle: ImageView
    private lateinit var categoryList: RecyclerView
    private lateinit var loadingView: RBLoadingView
    private var mediator: TabLayoutMediator? = null

    abstract fun provideTabPagerAdapter(): BaseRoamTabPager2Adapter
    abstract fun provideTabItems(): MutableList<TabItem>
    abstract fun provideCategoriesAdapter(): BaseCategoriesAdapter
    abstract fun onConfigureTab(tabLayout: TabLayout, tab: TabLayout.Tab, position: Int)
    abstract fun provideController(): VideoController

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        createContentView(inflater, container, savedInstanceState)!!

    open fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflateRootView(inflater, container, savedInstanceState)
        tabLayout = root.findViewById(R.id.main_content_tabs)
        pager = root.findViewById(R.id.main_content_pager)
        categoryToggle = root.findViewById(R.id.main_content_category_toggle)
        categoryList = root.findViewById(R.id.main_content_categories)
        loadingView = root.findViewById(R.id.main_content_loading)
        categoryList.layoutManager = LinearLayoutManager(inflater.context)
        loadingView.setOnRetryListener { onReload() }
        loadingView.showLoading()
        categoryToggle.setOnClickListener {
            provideController().setCategoryExpanded(!provideController().isCategoryExpanded())
            setupCategoryToggle(categoryToggle)
        }
        return root
    }

    /** The page's id, which the events sent to it name. */
    open fun getPageId(): Int = 0

    fun getEventViewModel(): EventViewModel = ViewModelProvider(requireActivity())[EventViewModel::class.java]

    /** Shows the page's tabs, pages and categories from its adapters. */
    fun showContent() {
        mediator?.detach()
        pager.adapter = provideTabPagerAdapter()
        categoryList.adapter = provideCategoriesAdapter()
        mediator = TabLayoutMediator(tabLayout, pager) { tab, position -> onConfigureTab(tabLayout, tab, position) }.also { it.attach() }
        categoryToggle.visibility = if (provideTabItems().isEmpty()) View.GONE else View.VISIBLE
        setupCategoryToggle(categoryToggle)
        loadingView.showContent()
    }

    /** Takes the adapters away before the page builds new ones. */
    fun resetContent() {
        mediator?.detach()
        mediator = null
        pager.adapter = null
        categoryList.adapter = null
    }

    fun onLoadFailed() = loadingView.showError()

    /** Opens the tab of the category at [position] and closes the panel. */
    fun onCategoryClicked(position: Int) {
        pager.currentItem = position
        provideController().setCategoryExpanded(false)
        setupCategoryToggle(categoryToggle)
    }

    /** Shows or hides the category panel as the controller has it; the page sets the toggle's icon. */
    open fun setupCategoryToggle(showCategory: ImageView) {
        categoryList.visibility = if (provideController().isCategoryExpanded()) View.VISIBLE else View.GONE
    }

    /** The page loads its data again. */
    open fun refreshContent() = loadingView.showLoading()

    /** The loading cover's retry. */
    open fun onReload() {}

    open fun onAuthReady(callback: AuthenticationCallback?) {}

    open fun onAuthFailed() {}

    open fun onKickedOut() {}
}
