/*
 * Turns reading moments on the comic screens into event logs on the shared TrackerManager
 * instance. Each method builds a one-line detail string from its arguments and passes it to log
 * under a fixed event name. The exception is recordLabeled, which uses the caller's label as the
 * event name.
 */
package app.tracking

import android.content.Context
import core.app.analytics.tracker.TrackerManager

/** Reading analytics of the comic screens, sent to the analytics service. */
object ReadingTracker {
    private fun log(event: String, detail: String) = TrackerManager.getInstance().log(event, detail)

    fun record(ctx: Context, mangaId: String, readProgress: Int, timeMs: Long) {
        log("manga_open", "$mangaId progress=$readProgress at $timeMs")
    }

    fun recordAction(ctx: Context, mangaId: String, action: Int, timeMs: Long) {
        log("manga_action", "$action on $mangaId at $timeMs")
    }

    fun recordEvent(ctx: Context, mangaId: String, event: Int, timeMs: Long) {
        log("manga_event", "$event on $mangaId at $timeMs")
    }

    fun recordLabeled(ctx: Context, mangaId: String, label: String, code: Int, timeMs: Long) {
        // The label is the event name itself, so the same call shape can send any event type.
        log(label, "$code on $mangaId at $timeMs")
    }

    fun reportReading(ctx: Context, bookId: String, episodeId: String, startMs: Long, endMs: Long) {
        // The duration is endMs minus startMs, unclamped: start 1000 and end 4500 log "book/ep for
        // 3500 ms".
        log("manga_read", "$bookId/$episodeId for ${endMs - startMs} ms")
    }
}
