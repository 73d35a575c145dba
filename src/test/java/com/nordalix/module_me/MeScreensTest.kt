/*
 * Exercises the screens of the Me module for a signed-in user against the stub Backend: the about
 * screen, invitation-code redemption, browse history, and favourites. History and favourite rows
 * are inserted straight into the AppDatabase.session DAOs before the screens are built. Each test
 * then waits for the expected texts in the decor view or for a toast, since the lists and checks
 * complete after setup.
 */
package com.nordalix.module_me

import android.content.Intent
import android.net.Uri
import android.widget.EditText
import android.widget.TextView
import app.modules.base.storage.local.settings.AppSettings
import app.net.api.model.ThumbnailInfo
import app.storage.local.db.AppDatabase
import app.data.db.local.entity.ComicBrowseRecord
import app.video.core.data.favor.VideoFavorRecord
import core.storage.db.greendao.entity.VideoBrowseRecord
import com.nordalix.module_video.ui.activities.PTVideoDetailActivity
import com.nordalix.module_me.ui.activity.PTAboutUsActivity
import com.nordalix.module_me.ui.activity.PTBrowseRecordActivity
import com.nordalix.module_me.ui.activity.PTFavorRecordActivity
import com.nordalix.module_me.ui.activity.PTInvitationCodeActivity
import com.nordalix.pockettoon.PTApplication
import com.nordalix.pockettoon.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.Backend
import testsupport.nextStarted
import testsupport.signIn
import testsupport.tap
import testsupport.texts
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class MeScreensTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() = signIn()

    @Test
    fun aboutShowsTheVersionAndOpensTheTermsInTheBrowser() {
        val app = RuntimeEnvironment.getApplication() as PTApplication
        app.splashLoader().load(app, true, false)
        // The app config the splash loader fetches must be present before the about screen is
        // built. The test runs the loader and waits for AppSettings to hold the config.
        waitUntil { AppSettings.getInstance().appConfig() != null }
        val about = Robolectric.buildActivity(PTAboutUsActivity::class.java).setup().get()
        assertEquals("#303631.0.0", about.findViewById<TextView>(R.id.tv_app_version).text.toString())
        about.findViewById<android.view.View>(R.id.cl_service_agreement).performClick()
        val browser = shadowOf(about).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        // The service agreement opens as an ACTION_VIEW intent for the terms URL, so it is handed
        // to a browser and not to an in-app screen.
        assertEquals(Uri.parse("https://toon.example/terms.html"), browser.data)
    }

    /**
     * Builds a fresh screen, types the code and clicks submit. If editedDuringCheck is given, it
     * replaces the field's text while the check is running. It then waits for the expected toast.
     */
    private fun redeem(code: String, expectedToast: String, editedDuringCheck: String? = null) {
        val screen = Robolectric.buildActivity(PTInvitationCodeActivity::class.java).setup().get()
        screen.findViewById<EditText>(R.id.tjxzsn).setText(code)
        screen.findViewById<TextView>(R.id.xyuoq).performClick()
        editedDuringCheck?.let { screen.findViewById<EditText>(R.id.tjxzsn).setText(it) }
        waitUntil { ShadowToast.getTextOfLatestToast() == expectedToast }
    }

    @Test
    fun anInvitationCodeIsAcceptedOnce() {
        // The field is cleared while the first check runs, and the check still ends with its
        // toast. The second redemption of the same code ends with a different one.
        redeem("WELCOME1", "#60026", editedDuringCheck = "")
        redeem("WELCOME1", "#60025")
    }

    @Test
    fun aBlankInvitationCodeIsNotSent() = redeem("  ", "#60023")

    private fun cover() = ThumbnailInfo().apply { url = "https://img.toon.example/c/1.jpg" }

    @Test
    fun browseHistoryListsTheStoredComicsAndAVideoRowOpensItsDetail() {
        // One comic row and one video row, both with the same cover, so the comic tab and the
        // video tab each have one entry.
        AppDatabase.session.dbComicBrowseRecordDao.insert(ComicBrowseRecord(null, "c1", 12, "e3", "Comic One", cover(), "120", 5L, 0))
        AppDatabase.session.dbVideoBrowseRecordDao.insert(VideoBrowseRecord(null, "v7", "e1", "Video Seven", cover(), "3", 65L, 0L, 6L, 0))
        val screen = Robolectric.buildActivity(PTBrowseRecordActivity::class.java).setup().get()
        waitUntil { screen.window.decorView.texts().containsAll(listOf("Comic One", "#3081012")) }
        // Tab 1 switches the list to videos, where the Video Seven row can be tapped.
        screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tab_layout).getTabAt(1)!!.select()
        screen.tap("Video Seven")
        val detail = nextStarted(screen, PTVideoDetailActivity::class.java)
        // The video id v7 from the stored row is passed to the detail under the key #30754.
        assertEquals("v7", detail.getStringExtra("#30754"))
    }

    @Test
    fun favouritesListTheStoredVideos() {
        AppDatabase.session.dbVideoFavorRecordDao.insert(VideoFavorRecord(null, "f1", "v1", "Video One", cover(), "7", 125L, 9L, 0))
        val screen = Robolectric.buildActivity(PTFavorRecordActivity::class.java).setup().get()
        screen.findViewById<com.google.android.material.tabs.TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        // The stored 125 is expected to show as 2:05 next to the title on tab 1 of the favourites
        // screen.
        waitUntil { screen.window.decorView.texts().containsAll(listOf("Video One", "2:05")) }
    }
}
