/*
 * Bottom-menu overlay that inflates a layout holding a padding area, a nav bar and a RecyclerView
 * menu, and slides the bar and the list with four view animations. showMenu and hideMenu only
 * start the slide-ins and slide-outs, and the end listeners do the rest, with botMenuOut setting
 * the whole view GONE. showBottomOnly slides only the bar away, and navHidden decides whether the
 * topNav listeners act. Within this class, the padding's click listener is set and cleared only
 * from those end callbacks.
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
import com.nordalix.bizlibrary.view.nav.style.NavBarStyler

class RBRvBotMenuView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val selfView: View = this
    /**
     * With attachToRoot true, inflate returns the root it was given, so coreView is this same
     * FrameLayout and the lookups below find the inflated children.
     */
    val coreView: View = LayoutInflater.from(context)
        .inflate(R.layout.rb_rv_bot_menu_view, this, true)
    val paddingView: View = coreView.findViewById<View>(R.id.padding_view)
    val navBarView: SimpleNavBarView = coreView.findViewById<SimpleNavBarView>(R.id.nav_bar_view)
    val menuList: RecyclerView = coreView.findViewById<RecyclerView>(R.id.menu_list)
    var menuShown = false

    init {
        // An alpha of 200 out of 255 leaves both backgrounds about 78% opaque; a view without a
        // background is skipped.
        navBarView.background?.alpha = 200
        menuList.background?.alpha = 200
    }

    fun styleNavBar() {
        NavBarStyler.style(navBarView)
    }

    fun <VH : RecyclerView.ViewHolder> setMenuAdapter(layoutManager: RecyclerView.LayoutManager,
                       adapter: RecyclerView.Adapter<VH>) {
        menuList.layoutManager = layoutManager
        menuList.adapter = adapter
        menuList.visibility = VISIBLE
    }

    // 上下文对象
    private val rvMenuContext: Context = this.rootView.context

    lateinit var botMenuIn : Animation
    lateinit var botMenuOut : Animation
    lateinit var topNavIn : Animation
    lateinit var topNavOut : Animation

    init {
        // Kotlin runs initializers and init blocks in order, so rvMenuContext is already set here;
        // listeners are attached after all four loads because they read each animation.
        botMenuIn= AnimationUtils.loadAnimation(rvMenuContext, R.anim.bot_menu_in)
        botMenuOut= AnimationUtils.loadAnimation(rvMenuContext, R.anim.bot_menu_out)
        topNavIn= AnimationUtils.loadAnimation(rvMenuContext, R.anim.top_nav_in)
        topNavOut= AnimationUtils.loadAnimation(rvMenuContext, R.anim.top_nav_out)

        setupAnimationListeners()
    }

    fun setupAnimationListeners() {
        botMenuIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            // Taps on the padding start a hide only after the list has fully slid in, because
            // showMenu itself sets no click listener.
            override fun onAnimationEnd(animation: Animation) {
                // 动画结束后点击空白处收起菜单
                paddingView.setOnClickListener { hideMenu() }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        botMenuOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // 在动画结束时隐藏菜单
                paddingView.setOnClickListener(null)
                selfView.visibility = GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        topNavIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                if (navHidden) {
                    paddingView.setOnClickListener { showBottomOnly() }
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })

        topNavOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // 在动画结束时隐藏菜单
                // In bottom-only mode only the nav bar goes; the menu list stays shown.
                if (navHidden) {
                    // Removes whatever click listener the padding had, so tapping it no longer
                    // starts a hide while only the list is left.
                    paddingView.setOnClickListener(null)
                    navBarView.visibility = GONE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }


    fun isMenuShown() = this.menuShown

    fun showMenu() {
        this.menuShown = true
        this.navHidden = false
        // Both views are made visible before animating, undoing any GONE left by the botMenuOut or
        // topNavOut end listeners.
        this.selfView.visibility = VISIBLE
        this.navBarView.visibility = VISIBLE
        this.navBarView.startAnimation(topNavIn)
        this.menuList.startAnimation(botMenuIn)
    }

    /**
     * Only showBottomOnly sets this; showMenu clears it.
     */
    private var navHidden = false

    /**
     * Visibility is not changed here; botMenuOut's end listener hides the view, and the bar too
     * only if navHidden is true.
     */
    fun hideMenu() {
        this.menuShown = false
        this.navBarView.startAnimation(topNavOut)
        this.menuList.startAnimation(botMenuOut)
    }

    /**
     * navHidden is set before the slide-out starts because topNavOut's end listener reads it; the
     * list is forced visible, not animated.
     */
    fun showBottomOnly() {
        this.menuShown = false
        this.navHidden = true
        this.menuList.visibility = VISIBLE
        this.navBarView.startAnimation(topNavOut)
    }
}
