package app.platform.base.ui.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.util.Log

/**
 * A page's entry and view events (written to the log, as the app's analytics are), its
 * early-exit gate, and a plain message dialog.
 */
object DialogHelper {
    private const val TAG = "PageEvents"

    fun reportEntry(context: Context?, module: String, referrerContentId: String) {
        Log.i(TAG, "entry module=$module referrer=$referrerContentId")
    }

    fun logPageEntry(context: Context?, module: String, referrerContentId: String) = reportEntry(context, module, referrerContentId)

    fun reportPageShow(activity: Activity, module: String, referrerContentId: String) {
        Log.i(TAG, "show ${activity.javaClass.simpleName} module=$module referrer=$referrerContentId")
    }

    fun logPageView(activity: Activity, productId: Any?, price: Any?) {
        Log.i(TAG, "show ${activity.javaClass.simpleName} product=$productId price=$price")
    }

    /** The page can't be used now: it closes before anything of it is shown. */
    fun showUnavailable(activity: Activity) {
        Log.i(TAG, "unavailable ${activity.javaClass.simpleName}")
        activity.finish()
    }

    fun showBlocked(activity: Activity) = showUnavailable(activity)

    fun show(activity: Activity, text: String) {
        AlertDialog.Builder(activity).setMessage(text).setPositiveButton(android.R.string.ok, null).show()
    }
}
