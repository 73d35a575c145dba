// Stand-in for the rewarded-ad SDK, which can't be had here: there is never an ad, so no ad shows
// and no reward is ever given; the ad's close callback runs at once.
package app.platform.common.ad

import android.util.Log
import androidx.fragment.app.FragmentActivity

object RewardAdHelper {
    /** No ad can be loaded: nothing shows, [onClose] is told at once, [onShow] and [onReward] never. */
    fun showRewardAd(activity: FragmentActivity, adType: Int, onShow: () -> Unit, onClose: () -> Unit, onReward: (rewardType: Int) -> Unit) {
        Log.i("RewardAdHelper", "no rewarded ad (type $adType)")
        onClose()
    }

    /** The points of a reward type: none, as no ad ever rewards. */
    fun getReward(rewardType: Int): Long = 0

    /** Whether [interval] ms have passed since [lastTime]. */
    fun isCooldownOver(lastTime: Long, interval: Long): Boolean = System.currentTimeMillis() - lastTime >= interval

    /** The ms left until [interval] has passed since [lastTime]. */
    fun getCooldownDelay(lastTime: Long, interval: Long): Int =
        (lastTime + interval - System.currentTimeMillis()).coerceIn(0, Int.MAX_VALUE.toLong()).toInt()
}
