/*
 * Builds the fragment for each tab from its TabItemData. Type 0 gives a PTMangaBanner3Fragment and
 * type 1 gives a PTMangaNormal3Fragment, and each is handed the tab's content through setContent.
 * Any other type throws IllegalStateException, so the tab data may only use these two types.
 */
package app.manga.adapter

import androidx.fragment.app.Fragment
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.bizlibrary.ui.widget.tab.adapter.BaseTabFragmentAdapter
import com.nordalix.bizlibrary.ui.widget.tab.bean.TabItemData
import com.nordalix.module_manga.ui.fragments.PTMangaBanner3Fragment
import com.nordalix.module_manga.ui.fragments.PTMangaNormal3Fragment

class MangaFragmentFactory (fragment: Fragment, baseItemId: Long) :
    BaseTabFragmentAdapter(fragment, baseItemId) {
        override fun createFragment(data: TabItemData): BaseExtFragment {
            when (data.type) {
                0 -> {
                    return PTMangaBanner3Fragment().apply {
                        setContent(data.content)
                    }
                }
                1 -> {
                    return PTMangaNormal3Fragment().apply {
                        setContent(data.content)
                    }
                }
            }
            // Reached only when neither branch returned.
            throw IllegalStateException()
        }
}
