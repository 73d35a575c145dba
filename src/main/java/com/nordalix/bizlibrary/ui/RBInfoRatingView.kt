package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.nordalix.bizlibrary.R

/**
 * A comic's view count, end state and chapter count, with its like and dislike buttons. A tap on
 * like sends action 1 (2 when it takes the like back), on dislike 3 (4 when it takes it back).
 */
class RBInfoRatingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val coreView = LayoutInflater.from(context).inflate(R.layout.rb_info_rating_view, this, true)
    private val textViewCount = coreView.findViewById<TextView>(R.id.rb_rating_views)
    private val textEnd = coreView.findViewById<TextView>(R.id.rb_rating_end)
    private val textEpisode = coreView.findViewById<TextView>(R.id.rb_rating_episodes)
    private val textLike = coreView.findViewById<TextView>(R.id.rb_rating_like)
    private val textDislike = coreView.findViewById<TextView>(R.id.rb_rating_dislike)

    private var good = false
    private var bad = false
    private var likeCount = 0
    private var dislikeCount = 0

    fun setEndText(text: String) {
        textEnd.text = text
    }

    fun setEpisodeText(text: String) {
        textEpisode.text = text
    }

    fun setViewText(text: String) {
        textViewCount.text = text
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
