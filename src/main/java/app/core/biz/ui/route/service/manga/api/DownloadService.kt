package app.core.biz.ui.route.service.manga.api

import android.app.Activity

/** The VIP viewing-card purchase page, opened for a result (the wallet's). */
interface DownloadService {
    fun start(activity: Activity, type: Int, requestCode: Int, module: String, mangaId: String, chapter: Int)
}
