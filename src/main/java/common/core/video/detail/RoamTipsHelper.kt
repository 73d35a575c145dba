package common.core.video.detail

import android.view.View
import android.widget.TextView
import com.nordalix.module_video.pcywbutil.JZVideoStreamPlayer
import common.core.video.R

/**
 * The tips over the detail screen's player: type 1 tells of a trial, 2 offers VIP (and the unlock of
 * a paid episode), 3 asks to log in. The next-episode button shows only for a series.
 */
class RoamTipsHelper {
    private var series = false

    fun setSeries(series: Boolean) {
        this.series = series
    }

    fun showTips(player: JZVideoStreamPlayer, type: Int) {
        val tips = player.findViewById<TextView>(R.id.player_tips)
        tips.setText(
            when (type) {
                1 -> R.string.video_tip_trial
                2 -> R.string.video_tip_locked
                else -> R.string.video_tip_login
            }
        )
        tips.visibility = View.VISIBLE
        player.findViewById<View>(R.id.player_vip).visibility = if (type == 2) View.VISIBLE else View.GONE
        player.findViewById<View>(R.id.player_login).visibility = if (type == 3) View.VISIBLE else View.GONE
        player.findViewById<View>(R.id.player_next).visibility = if (series) View.VISIBLE else View.GONE
    }

    /** The unlock button and its price, for a paid episode only. */
    fun bindUnlockInfo(player: JZVideoStreamPlayer, isPaid: Boolean, price: Int) {
        val unlock = player.findViewById<TextView>(R.id.player_unlock)
        unlock.text = player.context.getString(R.string.video_unlock_price, price)
        unlock.visibility = if (isPaid) View.VISIBLE else View.GONE
    }
}
