/*
 * Covers the comic detail screen for a signed-in user against the stub Backend. The tests open it
 * from a favourite, reverse its catalog, follow a tag, toggle the favourite, record browse
 * history, and open free and locked chapters. Local rows are seeded and read through the
 * AppDatabase.session DAOs, while the comic's content comes from the backend. Screens are opened
 * and read with the helpers openComic, detail, catalog, read and readerStarted. Each started
 * screen is caught from the started intents and then built by hand.
 */
package com.nordalix.module_manga

import android.view.View
import android.widget.TextView
import app.database.local.core.favor.ComicFavorRecord
import app.net.api.model.ThumbnailInfo
import app.storage.local.db.AppDatabase
import com.nordalix.module_me.ui.activity.PTBrowseRecordActivity
import com.nordalix.module_manga.ui.activities.PTMangaBookActivity
import com.nordalix.module_manga.ui.activities.PTMangaBookReadingActivity
import com.nordalix.module_manga.ui.activities.PTMangaTagSearchActivity
import com.nordalix.module_me.ui.activity.PTFavorRecordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.Backend
import testsupport.nextStarted
import testsupport.signIn
import testsupport.tap
import testsupport.texts
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class MangaBookTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() = signIn()

    @Test
    fun aComicFavouriteOpensItsDetailWithTheComicFromTheBackend() {
        // The stored favourite only names c-101, Moon Harbor and a few fields. The detail and its
        // catalog are expected to come from the backend's comic c-101.
        AppDatabase.session.dbComicFavorRecordDao.insert(ComicFavorRecord(null, "c-101", "c-101", 3, "Moon Harbor", ThumbnailInfo(), "", 1L, 0))
        val favourites = Robolectric.buildActivity(PTFavorRecordActivity::class.java).setup().get()
        favourites.tap("Moon Harbor")
        val screen = detail(shadowOf(favourites).nextStartedActivity).get()
        assertEquals("Moon Harbor", screen.findViewById<TextView>(R.id.gluovzaw).text.toString())
        // These three rows are the catalog in its first order. sortReversesTheCatalog expects
        // exactly the reverse after one click.
        assertEquals(listOf("#60256 The Lamp", "#60256 Low Tide", "#60256 Fog Bell"), catalog(screen))
        // These texts are not in the seeded favourite row, so finding them anywhere in the view
        // tree shows the screen used the backend's comic.
        assert(screen.window.decorView.texts().containsAll(listOf("R. Vale", "12.4K", "318")))
    }

    @Test
    fun sortReversesTheCatalog() {
        val screen = openComic("c-101").get()
        screen.findViewById<View>(R.id.pdrsqpm).performClick()
        // The reversed list is waited for by its first row before the whole list is compared.
        waitUntil { catalog(screen).first() == "#60256 Fog Bell" }
        assertEquals(listOf("#60256 Fog Bell", "#60256 Low Tide", "#60256 The Lamp"), catalog(screen))
    }

    @Test
    fun aTagListsTheComicsThatCarryIt() {
        val screen = openComic("c-101").get()
        screen.tap("slice of life")
        val search = Robolectric.buildActivity(PTMangaTagSearchActivity::class.java, nextStarted(screen, PTMangaTagSearchActivity::class.java)).setup().get()
        search.tap("Moon Harbor")
        // The comic id is read from the extra keyed #30729. The browse-history and reader checks
        // read the comic id from that same key.
        assertEquals("c-101", nextStarted(search, PTMangaBookActivity::class.java).getStringExtra("#30729"))
    }

    /**
     * singleOrNull gives null both for no rows and for more than one, so a null here does not tell
     * those two cases apart.
     */
    private fun favourite() = AppDatabase.session.dbComicFavorRecordDao.queryBuilder().list().singleOrNull()

    @Test
    fun theFavouriteTogglesAndIsStored() {
        val screen = openComic("c-101").get()
        screen.findViewById<View>(R.id.eitayuveqaf).performClick()
        // The first click stores a favourite with the comic's title. The second click removes it,
        // and each click shows its own toast.
        assertEquals("#60269", ShadowToast.getTextOfLatestToast())
        assertEquals("Moon Harbor", favourite()!!.toontitle)
        screen.findViewById<View>(R.id.eitayuveqaf).performClick()
        assertEquals("#60270", ShadowToast.getTextOfLatestToast())
        assertNull(favourite())
    }

    @Test
    fun openingRecordsABrowseEntryThatOpensTheComicAgain() {
        // Only opening the detail is done here, yet the history screen built afterwards is
        // expected to list the comic.
        openComic("c-101").get()
        val history = Robolectric.buildActivity(PTBrowseRecordActivity::class.java).setup().get()
        history.tap("Moon Harbor")
        assertEquals("c-101", shadowOf(history).nextStartedActivity.getStringExtra("#30729"))
    }

    @Test
    fun aFreeChapterStartsTheReaderWithTheChapterExtras() {
        val screen = openComic("c-101").get()
        screen.tap("#60256 Low Tide")
        val reader = nextStarted(screen, PTMangaBookReadingActivity::class.java)
        // The reader intent carries the comic id, the episode id and two zeros under four keys,
        // compared in this order.
        assertEquals(listOf("c-101", "c-101-e2", 0, 0), listOf("#30729", "#30730", "#30731", "#30732").map { reader.extras!!.get(it) })
        // unique() expects at most one browse row, so opening the chapter must update one record,
        // not add a second one.
        val record = AppDatabase.session.dbComicBrowseRecordDao.queryBuilder().unique()
        assertEquals("c-101-e2", record.toonepisodeId)
    }

    @Test
    fun aLockedChapterOpensOnlyOnceTheBackendTookItsPriceInCoins() {
        // The user has 10 coins (the wallet's diamonds): too few for this chapter (30)
        val first = openComic("c-101").get()
        first.tap("#60256 Fog Bell")
        waitUntil { ShadowToast.getTextOfLatestToast() == "#60015" }
        // readerStarted walks through all started intents, so a reader started among other screens
        // would still be found. Null means no reader was started at all.
        assertNull(readerStarted(first))
        // but enough for this one (10)
        val second = openComic("c-102").get()
        second.tap("#60256 Fold One")
        waitUntil { ShadowToast.getTextOfLatestToast() == "#60016" }
        assertEquals("c-102-e1", nextStarted(second, PTMangaBookReadingActivity::class.java).getStringExtra("#30730"))
    }
}
