/*
 * A category panel with animated entry and exit. setCategory attaches the caller's adapter and
 * layout manager, sets the starting visibility, stores the close callback and wires events;
 * without it, the padding tap never gets a listener and hide never sets the panel GONE. show makes
 * the panel visible and plays the enter animation, after which a tap on the padding area calls
 * hide. hide plays the exit animation, whose end sets the panel GONE. The close icon does not hide
 * the panel itself; it only calls the stored callback.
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
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.bizlibrary.R
import com.nordalix.bizlibrary.common.ext.rtl.tryChangeRtlMode
import com.nordalix.bizlibrary.util.view.click.ClickGuard

class RoamCategoryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    View.OnClickListener {
    val categoryRoot: View
    val mPaddingLayout: FrameLayout

    val categoryParent: ConstraintLayout
    val categoryList: RecyclerView
    val closeImg: ImageView

    private val enterAnim: Animation
    private val exitAnim: Animation

    private var closeCallback: () -> Unit = {}

    init {
        categoryRoot = LayoutInflater.from(context).inflate(R.layout.common_roam_category_layout, this, true)
        mPaddingLayout = categoryRoot.findViewById(R.id.cclPaddingLayout)

        categoryParent = categoryRoot.findViewById(R.id.clCategory)
        categoryList = categoryRoot.findViewById(R.id.rvList)
        closeImg = categoryRoot.findViewById(R.id.ivClose)

        categoryParent.tryChangeRtlMode()
        enterAnim = AnimationUtils.loadAnimation(rootView.context, R.anim.roam_category_enter)
        exitAnim = AnimationUtils.loadAnimation(rootView.context, R.anim.roam_category_exit)
    }

    fun <VH : RecyclerView.ViewHolder, T : RecyclerView.Adapter<VH>, R : RecyclerView.LayoutManager> setCategory(
        visibility: Int,
        categoryAdapter: T,
        categoryLayoutManager: R,
        closeCallback: () -> Unit
    ) {

        categoryList.adapter = categoryAdapter
        categoryList.layoutManager = categoryLayoutManager

        this.closeCallback = closeCallback
        // Visibility is applied directly without animation; show gives the animated entrance.
        categoryRoot.visibility = visibility

        bindEvents()
    }

    private fun bindEvents() {
        closeImg.setOnClickListener(this)

        enterAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Attached only after the entrance completes, so a tap during the animation cannot
                // start the exit early.
                mPaddingLayout.setOnClickListener { hide() }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })

        exitAnim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                // Hidden only once the exit finishes so the animation stays visible; removing the
                // tap listener keeps a hidden panel from reacting.
                categoryRoot.visibility = View.GONE
                mPaddingLayout.setOnClickListener(null)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

        })
    }


    fun show() {
        categoryRoot.visibility = View.VISIBLE
        categoryRoot.startAnimation(enterAnim)
    }

    fun hide() {
        categoryRoot.startAnimation(exitAnim)
    }


    override fun onClick(v: View?) {
        // Taps that ClickGuard judges too fast within a 500 ms window are ignored.
        if (ClickGuard.isFastClick(v, 500L)) {
            return
        }
        when (v) {
            closeImg -> closeCallback()
        }
    }

}
