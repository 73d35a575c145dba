package lib.common.core.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

/** Adds a fragment to a container of the activity, or removes it. */
object FragmentHelper {
    fun addFragment(activity: FragmentActivity, fragment: Fragment, containerId: Int) {
        activity.supportFragmentManager.beginTransaction().add(containerId, fragment).commit()
    }

    fun removeFragment(activity: FragmentActivity, fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().remove(fragment).commit()
    }
}
