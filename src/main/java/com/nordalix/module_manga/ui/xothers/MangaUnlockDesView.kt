package com.nordalix.module_manga.ui.xothers

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.nordalix.module_manga.R

/** The banner that tells paid chapters need an account: a lock; a tap leads to the login. */
class MangaUnlockDesView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {

    init {
        setImageResource(R.drawable.ic_manga_lock)
        visibility = View.GONE
    }

    fun show() {
        visibility = View.VISIBLE
    }

    fun hide() {
        visibility = View.GONE
    }
}
