package com.nordalix.services_wallet.xbackpack.ui.activity

import android.app.Activity
import android.content.Intent
import com.nordalix.services_wallet.core.WalletRecordsActivity

/** What the user got in the points mall, with how many of each. */
class PTBackpackActivity : WalletRecordsActivity("points/backpack") {
    companion object {
        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, PTBackpackActivity::class.java))
        }
    }
}
