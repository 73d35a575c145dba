package app.core.manga.ui.viewmodel

import android.app.Activity
import android.content.Intent
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.manga.R
import app.client.data.local.ComicDatabase
import app.core.manga.data.MangaContent
import app.core.manga.data.ReadingHistory
import app.core.manga.data.model.ItemAction
import app.core.manga.data.model.ReadingSettings
import app.database.local.core.favor.ComicFavorRecord
import app.modules.base.data.session.SessionHolder
import app.modules.base.data.session.UserInfo
import app.modules.base.storage.local.settings.AppSettings
import app.network.api.model.ComicDetail
import app.remote.api.model.TagInfo
import app.repository.BookRepository
import app.storage.local.db.AppDatabase
import com.google.gson.JsonElement
import com.nordalix.module_manga.bean.chapter.ChapterItemInfo
import com.privalio.db.entities.gen.DBComicFavorRecordDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The comic detail screen's state: the comic's details and chapter catalog through the content
 * sync tasks, the user's vote and coin balance from the backend, the favourite and the browse
 * record in the local database, and the chapter picked for reading with what reading it needs.
 */
class MangaBookViewModel : ViewModel() {

    private val context get() = AppSettings.getInstance().context

    private var mangaId = ""
    private var launchedSearch = false
    private var comic: ComicDetail? = null
    private var rating = ReadingSettings.Rating(0, 0, 0)
    private var coins = 0

    /** The chapters in ascending order; [selected] indexes them, [mode] 1 shows them ascending, 0 descending. */
    private var chapters: List<ChapterItemInfo> = emptyList()
    private var selected = 0
    private var seenHistory: String? = null
    private var mode = 1

    private var detailShown = false
    private var pendingRead = false
    private var autoReadDone = false
    private var headerOffset: Int? = null
    private var navBackground: Int? = 0
    private var navTitle: String? = null

    private val refresh = MutableLiveData<Boolean>()
    private val detail = MutableLiveData<ReadingSettings>()
    private val chapterList = MutableLiveData<List<ChapterItemInfo>>()
    private val chapterState = MutableLiveData<List<ChapterItemInfo>>()
    private val readCheck = MutableLiveData<Boolean>()
    private val unlock = MutableLiveData<Boolean>()
    private val purchase = MutableLiveData<Boolean>()
    private val download = MutableLiveData<Boolean>()

    /** Another user signing in while the screen is open asks for a reload. */
    private var userId = SessionHolder.get().userId
    private val userWatcher = Observer<UserInfo> {
        if (SessionHolder.get().userId != userId) {
            userId = SessionHolder.get().userId
            refresh.value = true
        }
    }

    init {
        SessionHolder.get().userUpdates.observeForever(userWatcher)
    }

    override fun onCleared() {
        SessionHolder.get().userUpdates.removeObserver(userWatcher)
    }

    fun init(mangaId: String, isLaunchedSearch: Boolean) {
        this.mangaId = mangaId
        this.launchedSearch = isLaunchedSearch
    }

    fun mangaId(): String = mangaId

    /** Loads the details and the catalog, from the local cache where it holds them. */
    fun loadDetail() = load(true)

    /** Loads the details and the catalog afresh from the backend. */
    fun reloadDetail() = load(false)

    private fun load(cached: Boolean) {
        viewModelScope.launch {
            val loaded = withContext(Dispatchers.IO) {
                val item = MangaContent.comic(context, mangaId, cached)
                item?.let { Triple(it, loadChapters(it, cached), fetch("manga/state", mapOf("comicId" to mangaId))) }
            } ?: return@launch
            val (item, list, state) = loaded
            comic = item
            state?.let { applyState(it) }
            val first = chapters.isEmpty()
            setChapterState(list)
            if (first) {
                followHistory()
                detail.value = settings()
                chapterList.value = chapters
            } else {
                detail.value = settings()
                chapterState.value = list
            }
        }
    }

    private fun loadChapters(item: ComicDetail, cached: Boolean) = MangaContent.chapters(context, item, cached)

    private fun fetch(path: String, body: Any): JsonElement? = MangaContent.fetch(context, path, body)

    private fun applyState(state: JsonElement) {
        val json = state.asJsonObject
        rating = ReadingSettings.Rating(json.get("myVote").asInt, json.get("likeCount").asInt, json.get("dislikeCount").asInt)
        coins = json.get("coins").asInt
    }

    private fun settings() = ReadingSettings(comic!!, chapters.size, rating)

    private fun indexOf(episodeId: String?) = chapters.indexOfFirst { it.chapterId == episodeId }.coerceAtLeast(0)

