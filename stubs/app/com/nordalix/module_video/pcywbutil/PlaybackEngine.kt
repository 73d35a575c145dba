// Stand-in for the video decoders of the player cores (ExoPlayer, ijkplayer), which can't run here:
// nothing is fetched or decoded. It is a playback clock: preparing succeeds at once, the first frame
// counts as shown on start, the position runs with the clock while playing, and the length is
// unknown (0), so playback never ends by itself.
package com.nordalix.module_video.pcywbutil

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class PlaybackEngine(private val listener: Listener) {

    interface Listener {
        fun onPrepared()
        fun onRenderingStart()
    }

    private val main = Handler(Looper.getMainLooper())
    private var source: String? = null
    private var playingSince = 0L
    private var position = 0L

    fun prepare(url: String) {
        source = url
        main.post { if (source != null) listener.onPrepared() }
    }

    fun start() {
        if (source == null || playingSince != 0L) return
        playingSince = SystemClock.uptimeMillis()
        main.post { listener.onRenderingStart() }
    }

    fun pause() {
        position = currentPosition()
        playingSince = 0L
    }

    fun isPlaying(): Boolean = playingSince != 0L

    fun seekTo(ms: Long) {
        position = ms
        if (playingSince != 0L) playingSince = SystemClock.uptimeMillis()
    }

    fun currentPosition(): Long = position + if (playingSince != 0L) SystemClock.uptimeMillis() - playingSince else 0L

    fun duration(): Long = 0L

    fun release() {
        pause()
        source = null
    }
}
