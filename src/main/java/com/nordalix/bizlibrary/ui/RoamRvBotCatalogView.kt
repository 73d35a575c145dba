/*
 * A panel that slides up from the bottom, inflated into this FrameLayout, with a category
 * RecyclerView, a menu title and a sort label and icon. showCatalog makes the view visible and
 * slides the container in. When that slide-in ends, the padding area becomes tappable, and a tap
 * there calls hideCatalog. The slide-out then detaches that click and sets the whole view GONE.
 * Taps on the sort label or icon go to the callback stored by setMenuAndSort.
 */
package com.nordalix.bizlibrary.ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.bizlibrary.R

open class RoamRvBotCatalogView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {

    private val coreView: View = LayoutInflater.from(context).inflate(R.layout.biz_roamrv_botcatalog_core, this, true)
    private val catalogRoot: View = this

    private val categoryList: RecyclerView = coreView.findViewById(R.id.category_list)
    private val textMenuName: TextView = coreView.findViewById(R.id.text_menuname)

    private val textSort: TextView = coreView.findViewById(R.id.text_sort)
    private val imgSort: ImageView = coreView.findViewById(R.id.img_sort)

    private var catalogShown = false

    /**
     * Both animations are loaded once and reused on every show and hide; their end listeners are
     * attached from init.
     */
    private val botIn: Animation = AnimationUtils.loadAnimation(rootView.context, R.anim.biz_in_from_bot)
    private val botOut: Animation = AnimationUtils.loadAnimation(rootView.context, R.anim.biz_to_bot)

    private val paddingView: View = coreView.findViewById(R.id.padding_view)
    private val animationTarget: View = coreView.findViewById(R.id.ll_all_container)

    /**
     * Stays null until setMenuAndSort runs, so sort taps before then do nothing.
     */
    private var sortTapListener: ((TextView) -> Unit)? = null

    init {
        textMenuName.setOnClickListener(this)
        textSort.setOnClickListener(this)
        imgSort.setOnClickListener(this)
        setupAnimationListeners()
    }

    fun getCategoryView(): RecyclerView = categoryList

    fun selectCategoryDelayed(index: Int) {
        // Posts the scroll to run 600 ms later on the list's message queue, so this call returns
        // at once.
        categoryList.postDelayed({ getCategoryView().scrollToPosition(index) }, 600)
    }

    fun setupAnimationListeners() {
        botIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                // The padding click is bound only once the slide-in has finished, so a tap during
                // the animation cannot start a hide.
                paddingView.setOnClickListener(this@RoamRvBotCatalogView)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        botOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                paddingView.setOnClickListener(null)
                // The view goes GONE only at the end of the slide-out, so the animation stays
                // visible while it runs.
                catalogRoot.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    /**
     * Each call replaces both texts and the sort callback.
     */
    fun setMenuAndSort(textMenuName: String, textSort: String, onSortTap: (TextView) -> Unit) {
        this.textMenuName.text = textMenuName
        this.textSort.text = textSort
        sortTapListener = onSortTap
    }

    fun isCatalogShown(): Boolean = catalogShown

    fun showCatalog() {
        // The flag changes at once, so isCatalogShown reports the target state even while an
        // animation is still running.
        catalogShown = true
        catalogRoot.visibility = View.VISIBLE
        animationTarget.startAnimation(botIn)
    }

    fun hideCatalog() {
        catalogShown = false
        animationTarget.startAnimation(botOut)
    }

    override fun onClick(v: View?) {
        if (v == textSort || v == imgSort) {
            // The callback always receives the sort TextView, even when the icon was tapped, so it
            // can update the label directly.
            sortTapListener?.invoke(textSort)
        } else if (v == paddingView) {
            hideCatalog()
        }
    }

    fun setSortText(sortText: String) {
        textSort.text = sortText
    }
}
