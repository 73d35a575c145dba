package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.nordalix.bizlibrary.R

/**
 * A comic's counts: [RBBrowserInfoView] with its view count shown and like and dislike buttons at
 * the end of its row. A tap on like sends action 1 (2 when it takes the like back), on dislike 3
 * (4 when it takes it back).
 */
class RBInfoRatingView(context: Context, attrs: AttributeSet?) : RBBrowserInfoView(context, attrs) {
    private val row = LayoutInflater.from(context).inflate(R.layout.rb_info_rating_view, getChildAt(0) as ViewGroup, true)
    private val textLike = row.findViewById<TextView>(R.id.rb_rating_like)
    private val textDislike = row.findViewById<TextView>(R.id.rb_rating_dislike)

    private var good = false
    private var bad = false
    private var likeCount = 0
    private var dislikeCount = 0

    init {
        showViews()
    }

    /** Takes the user's vote and the counts; [refresh] shows them. */
    fun setRating(good: Boolean, bad: Boolean, likeCount: Int, dislikeCount: Int) {
        this.good = good
        this.bad = bad
        this.likeCount = likeCount
        this.dislikeCount = dislikeCount
    }

    fun refresh() {
        textLike.isSelected = good
        textLike.text = likeCount.toString()
        textDislike.isSelected = bad
        textDislike.text = dislikeCount.toString()
    }

    fun setOnActionClick(callback: (Int) -> Unit) {
        textLike.setOnClickListener { callback(if (good) 2 else 1) }
        textDislike.setOnClickListener { callback(if (bad) 4 else 3) }
    }
}
