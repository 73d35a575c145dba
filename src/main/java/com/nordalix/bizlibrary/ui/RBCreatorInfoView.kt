/*
 * Creator card showing a fixed label, the creator's name and an avatar image.
 */
package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.nordalix.bizlibrary.R
import app.common.image.ImageLoader
import app.modules.base.strings.StringResources

class RBCreatorInfoView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    private val coreView = LayoutInflater.from(context).inflate(R.layout.l, this, true)

    private var creatorLabel = coreView.findViewById<TextView>(R.id.u)
    private var avatarImg = coreView.findViewById<ShapeableImageView>(R.id.i1)
    private var creatorNameText = coreView.findViewById<TextView>(R.id.V0)

    /**
     * Each call also resets the label from the string table, and the avatar is loaded from headUrl
     * through ImageLoader.
     */
    fun setCreatorInfo(headUrl: String, textName: String) {
        creatorLabel.text = StringResources.getString(60035)
        creatorNameText.text = textName
        ImageLoader.loadImage(avatarImg, headUrl)
    }
}
