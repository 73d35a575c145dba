package com.nordalix.services_wallet.core

import android.app.Activity
import android.content.Intent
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

    /** [cb] gets the store's purchase token of [productId], or null when nothing was paid. */
    fun purchase(activity: Activity, productId: String, cb: (String?) -> Unit) = billing.launchPurchase(activity, productId, cb)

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
