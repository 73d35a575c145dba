package com.nordalix.base.util

import androidx.fragment.app.FragmentActivity
import app.common.biz.util.PermissionHelper

/** Asks for runtime permissions and runs [onGranted] once all are granted (see [PermissionHelper]). */
object PermissionUtil {
    fun request(activity: FragmentActivity, onGranted: () -> Unit, vararg permissions: String) =
        PermissionHelper.requestPermissions(activity, onGranted, *permissions)
}
