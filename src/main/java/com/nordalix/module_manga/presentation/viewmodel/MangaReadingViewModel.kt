package com.nordalix.module_manga.presentation.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.book.PageItem
import app.comic.data.model.PrivacyInfo
import app.core.manga.data.MangaContent
import app.core.manga.data.ReadingHistory
import app.modules.base.data.session.SessionHolder
import app.modules.base.storage.local.settings.AppSettings
import app.network.api.message.DetailResponse
import app.network.api.model.ComicDetail
import app.repository.BookRepository
import com.google.gson.Gson
import com.nordalix.module_manga.R
import com.nordalix.module_manga.bean.chapter.ChapterItemInfo
import com.nordalix.module_manga.bean.detail.MangaBookCatalogInfo
import com.nordalix.module_manga.presentation.adapter.ReadingMenuItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The reader's state: a chapter's pages through the content sync tasks (with the comic and its
 * catalog), moving to the previous or next chapter, buying a locked chapter with the user's coins,
 * the reading menu and its catalog, auto play, and the translated texts shown over the pages. A
 * chapter shown becomes the chapter last read of the reading history.
 */
class MangaReadingViewModel : ViewModel() {

    private val context get() = AppSettings.getInstance().context
    private val prefs get() = AppSettings.getInstance().prefs

    private var book = ""
    private var chapter = ""

    val bookId: String
        get() = book

    /** The chapter being read. */
    val chapterId: String
        get() = chapter

    /** The chapter last asked for: the one loading, or the one being bought or unlocked. */
    var lastChapterId = ""
        private set

    fun setBookId(id: String) {
        book = id
    }

    fun setChapterId(id: String) {
        chapter = id
    }

    private var comic: ComicDetail? = null
    private var catalog: List<ChapterItemInfo> = emptyList()
    private var catalogStale = false
    private var pages: List<PageItem> = emptyList()
    private var ascending = true
    private var autoPlay = false
    private var translateOn = false
    private var translated: Pair<String, String>? = null
    private var pendingPurchase: String? = null
    private val afterRender = ArrayList<() -> Unit>()

    private val unlockState = MutableLiveData<Boolean>()
    private val purchaseState = MutableLiveData<Boolean>()
    private val pageLoad = MutableLiveData<Boolean>()
    private val menu = MutableLiveData<Pair<Int, Boolean>>()
    private val stream = MutableLiveData<Boolean>()
    private val autoPlayState = MutableLiveData<Boolean>()

    /** The result of an unlock. */
    fun unlockResult(): LiveData<Boolean> = unlockState

    /** The result of a purchase with coins. */
    fun purchaseResult(): LiveData<Boolean> = purchaseState

    /** Whether the chapter asked for came; [isLoaded] tells whether it has pages to show. */
    fun pageLoadState(): LiveData<Boolean> = pageLoad

    /** A tapped reading-menu item: its id and whether auto play is on. */
    fun menuEvents(): LiveData<Pair<Int, Boolean>> = menu

    /** The translated texts of the chapter came. */
    fun streamUpdated(): LiveData<Boolean> = stream

    fun autoPlayState(): LiveData<Boolean> = autoPlayState

    /** The screen cannot show anything without a book and a chapter. */
    fun shouldFinish(activity: Activity): Boolean = book.isEmpty() || chapter.isEmpty()

    /** Restores the translation switch the user left. */
    fun prepareData() {
        translateOn = prefs.getBoolean(KEY_TRANSLATE, false)
    }

    /** Restores the catalog order the user left. */
    fun init() {
        ascending = prefs.getBoolean(KEY_ASCENDING, true)
    }

    fun loadChapter(bookId: String, chapterId: String) {
        book = bookId
        chapter = chapterId
        lastChapterId = chapterId
        viewModelScope.launch {
            val detail = withContext(Dispatchers.IO) {
                val item = comic ?: MangaContent.comic(context, bookId, true)
                if (item != null && (catalog.isEmpty() || catalogStale)) {
                    catalog = MangaContent.chapters(context, item, !catalogStale)
                    catalogStale = false
                }
                comic = item
                MangaContent.chapter(context, bookId, chapterId)
            }
            if (chapterId != chapter) return@launch
            pages = detail?.let { pagesOf(it) } ?: emptyList()
            if (isLoaded()) {
                ReadingHistory.recordRead(book, chapter)
                tryApplyTranslate(false, false)
            }
            pageLoad.value = detail != null
        }
    }

