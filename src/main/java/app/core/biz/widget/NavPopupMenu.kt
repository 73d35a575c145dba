/*
 * Shows the nav bar menu's items as a plain list of text rows in a popup window. The list is
 * rebuilt on each show from the menu's current items.
 */
package app.core.biz.widget

import android.content.Context
import android.view.Gravity
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import app.core.manga.R

/**
 * The nav bar's options menu (the items of R.menu.nav_menu), shown under [anchor] on the
 * background colour [bg]; a tap on an item closes it and hands the item to the listener.
 */
class NavPopupMenu(private val context: Context, private val anchor: View, @ColorRes private val bg: Int) {
    /**
     * Never shown itself: it only inflates the menu resource and holds the items, which callers
     * may change through getMenu before show.
     */
    private val holder = PopupMenu(context, anchor).apply { inflate(R.menu.nav_menu) }
    private var listener: PopupMenu.OnMenuItemClickListener? = null

    fun getMenu(): Menu = holder.menu

    fun setOnMenuItemClickListener(listener: PopupMenu.OnMenuItemClickListener) {
        this.listener = listener
    }

    fun show() {
        val list = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(ContextCompat.getColor(context, bg))
        }
        // Focusable, so a tap outside the window or the back key closes it.
        val window = PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
        for (i in 0 until holder.menu.size()) {
            val item = holder.menu.getItem(i)
            list.addView(TextView(context).apply {
                text = item.title
                // Padding is in raw pixels, so it does not scale with screen density.
                setPadding(48, 24, 48, 24)
                setOnClickListener {
                    // Dismissed first, so the window closes whatever the listener does; the
                    // listener's return value is ignored.
                    window.dismiss()
                    listener?.onMenuItemClick(item)
                }
            })
        }
        window.showAsDropDown(anchor, 0, 0, Gravity.END)
    }
}
