package com.nordalix.module_video.data

import app.base.network.HttpClient
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import com.google.gson.reflect.TypeToken

/** The video API of the app's backend. Callbacks run on the main thread. */
object VideoApi {

    fun categories(cb: (RBResponseBean<List<Category>>) -> Unit) {
        HttpClient.enqueue("GET", "video/categories", null, TypeToken.getParameterized(List::class.java, Category::class.java).type, cb)
    }

    /** The videos of a category, or (with [tagId]) those carrying a tag. */
    fun list(categoryId: Int?, tagId: Int?, cb: (RBResponseBean<VideoList>) -> Unit) {
        HttpClient.enqueue("POST", "video/list", mapOf("categoryId" to categoryId, "tagId" to tagId), VideoList::class.java, cb)
    }

    fun detail(videoId: String, page: String, cb: (RBResponseBean<ContentInfo>) -> Unit) {
        HttpClient.enqueue("POST", "video/detail", mapOf("videoId" to videoId, "page" to page), ContentInfo::class.java, cb)
    }

    /** Buys a paid episode with the account's diamonds. */
    fun unlock(videoId: String, episodeId: String, cb: (RBResponseBean<Boolean>) -> Unit) {
        HttpClient.enqueue("POST", "video/unlock", mapOf("videoId" to videoId, "episodeId" to episodeId), Boolean::class.javaObjectType, cb)
    }
}

/** A category of the video tab. */
class Category(val id: Int = 0, val name: String = "")

/** A page of videos; covers are paths under [host]. */
class VideoList(val host: String = "", val items: List<VideoItem> = emptyList())

class VideoItem(val videoId: String = "", val title: String = "", val cover: String = "", val views: String = "")

class Tag(val id: Int = 0, val name: String = "")

class Creator(val nickname: String = "", val avatar: String = "")

/** A stream of an episode in one clarity. */
class Source(val clarity: String = "", val url: String = "")

/**
 * An episode. A VIP-only or a paid one comes without [sources] until the account may watch it;
 * [preview] is an optional trailer anyone may watch.
 */
class Episode(
    val episodeId: String = "",
    val title: String = "",
    val duration: Long = 0,
    val vipOnly: Boolean = false,
    val price: Int = 0,
    val unlocked: Boolean = false,
    val loginRequired: Boolean = false,
    val startSeconds: Long = 0,
    val freeSeconds: Long = 0,
    val preview: String? = null,
    val subtitle: String? = null,
    val subtitleOffset: Long = 0,
    val sources: List<Source> = emptyList()
)

/** A video's details: its episodes, tags, creator and the account's diamonds; paths are under the image host. */
class ContentInfo(
    val title: String = "",
    val cover: String = "",
    private val description: String = "",
    private val views: String = "",
    private val host: String = "",
    private val tags: List<Tag> = emptyList(),
    private val creator: Creator? = null,
    val episodes: List<Episode> = emptyList(),
    val diamonds: Int = 0
) {
    /** Whether the account keeps this video among its favourites (local, set after loading). */
    @Transient
    var favorite: Boolean = false

    fun description(): String = description
    fun tags(): List<String> = tags.map { it.name }
    fun tagId(name: String): Int = tags.firstOrNull { it.name == name }?.id ?: 0
    fun viewCount(): String = views
    fun isFavorite(): Boolean = favorite
    fun imageHost(): String = host
    fun avatar(): String = creator?.avatar ?: ""
    fun nickname(): String = creator?.nickname ?: ""
}
