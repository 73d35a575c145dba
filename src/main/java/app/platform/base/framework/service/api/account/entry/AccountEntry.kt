package app.platform.base.framework.service.api.account.entry

import android.app.Activity

/** The account page a login flow ends on while the account still has nothing linked. */
interface AccountEntry {
    fun openAccountEntry(activity: Activity, backAllowed: Boolean)
}
