/*
 * Feeds a RecyclerView of manga page images, with one extra label row after the last page, and
 * records which pages finished loading so that reading can be reported. setData fills the page
 * list, keys each page by base URL plus path in pageStates, and builds pageGroups.
 * onBindViewHolder then sends each image page to a Glide request chosen from its id. Each
 * request's callback marks the page as loaded and, only if the holder still shows that page,
 * displays the image and turns on the text cover and mosaic overlays. Binding the label row
 * reports reading once per setData, if at least half the keyed pages have loaded.
 */
package app.manga.adapter

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.book.PageItem
import app.cache.ItemGroupCache
import app.image.ImageRequests
import app.manga.R
import app.repository.BookRepository
import app.modules.base.storage.local.settings.AppSettings
import app.modules.base.strings.StringResources
import app.tracking.ReadingTracker
import com.nordalix.module_manga.pcywbutil.ui.FrameTextCoverLayout
import com.nordalix.module_manga.pcywbutil.ui.MosaicFrameView
import com.nordalix.module_manga.pcywbutil.ui.MosaicView
import com.nordalix.module_manga.pcywbutil.ui.TextCoverLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.integration.webp.decoder.WebpDrawable
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory
import com.bumptech.glide.request.transition.Transition

class MangaPageAdapter(bookId: String, mangaViewType: Int):RecyclerView.Adapter<MangaPageAdapter.PageViewHolder>() {

    /**
     * Base holder whose overlay hooks do nothing, so onBindViewHolder and the load callbacks can
     * call them on any holder type; LabelViewHolder keeps these no-ops. bookId is kept so the
     * subclasses can look up covers and mosaics in BookRepository.
     */
    open class PageViewHolder(val bookId: String, itemView: View): RecyclerView.ViewHolder(itemView) {

        val imgContent = itemView.findViewById<ImageView>(R.id.id_content_view_image)
        val textView = itemView.findViewById<TextView>(R.id.id_content_view_text)

        open fun resetImage() {

        }

        open fun bindTextCover(enable:Boolean, width:Int, height:Int, offsetX:Int, offsetY:Int, chapterId:String) {

        }

        open fun bindMosaic(enable:Boolean, viewWidth:Int, viewHeight:Int, offsetX:Int, offsetY:Int, id:String, tapCallback: (() -> Unit)?) {

        }

        /**
         * position is the adapter position, so subclasses can treat the first page differently
         * from the rest.
         */
        open fun bindCoverState(position:Int, isEncrypted:Boolean) {

        }
    }

    class TextCoverViewHolder(bookId: String, itemView: View): PageViewHolder(bookId, itemView) {

        val textCover = itemView.findViewById<TextCoverLayout>(R.id.id_container)
        val mosaic = itemView.findViewById<MosaicView>(R.id.id_mosaic_view)
        val coverView = itemView.findViewById<View>(R.id.id_cover_view)

        override fun resetImage() {
            super.resetImage()

            imgContent?.setImageResource(android.R.color.transparent)
        }

        /**
         * The cover is shown on every page but position 0 when the book is encrypted. Position 3
         * with isEncrypted true gives VISIBLE, and position 0 gives GONE whatever the flag.
         */
        override fun bindCoverState(position: Int, isEncrypted: Boolean) {
            super.bindCoverState(position, isEncrypted)

            if (position != 0 && isEncrypted) {
                coverView.visibility = View.VISIBLE
            } else {
                coverView.visibility = View.GONE
            }
        }

        /**
         * The layout is sized to the page before the lookup, so a shown cover lines up with the
         * image. It is hidden again if the book has no cover map, the map is empty, or the entry
         * for chapterId is null or empty.
         */
        override fun bindTextCover(
            enable: Boolean,
            width: Int,
            height: Int,
            offsetX: Int,
            offsetY: Int,
            chapterId: String
        ) {
            super.bindTextCover(enable, width, height, offsetX, offsetY, chapterId)

            if (enable) {
                textCover.visibility = View.VISIBLE
                textCover.layoutParams.height = height
                textCover.layoutParams.width = width

                val map = BookRepository.instance().getTextCovers(bookId)

                if (map == null) {
                    textCover.visibility = View.GONE
                    return
                }

                if (map.isEmpty()) {
                    textCover.visibility = View.GONE
                    return
                }

                if (map[chapterId].isNullOrEmpty()) {
                    textCover.visibility = View.GONE
                    return
                }

                // Only reached with a non-empty entry for this chapter; offsetX and offsetY are
                // passed through with the page's own size.
                textCover.setCovers(width, height, offsetX, offsetY, map[chapterId])
            } else {
                textCover.visibility = View.GONE
            }
        }

