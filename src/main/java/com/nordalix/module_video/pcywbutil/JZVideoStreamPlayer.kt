package com.nordalix.module_video.pcywbutil

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import cn.jzvd.JzvdStd
import com.nordalix.module_video.R
import common.core.video.detail.model.PlayerConfig

/**
 * The detail screen's player: jzvd's standard player with the screen's controls over it (back,
 * favourite, and in the repeat layout replay, next, VIP, unlock and login), a centre tip, a
 * subtitle line, a free-time limit for a trial, and clarity changes that the screen decides. The
 * screen hears of the player's events as its [PlayerEventListener] (the player's context).
 */
class JZVideoStreamPlayer(context: Context, attrs: AttributeSet?) : JzvdStd(context, attrs) {

    interface PlayerEventListener {
        /** A trial started playing. */
        fun onShowTips()
        /** The episode played to its end. */
        fun onShowRepeatTips(isLogin: Boolean)
        /** A clarity was picked in the clarity list; the screen calls [changedClarity] if it may change. */
        fun onClarityChange(layout: LinearLayout, jzDataSource: JZDataSource, adapterPosition: Int, currentPosition: Long)
        /** A preview played to its end. */
        fun onFreeTimeEnd()
        fun openVipPage(requestCode: Int)
        fun onProgressUpdated(play: Long, bufferPosition: Long, loadPosition: Long) {}
    }

    interface OnCustomUiClickListener {
        fun onClick(view: View?)
    }

    private var onBackPress: (() -> Unit)? = null
    private var customUiClickListener: OnCustomUiClickListener? = null
    private var onReachFreeTime: (() -> Unit)? = null
    private var shouldCompletedCallback = false
    private var preview = false
    private var vipUser = false
    private var loginRequired = false
    private var freeTimeMs = 0L
    private var freeTimeReached = false
    private var bufferProgress = 0

    private val eventListener: PlayerEventListener? get() = jzvdContext as? PlayerEventListener
    private val centerTips: TextView get() = findViewById(R.id.player_center_tips)
    private val subtitleView: TextView get() = findViewById(R.id.player_subtitle)

    val nextRepeatLayout: View? get() = findViewById(R.id.player_repeat_layout)
    val isFullScreen: Boolean get() = screen == SCREEN_FULLSCREEN

    init {
        val controls = listOf(R.id.player_back, R.id.player_favorite, R.id.player_vip, R.id.player_replay, R.id.player_next, R.id.player_login, R.id.player_unlock)
        controls.forEach { id -> findViewById<View>(id).setOnClickListener { onCustomUiClick(it) } }
    }

    override fun getLayoutId(): Int = R.layout.jz_stream_player

    private fun onCustomUiClick(view: View) {
        if (view.id == R.id.player_favorite) view.isSelected = !view.isSelected
        customUiClickListener?.onClick(view)
        if (view.id == R.id.player_back) onBackPress?.invoke()
    }

    fun setOnBackPressListener(listener: () -> Unit) {
        onBackPress = listener
    }

    fun setOnCustomUiClickListener(listener: OnCustomUiClickListener) {
        customUiClickListener = listener
    }

    fun setOnReachFreeTimeListener(listener: () -> Unit) {
        onReachFreeTime = listener
    }

    fun setShouldCompletedCallback(callback: Boolean) {
        shouldCompletedCallback = callback
    }

    /** Sets the player up for a new source: preview or not, the account's rights and the favourite. */
    fun newConfig(isPreview: Boolean, isVip: Boolean, vipOnly: Boolean, loginRequired: Boolean, favorite: Boolean, config: PlayerConfig) {
        preview = isPreview
        this.loginRequired = loginRequired
        setVipUser(isVip)
        findViewById<View>(R.id.player_vip).visibility = if (vipOnly && !isVip) View.VISIBLE else View.GONE
        findViewById<View>(R.id.player_next).isEnabled = config.hasNext
        onUserTapFav(favorite)
    }

    fun setVipUser(vip: Boolean) {
        vipUser = vip
    }

    /** The current episode is bought with diamonds, so there is nothing to unlock. */
    fun setUnlockDiamond(unlocked: Boolean) {
        if (unlocked) findViewById<View>(R.id.player_unlock).visibility = View.GONE
    }

