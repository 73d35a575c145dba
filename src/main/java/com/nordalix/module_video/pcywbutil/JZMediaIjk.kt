package com.nordalix.module_video.pcywbutil

import cn.jzvd.Jzvd

/** The player's experimental core; it plays the same way as the default one. */
class JZMediaIjk(jzvd: Jzvd) : JZMediaExo(jzvd)
