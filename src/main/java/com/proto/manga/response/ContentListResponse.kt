package com.proto.manga.response

/** A page of found comics: [host] (encoded) is where their covers are, [hasMore] whether another page follows. */
class ContentListResponse(
    val hasMore: Boolean = false,
    val host: String = "",
    val contentsList: List<Content> = emptyList(),
) {
    class Content(
        val id: String? = null,
        val name: String? = null,
        val author: String? = null,
        val intro: String? = null,
        val cover: Cover? = null,
        val isFinished: Boolean = false,
        val chapterCount: Int = 0,
    )

    class Cover(val path: String? = null, val width: Int = 0, val height: Int = 0)
}
