package com.nordalix.module_manga.ui.fragments.reading

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.manga.adapter.MangaPageAdapter
import com.nordalix.module_manga.R

/** The chapter as one vertical stream of pages; auto play scrolls it down. */
class PTReadingStreamFragment : PTReadingFragment(0) {
    private val list get() = requireView().findViewById<RecyclerView>(R.id.reading_stream_list)

    override fun getLayoutId(): Int = R.layout.fragment_reading_stream

    override fun attach(adapter: MangaPageAdapter) {
        list.layoutManager = LinearLayoutManager(requireContext())
        list.adapter = adapter
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // A drag that starts at the bottom goes on to the next chapter.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !recyclerView.canScrollVertically(1)) onEndReached()
            }
        })
    }

    override fun onContent() {
        list.scrollToPosition(0)
    }

    override fun step() {
        list.scrollBy(0, resources.displayMetrics.heightPixels / 100)
    }

    override fun stepDelay(): Long = 50
}
