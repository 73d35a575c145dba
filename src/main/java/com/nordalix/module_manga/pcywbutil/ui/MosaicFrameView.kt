package com.nordalix.module_manga.pcywbutil.ui

import android.content.Context
import android.util.AttributeSet

/** The mosaic over a page of the page-by-page reader. */
class MosaicFrameView(context: Context, attrs: AttributeSet?) : MosaicView(context, attrs)
