package app.platform.base.framework.service.api.account.contract

import android.app.Activity

/** Opens the login page or the account-binding page for a result. */
interface AccountService {
    fun startLogin(activity: Activity, requestCode: Int)

    fun startBindAccount(activity: Activity, requestCode: Int)
}
