package app.core.biz.ui.route.service.manga.api

import android.app.Activity

/** Opens the VIP viewing-card purchase for a download, for a result. */
interface DownloadService {
    fun start(activity: Activity, type: Int, requestCode: Int, module: String, mangaId: String, chapter: Int)
}
