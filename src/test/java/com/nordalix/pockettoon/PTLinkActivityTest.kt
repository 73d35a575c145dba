package com.nordalix.pockettoon

import android.content.Intent
import android.net.Uri
import core.app.analytics.tracker.TrackerManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class PTLinkActivityTest {

    @Test
    fun linkOnFirstLaunchIsReportedAndOpensTheSplash() {
        // The values ad-7 and link-9 must reappear in the event as #30741 and #30742.
        val uri = Uri.Builder().scheme("toonapp").authority("open")
            .appendQueryParameter("#30749", "ad-7").appendQueryParameter("#30750", "link-9").build()
        val controller = Robolectric.buildActivity(PTLinkActivity::class.java, Intent(Intent.ACTION_VIEW, uri)).setup()
        val link = controller.get()

        val event = ShadowLog.getLogsForTag(TrackerManager.TAG).map { it.msg }.single { it.startsWith("#30753") }
        assertTrue(event, event.contains("#30741=ad-7") && event.contains("#30742=link-9") && event.contains("#30176=3"))
        val splash = shadowOf(link).nextStartedActivity
        assertEquals(PTSplashActivity::class.java.name, splash.component!!.className)
        // getStringExtra returns null for a missing key, so this also proves that all three extras
        // were put on the splash intent.
        assertEquals(listOf("", "", ""), listOf("data1", "data2", "data3").map { splash.getStringExtra(it) })
        assertTrue(link.isFinishing)
    }
}
