package common.core.base.ui.widget.helper

import android.view.View

/** Paddings that make room for the system bars. */
object ViewPadding {
    /** Adds the status bar's height to the view's top padding. */
    fun addStatusBarHeight(view: View) {
        val id = view.resources.getIdentifier("status_bar_height", "dimen", "android")
        val height = if (id > 0) view.resources.getDimensionPixelSize(id) else 0
        view.setPadding(view.paddingLeft, view.paddingTop + height, view.paddingRight, view.paddingBottom)
    }
}
