package com.nordalix.bizlibrary.util.display

import app.core.base.util.view.DensityUtil

/** Converts density-independent pixels to pixels: the app's one [DensityUtil]. */
typealias DensityUtils = DensityUtil
