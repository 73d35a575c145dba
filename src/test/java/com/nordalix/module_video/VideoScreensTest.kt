/*
 * Exercises the video screens against the stub backend with a user signed in before each test. It
 * covers the video tab's categories and list, a video's detail with its episodes and stored browse
 * record, favourites listed in PTFavorRecordActivity, a VIP-only episode staying locked, and a
 * clarity change routing to login. Database records are checked by polling the AppDatabase DAOs,
 * because the screens write them asynchronously.
 */
package com.nordalix.module_video

import android.content.Intent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import app.storage.local.db.AppDatabase
import com.google.android.material.tabs.TabLayout
import com.nordalix.bizlibrary.event.EventViewModel
import com.nordalix.bizlibrary.event.ResultEvent
import com.nordalix.module_manga.openComic
import com.nordalix.module_me.ui.activity.PTFavorRecordActivity
import com.nordalix.module_video.pcywbutil.JZVideoStreamPlayer
import com.nordalix.module_video.ui.activities.PTVideoDetailActivity
import com.nordalix.pockettoon.PTMainActivity
import com.nordalix.services_login.newv.PTLogin2Activity
import com.nordalix.pockettoon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.Backend
import testsupport.find
import testsupport.openMain
import testsupport.signIn
import testsupport.tap
import testsupport.texts
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class VideoScreensTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() = signIn()

    private fun openDetail(intent: Intent): PTVideoDetailActivity =
        Robolectric.buildActivity(PTVideoDetailActivity::class.java, intent).setup().get()

    /**
     * Opens the detail for one video id and returns only after doifxryog is GONE, so later lookups
     * find loaded content.
     */
    private fun detailOf(videoId: String) =
        openDetail(Intent().putExtra("#30754", videoId)).also { waitUntil { it.findViewById<View>(R.id.doifxryog).visibility == View.GONE } }

    @Test
    fun theTabListsTheVideosOfItsCategoriesAndOpensOne() {
        val main = Robolectric.buildActivity(PTMainActivity::class.java).setup().get()
        // The main screen must first show both category names and videos from the backend.
        waitUntil { main.window.decorView.texts().containsAll(listOf("Drama", "Comedy", "Night Ferry", "Glass Orchard")) }
        main.findViewById<TabLayout>(R.id.main_content_tabs).getTabAt(1)!!.select()
        waitUntil { main.window.decorView.find("Wrong Floor")?.isShown == true }
        // With its view made again (detached and attached), the tab builds its pages once per refresh.
        val tab = main.supportFragmentManager.findFragmentByTag("tab0")!!
        main.supportFragmentManager.beginTransaction().detach(tab).commitNow()
        main.supportFragmentManager.beginTransaction().attach(tab).commitNow()
        // The toast count is taken just before the event, so exactly one new toast can be asserted
        // after it.
        val toasts = ShadowToast.shownToastCount()
        // ResultEvent(21, 60002) is posted to the activity's EventViewModel, which is shared with
        // the rebuilt tab. The tab, rebuilt once, must answer it with a single toast.
        ViewModelProvider(main)[EventViewModel::class.java].getEvents().value = ResultEvent(21, 60002)
        waitUntil { ShadowToast.shownToastCount() > toasts }
        assertEquals(toasts + 1, ShadowToast.shownToastCount())
        waitUntil { main.window.decorView.find("Night Ferry")?.isShown == true }
        // Back on tab 0, tapping Night Ferry must start the detail screen with v-201 in the #30754
        // extra.
        main.findViewById<TabLayout>(R.id.main_content_tabs).getTabAt(0)!!.select()
        main.tap("Night Ferry")
        val opened = shadowOf(main).nextStartedActivity
        assertEquals(PTVideoDetailActivity::class.java.name, opened.component!!.className)
        assertEquals("v-201", opened.getStringExtra("#30754"))
    }

    @Test
    fun aVideoShowsItsEpisodesAndRecordsABrowseEntryThatTheMeTabShowsAfterTheComicOpenedBefore() {
        // A comic is opened first, so the Me tab's recent history holds one video and one comic.
        // They are checked at the end in the order Night Ferry, then Moon Harbor.
        openComic("c-101")
        waitUntil { AppDatabase.session.dbComicBrowseRecordDao.loadAll().isNotEmpty() }
        val detail = detailOf("v-201")
        waitUntil { detail.findViewById<RecyclerView>(R.id.isleukuoq).texts().containsAll(listOf("Departure", "Fog", "Harbor Lights")) }
        assertEquals("Two strangers share the last crossing of the year.", detail.findViewById<TextView>(R.id.bnzgvrtplylag).text.toString())
        // The browse record names v-201-e1 as the recent episode, and the player is on that
        // episode's sd URL.
        waitUntil { AppDatabase.session.dbVideoBrowseRecordDao.loadAll().any { it.videoId == "v-201" && it.recentEpisodeId == "v-201-e1" } }
        assertEquals("https://video.example.com/v-201/1/sd.mp4", detail.findViewById<JZVideoStreamPlayer>(R.id.lcwizfeave).jzDataSource.currentUrl)

        val me = openMain(2).get()
        waitUntil { me.findViewById<RecyclerView>(R.id.rv_recent_history).texts() == listOf("Night Ferry", "Moon Harbor") }
    }

    @Test
    fun aFavouriteIsListedInTheFavouritesWhoseRowOpensTheVideo() {
        detailOf("v-203").findViewById<View>(R.id.c0).performClick()
        // The favourite record for v-203 is written asynchronously, so the test waits for it
        // before opening the favourites list.
        waitUntil { AppDatabase.session.dbVideoFavorRecordDao.loadAll().any { it.videoId == "v-203" } }
        val favourites = Robolectric.buildActivity(PTFavorRecordActivity::class.java).setup().get()
        // The list's second tab holds the favourite. The intent its row starts is built into a
        // real detail screen, which must load the Lobby episode.
        favourites.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        favourites.tap("Wrong Floor")
        val opened = shadowOf(favourites).nextStartedActivity
        assertEquals(PTVideoDetailActivity::class.java.name, opened.component!!.className)
        val detail = openDetail(opened)
        waitUntil { "Lobby" in detail.findViewById<RecyclerView>(R.id.isleukuoq).texts() }
    }

    @Test
    fun aVipOnlyEpisodeStaysLockedForAUserWithoutVip() {
        val detail = detailOf("v-201")
        val player = detail.findViewById<JZVideoStreamPlayer>(R.id.lcwizfeave)
        // Harbor Lights is the VIP-only episode. With no VIP user on the backend, the tap gives
        // the #60312 toast, the repeat layout and the locked tip, while the player stays on
        // episode one's URL.
        detail.tap("Harbor Lights")
        waitUntil { ShadowToast.getTextOfLatestToast() == "#60312" }
        assertEquals(View.VISIBLE, player.nextRepeatLayout!!.visibility)
        assertEquals(detail.getString(R.string.video_tip_locked), player.findViewById<TextView>(R.id.player_tips).text.toString())
        assertEquals("https://video.example.com/v-201/1/sd.mp4", player.jzDataSource.currentUrl)
        assertTrue(backend.server.users.values.none { it.vip })
    }

    @Test
    fun aVisitorsClarityChangeOpensTheLoginPage() {
        val detail = detailOf("v-201")
        val player = detail.findViewById<JZVideoStreamPlayer>(R.id.lcwizfeave)
        // The clarity pop-up's row at index 1 is chosen.
        player.clarity.performClick()
        (player.clarityPopWindow.contentView as LinearLayout).getChildAt(1).performClick()
        // The login page is started asynchronously and for a result, so the test peeks until it
        // appears, then checks the class and request code 103.
        waitUntil { shadowOf(detail).peekNextStartedActivityForResult() != null }
        val login = shadowOf(detail).nextStartedActivityForResult
        assertEquals(PTLogin2Activity::class.java.name, login.intent.component!!.className)
        assertEquals(103, login.requestCode)
    }
}
