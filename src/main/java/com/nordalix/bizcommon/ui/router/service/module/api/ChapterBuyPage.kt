package com.nordalix.bizcommon.ui.router.service.module.api

import android.app.Activity

/** The diamond recharge page for a chapter, opened for a result (the wallet's). */
interface ChapterBuyPage {
    fun openForResult(activity: Activity, type: Int, requestCode: Int, module: String, bookId: String, chapter: Int)
}
