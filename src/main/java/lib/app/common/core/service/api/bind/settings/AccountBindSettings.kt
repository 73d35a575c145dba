package lib.app.common.core.service.api.bind.settings

import android.app.Activity

/** The page that links a Google or Facebook account to the signed-in one. */
interface AccountBindSettings {
    fun openBindPage(activity: Activity, backAllowed: Boolean)
}
