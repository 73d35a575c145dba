package com.nordalix.recharge

import android.app.Activity

/** The diamond recharge page. */
interface RechargeService {
    fun openRecharge(activity: Activity, type: Int, requestCode: Int, module: String, referrer: String)
}
