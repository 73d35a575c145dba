package app.platform.common.service.core.api.account.link

import android.app.Activity

/** Links the signed-in account to a Google or Facebook sign-in (the link screen, for a result). */
interface AccountLinkService {
    fun linkAccount(activity: Activity, requestCode: Int)
}
