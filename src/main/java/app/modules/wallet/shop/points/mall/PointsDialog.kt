package app.modules.wallet.shop.points.mall

import android.app.Activity
import android.app.Dialog
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import app.data.local.db.point.PointProductInfo
import app.modules.wallet.R

/**
 * The points mall's dialog in one of its modes: 0 confirm checking [data], 1 checking, then the
 * check's results: 2 (code 1) refused, 3 (2202) already owned, 4 (2201, or an affordable item)
 * confirm the exchange, 5 (102) not available, 6 (2200) too few points. Its button reports
 * (0, 4) to exchange, else (1, action): 0 check, 1 earn points, 2 nothing, 3 open the backpack.
 */
class PointsDialog private constructor(activity: Activity, mode: Int, private val listener: Listener, data: PointProductInfo?) : Dialog(activity) {

    interface Listener {
        fun onDialogAction(kind: Int, action: Int)
    }

    init {
        val content = LinearLayout(activity).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(48, 48, 48, 48)
        }
        val message = context.resources.getStringArray(R.array.points_dialog_messages)[mode]
        content.addView(TextView(activity).apply {
            id = R.id.points_dialog_message
            text = data?.let { "$message\n${it.toonmProductName} · ${it.toonmProductPrice}" } ?: message
        })
        if (mode == 1) content.addView(ProgressBar(activity))
        ACTIONS[mode]?.let { (kind, action) ->
            content.addView(Button(activity).apply {
                id = R.id.points_dialog_button
                text = context.resources.getStringArray(R.array.points_dialog_buttons)[mode]
                setOnClickListener {
                    dismiss()
                    listener.onDialogAction(kind, action)
                }
            })
        }
        setContentView(content)
    }

    fun isDisplayed(): Boolean = isShowing

    companion object Factory {
        /** Mode → the (kind, action) its button reports; the checking dialog has no button. */
        private val ACTIONS = mapOf(0 to (1 to 0), 2 to (1 to 2), 3 to (1 to 3), 4 to (0 to 4), 5 to (1 to 2), 6 to (1 to 1))

        fun create(activity: Activity, mode: Int, listener: Listener, data: PointProductInfo?): PointsDialog =
            PointsDialog(activity, mode, listener, data)
    }
}
