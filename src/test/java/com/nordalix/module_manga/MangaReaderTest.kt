/*
 * Tests the chapter reader: showing pages, toggling the menu with a tap on the page, moving to the
 * next chapter, and the refusals for a locked or missing next chapter. Each test opens the comic
 * detail, taps a catalog row, builds the reader that starts, and then waits for the title in the
 * reader's frame view. The test does not read content right after setup. Menu actions go through
 * tapPage and then tap, so the menu has to be opened before its item can be found.
 */
package com.nordalix.module_manga

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.bizlibrary.ui.RBRvBotReadingView
import com.nordalix.module_manga.ui.activities.PTMangaBookReadingActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.Backend
import testsupport.signIn
import testsupport.tap
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class MangaReaderTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() = signIn()

    /**
     * The frame view is where the chapter title and the menu state are read in every test.
     */
    private val PTMangaBookReadingActivity.frame get() = findViewById<RBRvBotReadingView>(R.id.vecywyr)

    /** The reader, once it shows the chapter of that title. */
    private fun shows(comicId: String, row: String, title: String): PTMangaBookReadingActivity {
        val reader = read(openComic(comicId).get(), row).get()
        waitUntil { reader.frame.getTitleTextView().text.toString() == title }
        return reader
    }

    @Test
    fun aFreeChapterShowsItsPages() {
        val reader = shows("c-101", "#60256 The Lamp", "The Lamp")
        val pages = reader.findViewById<RecyclerView>(R.id.reading_stream_list)
        waitUntil { pages.childCount > 0 }
        // The adapter holds 4 items, and the first row shown has the text 0, while ysilpzgwlamgb
        // stays gone for this free chapter.
        assertEquals(4, pages.adapter!!.itemCount)
        assertEquals("0", pages.getChildAt(0).findViewById<TextView>(R.id.id_content_view_text).text.toString())
        assertEquals(View.GONE, reader.findViewById<View>(R.id.ysilpzgwlamgb).visibility)
    }

    private fun View.touch(action: Int) {
        val now = SystemClock.uptimeMillis()
        // Each event is obtained with the same time and point, so a down and up pair lands on one
        // spot instead of moving.
        dispatchTouchEvent(MotionEvent.obtain(now, now, action, 100f, 200f, 0))
    }

    /** A tap on the page. */
    private fun PTMangaBookReadingActivity.tapPage() {
        val page = findViewById<View>(R.id.host_view)
        page.touch(MotionEvent.ACTION_DOWN)
        page.touch(MotionEvent.ACTION_UP)
    }

    /** Opens the menu with a tap on the page and taps its item. */
    private fun PTMangaBookReadingActivity.menu(item: String) {
        tapPage()
        tap(item)
    }

    @Test
    fun tappingThePageTogglesTheMenu() {
        val reader = shows("c-101", "#60256 The Lamp", "The Lamp")
        reader.tapPage()
        // Each tap flips isMenuShown: true after the first tap, false after the second.
        assertEquals(true, reader.frame.isMenuShown())
        reader.tapPage()
        assertEquals(false, reader.frame.isMenuShown())
    }

    @Test
    fun theNextChapterLoadsAndIsTheProgressTheDetailShowsAfterwards() {
        val detail = openComic("c-101")
        val reader = read(detail.get(), "#60256 The Lamp").get()
        reader.menu("Next")
        waitUntil { reader.frame.getTitleTextView().text.toString() == "Low Tide" }
        reader.finish()
        // The detail is paused and resumed after the reader finishes. After the move to the next
        // chapter it is expected to show episode c-101-e2 in tv_continue.
        detail.pause().resume()
        assertEquals("#60248 c-101-e2", detail.get().findViewById<TextView>(R.id.tv_continue).text.toString())
    }

    @Test
    fun aLockedNextChapterIsNotShownWithoutPayment() {
        val reader = shows("c-101", "#60256 Low Tide", "Low Tide")
        reader.menu("Next")
        waitUntil { ShadowToast.getTextOfLatestToast() == "#30747" }
        // The title stays Low Tide, so the reader did not move on to the locked chapter.
        assertEquals("Low Tide", reader.frame.getTitleTextView().text.toString())
    }

    @Test
    fun theLastChaptersNextShowsItsMessage() {
        val reader = shows("c-102", "#60256 Fold One", "Fold One")
        reader.menu("Next")
        // The toast is checked at once, without waitUntil, and the title stays Fold One.
        assertEquals("#60273", ShadowToast.getTextOfLatestToast())
        assertEquals("Fold One", reader.frame.getTitleTextView().text.toString())
    }
}
