package app.modules.login.feature.navigation

import android.app.Activity
import app.modules.base.dialog.TipDialog
import app.modules.base.strings.StringResources
import app.platform.base.framework.service.locator.ServiceLocator
import com.app.bizlibrary.core.AppInfo
import core.app.base.framework.router.PageRouter
import core.app.base.framework.service.provider.api.login.LoginService

/** The login screens' navigation: the failure page, the error dialog of a code, the saved sign-ins. */
object ActivityNavigator {

    /** The failure page: the login page again, opened with the error [code]; the current page closes. */
    fun navigateOnFailure(activity: Activity, code: Int) {
        ServiceLocator.getInstance().getService(PageRouter::class.java).open(activity, code)
        activity.finish()
    }

    fun showErrorPage(activity: Activity, code: Int) = navigateOnFailure(activity, code)

    fun showLoginFailure(activity: Activity, code: Int) = navigateOnFailure(activity, code)

    /** Shows [dialog] when [code] is an error rather than a login route (130, 133 for e-mail only). */
    fun bindErrorDialog(code: Int, dialog: TipDialog) {
        if (code != 130 && code != 133) {
            dialog.setMessage(StringResources.getString(60140))
            dialog.setButtonText(StringResources.getString(60139))
            dialog.show()
        }
    }

    fun saveLoginRecord(appInfo: AppInfo, type: Int, id: String) =
        ServiceLocator.getInstance().getService(LoginService::class.java).recordLogin(appInfo, type, id)
}
