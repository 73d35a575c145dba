package core.app.base.display.bars

import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.view.View

/** The status bar look of the app's screens: a light bar with dark icons. */
object StatusBarStyle {
    fun apply(activity: Activity) {
        activity.window.statusBarColor = Color.WHITE
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    fun attach(activity: Activity) = apply(activity)

    fun setup(activity: Activity) = apply(activity)

    fun init(activity: Activity) = apply(activity)

    fun applyCollapsedStyle(activity: Activity) = apply(activity)

    /** Over an expanded header the bar is see-through. */
    fun applyExpandedStyle(activity: Activity) {
        activity.window.statusBarColor = Color.TRANSPARENT
    }
}
