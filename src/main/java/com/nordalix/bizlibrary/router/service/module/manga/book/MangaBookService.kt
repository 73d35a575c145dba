/*
 * A contract for opening a comic's detail screen at a chapter: either straight from an activity,
 * or through a fragment's result launcher when a result is wanted.
 */
package com.nordalix.bizlibrary.router.service.module.manga.book

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment

/** Opens a comic's detail screen. */
interface MangaBookService {
    fun openBook(activity: Activity, sourceId: Int, contentId: String, chapterIndex: Int)

    fun openBookForResult(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String, chapterIndex: Int)
}
