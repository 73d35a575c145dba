/*
 * Posts the user's four interest choices and a skip flag to user/interests and exposes whether
 * that succeeded as LiveData. Three other methods log fixed analytics events for showing the page,
 * entering and skipping.
 */
package app.modules.login.ui.interest

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.base.network.HttpClient
import core.app.analytics.tracker.TrackerManager

/** The interest picker: sends the chosen interests (or the skip) to the backend; its events go to the analytics log. */
class InterestingViewModel : ViewModel() {

    private val submitted = MutableLiveData<Boolean>()

    fun submitInterests(comics: Boolean, picture: Boolean, video: Boolean, novel: Boolean, skipped: Boolean) {
        val body = mapOf("comics" to comics, "picture" to picture, "video" to video, "novel" to novel, "skipped" to skipped)
        // postValue can be called from any thread. The value is true only when the request's
        // result reports success.
        HttpClient.enqueue<Any>("POST", "user/interests", body, Any::class.java) { submitted.postValue(it.isSuccess) }
    }

    fun submitResult(): LiveData<Boolean> = submitted

    fun onEnterClicked(activity: Activity) = TrackerManager.getInstance().log("interests_enter", "")

    fun onSkipClicked(activity: Activity) = TrackerManager.getInstance().log("interests_skip", "")

    fun onPageShown(activity: Activity) = TrackerManager.getInstance().log("interests_shown", "")
}
