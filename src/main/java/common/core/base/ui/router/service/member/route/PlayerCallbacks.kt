package common.core.base.ui.router.service.member.route

/** The player screen's side of the login page: told once the user has signed in. */
interface PlayerCallbacks {
    fun onLoginSuccess()
}
