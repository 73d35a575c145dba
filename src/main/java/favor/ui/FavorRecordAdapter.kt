/*
 * Feeds a paged list of FavorItem into a RecyclerView, where each item's viewType makes it a
 * header row or a record row. Record rows show a cover, a title, a subtitle and type-specific info
 * taken from the record class that matches the item's type. Tapping a record row reads its current
 * position and opens a navigator from ServiceLocator, chosen by type and subtype. DiffUtil keys
 * rows by record id, and checkbox changes are written straight into the bound record.
 */
package favor.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import com.nordalix.common.core.base.adapter.BaseViewHolder
import app.platform.base.framework.service.locator.ServiceLocator
import com.nordalix.common.core.router.service.provider.comic.ComicFavorNavigator
import com.nordalix.common.core.router.service.provider.player.VideoFavorPlayerNavigator
import com.nordalix.common.core.router.service.provider.video.VideoFavorNavigator
import app.modules.base.strings.StringResources
import app.common.image.ImageLoader
import com.nordalix.common.util.format.DurationFormatter
import com.nordalix.module_me.R
import app.database.local.core.favor.ComicFavorRecord
import com.nordalix.module_me.bean.FavorItem
import com.nordalix.module_me.bean.FavorRecord
import app.storage.local.db.favor.GalleryFavorRecord
import app.video.core.data.favor.VideoFavorRecord

