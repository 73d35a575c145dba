package com.app.bizlibrary.core.service.config.gp

import android.app.Activity
import java.util.UUID

/**
 * Stand-in for Google Play billing, which can't be had here: billing is unavailable, so nothing
 * is ever paid; the user cancels every purchase. Only a test's own call to [setPurchase] makes the
 * next purchase of a product paid: it then gets a purchase token, which the app hands to its backend.
 */
class PlayBillingConfig {
    /** The billing configuration the app sends at login. */
    fun toJson(): String = """{"billingAvailable":false,"purchases":[]}"""

    /** The purchase flow of [productId]: [cb] gets the purchase token, or null when nothing was paid. */
    fun launchPurchase(activity: Activity, productId: String, cb: (String?) -> Unit) {
        val paid = synchronized(paidProducts) { paidProducts.remove(productId) }
        cb(if (paid) "gp-" + UUID.randomUUID() else null)
    }

    companion object {
        private val paidProducts = HashSet<String>()

        /** For a test's own use only: the next purchase of [productId] is paid. */
        @JvmStatic
        fun setPurchase(productId: String) {
            synchronized(paidProducts) { paidProducts.add(productId) }
        }
    }
}
