package app.core.biz.ui.route.service.manga.api

import android.app.Activity

/** Opens the diamond recharge for a fast download, for a result. */
interface FastDownloadService {
    fun start(activity: Activity, type: Int, requestCode: Int, module: String, mangaId: String, chapter: Int)
}
