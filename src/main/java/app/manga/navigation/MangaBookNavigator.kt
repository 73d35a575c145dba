/*
 * Implements MangaBookService by starting PTMangaBookActivity with a content id and a chapter
 * index. openBook starts it from an activity and ignores sourceId. openBookForResult starts it
 * from a fragment and passes the given launcher along.
 */
package app.manga.navigation

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import com.nordalix.bizlibrary.router.service.module.manga.book.MangaBookService
import com.nordalix.module_manga.ui.activities.PTMangaBookActivity

class MangaBookNavigator : MangaBookService {

    override fun openBook(activity: Activity, sourceId: Int, contentId: String, chapterIndex: Int) {
        PTMangaBookActivity.Companion.launch(activity, contentId, chapterIndex)
    }

    override fun openBookForResult(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String, chapterIndex: Int) {
        PTMangaBookActivity.Companion.launchFromFragment(fragment, launcher, contentId, chapterIndex)
    }
}
