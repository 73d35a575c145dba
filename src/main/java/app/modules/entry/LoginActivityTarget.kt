package app.modules.entry

import android.app.Activity

/** The app's entry after a login flow: the main screen. */
interface LoginActivityTarget {
    fun launch(activity: Activity)
    fun open(activity: Activity) = launch(activity)
    fun navigate(activity: Activity) = launch(activity)
    fun navigateTo(activity: Activity, mode: Int)
    /** The ad banner of a screen ([code] 99: the Me tab), shown or hidden. */
    fun launch(activity: Activity, code: Int, sub: Int, show: Boolean)
    /** The login page, for a screen that needs a signed-in user. */
    fun startLogin(activity: Activity, type: Int, from: Int, force: Boolean)
}
