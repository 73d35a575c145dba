/*
 * Shows a view count plus three optional label-and-icon pairs (end, episode, subscribe) inflated
 * from one layout; callers set the texts and hide whole pairs they don't need. The subscribe
 * icon's selected state holds the subscribed flag: setSubscribeInfo sets it, and each tap flips it
 * and hands the new value to the caller's callback.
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

class RoamBrowserInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val coreView: View
    private val textViewCount: TextView
    private val textEnd: TextView
    private val imgEnd: ImageView
    private val textEpisode: TextView
    private val imgEpisode: ImageView
    private val textSubscribe: TextView
    private val imgSubscribe: ImageView

    init {
        coreView = LayoutInflater.from(context).inflate(R.layout.component_roam_browser_info_layout, this, true)
        textViewCount = coreView.findViewById(R.id.bpiTextViewCount)

        textEnd = coreView.findViewById(R.id.bpiTextEnd)
        imgEnd = coreView.findViewById(R.id.bpiImgEnd)

        textEpisode = coreView.findViewById(R.id.bpiTextEpisode)
        imgEpisode = coreView.findViewById(R.id.bpiImgEpisode)

        textSubscribe = coreView.findViewById(R.id.bpiTextSubscribe)
        imgSubscribe = coreView.findViewById(R.id.bpiImgSubscribe)


    }

    private fun onSubscribeClicked(callback: (Boolean) -> Unit, view: View?) {
        // Toggles before calling back, so the callback gets the state after the tap: an unselected
        // icon tapped once reports true.
        imgSubscribe.isSelected = !imgSubscribe.isSelected
        callback(imgSubscribe.isSelected)
    }

    fun setSubscribeClickListener(callback: (Boolean) -> Unit) {
        // Replaces any earlier listener, so only the latest callback is called.
        imgSubscribe.setOnClickListener { onSubscribeClicked(callback, it) }
    }

    fun setSubscribeInfo(text: String, imageRes: Int, isSubscribed: Boolean) {
        textSubscribe.text = text
        // Sets the starting state that later taps toggle from.
        imgSubscribe.isSelected = isSubscribed

        imgSubscribe.setImageResource(imageRes)
    }

    fun hideEnd() {
        // GONE rather than INVISIBLE, so the pair takes no space in the layout.
        textEnd.visibility = GONE
        imgEnd.visibility = GONE
    }

    fun hideEpisode() {
        textEpisode.visibility = GONE
        imgEpisode.visibility = GONE
    }

    fun hideSubscribe() {
        textSubscribe.visibility = GONE
        imgSubscribe.visibility = GONE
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
