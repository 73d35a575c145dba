package com.nordalix.bizcommon.ui.router.service.module.api

import android.app.Dialog

/** The reader's answers to the purchase options dialog and to a download's progress. */
interface DownloadCallbacks {
    fun showDownloadDialog(chapter: Int)

    fun onDialogDismissRequest(dialog: Dialog)

    fun onDownloadOptionSelected(dialog: Dialog, selected: Int, chapter: Int)

    fun onDownloadProgress(currentSize: Long, totalSize: Long, currentProgress: Long) {}
}
