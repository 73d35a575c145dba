package app.platform.base.framework.service.api.profile.contract

import android.app.Activity

/** Opens the user's account page for a result. */
interface ProfileService {
    fun openForResult(activity: Activity, requestCode: Int)
}
