package com.nordalix.services_wallet.core

import android.app.Activity
import android.content.Intent
import app.net.api.model.PaymentMethodInfo
import com.app.bizlibrary.core.service.config.gp.PlayBillingConfig
import com.app.bizlibrary.net.data.AccountApi
import com.nordalix.services_wallet.utils.orderchecker.OrderCheckerActivity
import core.common.wallet.order.checker.model.OrderData

/**
 * The billing of the purchase pages, which hand on their lifecycle to it. A purchase runs through
 * the store's billing ([PlayBillingConfig]). When a purchase page comes to the front, the user's
 * orders that are still open are shown one by one ([OrderCheckerActivity]); when a page it opened
 * (binding, profile) returns, the account is loaded again.
 */
class RBBillingLauncher private constructor() {
    private val billing = PlayBillingConfig()

    /**
     * Buys [method] (a [WalletApi] purchase kind [type]): an order at the backend, paid through the
     * store's billing, then handed to the backend, which credits it. [cb] gets 0 paid, 2 cancelled,
     * 1 failed.
     */
    fun purchase(activity: Activity, type: Int, method: PaymentMethodInfo, module: String, referrer: String, cb: (Int) -> Unit) {
        WalletApi.createOrder(type, method, module, referrer) { order ->
            val orderId = order.data?.orderId ?: return@createOrder cb(1)
            billing.launchPurchase(activity, method.productId) { token ->
                if (token == null) cb(2) else WalletApi.payOrder(orderId, token) { cb(if (it.isSuccess) 0 else 1) }
            }
        }
    }

    fun onResume(activity: Activity) {
        WalletApi.pendingOrders { reply ->
            if (!activity.isFinishing) {
                reply.data?.forEach { OrderCheckerActivity.start(activity, OrderData(it.orderId, it.productId, it.price, it.createTime)) }
            }
        }
    }

    fun onActivityResult(activity: Activity, requestCode: Int, resultCode: Int, data: Intent?) {
        AccountApi.queryUserInfo {}
    }

    // The store's billing here keeps no connection to a page: nothing to do at these moments.
    fun onStart(activity: Activity) {}

    fun onRestart(activity: Activity) {}

    fun onPause(activity: Activity) {}

    fun onStop(activity: Activity) {}

    fun onDestroy(activity: Activity) {}

    fun onNewIntent(activity: Activity, intent: Intent?) {}

    fun release(activity: Activity) {}

    fun detach(activity: Activity) = release(activity)

    companion object {
        private val instance = RBBillingLauncher()

        @JvmStatic
        fun getSingleInstance(): RBBillingLauncher = instance
    }
}
