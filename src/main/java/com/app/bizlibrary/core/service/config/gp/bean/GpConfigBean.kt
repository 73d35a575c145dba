package com.app.bizlibrary.core.service.config.gp.bean

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/** The Google Play billing service: its configuration as JSON, sent at login, and the VIP viewing-card purchase. */
interface GpConfigBean {
    fun toJson(): String

    /** Opens the VIP viewing-card purchase for a result; the purchase page is not in this build yet. */
    fun launchViewingCard(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrer: String, source: Int): Unit =
        throw IllegalStateException("The VIP viewing-card page is not in the build")

    fun openVipViewingCard(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrer: String, source: Int) =
        launchViewingCard(fragment, type, launcher, module, referrer, source)
}
