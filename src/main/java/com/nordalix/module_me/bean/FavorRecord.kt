package com.nordalix.module_me.bean

import app.net.api.model.ThumbnailInfo

/**
 * A stored favourite as the favourites list shows it. The entities of the favourite tables extend
 * it; their own `getId()` is the row key, so the favourite's id is read through [id] here.
 */
abstract class FavorRecord {
    private var checked = false

    @get:JvmName("recordId")
    val id: String?
        get() = getFavorId()

    /** The cover's folder; [source] holds the image's name in it. */
    val coverUrl: String
        get() = cover()?.url?.let { it.substring(0, it.lastIndexOf('/') + 1) } ?: ""

    val source: SourceInfo
        get() = SourceInfo(cover()?.url?.substringAfterLast('/') ?: "")

    abstract val primaryText: CharSequence?
    abstract val secondaryText: CharSequence?

    abstract fun getFavorId(): String?

    protected abstract fun cover(): ThumbnailInfo?

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }

    class SourceInfo(val sourceId: String)
}

/** A row of the favourites list: [viewType] 0 is a header with [title], 1 a [record] of [type] 0 comic, 1 gallery, 2 video. */
data class FavorItem(
    val type: Int,
    val subtype: Int = 0,
    val record: FavorRecord? = null,
    val viewType: Int? = 1,
    val title: CharSequence? = null
)
