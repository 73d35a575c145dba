package com.nordalix.base.util

import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity

/** Asks for runtime permissions and runs [onGranted] once all are granted. */
object PermissionUtil {
    fun request(activity: FragmentActivity, onGranted: () -> Unit, vararg permissions: String) {
        val key = "permissions-${System.nanoTime()}"
        activity.activityResultRegistry.register(key, ActivityResultContracts.RequestMultiplePermissions()) { result ->
            if (result.values.all { it }) onGranted()
        }.launch(arrayOf(*permissions))
    }
}
