package com.nordalix.module_video.config

/** How the video tab behaves: whether its login is forced. */
class VideoConfig(val forceLogin: Boolean = false)
