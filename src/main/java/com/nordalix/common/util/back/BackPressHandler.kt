package com.nordalix.common.util.back

import androidx.fragment.app.FragmentActivity
import lib.app.common.util.callback.LoginCallback

object BackPressHandler {
    /** Offers back to the overlay page shown last; true when it handled it. */
    fun consume(activity: FragmentActivity): Boolean {
        val overlay = activity.supportFragmentManager.fragments.lastOrNull { it is LoginCallback && it.isVisible } as LoginCallback?
        return overlay?.onBackPressed() ?: false
    }
}
