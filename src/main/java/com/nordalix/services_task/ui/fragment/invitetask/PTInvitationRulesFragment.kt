/*
 * Hosts a tabbed page held in a ViewPager2, with a back button and a title. On view creation it
 * calls the page controller's onEnter before binding any views, then sets the pager adapter and
 * links the TabLayout to the pager through TabLayoutMediator, which builds each tab with
 * configureTab. After that, TabSwitchListener marks the current tab by swapping the visibility of
 * two stacked texts in each tab's custom view. The back button and the system back path both close
 * the login dialog helper and call onExit, matching the onEnter call.
 */
package com.nordalix.services_task.ui.fragment.invitetask

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.viewpager2.widget.ViewPager2

import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

import app.modules.base.strings.StringResources
import app.platform.base.util.LoginDialogHelper
import lib.app.common.util.callback.LoginCallback
import app.core.task.IdRes
import app.core.task.LayoutRes
import app.core.task.ui.pager.InvitationPagerAdapter

class PTInvitationRulesFragment : BaseExtFragment(), LoginCallback

{
    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView

    lateinit var tabLayout: TabLayout
    lateinit var vp2: ViewPager2

    override fun onCreateContentView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflateRootView(inflater, container, savedInstanceState)
        getPageController().onEnter(requireActivity())
        initViews(root)

        return root
    }

    override fun getLayoutId(): Int {
        return LayoutRes.fragment_invitation_rules
    }


    fun initViews(root: View) {
        ivBack = root.findViewById(IdRes.ktzjelw)
        tvTitle = root.findViewById(IdRes.npmhlgmzawcf)
        tabLayout = root.findViewById(IdRes.cuiahnrfl)
        vp2 = root.findViewById(IdRes.coapsnpbuifc)

        // The adapter must be set before TabLayoutMediator.attach, which throws
        // IllegalStateException when the ViewPager2 has no adapter.
        vp2.adapter = InvitationPagerAdapter(this)

        // Passing false turns off auto-refresh, so this mediator builds the tabs once at attach
        // and does not rebuild them when the adapter's data changes. The lambda runs once for each
        // page position.
        TabLayoutMediator(tabLayout, vp2, false) { tab, position ->
            configureTab(tab, position)
        }.attach()


        tvTitle.text = StringResources.getString(60468)


        ivBack.setOnClickListener { onBackClick(it) }
        tabLayout.addOnTabSelectedListener(TabSwitchListener())

    }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        val inflater = LayoutInflater.from(requireActivity())
        // With a null parent, the root view's layout_ attributes are not applied. Each tab gets
        // its own new view.
        val view = inflater.inflate(LayoutRes.item_invitation_tab, null, false)
        tab.setCustomView(view)

        val unNormalTabView = tab.customView?.findViewById<TextView>(IdRes.tabUnNormalText)
        val selectTabView = tab.customView?.findViewById<TextView>(IdRes.tabSelectText)

        unNormalTabView?.text = getTabTitle(position)
        selectTabView?.text = getTabTitle(position)

        // The initial state matches TabSwitchListener. Position 0 is selected by default and shows
        // tabUnNormalText; the other tabs show tabSelectText.
        if(position == 0) {
            unNormalTabView?.visibility = View.VISIBLE
            selectTabView?.visibility = View.INVISIBLE
        } else {
            unNormalTabView?.visibility = View.INVISIBLE
            selectTabView?.visibility = View.VISIBLE
        }


    }

    // Maps a pager position to a tab type through InvitationPagerAdapter.getTabTypes. Type 0 maps
    // to string 60468, which is also the page title, and type 1 maps to 60476. Any other type
    // throws, and so does a position past the end of the types.
    fun getTabTitle(position: Int) = InvitationPagerAdapter.getTabTypes()[position].let {
        when(it) {
            0 -> StringResources.getString(60468)
            1 -> StringResources.getString(60476)
            else -> throw IndexOutOfBoundsException()
        }
    }

    // Closes the login dialog and leaves the page the same way onBackClick does, then returns true
    // in every case.
    override fun onBackPressed() : Boolean {
        LoginDialogHelper.close(requireActivity(), this);
        getPageController().onExit(requireActivity())
        return true
    }

    // 返回按钮
    private fun onBackClick(view: View) {
        LoginDialogHelper.close(requireActivity(), this);
        getPageController().onExit(requireActivity())
    }

    // Holds no state. onTabUnselected shows tabSelectText and hides tabUnNormalText, onTabSelected
    // does the reverse, and onTabReselected does nothing. A null tab or missing view is skipped.
    class TabSwitchListener: TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab?) {

        }

        override fun onTabSelected(tab: TabLayout.Tab?) {
            val unNormalTabView = tab?.customView?.findViewById<TextView>(IdRes.tabUnNormalText)
            unNormalTabView?.visibility = View.VISIBLE
            val selectTabView = tab?.customView?.findViewById<TextView>(IdRes.tabSelectText)
            selectTabView?.visibility = View.INVISIBLE
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {
            val unNormalTabView = tab?.customView?.findViewById<TextView>(IdRes.tabUnNormalText)
            unNormalTabView?.visibility = View.INVISIBLE
            val selectTabView = tab?.customView?.findViewById<TextView>(IdRes.tabSelectText)
            selectTabView?.visibility = View.VISIBLE
        }

    }
}
