package app.core.base.account.user

import app.modules.base.data.session.SessionHolder
import app.modules.base.storage.local.settings.AppSettings

/** The current user: the session's login state and the functions the backend's configuration enables. */
class UserManager private constructor() {

    fun isLoggedIn(): Boolean = SessionHolder.get().isLoggedIn

    fun getFunctionList(): List<Int>? = AppSettings.getInstance().appConfig()?.functions

    companion object {
        @JvmField
        val instance = UserManager()

        @JvmStatic
        fun getInstance(): UserManager = instance
    }
}
