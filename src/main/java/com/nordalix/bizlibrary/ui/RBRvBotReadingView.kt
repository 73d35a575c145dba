/*
 * Reading screen that inflates a layout with a touch host and a bottom menu, puts a fragment into
 * fragment_container, and turns taps on the host into menu actions. setupMenuWithCallback installs
 * the adapter, hides the menu, routes the nav bar's back button to onBackClick and registers the
 * host's tap handler. The flags fragmentAttached, navStyled and menuSetup make fragment
 * attachment, nav bar styling and menu setup happen once each.
 */
package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.nordalix.bizlibrary.R

class RBRvBotReadingView constructor(
    context: Context,
    attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val coreView = LayoutInflater.from(context).inflate(R.layout.rb_rv_bot_reading_view, this, true)

    /**
     * The !! throws at construction if the layout has no menu_view.
     */
    val menuView = coreView.findViewById<RBRvBotMenuView>(R.id.menu_view)!!

    val hostView: RBRvBotReadingHost = coreView.findViewById<RBRvBotReadingHost>(R.id.host_view)

    init {
        // Hands the host the result of shouldInterceptTouch, which is always false.
        hostView.setSecondaryCallback {
            hostView.setDoNotInterceptTouchEvent(shouldInterceptTouch())
        }
    }

    fun shouldInterceptTouch() = false

    private fun onNavBackClick(v: View) {
        onBackClick?.let { it() }
    }

    private var onBackClick: (()->Unit)? = null

    fun setOnBackClick(onClickBack: ()->Unit) {
        this.onBackClick = onClickBack
    }

    var fragmentAttached = false

    /**
     * Only the first call commits; later calls, even with another fragment, are ignored.
     */
    fun attachFragment(fragManager: FragmentManager, frag: Fragment) {
        if (fragmentAttached) {
            // 避免重复虹装
            return
        }
        val transaction = fragManager.beginTransaction()
        transaction.replace(R.id.fragment_container, frag)
        transaction.commit()
        fragmentAttached = true
    }

    fun isMenuShown() = this.menuView.isMenuShown()

    fun showMenu() = this.menuView.showMenu()

    fun hideMenu() = this.menuView.hideMenu()

    var navStyled = false
    fun initNavBar() {
        if (navStyled) {
            return
        }
        menuView.styleNavBar()
        navStyled = true
    }

    var menuSetup = false

    fun <VH : RecyclerView.ViewHolder> setupMenu(
        withTitle: Boolean,
        menuLayoutManager: RecyclerView.LayoutManager,
        menuAdapter: RecyclerView.Adapter<VH>
    ) {
        setupMenuWithCallback(withTitle, menuLayoutManager, menuAdapter, null)
    }

    private var onMenuCallback: (()->Unit)? = null

    fun <VH : RecyclerView.ViewHolder> setupMenuWithCallback(
        withTitle: Boolean,
        menuLayoutManager: RecyclerView.LayoutManager,
        menuAdapter: RecyclerView.Adapter<VH>,
        menuCallback: (()->Unit)?
    ) {
        // Stored before the menuSetup check, so repeat calls can swap the tap action though
        // everything else is set up once.
        this.onMenuCallback = menuCallback

        if (menuSetup) {
            return
        }

        val rvMenu = menuView

        if (withTitle) {
            this.initNavBar()
        }

        rvMenu.setMenuAdapter(menuLayoutManager, menuAdapter)
        // The menu stays hidden until showMenu makes it visible.
        rvMenu.visibility = GONE
        rvMenu.navBarView.navBack.setOnClickListener {
            this.onNavBackClick(it)
        }
        rvMenu.navBarView.navMenu.visibility = GONE

        // invoke() returns Unit, so the elvis branch runs only when no callback is set: with one,
        // taps run it and the menu is never toggled.
        hostView.setOnTapCallback {
            onMenuCallback?.invoke()
                ?: if (isMenuShown()) hideMenu() else showMenu()
        }

        menuSetup = true
    }

    fun getTitleTextView(): TextView = menuView.navBarView.title
}
