package app.core.task

import com.nordalix.pockettoon.R

/** Layouts of the task and login modules. */
object LayoutRes {
    val fragmentSignup = R.layout.fragment_signup
    val activityInteresting = R.layout.activity_interesting
    val loginFragment = R.layout.fragment_login
}
