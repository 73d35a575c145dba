/*
 * Opens the list of points-mall exchanges. WalletRecordsActivity loads the points/records path and
 * lists what it returns.
 */
package com.nordalix.services_wallet.xshop.gpm.ui.activities

import android.app.Activity
import android.content.Intent
import com.nordalix.services_wallet.core.WalletRecordsActivity

/** The user's points-mall exchanges. */
class PTPointsMallRecordsActivity : WalletRecordsActivity("points/records") {
    companion object {
        fun start(activity: Activity) {
            // It is started from an Activity, so the intent needs no new-task flag.
            activity.startActivity(Intent(activity, PTPointsMallRecordsActivity::class.java))
        }
    }
}
