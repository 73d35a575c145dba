/*
 * Shows a book's chapters in a RecyclerView and tracks one selected row. Each row gets a title, a
 * read badge, a lock icon, and either a coin price or a hint. The constructor copies the given
 * list and reads the book from BookRepository to decide whether locks show on every row.
 * onBindViewHolder builds each row from the item, the selected position and the unlock state kept
 * in BookRepository. Taps are filtered by ClickFilter and reported through onTapped, with an index
 * that depends on displayMode. setItems replaces the list without notifying, so callers must
 * refresh the list themselves.
 */
package app.manga.adapter

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.strings.StringResources
import app.common.image.ImageLoader
import app.modules.base.util.view.click.ClickFilter
import com.nordalix.module_manga.R
import com.nordalix.module_manga.bean.chapter.ChapterItemInfo
import app.repository.BookRepository

class MangaChapterAdapter(
    bookId: String,
    data: List<ChapterItemInfo>,
    private val onTapped: (position: Int, data: ChapterItemInfo) -> Unit
) : RecyclerView.Adapter<MangaChapterAdapter.ChapterViewHolder>() {

    /**
     * Adapter position of the highlighted row, starting at 0. Bind uses it both for the highlight
     * and for hiding dividers.
     */
    private var selectedPosition = 0

    /**
     * The holder last bound at selectedPosition, so a selection change can clear its highlight
     * directly. It stays null until that row is bound, and while it is null the selection setters
     * notify nothing.
     */
    private var selectedHolder: ChapterViewHolder? = null

    /**
     * Read only when a row is tapped. Mode 0 reverses the reported index and any other value
     * passes the position through. It starts at 1.
     */
    private var displayMode = 1

    private var bookId = ""

    private var items = mutableListOf<ChapterItemInfo>()

    /**
     * Stays true when the book is paid or when BookRepository has no such book, and while true
     * every row shows the lock.
     */
    private var showPaidBadge = true

    init {
        this.bookId = bookId
        val content = BookRepository.getInstance().getBook(bookId)
        showPaidBadge = content?.isPaid ?: true
        items.clear()
        items.addAll(data)
    }

    /**
     * Always puts one space between the parts, even when a part is empty: "a" and "" give "a ".
     */
    fun joinWithSpace(first: String, second: String): String {
        return "$first $second"
    }

    override fun onBindViewHolder(holder: ChapterViewHolder, position: Int) {
        val item = items[position]
        holder.titleView.text = joinWithSpace(StringResources.getString(60256), item.name)
        // The divider is hidden on row 0, on the selected row and on the row after it. With row 3
        // selected, rows 0, 3 and 4 have no divider.
        if (selectedPosition + 1 == position || position == selectedPosition || position == 0) {
            holder.divider.visibility = View.GONE
        } else {
            holder.divider.visibility = View.VISIBLE
        }

        if (position == selectedPosition) {
            holder.itemLayout.isSelected = true
            // Remembered here so that setSelectedPosition can clear this row's highlight without
            // waiting for a rebind.
            selectedHolder = holder
            holder.titleView.setTextColor(holder.itemView.context.resources.getColor(R.color.chapter_selected_text))
        } else {
            holder.itemLayout.isSelected = false
            holder.titleView.setTextColor(Color.BLACK)
        }

        holder.subtitleView.text = item.name

        // The read flag decides the badge's selected state, its color and its text together, so a
        // recycled view never keeps the previous chapter's look.
        if (item.isRead) {
            holder.badgeView.isSelected = true
            holder.badgeView.setTextColor(holder.itemView.context.resources.getColor(R.color.chapter_badge_selected))
            holder.badgeView.text = StringResources.getString(60012)
        } else {
            holder.badgeView.isSelected = false
            holder.badgeView.setTextColor(holder.itemView.context.resources.getColor(R.color.chapter_badge_normal))
            holder.badgeView.text = StringResources.getString(60013)
        }

        // showLock holds for any payType other than 0 or 1, and for every chapter while
        // showPaidBadge is true. INVISIBLE keeps the lock's space in the layout.
        val showLock = item.payType != 0 && item.payType != 1 || showPaidBadge

        if (showLock) {
            holder.lockIcon.visibility = View.VISIBLE
        } else {
            holder.lockIcon.visibility = View.INVISIBLE
        }

        // A chapter counts as unlocked if it is flagged itself, if the whole book is unlocked, or
        // if its name is in the unlocked set stored under the item's own bookId.
        val unlocked = item.isUnlocked || BookRepository.getInstance().isBookUnlocked(bookId) || BookRepository.getInstance().getUnlockedChapters(item.bookId).contains(item.name)

        val coinInfo = item.coinInfo

        // Reset on every bind because views are recycled. The hint is shown only for unlocked
        // chapters that show the lock.
        holder.hintView.visibility = View.GONE

        if (unlocked && showLock) {
            holder.hintView.text = StringResources.getString(60276)
            holder.hintView.visibility = View.VISIBLE
            holder.hideCoin()
            holder.hideTag()
        }

        // The coin price shows only for a locked chapter that has coinInfo. Its icon URL is the
        // item's host followed by the detail's icon path.
        if (!unlocked && coinInfo != null && showLock) {
            holder.showCoin(coinInfo.price, "" + item.host + coinInfo.detail?.iconUrl)
        } else {
            holder.hideCoin()
        }

        // Both tag views end every bind hidden.
        holder.hideTag()
        holder.itemView.setOnClickListener(null)
        // The listener captures this bind's position and item, so it is replaced on every bind.
        holder.itemView.setOnClickListener {
            if (ClickFilter.isFastClick(it)) {
                return@setOnClickListener
            }
            val count = itemCount
            // displayMode is read at tap time, so a mode change applies without a rebind. With
            // mode 0 and 10 rows, a tap on row 2 reports index 7.
            val index = when (displayMode) {
                0 -> count - 1 - position
                else -> position
            }
            onTapped(index, item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ChapterViewHolder {
        return ChapterViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.item_manga_chapter, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Works like setSelectedPosition but also stores the mode. The mode is kept even when no
     * refresh happens.
     */
    fun setSelectedPositionAndMode(position: Int, mode: Int, smooth: Boolean = true) {
        val oldPosition = selectedPosition
        selectedPosition = position
        displayMode = mode
        selectedHolder?.let {
            it.resetSelection()
            val index = selectedPosition + 1
            if (smooth) {
                // Rebinds the old row and the row after it, so their dividers come back.
                notifyItemRangeChanged(oldPosition, 2)
                if (index <= itemCount) {
                    notifyItemRangeChanged(selectedPosition, 2)
                } else {
                    notifyItemChanged(selectedPosition)
                }
            }
        }
    }

    fun setSelectedPosition(position: Int, smooth: Boolean = true) {
        val oldPosition = selectedPosition
        selectedPosition = position
        // Refreshes only when a selected row has been bound and smooth is true. Otherwise the
        // caller must refresh. The old row is cleared directly. The ranges of 2 also rebind the
        // next rows, whose dividers depend on the selection: moving from 2 to 4 of 10 refreshes
        // rows 2, 3, 4 and 5.
        selectedHolder?.let {
            it.resetSelection()
            val index = selectedPosition + 1
            if (smooth) {
                notifyItemRangeChanged(oldPosition, 2)
                if (index <= itemCount) {
                    notifyItemRangeChanged(selectedPosition, 2)
                } else {
                    notifyItemChanged(selectedPosition)
                }
            }
        }
    }

    /**
     * No rebind is needed, because the mode only changes the index that later taps report.
     */
    fun setDisplayMode(mode: Int) {
        displayMode = mode
    }

    /**
     * The selection and the stored holder are kept as they are, so the caller must refresh and may
     * need to reset the selection.
     */
    fun setItems(data: List<ChapterItemInfo>) {
        items.clear()
        items.addAll(data)
    }

    /**
     * Finds each child view once when the holder is created, so bind only sets properties.
     */
    class ChapterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val titleView = itemView.findViewById<TextView>(R.id.afcvb)

        val subtitleView = itemView.findViewById<TextView>(R.id.kyymwea)

        val lockIcon = itemView.findViewById<ImageView>(R.id.loyfpgybrm)

        val itemLayout = itemView.findViewById<ConstraintLayout>(R.id.lohutrnpleojd)

        val badgeView = itemView.findViewById<TextView>(R.id.srwphnlifo)

        val iconView = itemView.findViewById<ImageView>(R.id.ahxntha)

        val coinText = itemView.findViewById<TextView>(R.id.rkxrvlcfjjelef)

        val hintView = itemView.findViewById<TextView>(R.id.xyzfkosdaeino)

        val divider = itemView.findViewById<View>(R.id.exoknq)

        val tagIcon = itemView.findViewById<ImageView>(R.id.zxeuac)

        val tagText = itemView.findViewById<TextView>(R.id.oksimmplbkomm)

        /**
         * Undoes only the highlight and text color that bind sets on the selected row. The
         * dividers are left to the rebinds.
         */
        fun resetSelection() {
            itemLayout.isSelected = false
            titleView.setTextColor(Color.BLACK)
        }

        fun hideCoin() {
            coinText.visibility = View.GONE
            iconView.visibility = View.GONE
        }

        fun hideTag() {
            tagIcon.visibility = View.GONE
            tagText.visibility = View.GONE
        }

        /**
         * Shows the price as plain digits and loads the icon through ImageLoader. It also hides
         * the hint view.
         */
        fun showCoin(coin: Long, iconUrl: String) {
            coinText.visibility = View.VISIBLE
            iconView.visibility = View.VISIBLE
            coinText.text = coin.toString()
            hintView.visibility = View.GONE
            ImageLoader.load(iconView, iconUrl)
        }
    }
}
