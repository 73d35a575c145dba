/*
 * Opens the list of recharge records. WalletRecordsActivity loads the recharge/records path and
 * shows one line per record.
 */
package com.nordalix.services_wallet.xshop.gdiamond.v1.ui.activities

import android.app.Activity
import android.content.Intent
import com.nordalix.services_wallet.core.WalletRecordsActivity

/** The user's paid diamond recharges. */
class PTDiamondRecordsActivity : WalletRecordsActivity("recharge/records") {
    companion object {
        fun start(activity: Activity) {
            // The intent carries no extras, because the path is fixed by the class.
            activity.startActivity(Intent(activity, PTDiamondRecordsActivity::class.java))
        }
    }
}
