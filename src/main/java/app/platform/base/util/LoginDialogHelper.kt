package app.platform.base.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import lib.app.common.util.callback.LoginCallback

/** Shows an overlay page (a fragment) in its container, and closes it. */
object LoginDialogHelper {
    fun showLoginRecord(activity: FragmentActivity, fragment: Fragment, containerId: Int) {
        activity.supportFragmentManager.beginTransaction().replace(containerId, fragment).commitNow()
    }

    /** Removes the overlay, which is the fragment that is [callback]. */
    fun close(activity: FragmentActivity, callback: LoginCallback) {
        val fragment = callback as? Fragment ?: return
        activity.supportFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