    // Events the screen observes
    fun refreshEvent(): LiveData<Boolean> = refresh
    fun detailEvent(): LiveData<ReadingSettings> = detail
    fun chapterEvent(): LiveData<List<ChapterItemInfo>> = chapterList
    fun chapterStateEvent(): LiveData<List<ChapterItemInfo>> = chapterState
    fun readCheckEvent(): LiveData<Boolean> = readCheck
    fun unlockEvent(): LiveData<Boolean> = unlock
    fun purchaseEvent(): LiveData<Boolean> = purchase
    fun downloadEvent(): LiveData<Boolean> = download

    /** Takes the catalog in; the book's paid and unlocked chapters go to the catalog rows' repository. */
    fun setChapterState(list: List<ChapterItemInfo>) {
        chapters = list
        selected = selected.coerceAtMost((list.size - 1).coerceAtLeast(0))
        BookRepository.getInstance().putBook(
            mangaId, BookRepository.Book(list.any { it.payType != 0 }, list.filter { it.payType != 0 && it.isUnlocked }.map { it.name }.toSet())
        )
    }

    fun isDetailReady(): Boolean = detailShown

    /** The screen built its catalog; nothing here waits for it. */
    fun onCatalogReady() {}

    fun detail(): ReadingSettings = detail.value ?: settings()

    fun markDetailShown() {
        detailShown = true
    }

    fun categories(): List<TagInfo> = comic?.tagInfoList ?: emptyList()

    /** The numeric id of the comic's tag of that name; 0 when there is none. */
    fun tagId(tagName: String): Int = categories().firstOrNull { it.name == tagName }?.id?.toIntOrNull() ?: 0

    /** Records the comic in the browse history, keeping the chapter last read. */
    fun recordDetailView() {
        comic?.let { ReadingHistory.record(it, chapters.size, null) }
    }

    /** A comic opened from a search starts reading at once, the first time. */
    fun shouldAutoRead(): Boolean = launchedSearch && !autoReadDone && chapters.isNotEmpty()

    fun autoRead() {
        autoReadDone = true
        selectContinueChapter()
        readCheck.value = canRead()
    }

    /** The comic's state: completed (2) or ongoing. */
    fun endText(state: Int): String = AppSettings.getInstance().context.getString(if (state == 2) R.string.manga_state_completed else R.string.manga_state_ongoing)

    // Header
    /** True when the offset differs from the last one handled. */
    fun onHeaderOffset(verticalOffset: Int): Boolean = (headerOffset != verticalOffset).also { headerOffset = verticalOffset }

    /** True when the nav bar's background changes: null (expanded, none) or a colour (collapsed). */
    fun updateNavBackground(color: Int?): Boolean = (navBackground != color).also { navBackground = color }

    fun updateNavTitle(title: String): Boolean = (navTitle != title).also { navTitle = title }

    fun mangaTitle(): String = comic?.title ?: ""

    // Catalog
    fun chapterList(): List<ChapterItemInfo> = if (mode == 1) chapters else chapters.reversed()

    fun scanlationGroup(): List<ChapterItemInfo> = chapterList()

    fun displayMode(): Int = mode

    /** The rows in display order and the selected row's position in them. */
    fun displayOptions(): Pair<List<ChapterItemInfo>, Int> = Pair(chapterList(), selectedPosition())

    fun selectedPosition(): Int {
        followHistory()
        return if (mode == 1) selected else chapters.size - 1 - selected
    }

    fun toggleSort() {
        mode = 1 - mode
    }

    /** The sort label: an arrow up for the first chapter first, down for the last first. */
    fun sortLabel(): CharSequence = if (mode == 1) "\u2191" else "\u2193"

    /** A tapped row (its ascending index) becomes the selected chapter, and is checked for reading. */
    fun handleItemAction(position: Int, action: ItemAction) {
        selected = chapters.indexOf(action as? ChapterItemInfo).takeIf { it >= 0 } ?: position
        readCheck.value = canRead()
    }

    // Favourite
    private val favorites get() = AppDatabase.session.dbComicFavorRecordDao

    private fun favorite(): ComicFavorRecord? = favorites.queryBuilder().where(DBComicFavorRecordDao.Properties.TooncomicId.eq(mangaId)).unique()

    fun isFavorite(): Boolean = favorite() != null

    fun favIconRes(isFavorite: Boolean): Int = if (isFavorite) R.drawable.ic_manga_fav_on else R.drawable.ic_manga_fav_off

    /** Adds the comic to the favourites, or takes it out. */
    fun toggleFavorite(activity: Activity) {
        val row = favorite()
        val c = comic
        if (row != null) {
            favorites.delete(row)
        } else if (c != null) {
            favorites.insert(ComicFavorRecord(null, mangaId, mangaId, chapters.size, c.title, ReadingHistory.cover(c), c.totalBrowse, System.currentTimeMillis(), 0))
        }
    }

    // Reading
    private fun chapter(): ChapterItemInfo? {
        followHistory()
        return chapters.getOrNull(selected)
    }

