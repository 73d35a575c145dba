package com.nordalix.recharge

import android.app.Activity

/** Opens the diamond recharge for a result. */
interface RechargeService {
    fun openRecharge(activity: Activity, type: Int, requestCode: Int, module: String, referrer: String)
}
