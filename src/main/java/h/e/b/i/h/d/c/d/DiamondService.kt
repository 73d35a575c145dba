package h.e.b.i.h.d.c.d

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/** Opens the diamond recharge page for a result. */
interface DiamondService {
    fun launchForResult(fragment: Fragment, rewardDiamond: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrer: String, pageType: Int)
}