        /**
         * id is the key into the book's mosaics map; callers pass the page's chapterId. A tap on
         * the mosaic runs tapCallback if one is set.
         */
        override fun bindMosaic(enable:Boolean, viewWidth:Int, viewHeight:Int, offsetX:Int, offsetY:Int, id:String, tapCallback: (() -> Unit)?) {
            super.bindMosaic(enable, viewWidth, viewHeight, offsetX, offsetY, id, tapCallback)

            if (enable) {
                val bookInfo = BookRepository.instance().getBookInfo(this.bookId)
                val map = bookInfo?.mosaics

                if (map != null) {
                    val item = map[id]

                    if (item != null) {
                        mosaic.visibility = View.VISIBLE
                        mosaic.setMosaic(viewWidth, viewHeight, offsetX, offsetY, item.data)
                        // The listener is set on each enabled bind, so the holder always calls the
                        // adapter's current callback.
                        mosaic.setOnMosaicClickListener {
                            tapCallback?.invoke()
                        }
                    }
                }
            } else {
                mosaic.visibility = View.GONE
            }
        }
    }

    class LabelViewHolder( bookId: String, itemView: View): PageViewHolder(bookId, itemView) {

        val label = itemView.findViewById<TextView>(R.id.id_label)

        override fun resetImage() {
            super.resetImage()


        }
    }

    class FrameCoverViewHolder(bookId: String, itemView: View): PageViewHolder(bookId, itemView) {

        val frameCover = itemView.findViewById<FrameTextCoverLayout>(R.id.id_container)
        val mosaicFrame = itemView.findViewById<MosaicFrameView>(R.id.id_free_mosaic_view)

        override fun resetImage() {
            super.resetImage()

            imgContent?.setImageResource(android.R.color.transparent)
        }

        /**
         * Same rules as TextCoverViewHolder.bindTextCover, applied to the frame cover layout: size
         * it first, then hide on a missing, empty or chapter-less cover map.
         */
        override fun bindTextCover(
            enable: Boolean,
            width: Int,
            height: Int,
            offsetX: Int,
            offsetY: Int,
            chapterId: String
        ) {
            super.bindTextCover(enable, width, height, offsetX, offsetY, chapterId)

            if (enable) {
                frameCover.visibility = View.VISIBLE
                frameCover.layoutParams.height = height
                frameCover.layoutParams.width = width

                val map = BookRepository.instance().getTextCovers(bookId)

                if (map == null) {
                    frameCover.visibility = View.GONE
                    return
                }

                if (map.isEmpty()) {
                    frameCover.visibility = View.GONE
                    return
                }

                if (map[chapterId].isNullOrEmpty()) {
                    frameCover.visibility = View.GONE
                    return
                }

                frameCover.setCovers(width, height, offsetX, offsetY, map[chapterId])
            } else {
                frameCover.visibility = View.GONE
            }
        }

        /**
         * Same lookup as TextCoverViewHolder.bindMosaic, but it drives the frame mosaic view.
         */
        override fun bindMosaic(enable:Boolean, viewWidth:Int, viewHeight:Int, offsetX:Int, offsetY:Int, id:String, tapCallback: (() -> Unit)?) {
            super.bindMosaic(enable, viewWidth, viewHeight, offsetX, offsetY, id, tapCallback)

            if (enable) {
                val bookInfo = BookRepository.instance().getBookInfo(this.bookId)
                val map = bookInfo?.mosaics

                if (map != null) {
                    val item = map[id]

                    if (item != null) {
                        mosaicFrame.visibility = View.VISIBLE
                        mosaicFrame.setMosaic(viewWidth, viewHeight, offsetX, offsetY, item.data)
                        mosaicFrame.setOnMosaicClickListener {
                            tapCallback?.invoke()
                        }
                    }
                }
            } else {
                mosaicFrame.visibility = View.GONE
            }
        }
    }

