package app.core.biz.ui.route.service.manga.api

import android.app.Dialog

/** The comic detail screen's answers to the purchase options dialog. */
interface DownloadDialogListener {
    fun showDownloadDialog(currentChapterPos: Int)

    fun onDialogDismissRequest(dialog: Dialog)

    fun onDownloadOptionSelected(dialog: Dialog, type: Int, from: Int)
}
