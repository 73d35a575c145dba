package common.core.video.detail.model

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.modules.base.data.session.SessionHolder
import app.modules.base.data.session.UserInfo
import app.modules.base.strings.StringResources
import app.net.api.model.ThumbnailInfo
import app.storage.local.db.AppDatabase
import app.storage.local.db.RecentBrowse
import app.video.core.data.favor.VideoFavorRecord
import com.nordalix.module_video.data.ContentInfo
import com.nordalix.module_video.data.Episode
import com.nordalix.module_video.data.VideoApi
import com.privalio.db.entities.gen.DBVideoBrowseRecordDao
import com.privalio.db.entities.gen.DBVideoFavorRecordDao
import core.storage.db.greendao.entity.VideoBrowseRecord
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** What the player is set up with besides its source: whether a next episode follows. */
class PlayerConfig(val hasNext: Boolean)

/**
 * The video detail screen's data: the video from the backend, the current episode and what the
 * account may do with it (VIP-only episodes play for a VIP only, a paid one once bought with
 * diamonds, a login-required one as a trial until an account is linked), the favourite (video
 * favourite table) and the browse record (browse table), which also tells where to resume.
 */
class PTVideoDetailViewModel : ViewModel() {
    private var contentId = ""
    private var isShort = false
    private var pageInfo = ""
    private var content: ContentInfo? = null
    private var index = 0
    private var playPosition = 0L
    private var preloaded = false

    private val contentLoaded = MutableLiveData<Boolean>()
    private val requestResult = MutableLiveData<Boolean>()
    private val playInfo = MutableLiveData<Pair<String, String>>()
    private val preloadReady = MutableLiveData<Boolean>()
    private val unlockResult = MutableLiveData<Boolean>()

    /** A change of the account (a VIP bought, a login) may open the current episode: its rights are fetched again. */
    private val accountObserver = Observer<UserInfo> {
        if (isReady()) reload { ok -> if (ok && canPlay()) refreshPlayState() }
    }

    init {
        SessionHolder.get().userUpdates.observeForever(accountObserver)
    }

    override fun onCleared() {
        SessionHolder.get().userUpdates.removeObserver(accountObserver)
    }

    fun setArgs(id: String, isShort: Boolean) {
        contentId = id
        this.isShort = isShort
    }

    fun setPageInfo(info: String) {
        pageInfo = info
    }

    fun contentLoaded(): LiveData<Boolean> = contentLoaded
    fun requestResult(): LiveData<Boolean> = requestResult
    fun playInfo(): LiveData<Pair<String, String>> = playInfo
    fun preloadReady(): LiveData<Boolean> = preloadReady
    fun unlockResult(): LiveData<Boolean> = unlockResult

    /** Loads the video, then resumes at the episode and position of its browse record. */
    fun loadContent() {
        VideoApi.detail(contentId, pageInfo) { reply ->
            val loaded = reply.data
            if (!reply.isSuccess() || loaded == null) {
                contentLoaded.value = false
                return@detail
            }
            viewModelScope.launch {
                val record = withContext(Dispatchers.IO) {
                    loaded.favorite = favoriteRecord() != null
                    browseRecord()
                }
                content = loaded
                index = loaded.episodes.indexOfFirst { it.episodeId == record?.recentEpisodeId }.coerceAtLeast(0)
                playPosition = if (record != null && record.recentEpisodeId == episodeId()) record.watchedTime else 0L
                contentLoaded.value = true
            }
        }
    }

    /** Fetches the video again for the account's current rights and balance, then [done]. */
    private fun reload(done: (Boolean) -> Unit) {
        VideoApi.detail(contentId, pageInfo) { reply ->
            val loaded = reply.data
            if (reply.isSuccess() && loaded != null) {
                loaded.favorite = isFavorite()
                content = loaded
            }
            done(reply.isSuccess() && loaded != null)
        }
    }

    fun isReady(): Boolean = content != null
    fun contentId(): String = contentId
    fun contentInfo(): ContentInfo = content!!
    fun episodes(): List<Episode> = content?.episodes ?: emptyList()
    fun currentEpisodeIndex(): Int = index
    private fun episode(): Episode? = episodes().getOrNull(index)
    fun episodeId(): String = episode()?.episodeId ?: ""
    fun isSeries(): Boolean = episodes().size > 1
    fun tagIdOf(tag: String): Int = content?.tagId(tag) ?: 0
    fun videoTitle(): String = "${content?.title ?: ""} ${episode()?.title ?: ""}".trim()
    fun coverUrl(): String = content?.let { it.imageHost() + it.cover } ?: ""

    fun isVipUser(): Boolean = SessionHolder.get().userInfo?.isVip == true
    fun isVipOnly(): Boolean = episode()?.vipOnly == true
    fun isPaidContent(): Boolean = unlockPrice() > 0 && !isDiamondUnlocked()
    fun unlockPrice(): Int = episode()?.price ?: 0
    fun isDiamondUnlocked(): Boolean = episode()?.unlocked == true
    fun canUnlock(): Boolean = isPaidContent() && (content?.diamonds ?: 0) >= unlockPrice()
    /** A short video does not spend diamonds by itself. */
    fun skipAutoUnlock(): Boolean = isShort

    /** A login-required episode plays as a trial until the account is linked. */
    fun isLoginRequired(): Boolean = episode()?.loginRequired == true && !SessionHolder.get().isAccountBound