    /** The pages at the screen's width; the book's host and VIP state go to the page adapter's repository. */
    private fun pagesOf(detail: DetailResponse): List<PageItem> {
        val repository = BookRepository.getInstance()
        repository.putBookInfo(book, BookRepository.BookInfo(detail.host, repository.getBookInfo(book)?.mosaics, repository.isMosaicDisabled(book)))
        val vip = SessionHolder.get().userInfo?.isVip ?: false
        repository.putBookState(book, BookRepository.BookState(comic?.onlyForVip == true && !vip))
        val width = context.resources.displayMetrics.widthPixels
        return detail.pics.orEmpty().map { pic ->
            val height = if (pic.width > 0) pic.height * width / pic.width else width
            PageItem(pic.url, chapter, width, height, 0, 0, pic.url, chapter, chapter, 0)
        }
    }

    fun isLoaded(): Boolean = pages.isNotEmpty()

    fun pages(): List<PageItem> = pages

    fun title(): CharSequence = current()?.name ?: ""

    /** Runs [block] once the reading page has drawn the chapter. */
    fun runAfterRender(block: () -> Unit) {
        afterRender.add(block)
    }

    /** The reading page drew the chapter. */
    fun onRendered() {
        val blocks = ArrayList(afterRender)
        afterRender.clear()
        blocks.forEach { it() }
    }

    /** Drops what was kept of the chapter and of the catalog, so both are asked for again. */
    fun resetChapter(bookId: String, chapterId: String) {
        pages = emptyList()
        translated = null
        catalogStale = true
    }

    fun isLoggedIn(): Boolean = SessionHolder.get().isLoggedIn

    /** The login page's extras: the book and chapter to come back to. */
    fun loginIntent(): Intent = Intent().putExtra("bookId", book).putExtra("chapterId", chapter)

    // Catalog
    private fun index() = catalog.indexOfFirst { it.chapterId == chapter }

    private fun current() = catalog.getOrNull(index())

    fun catalogItems(): List<ChapterItemInfo> = if (ascending) catalog else catalog.reversed()

    /** The catalog's first rows. */
    fun initialCatalogItems(): List<ChapterItemInfo> = catalogItems()

    fun displayMode(): Int = if (ascending) 1 else 0

    fun selectedIndex(): Int = if (ascending) index() else catalog.size - 1 - index()

    fun catalogPosition(): Int = selectedIndex()

    fun toggleSortOrder() {
        ascending = !ascending
        prefs.edit().putBoolean(KEY_ASCENDING, ascending).apply()
    }

    /** An arrow up for the first chapter first, down for the last first. */
    fun sortLabel(): String = if (ascending) "\u2191" else "\u2193"

    fun isCurrentChapter(item: MangaBookCatalogInfo): Boolean = item.chapterId == chapter

    fun resetPending() {
        pendingPurchase = null
    }

    /** A locked paid chapter is bought with coins (the backend checks the balance). */
    fun canPurchaseChapter(item: MangaBookCatalogInfo): Boolean = item.payType != 0 && !item.isUnlocked

    /** A chapter the user may read is unlocked through the backend, which then serves its pages. */
    fun canUnlockChapter(item: MangaBookCatalogInfo): Boolean = item.isUnlocked

    // Previous and next chapter
    private fun prev() = index().takeIf { it > 0 }?.let { catalog[it - 1] }

    private fun next() = index().takeIf { it >= 0 }?.let { catalog.getOrNull(it + 1) }

    fun canGoPrev(): Boolean = prev() != null
    fun hasPrevChapter(): Boolean = prev() != null
    fun isPrevReady(): Boolean = prev()?.isUnlocked == true
    fun isPrevBought(): Boolean = prev()?.isUnlocked == true
    fun canBuyPrev(): Boolean = prev()?.let { canPurchaseChapter(it) } == true
    fun prevChapterId(): String = prev()?.chapterId ?: chapter

    fun loadPrevChapter() {
        prev()?.let { loadChapter(book, it.chapterId) }
    }

    fun canGoNext(): Boolean = next() != null
    fun hasNextChapter(): Boolean = next() != null
    fun isNextReady(): Boolean = next()?.isUnlocked == true
    fun isNextBought(): Boolean = next()?.isUnlocked == true
    fun canBuyNextChapter(): Boolean = next()?.let { canPurchaseChapter(it) } == true
    fun nextChapterId(): String = next()?.chapterId ?: chapter

