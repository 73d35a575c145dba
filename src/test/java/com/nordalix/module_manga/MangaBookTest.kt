package com.nordalix.module_manga

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.db.local.entity.ComicBrowseRecord
import app.database.local.core.favor.ComicFavorRecord
import app.modules.base.core.router.Navigator
import app.net.api.model.ThumbnailInfo
import app.platform.common.service.core.api.settings.provider.TaskExitService
import app.storage.local.db.AppDatabase
import com.nordalix.bizlibrary.router.service.module.manga.book.MangaBookService
import com.nordalix.module_manga.ui.activities.PTMangaBookActivity
import com.nordalix.module_manga.ui.activities.PTMangaBookReadingActivity
import com.nordalix.module_me.ui.activity.PTBrowseRecordActivity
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
import testsupport.signIn
import testsupport.texts
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class MangaBookTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() {
        // TEMP until the task centre's TaskExitService is merged
        Navigator.instance().register(TaskExitService::class.java, object : TaskExitService {
            override fun openTasks(activity: Activity) {}
        })
        signIn()
    }

    private fun View.find(text: String): View? = when {
        this is TextView && this.text.toString() == text -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).find(text) }
        else -> null
    }

    /** Taps the row that shows [text] on the screen. */
    private fun Activity.tap(text: String) {
        waitUntil { window.decorView.find(text) != null }
        var row: View = window.decorView.find(text)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
    }

    private fun detail(intent: Intent): PTMangaBookActivity {
        val screen = Robolectric.buildActivity(PTMangaBookActivity::class.java, intent).setup().get()
        waitUntil { catalog(screen).size == chapters(intent) }
        return screen
    }

    private fun chapters(intent: Intent) = if (intent.getStringExtra("#30729") == "c-101") 3 else 1

    /** The detail screen of the comic, as the app opens it from another screen. */
    private fun open(comicId: String): PTMangaBookActivity {
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        Navigator.instance().service(MangaBookService::class.java).openBook(host, 0, comicId, 0)
        return detail(shadowOf(host).nextStartedActivity)
    }

    private fun catalog(screen: Activity): List<String> {
        val list = screen.findViewById<RecyclerView>(R.id.cvkbiuehxahhfv)
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.afcvb).text.toString() }
    }

    @Test
    fun aComicFavouriteOpensItsDetailWithTheComicFromTheBackend() {
        AppDatabase.session.dbComicFavorRecordDao.insert(ComicFavorRecord(null, "c-101", "c-101", 3, "Moon Harbor", ThumbnailInfo(), "", 1L, 0))
        val favourites = Robolectric.buildActivity(PTFavorRecordActivity::class.java).setup().get()
        favourites.tap("Moon Harbor")
        val screen = detail(shadowOf(favourites).nextStartedActivity)
        assertEquals("Moon Harbor", screen.findViewById<TextView>(R.id.gluovzaw).text.toString())
        assertEquals(listOf("#60256 The Lamp", "#60256 Low Tide", "#60256 Fog Bell"), catalog(screen))
        assert(screen.window.decorView.texts().containsAll(listOf("R. Vale", "12.4K", "318")))
    }

    @Test
    fun sortReversesTheCatalog() {
        val screen = open("c-101")
        screen.findViewById<View>(R.id.pdrsqpm).performClick()
        waitUntil { catalog(screen).first() == "#60256 Fog Bell" }
        assertEquals(listOf("#60256 Fog Bell", "#60256 Low Tide", "#60256 The Lamp"), catalog(screen))
    }

    private fun favourite() = AppDatabase.session.dbComicFavorRecordDao.queryBuilder().list().singleOrNull()

    @Test
    fun theFavouriteTogglesAndIsStored() {
        val screen = open("c-101")
        screen.findViewById<View>(R.id.eitayuveqaf).performClick()
        assertEquals("#60269", ShadowToast.getTextOfLatestToast())
        assertEquals("Moon Harbor", favourite()!!.toontitle)
        screen.findViewById<View>(R.id.eitayuveqaf).performClick()
        assertEquals("#60270", ShadowToast.getTextOfLatestToast())
        assertNull(favourite())
    }

    @Test
    fun openingRecordsABrowseEntryThatOpensTheComicAgain() {
        open("c-101")
        val history = Robolectric.buildActivity(PTBrowseRecordActivity::class.java).setup().get()
        history.tap("Moon Harbor")
        assertEquals("c-101", shadowOf(history).nextStartedActivity.getStringExtra("#30729"))
    }

    private fun readerStarted(screen: Activity): Intent? =
        generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == PTMangaBookReadingActivity::class.java.name }

    @Test
    fun aFreeChapterStartsTheReaderWithTheChapterExtras() {
        val screen = open("c-101")
        screen.tap("#60256 Low Tide")
        val reader = readerStarted(screen)!!
        assertEquals(listOf("c-101", "c-101-e2", 0, 0), listOf("#30729", "#30730", "#30731", "#30732").map { reader.extras!!.get(it) })
        val record = AppDatabase.session.dbComicBrowseRecordDao.queryBuilder().unique()
        assertEquals("c-101-e2", (record as ComicBrowseRecord).toonepisodeId)
    }

    @Test
    fun aLockedChapterOpensOnlyOnceTheBackendTookItsPriceInCoins() {
        // The user has 20 coins: too few for this chapter (30)
        val first = open("c-101")
        first.tap("#60256 Fog Bell")
        waitUntil { ShadowToast.getTextOfLatestToast() == "#60015" }
        assertNull(readerStarted(first))
        // but enough for this one (20)
        val second = open("c-102")
        second.tap("#60256 Fold One")
        waitUntil { ShadowToast.getTextOfLatestToast() == "#60016" }
        assertEquals("c-102-e1", readerStarted(second)!!.getStringExtra("#30730"))
    }
}
