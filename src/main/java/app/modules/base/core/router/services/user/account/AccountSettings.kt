package app.modules.base.core.router.services.user.account

/** The signed-in account's settings: the flags the login flows set once they are done. */
interface AccountSettings {
    fun setNeedsRefresh(needsRefresh: Boolean)
    fun setRefreshNeeded(needsRefresh: Boolean) = setNeedsRefresh(needsRefresh)
    fun setNeedBind(needBind: Boolean)
    fun setAutoLoginEnabled(enabled: Boolean)

    /** The account's points, as the backend sent them last. */
    fun getPoints(): Long
}
