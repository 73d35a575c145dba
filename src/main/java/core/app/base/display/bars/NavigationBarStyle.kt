/*
 * Paints the given activity's system navigation bar white.
 */
package core.app.base.display.bars

import android.app.Activity
import android.graphics.Color

object NavigationBarStyle {
    fun apply(activity: Activity) {
        activity.window.navigationBarColor = Color.WHITE
    }
}
