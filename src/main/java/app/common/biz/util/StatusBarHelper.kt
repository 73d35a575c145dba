/*
 * Delegates the activity's status bar styling to StatusBarStyle.setup.
 */
package app.common.biz.util

import android.app.Activity
import core.app.base.display.bars.StatusBarStyle

object StatusBarHelper {
    fun setup(activity: Activity) = StatusBarStyle.setup(activity)
}
