package com.nordalix.module_manga.pcywbutil.ui

import android.content.Context
import android.util.AttributeSet

/** The text covers over a page of the page-by-page reader. */
class FrameTextCoverLayout(context: Context, attrs: AttributeSet?) : TextCoverLayout(context, attrs)
