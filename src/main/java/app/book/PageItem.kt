package app.book

/**
 * A row of the reader: a page ([type] 0) shown at [width] x [height] from [path] under the book's
 * host, or the end-of-chapter label ([type] -1). Pages of one [groupId] are fetched together.
 */
class PageItem(
    val id: String,
    val episodeId: String,
    val width: Int,
    val height: Int,
    val offsetX: Int,
    val offsetY: Int,
    val path: String,
    val chapterId: String,
    val groupId: String,
    val type: Int,
)
