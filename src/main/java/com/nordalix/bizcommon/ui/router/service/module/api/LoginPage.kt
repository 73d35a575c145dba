package com.nordalix.bizcommon.ui.router.service.module.api

import android.app.Activity
import android.content.Intent

/** The login page, opened for a result; with [intent] its extras go along (the login's). */
interface LoginPage {
    fun openWithIntent(activity: Activity, intent: Intent, listener: ReadingCallbacks, requestCode: Int)

    fun openForResult(activity: Activity, listener: ReadingCallbacks, requestCode: Int)
}
