package com.nordalix.bizlibrary.architecture

import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/**
 * The base page fragment: its view is built through onCreateView → createRootView →
 * onCreateContentView → inflateRootView (the layout of [getLayoutId]).
 */
abstract class BaseExtFragment : Fragment() {

    open fun getLayoutId(): Int = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        createRootView(inflater, container, savedInstanceState)

    open fun createRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        onCreateContentView(inflater, container, savedInstanceState)

    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateRootView(inflater, container, savedInstanceState)

    fun inflateRootView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    /** A touch on the host activity, before it is dispatched; true when the page handled it. */
    open fun onActivityTouch(ev: MotionEvent): Boolean = false

    /** The host activity's touch-interceptor entry; hands the event to [onActivityTouch]. */
    fun onTouch(event: MotionEvent): Boolean = onActivityTouch(event)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onPostInit()
    }

    override fun onResume() {
        super.onResume()
        onPageResume()
        if (!isHidden) pageVisible()
        refreshTaskStates()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && isResumed) pageVisible()
    }

    private fun pageVisible() {
        onPageVisible()
        onVisible()
    }

    /** The page's fragment was resumed. */
    open fun onPageResume() {}

    /** The page came into view: resumed while shown, or shown while resumed. */
    open fun onPageVisible() {}

    /** Same moment as [onPageVisible], for the pages that use this name. */
    open fun onVisible() {}

    /** The page's view was created. */
    open fun onPostInit() {}

    /** The app's local storage. */
    fun storage(app: Application): AppStorage = AppStorage()

    /** Told once the signed-in session of a page's action is checked. */
    interface AuthenticationCallback

    /** Binds the page's list; the page's own setup follows a call to super. */
    open fun setupRecyclerView() {}

    /** The page resumed: the states of its tasks may have changed elsewhere. */
    open fun refreshTaskStates() {}

    private val overlayController by lazy { PageController(this) }

    fun getPageController(): PageController = overlayController

    /** Shows an overlay page's container when the page enters, and hides it when the page exits. */
    class PageController(private val page: Fragment) {
        private var containerId = 0

        fun onEnter(activity: FragmentActivity) {
            containerId = page.id
            activity.findViewById<View>(containerId)?.visibility = View.VISIBLE
        }

        fun onExit(activity: FragmentActivity) {
            activity.findViewById<View>(containerId)?.visibility = View.GONE
        }
    }
}