    /** The backend gives an episode's streams only to an account that may watch it. */
    fun canPlay(): Boolean = episode()?.sources?.isNotEmpty() == true && !isLoginRequired()
    fun canChangeClarity(): Boolean = SessionHolder.get().isAccountBound

    /** Playback starts in the standard clarity (the first source), also for a trial. */
    fun playClarityIndex(): Int = 0
    fun trialClarityIndex(): Int = 0

    /** The episode's streams by clarity; the standard one is keyed as the freely switchable clarity. */
    fun urlMap(): LinkedHashMap<String, String> = LinkedHashMap<String, String>().apply {
        episode()?.sources?.forEachIndexed { i, source -> put(if (i == 0) StringResources.get(30321) else source.clarity, source.url) }
    }

    fun setPlayPosition(position: Long) {
        playPosition = position
    }

    fun savedPosition(): Long = playPosition
    fun startSeconds(): Long = episode()?.startSeconds ?: 0L
    fun freeSeconds(): Long = if (isLoginRequired()) episode()?.freeSeconds ?: 0L else 0L

    /** The trial ended: the browse record keeps how far it went. */
    fun onFreeTimeUsed() = saveHistory(contentId, episodeId(), freeSeconds() * 1000)

    fun reportProgress(play: Long, buffer: Long, load: Long) {
        playPosition = play
    }

    fun hasPreview(): Boolean = episode()?.preview != null
    fun previewUrl(): String = episode()?.preview ?: ""
    fun previewCover(): String = coverUrl()
    fun playerConfig(): PlayerConfig = PlayerConfig(hasNextEpisode())

    fun hasSubtitle(): Boolean = episode()?.subtitle != null
    fun subtitleUrl(): String? = episode()?.subtitle
    fun subtitleOffset(): Long = episode()?.subtitleOffset ?: 0L
    fun shouldPreload(): Boolean = hasSubtitle() && !preloaded

    /** The subtitle track is known with the episode; the player may start once it is handed over. */
    fun preload() {
        preloaded = true
        preloadReady.value = true
    }

    fun hasNextEpisode(): Boolean = index + 1 < episodes().size
    fun canPlayNext(): Boolean = episodes().getOrNull(index + 1)?.sources?.isNotEmpty() == true

    fun moveToNextEpisode() {
        if (hasNextEpisode()) selectEpisode(index + 1)
    }

    /** Makes the episode at [position] the current one, from its start. */
    fun selectEpisode(position: Int) {
        index = position
        playPosition = 0L
        preloaded = false
    }

    /** Tells the screen to check the current episode's rights and play it or show its lock. */
    fun refreshPlayState() {
        playInfo.value = contentId to episodeId()
    }

    fun unlock(contentId: String, episodeId: String) {
        VideoApi.unlock(contentId, episodeId) { reply ->
            if (reply.isSuccess()) reload { unlockResult.value = it } else unlockResult.value = false
        }
    }

    fun requestBalance(show: Boolean) = reload { requestResult.value = it }

    fun isFavorite(): Boolean = content?.favorite == true

    fun setFavorite(favorite: Boolean) {
        content?.favorite = favorite
    }

    /** Stores or removes the video in the favourite table. */
    fun submitFavorite(favorite: Boolean) {
        val info = content ?: return
        viewModelScope.launch(Dispatchers.IO) {
            val dao = AppDatabase.session.dbVideoFavorRecordDao
            favoriteRecord()?.let { dao.delete(it) }
            if (favorite) {
                dao.insert(VideoFavorRecord(null, contentId, contentId, info.title, thumbnail(info), info.viewCount(),
                    info.episodes.sumOf { it.duration }, System.currentTimeMillis(), 0))
            }
        }
    }

    /** Writes the browse record: the video, its latest episode and the position reached. */
    fun saveHistory(contentId: String, episodeId: String, position: Long) {
        val info = content ?: return
        val duration = episode()?.duration ?: 0L
        viewModelScope.launch(Dispatchers.IO) {
            val record = browseRecord() ?: VideoBrowseRecord().apply { videoId = contentId }
            record.recentEpisodeId = episodeId
            record.title = info.title
            record.thumbnail = thumbnail(info)
            record.totalBrowse = info.viewCount()
            record.duration = duration
            record.watchedTime = position
            record.lastBrowseTime = System.currentTimeMillis()
            AppDatabase.session.dbVideoBrowseRecordDao.insertOrReplace(record)
            RecentBrowse.record(1, contentId, record.title, record.thumbnail)
        }
    }

    fun onExit() {
        if (isReady()) saveHistory(contentId, episodeId(), playPosition)
    }

    private fun thumbnail(info: ContentInfo) = ThumbnailInfo().apply { url = info.imageHost() + info.cover }

    private fun favoriteRecord(): VideoFavorRecord? = AppDatabase.session.dbVideoFavorRecordDao.queryBuilder()
        .where(DBVideoFavorRecordDao.Properties.ToonvideoId.eq(contentId)).limit(1).unique()

    private fun browseRecord(): VideoBrowseRecord? = AppDatabase.session.dbVideoBrowseRecordDao.queryBuilder()
        .where(DBVideoBrowseRecordDao.Properties.ToonvideoId.eq(contentId)).unique()
}
