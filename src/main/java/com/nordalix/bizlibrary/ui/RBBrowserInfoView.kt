/*
 * Info row for a browsed item, showing a view count with an arrow, an end label, an episode label
 * and a subscribe toggle. The layout hides the view-count and subscribe parts until showViews() or
 * showFavorite() is called. The end and episode parts can only be hidden here, never shown again.
 * The owner pushes in all text and the subscribe state, and only the subscribe icon reports
 * anything back.
 */
package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.nordalix.bizlibrary.R

open class RBBrowserInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val coreView = LayoutInflater.from(context).inflate(R.layout.s, this, true)

    private var textViewCount = coreView.findViewById<TextView>(R.id.L0)
    private var imgArrow = coreView.findViewById<ImageView>(R.id.J)
    private var textEnd = coreView.findViewById<TextView>(R.id.T0)
    private var imgEnd = coreView.findViewById<ImageView>(R.id.y)
    private var textEpisode = coreView.findViewById<TextView>(R.id.q0)
    private var imgEpisode = coreView.findViewById<ImageView>(R.id.w)
    private var textSubscribe = coreView.findViewById<TextView>(R.id.G)
    private var imgSubscribe = coreView.findViewById<ImageView>(R.id.c0)

    fun setOnSubscribeListener(callback: (Boolean) -> Unit) {
        // Each tap flips the icon's selected state and passes the new value, so the callback
        // receives true after the first tap on an unselected icon.
        imgSubscribe.setOnClickListener {
            val state = !imgSubscribe.isSelected
            imgSubscribe.isSelected = state
            callback(state)
        }
    }
    /**
     * This sets the same click listener as setOnSubscribeListener, so only the callback set last
     * is kept.
     */
    fun setOnFavoriteClickListener(callback: (Boolean) -> Unit) = setOnSubscribeListener(callback)

    /** Shows the view count, which the layout keeps hidden. */
    fun showViews() {
        textViewCount.visibility = View.VISIBLE
        imgArrow.visibility = View.VISIBLE
    }

    /** Shows the favourite text and icon, which the layout keeps hidden. */
    fun showFavorite() {
        textSubscribe.visibility = View.VISIBLE
        imgSubscribe.visibility = View.VISIBLE
    }

    /**
     * This sets the selected state without invoking the tap callback.
     */
    fun setSubscribeState(text: String, imgId: Int, subscribeState: Boolean) {
        textSubscribe.text = text
        imgSubscribe.isSelected = subscribeState
        imgSubscribe.setImageResource(imgId)
    }

    fun hideEnd() {
        textEnd.visibility = View.GONE
        imgEnd.visibility = View.GONE
    }

    fun hideEpisode() {
        textEpisode.visibility = View.GONE
        imgEpisode.visibility = View.GONE
    }

    fun setEndText(text: String) {
        textEnd.text = text
    }

    fun setEpisodeText(text: String) {
        textEpisode.text = text
    }

    fun setViewText(text: String) {
        textViewCount.text = text
    }
}
