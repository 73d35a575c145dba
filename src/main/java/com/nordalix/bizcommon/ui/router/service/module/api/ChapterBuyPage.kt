package com.nordalix.bizcommon.ui.router.service.module.api

import android.app.Activity

/** Opens the diamond recharge for a chapter purchase, for a result. */
interface ChapterBuyPage {
    fun openForResult(activity: Activity, type: Int, requestCode: Int, module: String, bookId: String, chapter: Int)
}
