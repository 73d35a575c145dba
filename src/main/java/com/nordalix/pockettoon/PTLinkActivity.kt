/*
 * Handles an incoming link intent by reading two query parameters from its data and sending an
 * analytics event with them, an encoded value, a fixed int and a time-adjusted timestamp. It then
 * hands off to one of two finish methods, which track the link and close the activity. Both finish
 * methods share the launched flag, so only the first intent handled by an instance is tracked.
 * When the launch count is 1 or less, they also start PTSplashActivity.
 */
package com.nordalix.pockettoon

import android.content.Intent
import android.os.Bundle
import com.app.bizlibrary.core.AppInfo
import core.common.lib.app.session.SessionCounter
import core.common.lib.app.activity.FlexibleActivity
import core.common.lib.analytics.events.Events
import app.shared.base.text.StringRes
import core.common.lib.service.time.TimeSync
import core.common.lib.service.tracking.Tracker
import java.net.URLEncoder

class PTLinkActivity : FlexibleActivity() {

    /**
     * Set once by a finish method; after that, later intents to this instance finish without
     * tracking.
     */
    private var launched: Boolean = false

    override fun onBeforeCreate(savedInstanceState: Bundle) {
    }

    override fun onAfterCreate(savedInstanceState: Bundle) {
    }

    override fun canNavigateBack(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleIntent(intent)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        // Replacing the stored intent keeps getIntent() consistent with the link being handled
        // now.
        handleIntent(intent)
    }

    fun handleIntent(intent: Intent?) {
        // defaultType is always 0, so type, id and value all hold the string "0".
        val type = "" + defaultType
        val id = "" + defaultType
        val value = "" + defaultType
        var ad_id = ""
        var link_id = ""
        var gps_time: Long = 0
        try {
            // If encoding throws, the outer catch falls through to finishWithTracking with empty
            // ids.
            val encoded = URLEncoder.encode(value)
            if (intent != null) {
                try {
                    // Current time shifted by the TimeSync offset; for example, 1000 ms now with
                    // an offset of 200 gives 800.
                    gps_time = System.currentTimeMillis() - TimeSync.instance.offset
                    // A missing data Uri and a missing parameter both yield "-1".
                    ad_id = intent.data?.getQueryParameter(StringRes.get(30749)) ?: "-1"
                    link_id = intent.data?.getQueryParameter(StringRes.get(30750)) ?: "-1"
                    val pb: Bundle = Bundle()
                    pb.putString(StringRes.get(30741), ad_id)
                    pb.putString(StringRes.get(30742), link_id)
                    pb.putString(StringRes.get(30740), encoded)
                    pb.putInt(StringRes.get(30176), 3)
                    pb.putLong(StringRes.get(30184), gps_time)
                    // Any failure while building or sending the event is swallowed, so the
                    // tracking below still runs.
                    Events.send(AppInfo.instance.userId, StringRes.get(30753), pb)
                } catch (ignored: Exception) {
                }

            } else {
                // A null intent is reported through finishWithReport instead and returns before
                // finishWithTracking.
                finishWithReport(type, id, encoded)
                return
            }
        } catch (ignored: Exception) {
        }

        finishWithTracking(value, ad_id, link_id)
    }

    val defaultType: Int
        get() = 0

    fun finishWithTracking(type: String, id: String, value: String) {
        var count: Int = SessionCounter.launchCount()
        // Snapshot taken before the lock: tracking happens only when the flag was false here and
        // true afterwards. The first call sees false then true, while a second call sees true and
        // goes straight to finish().
        val wasLaunched = launched
        // only the first link handled by this activity is tracked
        synchronized(this) {
            if (!launched) {
                launched = true
            }
        }
        if (!wasLaunched && launched) {
            // Both branches track, but only a launch count of 1 or less also starts the splash
            // screen, here with empty strings.
            if (count > 1) {
                Tracker.instance.track(type, id, value)
            } else {
                Tracker.instance.track(type, id, value)
                PTSplashActivity.startWithData(this,"","","")
            }
        }
        finish()
    }

    fun finishWithReport(type: String, id: String, value: String) {
        var count: Int = SessionCounter.launchCount()
        val wasLaunched = launched
        // only the first link handled by this activity is tracked
        synchronized(this) {
            if (!launched) {
                launched = true
            }
        }
        if (!wasLaunched && launched) {
            if (count > 1) {
                // The first argument is 1 for a repeat launch and 0 for a first launch; only in
                // the first-launch case are the three values also passed to the splash screen.
                Tracker.instance.trackTyped(1, type, id, value)
            } else {
                Tracker.instance.trackTyped(0, type, id, value)
                PTSplashActivity.startWithData(this, type, id, value)
            }
        }
        finish()
    }

    companion object {

        /**
         * Exposes this activity's class typed as Class<Any>.
         */
        @Suppress("UNCHECKED_CAST")
        val activityClass: Class<Any>
            get() = PTLinkActivity::class.java as Class<Any>
    }
}
