package com.app.bizlibrary.core.service.config.gp.bean

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/** The Google Play billing service: its configuration as JSON, sent at login, and the VIP viewing-card purchase. */
interface GpConfigBean {
    fun toJson(): String

    /** Opens the VIP viewing-card purchase for a result (the two names are one act). */
    fun openForResult(activity: Activity, type: Int, requestCode: Int, module: String, contentId: String, source: Int)

    fun openVipPurchase(activity: Activity, type: Int, requestCode: Int, module: String, contentId: String, source: Int)

    /** Opens the VIP viewing-card purchase for a result through [launcher] (the two names are one act). */
    fun launchViewingCard(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrer: String, source: Int)

    fun openVipViewingCard(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrer: String, source: Int)
}
