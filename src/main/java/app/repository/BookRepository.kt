package app.repository

import app.comic.data.model.PrivacyInfo
import android.graphics.Rect

/**
 * What the comic screens know of each book while the app runs, by book id: whether it has paid
 * chapters and which are unlocked (the catalog rows), where its pages are, its mosaics and the
 * text covers of its chapters (the reader's pages).
 */
class BookRepository private constructor() {

    class Book(val isPaid: Boolean, val unlockedChapters: Set<String>, val isUnlocked: Boolean = false)

    /** [baseUrl] is the host the page paths are under; [mosaics] are keyed by chapter id. */
    class BookInfo(val baseUrl: String?, val mosaics: Map<String, Mosaic>? = null, val mosaicDisabled: Boolean = false)

    /** The page regions to pixelate. */
    class Mosaic(val data: List<Rect>)

    class BookState(val isEncrypted: Boolean)

    private val books = HashMap<String, Book>()
    private val infos = HashMap<String, BookInfo>()
    private val states = HashMap<String, BookState>()
    private val covers = HashMap<String, MutableMap<String, List<PrivacyInfo>>>()

    @Synchronized
    fun getBook(bookId: String): Book? = books[bookId]

    @Synchronized
    fun putBook(bookId: String, book: Book) {
        books[bookId] = book
    }

    fun isBookUnlocked(bookId: String): Boolean = getBook(bookId)?.isUnlocked ?: false

    fun getUnlockedChapters(bookId: String): Collection<String> = getBook(bookId)?.unlockedChapters ?: emptySet()

    @Synchronized
    fun getBookInfo(bookId: String): BookInfo? = infos[bookId]

    @Synchronized
    fun putBookInfo(bookId: String, info: BookInfo) {
        infos[bookId] = info
    }

    @Synchronized
    fun getBookState(bookId: String): BookState? = states[bookId]

    @Synchronized
    fun putBookState(bookId: String, state: BookState) {
        states[bookId] = state
    }

    fun isMosaicDisabled(bookId: String): Boolean = getBookInfo(bookId)?.mosaicDisabled ?: false

    /** The text covers of the book's chapters, by chapter id. */
    @Synchronized
    fun getTextCovers(bookId: String): Map<String, List<PrivacyInfo>>? = covers[bookId]

    @Synchronized
    fun putTextCovers(bookId: String, chapterId: String, list: List<PrivacyInfo>) {
        covers.getOrPut(bookId) { HashMap() }[chapterId] = list
    }

    companion object {
        private val INSTANCE = BookRepository()

        @JvmStatic
        fun getInstance(): BookRepository = INSTANCE

        @JvmStatic
        fun instance(): BookRepository = INSTANCE
    }
}
