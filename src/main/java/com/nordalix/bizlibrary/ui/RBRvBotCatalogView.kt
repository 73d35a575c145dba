package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** The reader's chapter catalog sheet: [RoamRvBotCatalogView] under the reader's names, with its list set by the caller. */
class RBRvBotCatalogView(context: Context, attrs: AttributeSet?) : RoamRvBotCatalogView(context, attrs) {

    fun setupList(layoutManager: RecyclerView.LayoutManager, adapter: RecyclerView.Adapter<*>) {
        getCategoryView().layoutManager = layoutManager
        getCategoryView().adapter = adapter
    }

    fun setupHeader(title: String, sortText: String, onSortTap: (TextView) -> Unit) = setMenuAndSort(title, sortText, onSortTap)

    fun scrollToItem(position: Int) = selectCategoryDelayed(position)
}
