/*
 * Builds a two-page swipeable dialog with two text tabs above a ViewPager2, and reports to the
 * hosting AppDialog which page's action button was tapped. setupDialog inflates the layout, caches
 * the views, wires a TabAdapter, registers this object as the page change callback and, after 200
 * ms, scrolls to the page chosen by the autoSwitch argument. Each page selection runs
 * updateTabStyle, which keeps the tab colors, selected state and indicators in step with the
 * pager. Tab taps go through onButtonClicked to setCurrentItem, which in turn selects a page.
 * TabConfig's order map converts page positions to content and action indices, both in the adapter
 * and in the click callback.
 */
package app.vip.dialog

import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.common.config.LoginConfig
import app.common.image.ImageLoader
import app.common.strings.StringResources
import app.vip.R

/**
 * VIP dialog view wrapper.
 */
class CoverTabPage(args: Bundle) : ViewPager2.OnPageChangeCallback(), AppDialog.DialogListener {

    /**
     * Configuration for VIP dialog cover tab.
     */
    companion object TabConfig {
        fun isCircular(): Boolean = false

        /**
         * Maps a page position to its tab index.
         */
        fun getTabOrder(): Map<Int, Int> = mapOf(
            0 to 1,
            1 to 0
        )

        /**
         * Keys 0 and 1 are the labels for tabOne and tabTwo, applied in setupDialog.
         */
        fun getTitles(): Map<Int, String> = mapOf(
            0 to StringResources.get(60230),
            1 to StringResources.get(60238)
        )

        fun getFirstIndex(): Int = 0

        fun getSecondIndex(): Int = 1
    }

    private var coverFrame: FrameLayout? = null
    private var closeButton: ImageView? = null
    private var pager: ViewPager2? = null

    private var tabOneText: TextView? = null
    private var tabOneIndicator: View? = null
    private var tabTwoText: TextView? = null
    private var tabTwoIndicator: View? = null
    /**
     * Both colors stay 0 until setupDialog reads them from resources.
     */
    private var selectedColor: Int = 0
    private var unselectedColor: Int = 0

    private var coverUrl = ""
    /**
     * When true the dialog opens on the first page, when false on the second; a missing argument
     * counts as true.
     */
    private var autoSwitch = true

    init {
        // A missing cover key leaves coverUrl empty, and the adapter still passes that empty
        // string to ImageLoader for the page at position 0.
        coverUrl = args.getString(StringResources.get(30694), "")
        autoSwitch = args.getBoolean(StringResources.get(30701),true)
    }

    /**
     * Always supplies two pages; which one shows the bundled drawable and which the remote cover
     * depends on TabConfig's order, not on the position itself.
     */
    class TabAdapter(private val coverUrl: String) :
        RecyclerView.Adapter<TabViewHolder>() {
        private var clickCallback: ((Int) -> Unit)? = null

        fun setOnItemClick(click: (Int) -> Unit) {
            clickCallback = click
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TabViewHolder {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_vip_cover_tab, parent, false)
            return TabViewHolder(view)
        }

        override fun getItemCount() = 2

        override fun onBindViewHolder(holder: TabViewHolder, position: Int) {
            // Example: position 0 maps to 1 and takes the else branch, which loads coverUrl;
            // position 1 maps to 0 and gets the bundled photo. A position missing from the map
            // gives null and also falls to the else branch.
            when (TabConfig.getTabOrder()[position]) {
                0 -> {
                    holder.getCoverView().setImageResource(R.drawable.vip_dialog_photo)
                    holder.getTitleView().text = StringResources.get(60241)
                    holder.getActionView().text = StringResources.get(60239)
                }
                else -> {
                    ImageLoader.loadImage(holder.getCoverView(), coverUrl, false)
                    holder.getTitleView().text = StringResources.get(60242)
                    holder.getActionView().text = StringResources.get(60240)
                }
            }

            // The raw adapter position is passed on, and the callback set in setupDialog maps it
            // through TabConfig again. With no callback set the click does nothing.
            holder.getActionView().setOnClickListener {
                onItemClicked(position, it)
            }
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == 0) 1 else 2
        }