    /**
     * Book key used for every BookRepository lookup and passed to each holder created here.
     */
    private var m_BookId: String = bookId
    /**
     * Layout mode of the adapter, separate from RecyclerView's per-row view type: 0 picks the text
     * cover layouts, and any other value picks the frame cover or plain label layouts.
     */
    var viewType: Int = mangaViewType
    private var tapCallback:(() -> Unit)? = null
    /**
     * Image pages followed by one appended label row; getItemCount counts both.
     */
    private var pages = ArrayList<PageItem>()
    /**
     * Maps base URL plus path to a load state: 0 after setData, 1 once a request for that URL has
     * delivered. The label row is never keyed. As a LinkedHashMap it keeps page order.
     */
    private var pageStates = LinkedHashMap<String, Int>()
    /**
     * Holds groups of the real pages only; loadBitmap preloads the other members of a page's
     * group.
     */
    private val pageGroups = ItemGroupCache<PageItem>()
    /**
     * When true, which is the default, loaded pages get their text cover turned on.
     */
    private var privacyMask:Boolean = true
    /**
     * Set when the label row is first bound after setData, so reading is checked and reported at
     * most once per data set.
     */
    private var reported:Boolean = false
    /**
     * Time of the last setData; sent as the start time of the reading report.
     */
    private var lastUpdateTime:Long = 0

    public fun setTapCallback(tap:() -> Unit) {
        this.tapCallback = tap
    }

    public fun setPrivacyMask(mask:Boolean) {
        this.privacyMask = mask
    }

    /**
     * Replaces all data. States and pages are cleared first, so old keys can't count toward the
     * new report. The reported flag is reset and the start time restarted.
     */
    public fun setData(newData: List<PageItem>) {
        this.pageStates.clear()
        this.pages.clear()

        this.pages.addAll(newData)
        this.lastUpdateTime = System.currentTimeMillis()
        this.reported = false

        // An unknown book gives an empty base URL, so keys become the bare paths. This must match
        // the id built in onBindViewHolder, or markLoaded will not find the key.
        var baseUrl = BookRepository.instance().getBookInfo(m_BookId)?.baseUrl ?: ""

        for( pageItem in newData ) {
            this.pageStates[baseUrl + pageItem.path] = 0
        }

        // Groups are built before the label row is appended, so the label row is never in a group.
        this.pageGroups.setItems(this.pages)

        // An empty list gets no label row, so getItemCount stays 0 and the load callbacks return
        // early.
        if (this.pages.size > 0) {
            val last = this.pages[this.pages.size - 1]
            // The label row reuses the last page's episodeId, which the report sends.
            this.pages.add(PageItem(last.episodeId + StringResources.getString(30711),last.episodeId, -1, -1, -1, -1, "", "", "", -1))
        }
    }

    override fun getItemCount(): Int {
        return this.pages.size
    }

    /**
     * A position past the end has no page and falls back to view type 0.
     */
    override fun getItemViewType(position: Int): Int {
        var page = getPage(position)

        return page?.type ?: 0
    }

    private fun getPage(position: Int):PageItem? {
        if (position >= this.pages.size) {
            return null
        }

        return this.pages[position]
    }

    /**
     * Image pages and the label row take separate branches here. Rows of any other type are bound
     * with nothing.
     */
    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        var pageItem = getPage(position)

        if (pageItem == null) {
            holder.resetImage()
            return
        }

