/*
 * Bottom sheet for the bot translation setting, holding a title, an on/off switch and the chosen
 * target language. show() makes the whole view visible and slides the content in with botIn, and
 * only when that animation ends does a tap on the padding area start closing the sheet. hide()
 * plays botOut, whose end removes that tap handler and sets the view GONE, so the sheet stays on
 * screen until the exit finishes. botVisible changes at the moment of the call, before either
 * animation completes.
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
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.nordalix.bizlibrary.R
import core.app.base.config.LoginConfig
import app.modules.base.strings.StringResources

class RBBotTranslateSettingView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs), View.OnClickListener {
    private var botVisible = false

    /**
     * Both rootView and coreView refer to this view, because inflating with attachToRoot true
     * returns the parent. Visibility changes therefore apply to the whole sheet.
     */
    private val rootView = this
    private val coreView = LayoutInflater.from(context).inflate(R.layout.t, this, true)
    // 底部弹出框动画
    private var botIn = AnimationUtils.loadAnimation(getRootView().context, R.anim.c)
    private var botOut = AnimationUtils.loadAnimation(getRootView().context, R.anim.f)

    private var paddingView = coreView.findViewById<View>(R.id.n0)
    private var animationTarget = coreView.findViewById<View>(R.id.F)
    private var tvSwitchDes = coreView.findViewById<TextView>(R.id.a0)
    private var tvTitle = coreView.findViewById<TextView>(R.id.i0)
    val swSwitch: SwitchCompat = coreView.findViewById(R.id.g0)
    private var tvLangDes = coreView.findViewById<TextView>(R.id.H0)
    private var tvTransLangDes = coreView.findViewById<TextView>(R.id.t)
    private var imgArrow = coreView.findViewById<ImageView>(R.id.e0)
    val langParent: ConstraintLayout = coreView.findViewById(R.id.d1)

    init {
        // In right-to-left layouts the language-row arrow is given a different drawable.
        if (LoginConfig.instance.isRtl()) {
            imgArrow.setImageResource(R.drawable.b)
        }
        setupAnimationListeners()
    }

    private fun setupAnimationListeners() {
        botIn.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                paddingView.setOnClickListener(this@RBBotTranslateSettingView)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
        botOut.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                paddingView.setOnClickListener(null)
                rootView.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
    }

    /**
     * Texts are not set at construction, so the owner must call this to fill the title and the two
     * descriptions from the string table.
     */
    fun applyTexts() {
        tvTitle.text = StringResources.getString(60253)
        tvSwitchDes.text = StringResources.getString(60048)
        tvLangDes.text = StringResources.getString(60049)
    }

    fun isBotVisible(): Boolean {
        return botVisible
    }

    fun show() {
        botVisible = true
        rootView.visibility = View.VISIBLE
        animationTarget.startAnimation(botIn)
    }

    fun hide() {
        botVisible = false
        animationTarget.startAnimation(botOut)
    }

    /**
     * Assigning isChecked runs any checked-change listener that callers attached to the public
     * swSwitch, but only when the value actually changes.
     */
    fun setTranslateState(state: Boolean, userSelectedLang: String) {
        swSwitch.isChecked = state
        tvTransLangDes.text = userSelectedLang
    }

    override fun onClick(v: View?) {
        if (v == paddingView) {
            hide()
        }
    }
}
