package com.nordalix.module_manga.ui.fragments.reading

import androidx.viewpager2.widget.ViewPager2
import app.manga.adapter.MangaPageAdapter
import com.nordalix.module_manga.R

/** The chapter page by page, from the page given (1 is the first); auto play turns the pages. */
class PTReadingPageFragment : PTReadingFragment(1) {
    private var startPage = 1
    private val pager get() = requireView().findViewById<ViewPager2>(R.id.reading_page_pager)

    fun setPageIndex(page: Int) {
        startPage = page
    }

    override fun getLayoutId(): Int = R.layout.fragment_reading_page

    override fun attach(adapter: MangaPageAdapter) {
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The last page is the chapter's end label.
                if (position > 0 && position == adapter.itemCount - 1) onEndReached()
            }
        })
    }

    override fun onContent() {
        pager.setCurrentItem((startPage - 1).coerceIn(0, (pageAdapter.itemCount - 1).coerceAtLeast(0)), false)
        startPage = 1
    }

    override fun step() {
        if (pager.currentItem < pageAdapter.itemCount - 1) pager.currentItem = pager.currentItem + 1
    }

    override fun stepDelay(): Long = 3000
}
