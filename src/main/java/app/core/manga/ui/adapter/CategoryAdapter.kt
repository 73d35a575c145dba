package app.core.manga.ui.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.manga.R
import app.remote.api.model.TagInfo

/** The comic's tag chips; a tap hands the tag's numeric id (0 when it has none) and name to [onTap]. */
class CategoryAdapter(private val onTap: (tagId: Int, tagName: String) -> Unit) : RecyclerView.Adapter<CategoryAdapter.TagHolder>() {

    private val items = ArrayList<TagInfo>()

    class TagHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    fun setItems(items: List<TagInfo>) {
        this.items.clear()
        this.items.addAll(items)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TagHolder =
        TagHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_manga_tag, parent, false) as TextView)

    override fun onBindViewHolder(holder: TagHolder, position: Int) {
        val tag = items[position]
        holder.text.text = tag.name
        holder.text.setOnClickListener { onTap(tag.id?.toIntOrNull() ?: 0, tag.name ?: "") }
    }

    override fun getItemCount(): Int = items.size
}
