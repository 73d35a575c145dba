package app.core.base.arch.service.provider.common.api

import android.app.Activity

/** Opens the points mall. */
interface NavigationService {
    fun openMall(activity: Activity)

    fun open(activity: Activity)
}
