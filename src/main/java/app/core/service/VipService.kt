package app.core.service

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/** Opens the VIP viewing-card purchase for a result. */
interface VipService {
    fun open(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrer: String)
}
