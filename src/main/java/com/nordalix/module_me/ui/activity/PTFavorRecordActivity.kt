/*
 * Hosts a two-tab favourites screen in which a ViewPager2 of FavorPagerAdapter pages is linked to
 * an InterceptTabLayout through RoamTabLayoutMediator and GradientTabPager. A manage mode is
 * switched on by the manager button and off by the cancel button or by each onPageResume; every
 * switch updates tab and swipe locking and the bottom panel. Each switch also posts manageMode and
 * selectAll to the shared FavorRecordViewModel. The activity observes cancelEnabled and
 * hasUnchecked from that model to restyle the cancel button and to sync the select-all checkbox.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import core.app.base.widget.tab.GradientTabPager
import core.app.base.widget.tab.RoamTabLayoutMediator
import app.module.me.R
import favor.ui.FavorPagerAdapter
import app.module.me.viewmodel.favor.FavorRecordViewModel
import com.nordalix.module_me.ui.InterceptTabLayout
import com.google.android.material.tabs.TabLayout

/**
 * 收藏记录
 */
class PTFavorRecordActivity: BaseActivity(), View.OnClickListener {

    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvManager: TextView
    lateinit var tabLayout: InterceptTabLayout
    lateinit var cbAll: CheckBox
    lateinit var tvCancel: TextView
    lateinit var tvAll: TextView
    lateinit var vp2: ViewPager2
    lateinit var clBottomManageLayout: ConstraintLayout
    lateinit var clAllChecked: ConstraintLayout

    lateinit var gradientTabPager: GradientTabPager
    lateinit var roamTabLayoutMediator: RoamTabLayoutMediator

    /**
     * Created on first access and scoped to this activity by ViewModelProvider(this), so it
     * outlives configuration changes.
     */
    val viewModel by lazy {
        ViewModelProvider(this).get(FavorRecordViewModel::class.java)
    }

    /**
     * The order matters: setContentView must come before initViews can find views, and initViews
     * must assign the lateinit fields before the listeners and observers touch them.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(R.layout.activity_pt_favor_record)

        screenHelper().setup(this)
        initViews()
        initListeners()
        observeViewModel()
    }

    override fun isSwipeEnabled(): Boolean {
        return true
    }

    fun initListeners() {
        ivBack.setOnClickListener {
            goBack()
        }
        tvManager.setOnClickListener(this@PTFavorRecordActivity)
        tvCancel.setOnClickListener(this@PTFavorRecordActivity)
        clAllChecked.setOnClickListener(this@PTFavorRecordActivity)
    }

    /**
     * Runs on every resume and forces the same non-manage state as the cancel branch of onClick,
     * so an unfinished manage session never survives leaving the page.
     */
    override fun onPageResume() {
        super.onPageResume()
        tvManager.text = StringResources.getString(60332)
        tvManager.setTextColor(ContextCompat.getColor(this@PTFavorRecordActivity, R.color.base_theme))
        vp2.isUserInputEnabled = true
        tabLayout.setIsIntercept(false)
        clBottomManageLayout.visibility = View.GONE
        // postValue delivers on the main thread later, so observers see false after this method
        // returns, not during it.
        viewModel.manageMode().postValue(false)
        viewModel.selectAll().postValue(false)
        cbAll.isChecked = false
    }

    /**
     * 管理、取消和全选点击
     */
    override fun onClick(v: View?) {
        if (v == tvManager) {
            // The button's text serves as the mode flag: only the text for 60332 enters manage
            // mode, so a second tap while showing 60333 does nothing.
            if (tvManager.text != StringResources.getString(60332)) {
                return
            }
            tvManager.text = StringResources.getString(60333);
            tvManager.setTextColor(ContextCompat.getColor(this@PTFavorRecordActivity, R.color.white))
            // Blocks tab clicks and swipes so a selection cannot move to another page mid-edit.
            tabLayout.setIsIntercept(true)
            vp2.isUserInputEnabled = false
            clBottomManageLayout.visibility = View.VISIBLE
            viewModel.manageMode().postValue(true)
        } else if (v == tvCancel) {
            tvManager.text = StringResources.getString(60332);
            tvManager.setTextColor(ContextCompat.getColor(this@PTFavorRecordActivity, R.color.base_theme))
            vp2.isUserInputEnabled = true
            tabLayout.setIsIntercept(false)
            clBottomManageLayout.visibility = View.GONE
            viewModel.manageMode().postValue(false)
            viewModel.selectAll().postValue(false)
            cbAll.isChecked = false
        }else if (v == clAllChecked) {
            // Flips the box and then posts its new state; a later hasUnchecked update can override
            // it through updateAllCheckState.
            cbAll.isChecked = !cbAll.isChecked
            viewModel.selectAll().postValue(cbAll.isChecked)
        }

    }

