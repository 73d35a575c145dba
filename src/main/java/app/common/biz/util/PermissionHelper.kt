/*
 * Requests runtime permissions and runs the callback only when every one ends up granted. A set
 * already fully granted, or an empty set, calls it at once.
 */
package app.common.biz.util

import android.content.pm.PackageManager
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

/** Runtime permissions: [onGranted] runs once every one of [permissions] is granted. */
object PermissionHelper {
    /**
     * Gives each registration its own registry key, so overlapping requests don't collide.
     */
    private var requests = 0

    fun requestPermissions(activity: FragmentActivity, onGranted: () -> Unit, vararg permissions: String) {
        if (permissions.all { ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED }) {
            onGranted()
            return
        }
        var launcher: ActivityResultLauncher<Array<String>>? = null
        launcher = activity.activityResultRegistry.register("permissions#${requests++}", ActivityResultContracts.RequestMultiplePermissions()) {
            // Unregistered on the first result, since a registry registration made this way is not
            // tied to a lifecycle.
            launcher?.unregister()
            if (it.values.all { granted -> granted }) onGranted()
        }
        launcher.launch(arrayOf(*permissions))
    }
}
