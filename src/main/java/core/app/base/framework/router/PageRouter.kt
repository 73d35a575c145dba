package core.app.base.framework.router

import android.app.Activity

/** Opens the page a route code names: 0, 130 and 133 are the login page in its modes. */
interface PageRouter {
    fun open(activity: Activity, code: Int)
}