        private fun onItemClicked(position: Int, view: View) {
            clickCallback?.invoke(position)
        }
    }

    class TabViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val coverView: ImageView = itemView.findViewById(R.id.item_cover)
        private val titleView: TextView = itemView.findViewById(R.id.item_title)
        private val actionView: TextView = itemView.findViewById(R.id.item_action)

        fun getCoverView(): ImageView = coverView

        fun getTitleView(): TextView = titleView

        fun getActionView(): TextView = actionView
    }

    /**
     * Only the two tab labels count as action buttons here, even though the close button and cover
     * frame get the same listener.
     */
    override fun isActionButton(view: View?): Boolean {
        val id = view?.id
        return id == R.id.tab_two || id == R.id.tab_one
    }

    /**
     * Has effect only after setupDialog: before it every view field is null, so the safe calls
     * skip and no listener is attached.
     */
    override fun setClickListener(listener: View.OnClickListener) {
        tabOneText?.setOnClickListener(listener)
        tabTwoText?.setOnClickListener(listener)
        closeButton?.setOnClickListener(listener)
        coverFrame?.setOnClickListener(listener)
    }

    override fun setupDialog(dialog: AppDialog, savedInstanceState: Bundle?) {
        dialog.setContentView(R.layout.dialog_vip_cover_tab)
        coverFrame = dialog.findViewById(R.id.container)
        closeButton = dialog.findViewById(R.id.close_button)

        tabOneText = dialog.findViewById(R.id.tab_one)
        tabOneIndicator = dialog.findViewById(R.id.tab_one_indicator)
        tabTwoText = dialog.findViewById(R.id.tab_two)
        tabTwoIndicator = dialog.findViewById(R.id.tab_two_indicator)
        tabOneText?.text = TabConfig.getTitles()[0]
        tabTwoText?.text = TabConfig.getTitles()[1]
        selectedColor = dialog.context.resources.getColor(android.R.color.white)
        unselectedColor = dialog.context.resources.getColor(R.color.vip_normal_tab_color)

        val adapter = TabAdapter(coverUrl)
        // Position 0 maps to 1 and sets action 1; position 1 maps to 0 and sets action 0. The
        // action number therefore equals the content index the adapter used for that page.
        adapter.setOnItemClick {
            when (TabConfig.getTabOrder()[it]) {
                0 -> {
                    dialog.setAction(0)
                }
                1 -> {
                    dialog.setAction(1)
                }
            }
        }

        pager = dialog.findViewById(R.id.view_pager)
        pager?.visibility = View.VISIBLE
        pager?.adapter = adapter
        // With this object registered, onPageSelected restyles the tabs whenever the page changes,
        // whether by swipe, by a tab tap or by the delayed scroll below.
        pager?.registerOnPageChangeCallback(this)

        // The two tabs swap background drawables between night and normal modes.
        if (LoginConfig.getInstance().isNight()) {
            tabOneText?.setBackgroundResource(R.drawable.bg_vip_tab_night)
            tabTwoText?.setBackgroundResource(R.drawable.bg_vip_tab_normal)
        } else {
            tabOneText?.setBackgroundResource(R.drawable.bg_vip_tab_normal)
            tabTwoText?.setBackgroundResource(R.drawable.bg_vip_tab_night)
        }

        // Looper.myLooper() is non-null only on a thread that has a looper, so setupDialog must
        // run on such a thread or this line throws.
        val handler =  android.os.Handler(Looper.myLooper()!!)
        if (!autoSwitch) {
            // The colors are set at once to match the target page, so the tabs already look right
            // during the 200 ms before the scroll runs.
            tabOneText?.setTextColor(unselectedColor)
            tabTwoText?.setTextColor(selectedColor)
            handler.postDelayed({ scrollToSecondPage() }, 200)
        } else {
            tabOneText?.setTextColor(selectedColor)
            tabTwoText?.setTextColor(unselectedColor)
            handler.postDelayed({ scrollToFirstPage() }, 200)
        }
    }

    override fun onButtonClicked(dialog: AppDialog, view: View?) {
        when (view?.id) {
            R.id.tab_two -> {
                // With a null pager the elvis returns early; otherwise the page change fires
                // onPageSelected, which restyles the tabs.
                pager?.setCurrentItem(1) ?: return
            }
            R.id.tab_one -> {
                pager?.setCurrentItem(0) ?: return
            }
            else -> return
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        super.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        updateTabStyle(position)
    }

    /**
     * Any position other than 0 is treated as the second tab.
     */
    private fun updateTabStyle(position: Int) {
        if (position == 0) {
            tabOneText?.isSelected = true
            tabOneIndicator?.visibility = View.VISIBLE
            tabTwoText?.isSelected = false
            tabTwoIndicator?.visibility = View.INVISIBLE
            tabOneText?.setTextColor(selectedColor)
            tabTwoText?.setTextColor(unselectedColor)
        } else {
            tabOneText?.isSelected = false
            tabOneIndicator?.visibility = View.INVISIBLE
            tabTwoText?.isSelected = true
            tabTwoIndicator?.visibility = View.VISIBLE
            tabOneText?.setTextColor(unselectedColor)
            tabTwoText?.setTextColor(selectedColor)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        super.onPageScrollStateChanged(state)
    }

    /**
     * The pager starts on page 0, so first jumping to the other page without animation makes the
     * animated call a real change. The user then sees a swipe to the first page, and
     * onPageSelected fires.
     */
    private fun scrollToFirstPage() {
        pager?.setCurrentItem(TabConfig.getSecondIndex(), false)
        pager?.setCurrentItem(TabConfig.getFirstIndex(), true)
    }
    /**
     * Mirror of scrollToFirstPage: snap to the first page, then animate to the second.
     */
    private fun scrollToSecondPage() {
        pager?.setCurrentItem(TabConfig.getFirstIndex(), false)
        pager?.setCurrentItem(TabConfig.getSecondIndex(), true)
    }
}
