package app.core.manga.ui.adapter

import app.remote.api.model.TagInfo
import common.core.video.detail.adapter.TagAdapter

/** The comic's tag chips (the detail screens' [TagAdapter]); a tap hands the tag's numeric id (0 when it has none) and name to [onTap]. */
class CategoryAdapter private constructor(private val items: ArrayList<TagInfo>, onTap: (tagId: Int, tagName: String) -> Unit) :
    TagAdapter({ position, name -> onTap(items[position].id?.toIntOrNull() ?: 0, name) }) {

    constructor(onTap: (tagId: Int, tagName: String) -> Unit) : this(ArrayList(), onTap)

    fun setItems(items: List<TagInfo>) {
        this.items.clear()
        this.items.addAll(items)
        setTags(items.map { it.name ?: "" })
    }
}