    fun loadNextChapter() {
        next()?.let { loadChapter(book, it.chapterId) }
    }

    // Purchase and unlock
    /** Buys the chapter with the user's coins; the answer comes as a purchase result. */
    fun purchaseChapter(activity: Activity, bookId: String, chapterId: String) {
        pendingPurchase = chapterId
        unlock(bookId, chapterId, purchaseState)
    }

    /** Unlocks the chapter through the backend; the answer comes as an unlock result. */
    fun unlockChapter(bookId: String, chapterId: String) = unlock(bookId, chapterId, unlockState)

    /** On success the chapter is the one to load next ([lastChapterId]), and the catalog is asked for afresh. */
    private fun unlock(bookId: String, chapterId: String, result: MutableLiveData<Boolean>) {
        lastChapterId = chapterId
        viewModelScope.launch {
            val ok = withContext(Dispatchers.IO) {
                MangaContent.fetch(context, "manga/unlock", mapOf("comicId" to bookId, "episodeId" to chapterId)) != null
            }
            if (ok) {
                pendingPurchase = null
                catalogStale = true
            }
            result.value = ok
        }
    }

    /** Back from a purchase page: the chapter read had no pages. */
    fun needsReload(): Boolean = !isLoaded()

    /** Back from a purchase page with a purchase still to make. */
    fun canBuyOnReturn(): Boolean = pendingPurchase != null

    /** The reader shows no download progress. */
    fun updateProgress(currentSize: Long, totalSize: Long, currentProgress: Long) {}

    // Reading menu
    fun readingMenuItems(): List<ReadingMenuItem> = MENU.map { (id, label) -> ReadingMenuItem(label) { menu.value = Pair(id, autoPlay) } }

    /** Menu item 2 switches auto play. */
    fun toggleAutoPlay(activity: Activity) {
        autoPlay = !autoPlay
    }

    fun isAutoPlayEnabled(): Boolean = autoPlay

    fun setAutoPlay(enabled: Boolean) {
        autoPlay = enabled
        autoPlayState.value = enabled
    }

    // Translation
    /** The comic comes in other languages. */
    fun canTranslate(): Boolean = !comic?.languages.isNullOrEmpty()

    fun isTranslateEnabled(): Boolean = translateOn

    fun setTranslateEnabled(enabled: Boolean) {
        translateOn = enabled
    }

    fun saveTranslateSwitch(enabled: Boolean) = prefs.edit().putBoolean(KEY_TRANSLATE, enabled).apply()

    /** The language chosen for the book, else the comic's first. */
    fun translateLanguage(): String = prefs.getString(languageKey(book), null) ?: comic?.languages?.firstOrNull()?.code ?: ""

    fun isTranslateReady(): Boolean = translated == Pair(chapter, translateLanguage())

    /**
     * Asks the backend for the chapter's texts in the chosen language, when translation is on and
     * possible and they are not there yet ([force] asks again). True when a request went out; its
     * answer goes to the page adapter's repository, then comes a stream update carrying [notify].
     */
    fun tryApplyTranslate(force: Boolean, notify: Boolean): Boolean {
        if (!translateOn || !canTranslate() || (!force && isTranslateReady())) return false
        val target = Pair(chapter, translateLanguage())
        viewModelScope.launch {
            val covers = withContext(Dispatchers.IO) {
                MangaContent.fetch(context, "manga/translate", mapOf("comicId" to book, "episodeId" to target.first, "language" to target.second))
                    ?.let { Gson().fromJson(it, Array<PrivacyInfo>::class.java).toList() }
            } ?: return@launch
            BookRepository.getInstance().putTextCovers(book, target.first, covers)
            translated = target
            stream.value = notify
        }
        return true
    }

    companion object {
        private const val KEY_TRANSLATE = "reader_translate"
        private const val KEY_ASCENDING = "reader_catalog_ascending"

        /** The menu: catalog, auto play, translation, previous and next chapter. */
        private val MENU = listOf(
            1 to R.string.manga_menu_catalog, 2 to R.string.manga_menu_auto_play, 3 to R.string.manga_menu_translate,
            4 to R.string.manga_menu_previous, 5 to R.string.manga_menu_next
        )

        /** The preference that holds the language chosen for a book. */
        fun languageKey(bookId: String) = "reader_language_$bookId"
    }
}
