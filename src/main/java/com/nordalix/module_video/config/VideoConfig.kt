package com.nordalix.module_video.config

/** How the video tab behaves: whether its login is forced, and how long its loaded data stays fresh. */
class VideoConfig(val forceLogin: Boolean = false, val reloadAfterMs: Long = 30 * 60 * 1000L)