    /** Reading elsewhere (the reader) moves the selection to the chapter last read, and marks the chapters up to it read. */
    private fun followHistory() {
        val last = ReadingHistory.lastEpisode(mangaId)
        if (last == seenHistory) return
        seenHistory = last
        val index = chapters.indexOfFirst { it.chapterId == last }
        if (index < 0) return
        selected = index
        chapters.take(index + 1).forEach { it.isRead = true }
    }

    fun hasReadHistory(): Boolean = ReadingHistory.lastEpisode(mangaId) != null

    fun currentEpisode(): String = chapter()?.chapterId ?: ""

    fun selectedChapterId(): String = currentEpisode()

    /** The chapter last read, else the first. */
    fun selectContinueChapter() {
        selected = indexOf(ReadingHistory.lastEpisode(mangaId))
    }

    fun prepareReading() {
        pendingRead = true
    }

    fun hasPendingRead(): Boolean = pendingRead

    fun consumePendingRead() {
        pendingRead = false
    }

    fun canRead(): Boolean = chapter()?.isUnlocked ?: false

    fun markReading() {
        pendingRead = false
        chapter()?.isRead = true
    }

    fun recordReading(mangaId: String, episode: String) {
        comic?.let { ReadingHistory.record(it, chapters.size, episode) }
    }

    /** The reader's start page: a comic laid out sideways (orientation 2) is read page by page from page 1, others as one stream. */
    fun startPage(): Int = if (comic?.orientation == 2) 1 else 0

    /** The reader's read mode: the comic's show type, 0 upright. */
    fun readMode(): Int = comic?.showType ?: 0

    fun isPaidChapter(): Boolean = (chapter()?.payType ?: 0) != 0

    fun isChapterLocked(): Boolean = isPaidChapter() && chapter()?.isUnlocked != true

    fun canUnlockWithCoins(): Boolean = isLoggedIn() && coins >= (chapter()?.coinInfo?.price ?: Long.MAX_VALUE)

    fun isLoggedIn(): Boolean = SessionHolder.get().isLoggedIn

    /** The login page's extras: where it leads back to, and whether it answers. */
    fun loginArgs(destLogin: Int, willReply: Boolean): Intent = Intent().putExtra("destLogin", destLogin).putExtra("willReply", willReply)

    fun shouldReply(): Boolean = pendingRead

    /** Pays the chapter with the user's coins; the answer comes as a purchase event. */
    fun unlockWithCoins(activity: Activity, mangaId: String, chapterId: String) = unlock(mangaId, chapterId, purchase)

    /** Asks the backend to unlock the chapter; the answer comes as an unlock event. */
    fun unlockChapter(mangaId: String, chapterId: String) = unlock(mangaId, chapterId, unlock)

    /** On success the catalog is reloaded from the backend, so the chapter reads as unlocked. */
    private fun unlock(mangaId: String, chapterId: String, result: MutableLiveData<Boolean>) {
        viewModelScope.launch {
            val list = withContext(Dispatchers.IO) {
                val reply = fetch("manga/unlock", mapOf("comicId" to mangaId, "episodeId" to chapterId)) ?: return@withContext null
                coins = reply.asJsonObject.get("coins").asInt
                comic?.let { loadChapters(it, false) }
            }
            if (list != null) {
                setChapterState(list)
                chapterState.value = list
            }
            result.value = list != null
        }
    }

    fun shouldShowUnlockDes(): Boolean = !isLoggedIn() && chapters.any { it.payType != 0 }

    // Rating
    /** Sends the vote (1 like, 2 take back, 3 dislike, 4 take back); the header shows the new counts. */
    fun rate(action: Int) {
        viewModelScope.launch {
            val state = withContext(Dispatchers.IO) { fetch("manga/rate", mapOf("comicId" to mangaId, "action" to action)) } ?: return@launch
            applyState(state)
            detail.value = settings()
        }
    }

    // Pack download: every chapter the user may read, into the local cache
    private fun readable() = chapters.filter { it.isUnlocked }

    fun isPackDownloaded(): Boolean = readable().isNotEmpty() && readable().all { cachedPages(it.chapterId) }

    private fun cachedPages(episodeId: String): Boolean =
        ComicDatabase.getInstance().queryEpisodeDetails(SessionHolder.get().getUserToken(), mangaId, episodeId)?.toDetailResponse()?.pics?.isNotEmpty() == true

    fun canDownloadPack(): Boolean = isLoggedIn()

    fun downloadPack(activity: Activity, mangaId: String) {
        viewModelScope.launch {
            download.value = withContext(Dispatchers.IO) {
                readable().all { c ->
                    MangaContent.chapter(context, mangaId, c.chapterId) != null
                }
            }
        }
    }
}
