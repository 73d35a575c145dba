package com.nordalix.module_manga

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.core.router.Navigator
import com.nordalix.bizlibrary.router.service.module.manga.book.MangaBookService
import com.nordalix.module_manga.ui.activities.PTMangaBookActivity
import com.nordalix.module_manga.ui.activities.PTMangaBookReadingActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import testsupport.nextStarted
import testsupport.tap
import testsupport.waitUntil

/** The titles of the catalog rows the comic detail shows. */
fun catalog(screen: Activity): List<String> {
    val list = screen.findViewById<RecyclerView>(R.id.cvkbiuehxahhfv)
    return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.afcvb).text.toString() }
}

/** The comic's detail screen started with [intent], once its catalog shows. */
fun detail(intent: Intent): ActivityController<PTMangaBookActivity> {
    val controller = Robolectric.buildActivity(PTMangaBookActivity::class.java, intent).setup()
    waitUntil { catalog(controller.get()).isNotEmpty() }
    return controller
}

/** The comic's detail screen as the app opens it for another screen. */
fun openComic(comicId: String): ActivityController<PTMangaBookActivity> {
    val host = Robolectric.buildActivity(Activity::class.java).setup().get()
    Navigator.instance().service(MangaBookService::class.java).openBook(host, 0, comicId, 0)
    return detail(shadowOf(host).nextStartedActivity)
}

/** The reader the screen started, if it did. */
fun readerStarted(screen: Activity): Intent? =
    generateSequence { shadowOf(screen).nextStartedActivity }.firstOrNull { it.component?.className == PTMangaBookReadingActivity::class.java.name }

/** The reader of a chapter, opened from the chapter's row of the comic's detail [screen]. */
fun read(screen: Activity, row: String): ActivityController<PTMangaBookReadingActivity> {
    screen.tap(row)
    return Robolectric.buildActivity(PTMangaBookReadingActivity::class.java, nextStarted(screen, PTMangaBookReadingActivity::class.java)).setup()
}
