/*
 * An overlay with a nav bar that slides in from the top and a category list that slides in from
 * the bottom, plus a padding view that catches taps outside them. showMenu brings in both parts.
 * hideMenu slides both out, and the end of the list's slide-out sets the whole view GONE.
 * showCategories slides out only the nav bar and keeps the list. The animation end handlers read
 * menuShown and barHidden when each animation finishes, not when it starts, and they switch the
 * padding view's click action between hideMenu, showCategories and none.
 */
package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.bizlibrary.R
import com.nordalix.bizlibrary.widget.navbar.style.StyleUtils

class RoamRvBotMenuView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val coreView: View = LayoutInflater.from(context).inflate(R.layout.biz_roamrv_botmenu_core, this, true)
    private val menuRoot: View = this

    private val navBar: SimpleNavBarView = coreView.findViewById(R.id.nav_bar)
    private val categoryList: RecyclerView = coreView.findViewById(R.id.rv_category_list)

    private var menuShown = false
    /**
     * Set to true by showCategories and cleared by showMenu; the nav-bar end handlers choose their
     * path from it.
     */
    private var barHidden = false

    private val paddingView: View = coreView.findViewById(R.id.menu_padding_view)

    /**
     * Each animation is loaded once; setupAnimations, called from init, attaches the listeners
     * that drive visibility and padding clicks.
     */
    private val botMenuIn: Animation = AnimationUtils.loadAnimation(rootView.context, R.anim.biz_in_from_bot)
    private val botMenuOut: Animation = AnimationUtils.loadAnimation(rootView.context, R.anim.biz_to_bot)
    private val topNavIn: Animation = AnimationUtils.loadAnimation(rootView.context, R.anim.biz_in_from_top)
    private val topNavOut: Animation = AnimationUtils.loadAnimation(rootView.context, R.anim.biz_to_top)

    fun setupAnimations() {
        botMenuIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // Binding only after the slide-in ends keeps taps during the animation from
                // starting a hide.
                paddingView.setOnClickListener { hideMenu() }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        botMenuOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                paddingView.setOnClickListener(null)
                // The whole overlay is hidden here, at the end of the list's slide-out. The nav
                // bar's slide-out runs alongside it and changes nothing unless barHidden is set.
                menuRoot.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        topNavIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                if (barHidden) {
                    // showMenu clears barHidden before it starts this animation, so this branch
                    // runs only if showCategories was called before the slide-in ended.
                    paddingView.setOnClickListener { showCategories() }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        topNavOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            // Only showCategories sets barHidden and showMenu clears it; in that mode the slide-out
            // hides only the nav bar, so the categories stay shown.
            override fun onAnimationEnd(animation: Animation) {
                if (barHidden) {
                    paddingView.setOnClickListener(null)
                    navBar.visibility = View.GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    fun getNavBarView(): SimpleNavBarView = navBar

    fun prepareNavBar() {
        StyleUtils.applyStyle(navBar)
    }

    fun <VH : RecyclerView.ViewHolder> setupCategories(
        layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<VH>
    ) {
        categoryList.layoutManager = layoutManager
        categoryList.adapter = adapter
        // Replaces any earlier layout manager and adapter, and also makes the list visible.
        categoryList.visibility = View.VISIBLE
    }

    fun isMenuShown(): Boolean = menuShown

    fun showMenu() {
        menuShown = true
        // Clears the bar-hidden mode so the nav-bar end handlers take the full-menu path. The bar
        // is set VISIBLE again in case showCategories left it GONE.
        barHidden = false
        menuRoot.visibility = View.VISIBLE
        navBar.visibility = View.VISIBLE
        navBar.startAnimation(topNavIn)
        categoryList.startAnimation(botMenuIn)
    }

    fun hideMenu() {
        menuShown = false
        // barHidden is left unchanged. If it is still true from showCategories, the nav-bar
        // slide-out end also clears the padding click and sets the bar GONE.
        navBar.startAnimation(topNavOut)
        categoryList.startAnimation(botMenuOut)
    }

    fun showCategories() {
        // The categories stay on screen, yet isMenuShown reports false in this mode.
        menuShown = false
        barHidden = true
        // The list is only made visible here; no animation is started on it.
        categoryList.visibility = View.VISIBLE
        navBar.startAnimation(topNavOut)
    }

    init {
        // Drawable alpha runs from 0 to 255, so 200 leaves both backgrounds partly see-through. A
        // missing background is skipped.
        navBar.background?.alpha = 200
        categoryList.background?.alpha = 200
        setupAnimations()
    }
}
