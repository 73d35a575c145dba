/*
 * Runs a two-tab browse-record screen with an edit mode whose state travels through
 * BrowseRecordViewModel LiveData. initialize inflates the layout, binds the views and tabs, wires
 * clicks and then starts observing. Tapping the manager label enters edit mode: tabs and swiping
 * are locked, the bottom bar appears and editMode is posted true. Cancel reverses all of that and
 * posts false for both editMode and selectAll. The select-all checkbox forwards each change to
 * selectAll, and hasSelection drives the cancel label's selected state and colour.
 */
package com.nordalix.module_me.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.nordalix.module_me.ui.InterceptTabLayout
import com.google.android.material.tabs.TabLayout
import app.modules.base.ui.activity.BaseActivity
import app.modules.base.strings.StringResources
import core.app.base.widget.tab.GradientTabPager
import core.app.base.widget.tab.RoamTabLayoutMediator
import core.app.me.ColorRes
import app.core.task.IdRes
import core.app.me.LayoutIds
import core.app.me.adapter.browse.BrowsePagerAdapter
import core.app.me.viewmodel.browse.BrowseRecordViewModel
import com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy

class PTBrowseRecordActivity : BaseActivity(), View.OnClickListener {

    /**
     * Created lazily and scoped to this activity, so every access here reaches the same instance
     * and its LiveData.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(BrowseRecordViewModel::class.java) }

    private lateinit var backButton: ImageView

    private lateinit var titleText: TextView

    private lateinit var managerText: TextView

    private lateinit var tabLayout: InterceptTabLayout

    private lateinit var cancelText: TextView

    private lateinit var selectAllCheckBox: CheckBox

    private lateinit var selectAllText: TextView

    private lateinit var viewPager: ViewPager2

    private lateinit var bottomManageLayout : ConstraintLayout

    private lateinit var selectAllLayout: ConstraintLayout

    private lateinit var gradientTabPager: GradientTabPager

    private lateinit var roamTabLayoutMediator : RoamTabLayoutMediator

    override fun onPreCreate(savedInstanceState: Bundle) {
    }

    override fun onAfterCreate(savedInstanceState: Bundle) {
    }

    override fun isImmersiveEnabled(): Boolean {
        return true;
    }

    override fun initialize(savedInstanceState: Bundle?) {
        super.initialize(savedInstanceState)
        setContentView(LayoutIds.activity_browse_record)
        statusBarHelper().attach(this)
        initViews()
        setupClickListeners()
        observeState()
    }

    private fun initViews() {
        backButton = findViewById(IdRes.iv_back)
        titleText = findViewById(IdRes.tv_title)
        managerText = findViewById(IdRes.tv_manager)
        cancelText = findViewById(IdRes.tv_cancel)
        selectAllCheckBox = findViewById(IdRes.cb_all)
        selectAllText = findViewById(IdRes.tv_all)
        selectAllLayout = findViewById(IdRes.cl_all_checked)
        bottomManageLayout = findViewById(IdRes.cl_bottom_manage_layout)
        titleText.text = StringResources.getString(60339)
        managerText.text = StringResources.getString(60332)
        selectAllText.text = StringResources.getString(60329)
        cancelText.text = StringResources.getString(60057)
        managerText.setTextColor(ContextCompat.getColor(this, ColorRes.manager_text))
        managerText.visibility = View.GONE;
        tabLayout = findViewById(IdRes.tab_layout)
        viewPager = findViewById(IdRes.view_pager)
        viewPager.adapter = BrowsePagerAdapter(this);
        // GradientTabPager is built before the mediator because the mediator is constructed with
        // it.
        gradientTabPager = GradientTabPager(tabLayout.rootView, tabLayout, viewPager, true)
        viewPager.setFadingEdgeLength(0);
        viewPager.setHorizontalFadingEdgeEnabled(false);
        // ViewPager2 keeps its pages in an internal RecyclerView as its first child. The type
        // check skips the change if that child is anything else, and OVER_SCROLL_NEVER removes the
        // edge glow when swiping past the first or last tab.
        val recyclerView = viewPager.getChildAt(0)
        if(recyclerView is RecyclerView){
            recyclerView.overScrollMode = RecyclerView.OVER_SCROLL_NEVER
        }
        val tabTitle: TabConfigurationStrategy = object : TabConfigurationStrategy {
            override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                tab.text = getTabTitle(position)
            }
        }
        // The mediator is attached only after viewPager has its adapter and tabTitle is defined.
        roamTabLayoutMediator = RoamTabLayoutMediator(tabLayout, viewPager, false, gradientTabPager, tabTitle)
        roamTabLayoutMediator.attach()
    }

    private fun observeState(){
        // The observer is bound to this activity's lifecycle. isSelected follows the flag, so the
        // selected-state styling changes along with the explicit colour below.
        viewModel.hasSelection.observe(this){
            cancelText.isSelected = it
            if(it){
                // White while something is selected. Otherwise the themed cancel colour is used.
                cancelText.setTextColor(Color.WHITE)
            }else{
                cancelText.setTextColor(ContextCompat.getColor(this, ColorRes.cancel_text))
            }
        }

    }

    private fun setupClickListeners() {
        backButton.setOnClickListener {
            navigateBack()
        }
        managerText.setOnClickListener(this);
        cancelText.setOnClickListener(this)
        selectAllLayout.setOnClickListener(this)
        // Fires for user taps and for programmatic isChecked changes alike, so both the select-all
        // row toggle and the cancel reset reach selectAll through here. postValue delivers later
        // on the main thread, and several posts made before delivery collapse to the last value.
        selectAllCheckBox.setOnCheckedChangeListener { buttonView, isChecked ->
            viewModel.selectAll.postValue(isChecked)
        }
    }

    override fun onClick(v: View?) {

        // Comparing against the idle label makes this branch one-way: once the label switches to
        // the editing string, further taps do nothing and only cancel leaves edit mode.
        if(v == managerText){
            val text = managerText.text;
            if(text == StringResources.getString(60332)) {
                managerText.text = StringResources.getString(60333)
                managerText.setTextColor(ContextCompat.getColor(this, ColorRes.manager_text_editing))
                tabLayout.setIsIntercept(true);
                viewPager.setUserInputEnabled(false);
                bottomManageLayout.visibility = View.VISIBLE
                viewModel.editMode.postValue(true)
            }
        }else if(v == cancelText) {
            // Cancel resets unconditionally, even when not editing. Unchecking the box afterwards
            // also triggers its listener, so selectAll can be posted false twice.
            managerText.text = StringResources.getString(60332)
            managerText.setTextColor(ContextCompat.getColor(this, ColorRes.manager_text))
            viewPager.setUserInputEnabled(true);
            tabLayout.setIsIntercept(false);
            bottomManageLayout.visibility = View.GONE
            viewModel.editMode.postValue(false)
            viewModel.selectAll.postValue(false)
            selectAllCheckBox.isChecked = false;
        }else if(v == selectAllLayout){
            // This only flips the box; the checked-change listener does the posting.
            selectAllCheckBox.isChecked = !selectAllCheckBox.isChecked;
        }
    }

    private fun getTabTitle(position : Int) : String {
        // Tab types 0 and 1 map to their titles, and any other type throws
        // IndexOutOfBoundsException. A position outside getTabTypes fails in the indexing itself.
        // For example, with types [1, 0], tab 0 gets the type-1 string.
        return when(BrowsePagerAdapter.getTabTypes()[position]){
            0 -> {
                StringResources.getString(60334)
            }
            1 -> {
                StringResources.getString(60335)
            }
            else -> {
                throw IndexOutOfBoundsException();
            }
        }
    }
}
