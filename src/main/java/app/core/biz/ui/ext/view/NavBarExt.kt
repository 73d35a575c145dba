package app.core.biz.ui.ext.view

import android.view.View

/** Moves the nav bar's content below the status bar, for a screen drawn under it. */
fun adaptNavBar(view: View) {
    val id = view.resources.getIdentifier("status_bar_height", "dimen", "android")
    val statusBar = if (id > 0) view.resources.getDimensionPixelSize(id) else 0
    view.setPadding(view.paddingLeft, view.paddingTop + statusBar, view.paddingRight, view.paddingBottom)
}