class FavorRecordAdapter(
    val context: Context,
    val lifeOwner: LifecycleOwner
) : PagingDataAdapter<FavorItem, BaseViewHolder>(DIFF_CALLBACK) {
    private val list = mutableListOf<FavorRecord>()
    /**
     * itemViewType and headerViewType are compared with FavorItem.viewType, while typeComic,
     * typeGallery and typeVideo are compared with FavorItem.type. So the value 1 means a record
     * row in one field and a gallery in the other.
     */
    private val itemViewType = 1
    private val typeComic = 0
    private val typeGallery = 1
    private val headerViewType = 0
    private val typeVideo = 2

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<FavorItem>() {
            override fun areItemsTheSame(oldItem: FavorItem, newItem: FavorItem): Boolean {

                // TextUtils.equals treats two null ids as equal, so items that carry no record,
                // such as headers, count as the same item.
                return TextUtils.equals(oldItem.record?.id, newItem.record?.id)
            }

            override fun areContentsTheSame(oldItem: FavorItem, newItem: FavorItem): Boolean {
                // Relies on FavorItem's own equals, so whatever it compares decides whether a row
                // is rebound.
                return oldItem == newItem
            }

        }

    }

    private fun onItemClicked(position: Int, view: View) {
        // A null item here makes the tap throw.
        val item = getItem(position)!!
        val data = item.record


        // Comic rows only navigate for subtype 0, and gallery rows do nothing on tap. Each cast
        // needs the context to be an Activity and the record to match the item's type.
        if (item.type == typeComic) {
            if (item.subtype == 0) {
                ServiceLocator.getInstance()
                    .getService(ComicFavorNavigator::class.java)
                    .open(context as Activity, 0, (data as ComicFavorRecord).comicId, 0x3)
            }
        } else if (item.type == typeVideo) {
            // Subtype 0 opens VideoFavorNavigator and any other subtype opens the player
            // navigator. Both get 100 and the video id.
            if (item.subtype == 0) {
                ServiceLocator.getInstance()
                    .getService(VideoFavorNavigator::class.java)
                    .open(context as Activity, 100, (data as VideoFavorRecord).videoId)
            } else {
                ServiceLocator.getInstance()
                    .getService(VideoFavorPlayerNavigator::class.java)
                    .open(context as Activity, 100, (data as VideoFavorRecord).videoId)
            }
        }
    }

    /**
     * The branch is chosen by holder class rather than viewType, so a holder from the fallback
     * branch of onCreateViewHolder gets no binding.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // 根据 viewType 绑定数据
        if (holder is HeaderViewHolder) {
            holder.bindHeader(getItem(position)!!)

        } else if (holder is FavorItemHolder) {
            holder.bindFavor(getItem(position)!!)
            // The listener reads the holder's position at tap time, so rows inserted or removed
            // above it since the bind do not shift it onto another record.
            holder.itemView.setOnClickListener {
                onItemClicked(holder.bindingAdapterPosition, it)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            headerViewType -> {
                val view =
                    LayoutInflater.from(parent.context).inflate(R.layout.item_favor_header, parent, false)
                HeaderViewHolder(view)
            }

            itemViewType -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_favor_record,

                    parent, false)
                FavorItemHolder(view)
            }

            else -> {
                // 处理未知 viewType
                super.createViewHolder(parent, viewType)
            }
        }
    }


    fun setEditMode(editMode: Boolean) {
    }

    private var checkBoxState: ICheckBoxState? = null
    fun setCheckBoxState(state: ICheckBoxState) {
        this.checkBoxState = state
    }

    override fun getItemViewType(position: Int): Int {
        // Null items take the base type, which defaults to 0 and equals headerViewType. A loaded
        // item with a null viewType throws on the !!.
        val item = getItem(position) ?: return super.getItemViewType(position)
        // 返回每个 item 的类型
        return item.viewType!!
    }

    /**
     * Shows only the item's title.
     */
    inner class HeaderViewHolder(itemView: View) :
        BaseViewHolder(itemView) {
        val titleView: TextView = itemView.findViewById(R.id.tv_header_title)
        fun bindHeader(fav: FavorItem) {
            titleView.text = fav.title
        }
    }


    /**
     * Views are looked up once per holder and reused on every rebind after recycling.
     */
    inner class FavorItemHolder(itemView: View) : BaseViewHolder(itemView) {
        val coverView = itemView.findViewById<ImageView>(R.id.iv_cover)
        val titleView = itemView.findViewById<TextView>(R.id.tv_title)
        val chapterInfoView = itemView.findViewById<TextView>(R.id.tv_info)
        val lastReadView = itemView.findViewById<TextView>(R.id.tv_subtitle)
        val checkBox = itemView.findViewById<CheckBox>(R.id.cb_select)


        fun onFavorCheckedChanged(
            favorRecord: FavorRecord?,
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // The record must be non-null, so toggling the box on a row whose type matched no
            // branch throws here.
            favorRecord!!.setChecked(isChecked)
        }

        /**
         * The record class is picked by item.type. For an unmatched type, data stays null, and the
         * cover, title and subtitle keep the values from an earlier bind.
         */
        fun bindFavor(item: FavorItem?) {
            var data: FavorRecord? = null

            if (item?.type == typeComic) {
                data = item?.record as ComicFavorRecord
                // A decoded string resource is put in front of the chapter count. The gallery
                // branch does the same with the gallery id.
                chapterInfoView.text = StringResources.decode(30810) + data.chapterCount

            } else if (item?.type == typeGallery) {
                data  = item?.record as GalleryFavorRecord
                chapterInfoView.text = StringResources.decode(30811) + data.galleryId

            } else if (item?.type == typeVideo) {
                data  = item?.record as VideoFavorRecord
                chapterInfoView.text = DurationFormatter.format(data.durationSeconds)
            }
            data?.let {
                // The image path is coverUrl followed directly by the source's sourceId, with no
                // separator.
                ImageLoader.loadImage(coverView, it.coverUrl + it.source.sourceId)
                titleView.text = it.primaryText
                lastReadView.text = it.secondaryText
            }

            // The listener is replaced on each bind, so a recycled checkbox only writes to the
            // record bound now. The box's checked state is not reset here.
            checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                onFavorCheckedChanged(data, buttonView, isChecked)
            }
        }

    }

    interface ICheckBoxState {
    }
}
