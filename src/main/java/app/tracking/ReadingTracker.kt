package app.tracking

import android.content.Context
import android.util.Log

/** Reading analytics of the comic screens. There is no analytics service here: events go to the log. */
object ReadingTracker {
    private const val TAG = "ReadingTracker"

    fun record(ctx: Context, mangaId: String, readProgress: Int, timeMs: Long) {
        Log.i(TAG, "open $mangaId progress=$readProgress at $timeMs")
    }

    fun recordAction(ctx: Context, mangaId: String, action: Int, timeMs: Long) {
        Log.i(TAG, "action $action on $mangaId at $timeMs")
    }

    fun recordEvent(ctx: Context, mangaId: String, event: Int, timeMs: Long) {
        Log.i(TAG, "event $event on $mangaId at $timeMs")
    }

    fun recordLabeled(ctx: Context, mangaId: String, label: String, code: Int, timeMs: Long) {
        Log.i(TAG, "$label $code on $mangaId at $timeMs")
    }

    fun reportReading(ctx: Context, bookId: String, episodeId: String, startMs: Long, endMs: Long) {
        Log.i(TAG, "read $bookId/$episodeId for ${endMs - startMs} ms")
    }
}
