/*
 * Category panel that lists entries in a RecyclerView over a tappable padding area, with a close
 * icon. setup() binds the adapter and layout manager, stores the close callback, sets the initial
 * visibility and attaches the animation listeners that show() and hide() rely on. After the enter
 * animation ends, a tap on the padding calls hide(). After the exit animation ends, the panel goes
 * GONE and that tap handler is removed. The close icon only runs the stored callback and leaves
 * hiding to the caller.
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
import com.nordalix.bizlibrary.common.extensions.view.setOnClickSilent
import com.nordalix.bizlibrary.utils.view.click.ClickFilter

class RBCategoryView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {
    /**
     * Inflating with attachToRoot true returns this view, so categoryRoot is the panel itself and
     * its visibility and animations apply to the whole panel.
     */
    val categoryRoot: View = LayoutInflater.from(context).inflate(R.layout.h, this, true)
    val mPaddingLayout: FrameLayout = categoryRoot.findViewById(R.id.n)
    val categoryParent: ConstraintLayout = categoryRoot.findViewById(R.id.C)
    val categoryList: RecyclerView = categoryRoot.findViewById(R.id.B0)
    val closeImg: ImageView = categoryRoot.findViewById(R.id.J0) // 关闭目录图标

    // 进入动画
    private val enterAnimation = AnimationUtils.loadAnimation(rootView.context, R.anim.b)

    // 退出动画
    private val exitAnimation = AnimationUtils.loadAnimation(rootView.context, R.anim.d)

    /**
     * This does nothing until setup() supplies the real callback.
     */
    private var onCloseCallback: () -> Unit = {}

    init {
        categoryParent.setOnClickSilent()
    }

    /**
     * Inside this function R is the type parameter, which hides the resource class R. Call this
     * before show() or hide(): the animation listeners are attached only here.
     */
    fun <VH : RecyclerView.ViewHolder, T : RecyclerView.Adapter<VH>, R : RecyclerView.LayoutManager> setup(
        visibility: Int, adapter: T,
        lm: R, close: () -> Unit) {
        categoryList.adapter = adapter
        categoryList.layoutManager = lm
        onCloseCallback = close
        categoryRoot.visibility = visibility
        bindListeners()
    }

    private fun bindListeners() {
        closeImg.setOnClickListener(this)
        enterAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                mPaddingLayout.setOnClickListener { this@RBCategoryView.hide() }
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        exitAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                categoryRoot.visibility = GONE
                mPaddingLayout.setOnClickListener(null)
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
    }

    fun show() {
        // Visibility is set before the animation starts because an animation on a GONE view is not
        // drawn.
        categoryRoot.visibility = VISIBLE
        categoryRoot.startAnimation(enterAnimation)
    }

    fun hide() {
        categoryRoot.startAnimation(exitAnimation)
    }

    override fun onClick(v: View?) {
        // Taps that ClickFilter reports as too fast for a 500 ms window are ignored before they
        // reach the close callback.
        if (ClickFilter.isFastClick(v, 500L)) {
            return  // 防连点
        }
        when (v) {
            closeImg -> onCloseCallback()
        }
    }
}
