package app.base.biz.util.dialog

import androidx.fragment.app.FragmentActivity
import app.modules.base.dialog.TipDialog
import app.modules.base.strings.StringResources
import lib.app.common.util.callback.LoginCallback

/** Asks before back leaves an overlay page; confirming hands the back press to the overlay. */
object ExitConfirmHelper {
    fun show(activity: FragmentActivity) {
        TipDialog(activity, 0).apply {
            setMessage(StringResources.getString(60002))
            setCancelVisible(true)
            setListener(object : TipDialog.DialogListener {
                override fun onDialogAction(actionCode: Int) {
                    activity.supportFragmentManager.fragments.filterIsInstance<LoginCallback>().forEach { it.onBackPressed() }
                }
            })
        }.show()
    }
}
