package app.suite.base.util.ui

import android.app.Activity
import core.app.base.display.bars.StatusBarStyle

/** Sets a page's window up in the app's look. */
object WindowHelper {
    fun setup(activity: Activity) = StatusBarStyle.apply(activity)
}
