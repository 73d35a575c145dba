package common.core.base.ui.router.service.member.route

import android.app.Activity

/** Opens the diamond recharge for a result. */
interface PayRoute {
    fun openPay(activity: Activity, type: Int, requestCode: Int, module: String, contentId: String, pageType: Int)
}
