package com.nordalix.module_video.pcywbutil

import android.graphics.SurfaceTexture
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.view.Surface
import cn.jzvd.JZMediaInterface
import cn.jzvd.Jzvd

/**
 * The player's default core. It prepares its source once the player's surface is there and plays
 * it through [PlaybackEngine], the decoder, reporting to the player on the main thread.
 */
open class JZMediaExo(jzvd: Jzvd) : JZMediaInterface(jzvd), PlaybackEngine.Listener {
    private var engine: PlaybackEngine? = null

    override fun prepare() {
        release()
        handler = Handler(Looper.getMainLooper())
        val url = jzvd.jzDataSource.currentUrl ?: return
        engine = PlaybackEngine(this).also { it.prepare(url.toString()) }
    }

    override fun start() {
        engine?.start()
    }

    override fun pause() {
        engine?.pause()
    }

    override fun isPlaying(): Boolean = engine?.isPlaying() == true

    override fun seekTo(time: Long) {
        engine?.seekTo(time)
    }

    override fun release() {
        engine?.release()
        engine = null
        SAVED_SURFACE = null
    }

    override fun getCurrentPosition(): Long = engine?.currentPosition() ?: 0L

    override fun getDuration(): Long = engine?.duration() ?: 0L

    /** The engine has no sound to set. */
    override fun setVolume(leftVolume: Float, rightVolume: Float) {}

    override fun setSpeed(speed: Float) {}

    /** The engine draws no picture on the surface. */
    override fun setSurface(surface: Surface?) {}

    override fun onPrepared() = jzvd.onPrepared()

    override fun onRenderingStart() = jzvd.onInfo(MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0)

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (SAVED_SURFACE == null) {
            SAVED_SURFACE = surface
            prepare()
        } else {
            jzvd.textureView.setSurfaceTexture(SAVED_SURFACE)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean = false

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
}
