package com.nordalix.baselib.component.service.provider.payment.api

import android.app.Activity

/** The payment pages: recharge (for a result) and the wallet. */
interface PaymentService {
    fun openPaymentPage(activity: Activity, requestCode: Int)
    fun openWalletPage(activity: Activity)
}
