/*
 * Displays a creator's avatar and name beside a fixed label; bindCreator fills all three at once
 * and can be called again to rebind.
 */
package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.imageview.ShapeableImageView
import com.nordalix.bizlibrary.R
import com.nordalix.bizlibrary.lang.Str
import com.nordalix.bizlibrary.util.ImageLoader

class RoamCreatorInfoView(context: Context, attrs: AttributeSet?): FrameLayout(context, attrs) {

    private val coreView: View
    private val imgCreator: ShapeableImageView
    private val textCreator: TextView
    private val creator: TextView

    init {
        coreView = LayoutInflater.from(context).inflate(R.layout.component_roam_creator_info_layout, this, true)
        creator = coreView.findViewById(R.id.ciTextCreator)
        imgCreator = coreView.findViewById(R.id.ciImgCreator)
        textCreator = coreView.findViewById(R.id.ciTextCreatorName)
    }

    fun bindCreator(headUrl: String, textName: String) {
        // The label text comes from the library's string table by numeric key and is set again on
        // every bind.
        creator.text = Str.getStr(60015)
        textCreator.text = textName
        // Loading is handed to ImageLoader with the given URL.
        ImageLoader.loadImage(imgCreator, headUrl)
    }
}
