package com.nordalix.baselib.component.service.provider.payment.api

import android.app.Activity

/** Opens the diamond recharge: for a result, or as the wallet page. */
interface PaymentService {
    fun openPaymentPage(activity: Activity, requestCode: Int)

    fun openWalletPage(activity: Activity)
}