    override fun onPreCreate(savedInstanceState: Bundle) {
    }

    override fun onAfterCreate(savedInstanceState: Bundle) {
    }

    fun initViews() {
        ivBack = findViewById(R.id.ivBack)
        tvTitle = findViewById(R.id.tvTitle)
        tvManager = findViewById(R.id.tvManager)
        tabLayout = findViewById(R.id.tabs)
        vp2 = findViewById(R.id.vp2)
        tvCancel = findViewById(R.id.tvCancel)
        tvAll = findViewById(R.id.tvAll)
        cbAll = findViewById(R.id.cbAll)
        clAllChecked = findViewById(R.id.clAllChecked)
        clBottomManageLayout = findViewById(R.id.clBottomManageLayout)
        tvTitle.text = StringResources.getString(60331)
        tvManager.text = StringResources.getString(60332)
        tvCancel.text = StringResources.getString(60057)
        tvAll.text = StringResources.getString(60329)
        tvManager.setTextColor(ContextCompat.getColor(this@PTFavorRecordActivity, R.color.base_theme))
        tvManager.visibility = View.GONE
        vp2.adapter = FavorPagerAdapter(this)
        gradientTabPager =
            GradientTabPager(
                tabLayout.rootView, tabLayout, vp2, true
            )

        vp2.setFadingEdgeLength(0)
        vp2.setHorizontalFadingEdgeEnabled(false)
        // ViewPager2's first child is its internal RecyclerView, and turning its overscroll off
        // removes the edge glow at the first and last page.
        if (vp2.getChildAt(0) is RecyclerView) {
            vp2.getChildAt(0).overScrollMode = View.OVER_SCROLL_NEVER
        }
        // The mediator asks bindTabTitle for each tab's text by position once attach() runs.
        roamTabLayoutMediator = RoamTabLayoutMediator(tabLayout, vp2, false, gradientTabPager) { tab, position ->
            bindTabTitle(tab, position)
        }
        roamTabLayoutMediator.attach()
    }

    // 观察ViewModel中的LiveData
    fun observeViewModel() {
        viewModel.cancelEnabled().observe(this, Observer { isCancel ->
            updateCancelState(isCancel)
        })

        viewModel.hasUnchecked().observe(this, Observer { hasUnchecked ->
            updateAllCheckState(hasUnchecked)
        })
    }


    // 更新取消按钮状态
    private fun updateCancelState(isCancel: Boolean) {
        // When the model reports the cancel button enabled, it is marked selected with white text;
        // otherwise it is deselected with base_black text.
        tvCancel.isSelected = isCancel
        if (isCancel) {
            tvCancel.setTextColor(Color.WHITE)
        } else {
            tvCancel.setTextColor(ContextCompat.getColor(this@PTFavorRecordActivity, R.color.base_black))
        }
    }

    // 更新是否全选
    private fun updateAllCheckState(hasUnchecked: Boolean) {
        // The box is checked exactly when nothing is left unchecked: hasUnchecked false gives
        // checked, true gives unchecked.
        cbAll.isChecked = !hasUnchecked
    }

    fun getTabTitle(position: Int): String {
        // Maps the tab id stored at this position, not the position itself: id 0 gives 60334, id 1
        // gives 60335, and any other id throws IndexOutOfBoundsException.
        when(FavorPagerAdapter.tabIds[position]) {
            0 -> {
                return StringResources.getString(60334)
            }
            1 -> {
                return StringResources.getString(60335)
            }
            else -> {
                throw IndexOutOfBoundsException()
            }
        }
    }


    private fun bindTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = getTabTitle(position)
    }
}
