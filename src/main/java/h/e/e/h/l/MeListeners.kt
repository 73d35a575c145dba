/*
 * Groups the Me menu's click callback; itemIndex is the row's position.
 */
package h.e.e.h.l

import android.view.View

object MeListeners {
    interface MeItemClickListener {
        fun onItemClick(view: View, itemIndex: Int)
    }
}
