package com.nordalix.module_manga.ui.fragments.reading

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.lifecycle.ViewModelProvider
import app.manga.adapter.MangaPageAdapter
import app.repository.BookRepository
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.module_manga.presentation.viewmodel.MangaReadingViewModel
import com.nordalix.module_manga.ui.activities.PTMangaBookReadingActivity

/**
 * A reading page of the reader: the chapter's pages of the reader's view model through
 * [MangaPageAdapter], with their translated texts while translation shows, auto play, and the
 * move to the next chapter once the reader goes past the end. A tap on a mosaic uncovers the book.
 */
abstract class PTReadingFragment(private val pageViewType: Int) : BaseExtFragment() {
    private var bookId = ""
    private var translateEnabled = false
    private val autoPlay = Handler(Looper.getMainLooper())
    private val autoStep = object : Runnable {
        override fun run() {
            step()
            autoPlay.postDelayed(this, stepDelay())
        }
    }
    protected lateinit var pageAdapter: MangaPageAdapter
        private set

    protected val reading: MangaReadingViewModel
        get() = ViewModelProvider(requireActivity())[MangaReadingViewModel::class.java]

    fun setBookId(id: String) {
        bookId = id
    }

    fun setTranslateEnabled(enabled: Boolean) {
        translateEnabled = enabled
    }

    /** Shows the pages the view model holds now, then tells it the chapter is drawn. */
    fun refreshContent() {
        val view = view ?: return
        pageAdapter.setPrivacyMask(translateEnabled)
        pageAdapter.setData(reading.pages())
        pageAdapter.notifyDataSetChanged()
        onContent()
        view.post { reading.onRendered() }
    }

    /** Shows the translated texts, asking for them first when the language or the chapter changed. */
    fun refreshTranslation() {
        if (view == null) return
        reading.tryApplyTranslate(false, true)
        pageAdapter.setPrivacyMask(translateEnabled)
        pageAdapter.notifyDataSetChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        pageAdapter = MangaPageAdapter(bookId, pageViewType)
        pageAdapter.setTapCallback {
            val repository = BookRepository.getInstance()
            repository.putBookInfo(bookId, BookRepository.BookInfo(repository.getBookInfo(bookId)?.baseUrl, repository.getBookInfo(bookId)?.mosaics, true))
            pageAdapter.notifyDataSetChanged()
        }
        attach(pageAdapter)
        reading.autoPlayState().observe(viewLifecycleOwner) { on ->
            autoPlay.removeCallbacks(autoStep)
            if (on) autoPlay.postDelayed(autoStep, stepDelay())
        }
        refreshContent()
    }

    override fun onDestroyView() {
        autoPlay.removeCallbacks(autoStep)
        super.onDestroyView()
    }

    /** The reader went past the chapter's end: on to the next chapter. */
    protected fun onEndReached() {
        (activity as? PTMangaBookReadingActivity)?.onFailAfterLoadChapter()
    }

    /** Puts the adapter in the page's list. */
    protected abstract fun attach(adapter: MangaPageAdapter)

    /** The pages are in the list. */
    protected open fun onContent() {}

    /** One step of auto play, every [stepDelay] ms. */
    protected abstract fun step()

    protected abstract fun stepDelay(): Long
}