        // The overlays start disabled and the image hidden, with the position number shown as a
        // placeholder. The load callbacks turn these on once the image arrives.
        if (pageItem.type == 0) {

            val baseUrl = BookRepository.instance().getBookInfo(m_BookId)?.baseUrl ?: ""
            val id = baseUrl + pageItem.path

            var isEncrypted = BookRepository.instance().getBookState(m_BookId)?.isEncrypted ?: false

            holder.imgContent.layoutParams.height = pageItem.height
            holder.imgContent.layoutParams.width = pageItem.width

            // Both tags let async callbacks tell whether the holder has been rebound: the position
            // is compared with adapterPosition and the id with the request URL.
            holder.imgContent.setTag(R.id.rv_item_tag_id, position)
            holder.imgContent.setTag(R.id.rv_item_tag_id_b, id)
            holder.textView.text = position.toString()
            holder.imgContent.visibility = View.INVISIBLE
            holder.textView.visibility = View.VISIBLE

            holder.bindTextCover(false, pageItem.width, pageItem.height,
                pageItem.offsetX, pageItem.offsetY, pageItem.chapterId)

            holder.bindMosaic(false, pageItem.width, pageItem.height,
                pageItem.offsetX, pageItem.offsetY, pageItem.chapterId, tapCallback)

            holder.bindCoverState(position, isEncrypted)

            // The loader is chosen by whether the id contains one of two string resources; any
            // other id goes to loadBitmap. An empty id skips the first check only.
            if (!TextUtils.isEmpty(id) && id.contains(StringResources.getString(30385))) {
                loadGif(holder = holder, url = id, item = pageItem)
            } else if (id.contains(StringResources.getString(30386))) {
                loadDrawable(holder,id, pageItem)
            } else {
                loadBitmap(holder, baseUrl, id, pageItem)
            }
        } else if (pageItem.type == -1) {
            // Pages count as read only once their load callback has marked them 1; pages never
            // bound, or still loading, stay 0.
            if (!this.reported) {

                // 小于50%的阅读进度不提交上报
                this.reported = true

                var count = 0

                for( key in pageStates.keys ) {
                    if (pageStates[key] != null && pageStates[key] == 1) { count++ }
                }

                // Float division by the keyed pages (the label row has no key): with 10 keyed pages
                // and 5 loaded, 5 / 10 reaches the 0.5 threshold and reports. Duplicate paths share
                // one key, which lowers size.
                if (count * 1.0f/ pageStates.size >= 0.5f) {
                    ReadingTracker.reportReading(holder.itemView.context, m_BookId
                        , pageItem.episodeId, this.lastUpdateTime, System.currentTimeMillis())
                }
            }

            // Type -1 rows are always built as LabelViewHolder in onCreateViewHolder, so this cast
            // matches.
            val viewHolder = holder as LabelViewHolder

            viewHolder.label.text = String.format(StringResources.getString(30734), pageItem.chapterId)
        }
    }

    /**
     * viewType here is RecyclerView's row type from getItemViewType, while this.viewType is the
     * adapter mode. A row of type -1 becomes a label, and every other row becomes a page holder in
     * the mode's style.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {

        if (viewType == -1) {
            var view: View? = null
            if (this.viewType == 0) {
                view = LayoutInflater.from(parent.context).inflate(R.layout.layout_label_text_cover_view_comic, parent, false)
            } else {
                view = LayoutInflater.from(parent.context).inflate(R.layout.layout_label_view_comic, parent, false)
            }

            return LabelViewHolder(this.m_BookId,view)
        }

        var view: View? = null
        var viewHolder: PageViewHolder? = null

        if (this.viewType == 0) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.layout_text_cover_view_comic, parent, false)
            viewHolder = TextCoverViewHolder(this.m_BookId,view)
        } else {
            view = LayoutInflater.from(parent.context).inflate(R.layout.layout_frame_text_cover_view_comic, parent, false)
            viewHolder = FrameCoverViewHolder(this.m_BookId, view)
        }

        return viewHolder
    }

    /**
     * URLs not created by setData are ignored, so a late callback from a replaced data set does
     * not add keys or change the report's size.
     */
    private fun markLoaded(url:String) {
        if (this.pageStates.containsKey(url)) {
            this.pageStates[url] = 1
        }
    }

    /**
     * Loaded as an animated GIF without the memory cache; DiskCacheStrategy.DATA keeps the
     * downloaded bytes on disk for later loads.
     */
    private fun loadGif(holder:PageViewHolder, url:String, item: PageItem) {
        Glide.with(holder.itemView.context)
            .asGif()
            .load(url)
            .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA))
            .into(object : SimpleTarget<GifDrawable>() {
                override fun onResourceReady( resource: GifDrawable, transition: Transition<in GifDrawable>?) {
                    // No rows means the data was cleared, so the result is dropped without marking
                    // or drawing anything.
                    if (itemCount <=0) {
                        return
                    }

                    val position = holder.imgContent.getTag(R.id.rv_item_tag_id) as Int
                    val key = holder.imgContent.getTag(R.id.rv_item_tag_id_b) as String

                    // Marks this request's page, whatever the holder is bound to now.
                    markLoaded(url)

                    // Draws only if the holder still shows this request's page. A recycled holder
                    // whose tags changed keeps its new content.
                    if (position == holder.adapterPosition && TextUtils.equals(key, url)) {
                        holder.imgContent.visibility = View.VISIBLE
                        holder.textView.visibility = View.GONE

                        // The old image is cleared before the new drawable is set; the GIF is then
                        // started, since it does not animate by itself.
                        holder.imgContent.setImageBitmap(null)
                        holder.imgContent.setImageDrawable(resource)

                        resource.start()

                        if (privacyMask) {
                            holder.bindTextCover(true, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId)
                        } else {
                            holder.bindTextCover(false, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId)
                        }

                        // Either the app-wide setting or the per-book flag turns the mosaic off;
                        // both must allow it for it to be shown.
                        var disableMosaic = AppSettings.instance().isMosaicDisabled()
                        if (BookRepository.instance().isMosaicDisabled(m_BookId)) {
                            disableMosaic = true
                        }

                        if (!disableMosaic) {
                            holder.bindMosaic(true, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId, tapCallback)
                        } else {
                            holder.bindMosaic(false, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId, tapCallback)
                        }
                    }
                }
            })
    }

    /**
     * Uses ImageRequests rather than Glide directly, with the same cache rules as loadGif.
     * Afterwards the loaded page is handled as in loadGif.
     */
    private fun loadDrawable(holder:PageViewHolder, url:String, item: PageItem) {
        ImageRequests.with(holder.itemView.context)
            .load(url)
            .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.DATA))
            .into(object : SimpleTarget<Drawable>() {
                override fun onResourceReady( resource: Drawable, transition: Transition<in Drawable>?) {
                    if (itemCount <=0) {
                        return
                    }

                    val position = holder.imgContent.getTag(R.id.rv_item_tag_id) as Int
                    val key = holder.imgContent.getTag(R.id.rv_item_tag_id_b) as String

                    markLoaded(url)

                    if (position == holder.adapterPosition && TextUtils.equals(key, url)) {
                        holder.imgContent.visibility = View.VISIBLE
                        holder.textView.visibility = View.GONE

                        holder.imgContent.setImageBitmap(null)
                        holder.imgContent.setImageDrawable(resource)

                        // Only animated WebP results are started; other drawables are shown as
                        // they are.
                        if (resource is WebpDrawable) {
                            resource.start()
                        }

                        if (privacyMask) {
                            holder.bindTextCover(true, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId)
                        } else {
                            holder.bindTextCover(false, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId)
                        }

                        var disableMosaic = AppSettings.instance().isMosaicDisabled()
                        if (BookRepository.instance().isMosaicDisabled(m_BookId)) {
                            disableMosaic = true
                        }

                        if (!disableMosaic) {
                            holder.bindMosaic(true, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId, tapCallback)
                        } else {
                            holder.bindMosaic(false, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId, tapCallback)
                        }
                    }
                }
            })
    }

    /**
     * First warms the cache for the other pages in this page's group at their own sizes, then
     * loads this page as a bitmap. Unlike the other two loaders, the memory cache stays on here.
     */
    private fun loadBitmap(holder:PageViewHolder, baseUrl: String, url:String, item: PageItem) {
        val group = this.pageGroups.getGroup(item)
        group.indices.forEach { index ->
            val page = group[index]

            // The page being bound is skipped in the preload, since the request below fetches it.
            if (page != item) {
                // Built the same way as the id in onBindViewHolder, so the preloaded and later
                // on-screen requests use the same URL.
                val pageUrl = baseUrl + page.path
                val factory = DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(true).build()
                Glide.with(holder.itemView.context)
                    .load(pageUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(factory))
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .preload(page.width, page.height)
            }
        }

        Glide.with(holder.itemView.context).asBitmap()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .into(object : SimpleTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    if (itemCount <=0) {
                        return
                    }

                    val position = holder.imgContent.getTag(R.id.rv_item_tag_id) as Int
                    val key = holder.imgContent.getTag(R.id.rv_item_tag_id_b) as String

                    markLoaded(url)

                    // Same stale-holder check as in loadGif; when it passes, the bitmap replaces
                    // the placeholder and the overlays follow the same privacy and mosaic rules.
                    if (position == holder.adapterPosition && TextUtils.equals(key, url)) {
                        holder.imgContent.visibility = View.VISIBLE
                        holder.textView.visibility = View.GONE

                        holder.imgContent.setImageBitmap(null)
                        holder.imgContent.setImageBitmap(resource)

                        if (privacyMask) {
                            holder.bindTextCover(true, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId)
                        } else {
                            holder.bindTextCover(false, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId)
                        }

                        var disableMosaic = AppSettings.instance().isMosaicDisabled()
                        if (BookRepository.instance().isMosaicDisabled(m_BookId)) {
                            disableMosaic = true
                        }

                        if (!disableMosaic) {
                            holder.bindMosaic(true, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId, tapCallback)
                        } else {
                            holder.bindMosaic(false, item.width, item.height,
                                item.offsetX, item.offsetY, item.chapterId, tapCallback)
                        }
                    }
                }
            })
    }
}