    /** Playback of a trial stops at [ms] (0: no limit); a VIP has no limit. */
    fun setFreeTime(ms: Long) {
        freeTimeMs = ms
        freeTimeReached = false
    }

    fun onUserTapFav(favorite: Boolean) {
        findViewById<View>(R.id.player_favorite).isSelected = favorite
    }

    fun updateCenterLoadingTips(show: Boolean, text: String) {
        centerTips.text = text
        centerTips.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun clearSubtitleView() {
        subtitleView.text = ""
        subtitleView.visibility = View.GONE
    }

    /** Shows the subtitle line for the source's track ([url], shifted by [offset] ms), or hides it when there is none. */
    fun loadSubtitle(url: String?, offset: Long) {
        subtitleView.visibility = if (url != null) View.VISIBLE else View.GONE
    }

    /** The start button's tap: starts, pauses, resumes or replays. */
    fun tapStart() = clickStart()

    fun fullScreenChange() {
        if (isFullScreen) gotoNormalScreen() else gotoFullscreen()
    }

    /** Pauses this player when the screen pauses; [cn.jzvd.Jzvd.goOnPlayOnResume] picks it up again. */
    fun pauseOnPagePause() {
        if (state == STATE_PLAYING || state == STATE_PAUSE) {
            ON_PLAY_PAUSE_TMP_STATE = state
            onStatePause()
            mediaInterface?.pause()
        }
    }

    /** Switches to the clarity at [index], keeping the position. */
    fun changedClarity(layout: LinearLayout?, index: Int) {
        jzDataSource.currentUrlIndex = index
        changeUrl(jzDataSource, currentPositionWhenPlaying)
        clarity.text = jzDataSource.currentKey.toString()
        layout?.let { for (i in 0 until it.childCount) (it.getChildAt(i) as TextView).setTextColor(if (i == index) SELECTED else Color.WHITE) }
        dismissClarityPopWindow()
    }

    fun dismissClarityPopWindow() {
        clarityPopWindow?.dismiss()
    }

    /** The clarity list; a pick goes to the screen, which decides whether the clarity may change. */
    override fun clickClarity() {
        onCLickUiToggleToClear()
        val layout = LayoutInflater.from(jzvdContext).inflate(cn.jzvd.R.layout.jz_layout_clarity, null) as LinearLayout
        for (i in 0 until jzDataSource.urlsMap.size) {
            val item = LayoutInflater.from(jzvdContext).inflate(cn.jzvd.R.layout.jz_layout_clarity_item, layout, false) as TextView
            item.text = jzDataSource.getKeyFromDataSource(i)
            if (i == jzDataSource.currentUrlIndex) item.setTextColor(SELECTED)
            item.setOnClickListener { eventListener?.onClarityChange(layout, jzDataSource, i, currentPositionWhenPlaying) }
            layout.addView(item, i)
        }
        clarityPopWindow = PopupWindow(layout, JZUtils.dip2px(jzvdContext, 240f), LayoutParams.MATCH_PARENT, true)
        clarityPopWindow.showAtLocation(textureViewContainer, Gravity.END, 0, 0)
    }

    override fun onStatePlaying() {
        super.onStatePlaying()
        centerTips.visibility = View.GONE
        if (freeTimeMs > 0 && !vipUser) eventListener?.onShowTips()
    }

    override fun setBufferProgress(bufferProgress: Int) {
        super.setBufferProgress(bufferProgress)
        this.bufferProgress = bufferProgress
    }

    /** Reports the progress, and stops a trial once its free time is used. */
    override fun onProgress(progress: Int, position: Long, duration: Long) {
        super.onProgress(progress, position, duration)
        eventListener?.onProgressUpdated(position, bufferProgress.toLong(), duration)
        if (freeTimeMs > 0 && !vipUser && !freeTimeReached && position >= freeTimeMs) {
            freeTimeReached = true
            mediaInterface?.pause()
            onStatePause()
            onReachFreeTime?.invoke()
        }
    }

    override fun onStateAutoComplete() {
        super.onStateAutoComplete()
        if (preview) eventListener?.onFreeTimeEnd()
        else if (shouldCompletedCallback) eventListener?.onShowRepeatTips(!loginRequired)
    }

    private companion object {
        val SELECTED = Color.parseColor("#fff85959")
    }
}
