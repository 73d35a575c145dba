package com.nordalix.pockettoon

import android.app.Activity
import android.content.Intent
import app.modules.base.strings.StringResources
import app.platform.base.framework.service.api.account.entry.AccountEntry
import com.nordalix.module_me.ui.activity.PTLinkedActivity
import lib.app.common.core.service.api.bind.settings.AccountBindSettings

/** The link page (PTLinkedActivity) after a login flow; the Boolean extra 30797 tells whether back may leave it while signed out. */
class AppAccountBindSettings : AccountBindSettings, AccountEntry {
    override fun openBindPage(activity: Activity, backAllowed: Boolean) {
        activity.startActivity(Intent(activity, PTLinkedActivity::class.java).putExtra(StringResources.get(30797), backAllowed))
    }

    override fun openAccountEntry(activity: Activity, backAllowed: Boolean) = openBindPage(activity, backAllowed)
}
