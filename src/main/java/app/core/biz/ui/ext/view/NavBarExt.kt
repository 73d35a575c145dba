package app.core.biz.ui.ext.view

import android.view.View
import common.core.base.ui.widget.helper.ViewPadding

/** Moves the nav bar's content below the status bar, for a screen drawn under it. */
fun adaptNavBar(view: View) = ViewPadding.addStatusBarHeight(view)
