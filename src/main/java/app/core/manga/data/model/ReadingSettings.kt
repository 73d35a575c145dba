package app.core.manga.data.model

import app.network.api.model.ComicDetail

/** What the comic detail's header shows: the comic's details, its chapter count and its rating. */
class ReadingSettings(private val comic: ComicDetail, private val chapterCount: Int, private val rating: Rating) {

    /** The user's vote ([myVote] 1 like, -1 dislike, 0 none) and the comic's counts. */
    class Rating(private val myVote: Int, private val likeCount: Int, private val dislikeCount: Int) {
        fun myVote(): Int = myVote

        fun likeCount(): Int = likeCount

        fun dislikeCount(): Int = dislikeCount
    }

    /** The creator's avatar URL. */
    fun creatorAvatar(): String = coverHost() + (comic.author?.avatar ?: "")

    /** The creator's name. */
    fun creatorName(): String = comic.author?.name ?: ""

    /** The comic's state: 2 finished, otherwise ongoing. */
    fun endState(): Int = comic.comicState

    fun episodeCount(): Int = chapterCount

    fun viewCount(): String = comic.totalBrowse ?: ""

    fun rating(): Rating = rating

    fun coverHost(): String = comic.host ?: ""

    fun coverPath(): String = comic.thumbnail?.url ?: ""

    fun coverSize(): Pair<Int, Int> = Pair(comic.thumbnail?.width ?: 0, comic.thumbnail?.height ?: 0)

    fun title(): String? = comic.title

    fun description(): String? = comic.description
}
