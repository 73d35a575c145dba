package app.modules.login.feature.list.adapter

import android.view.View

/** A row of a login list was tapped. */
interface AccountItemListener {
    fun onItemClick(view: View, position: Int)
}
