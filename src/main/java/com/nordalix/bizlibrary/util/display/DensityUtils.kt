package com.nordalix.bizlibrary.util.display

import android.content.Context
import app.core.base.util.view.DensityUtil

/** Converts density-independent pixels to pixels. */
object DensityUtils {
    fun dpToPx(context: Context, dp: Float): Int = DensityUtil.dpToPx(context, dp)
}
