package app.manga.adapter

import app.core.manga.data.model.ItemAction
import com.nordalix.module_manga.bean.chapter.ChapterItemInfo

/** The comic detail's catalog adapter: a tapped row hands its chapter on as the item action. */
fun MangaChapterAdapter(mangaId: String, chapters: List<ChapterItemInfo>, onItemAction: (Int, ItemAction) -> Unit): MangaChapterAdapter =
    MangaChapterAdapter(bookId = mangaId, data = chapters, onTapped = onItemAction)
