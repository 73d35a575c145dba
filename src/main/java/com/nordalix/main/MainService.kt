package com.nordalix.main

import android.app.Activity

/** Opens the main screen on the tab of a function. */
interface MainService {
    fun openFunction(activity: Activity, functionId: Int)
}
