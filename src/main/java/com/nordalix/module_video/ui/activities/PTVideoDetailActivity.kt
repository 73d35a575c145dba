/*
 * Runs a video detail page: a Jzvd player with an episode list, tags, creator and view/favorite
 * info, all fed by PTVideoDetailViewModel. onInitView passes the intent extras to the view model
 * and calls loadContent. The contentLoaded result then flows through onLoadingChanged and
 * refreshContent into resumePlayback, which picks one of four outcomes: a full start, a preview,
 * unlock tips or the login page. LiveData results (playInfo, unlockResult, preloadReady,
 * requestResult) and the results of login, VIP purchase and payment all lead back into
 * startPlayback or the tips UI. The shared state is the pending clarity fields, coreType and
 * playbackStarted, which every start path reads and resets.
 */
package com.nordalix.module_video.ui.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.media.AudioManager
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.jzvd.JZDataSource
import cn.jzvd.JZUtils
import cn.jzvd.Jzvd

import com.nordalix.bizlibrary.ui.RBBrowserInfoView
import com.nordalix.bizlibrary.ui.RBCreatorInfoView
import com.nordalix.bizlibrary.ui.SimpleNavBarView
import com.nordalix.bizlibrary.ui.loading.RBLoadingView
import com.nordalix.module_video.pcywbutil.JZMediaExo
import com.nordalix.module_video.pcywbutil.JZMediaIjk
import com.nordalix.module_video.pcywbutil.JZVideoStreamPlayer
import com.bumptech.glide.Glide
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager

import app.modules.base.dialog.LoadingDialog
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import app.platform.base.framework.service.locator.ServiceLocator
import common.core.base.ui.router.service.content.route.ShareRoute
import com.app.bizlibrary.core.service.config.gp.bean.GpConfigBean
import common.core.base.ui.router.service.member.route.LoginRoute
import common.core.base.ui.router.service.member.route.PayRoute
import common.core.base.ui.router.service.member.route.PlayerCallbacks
import common.core.base.ui.widget.helper.ViewPadding
import app.modules.base.util.ToastHelper
import common.core.base.util.log.AppLogger
import common.core.video.R
import common.core.video.detail.RoamTipsHelper
import common.core.video.detail.adapter.EpisodeAdapter
import common.core.video.detail.adapter.TagAdapter
import common.core.video.detail.model.PTVideoDetailViewModel

/**
 * Also serves as the player's event and custom-UI listener: onClick dispatches the player's
 * overlay buttons by view id, and the PlayerCallbacks methods react to login, tips, clarity and
 * free-time events.
 */
class PTVideoDetailActivity : BaseActivity(), PlayerCallbacks, JZVideoStreamPlayer.PlayerEventListener, JZVideoStreamPlayer.OnCustomUiClickListener {

    /**
     * Pending clarity-change state set by onClarityChange and consumed by startPlayback; a move to
     * another episode clears it. Its empty state is a null layout and source, index 0 and
     * position 0.
     */
    private var clarityLayout: LinearLayout? = null
    private var clarityDataSource: JZDataSource? = null
    private var clarityIndex: Int = 0
    /**
     * In milliseconds, as reported by the player. startPlayback reads it only while
     * clarityDataSource is non-null, and a value of 0 or less there still falls back to
     * startSeconds() * 1000.
     */
    private var seekPosition: Long = 0

    private lateinit var titleBar: SimpleNavBarView
    private lateinit var videoPaddingView: View
    private lateinit var episodeRV: RecyclerView
    private lateinit var creatorView: RBCreatorInfoView
    private lateinit var viewInfoView: RBBrowserInfoView
    private lateinit var mTagRecyclerView: RecyclerView
    private lateinit var tvDes: TextView
    private lateinit var roamTipsHelper: RoamTipsHelper

    private lateinit var mPlayer: JZVideoStreamPlayer
    private lateinit var tvType: TextView
    private lateinit var tvEpisode: TextView
    private lateinit var rbLoadingView: RBLoadingView
    private lateinit var coreDes: TextView
    private lateinit var defaultCoreBtn: TextView
    private lateinit var experimentalCoreBtn: TextView
    private lateinit var requestLoading: LoadingDialog
    private lateinit var episodeAdapter: EpisodeAdapter
    private lateinit var episodeRVLM: LinearLayoutManager

    /**
     * Stays -1 until a start path first sets it to 0, and while it is -1 updateCoreButtons keeps
     * both core buttons disabled. After that it is 0 or 1, set by the core buttons; startPlayback
     * maps -1 and 0 to JZMediaExo and any other value to JZMediaIjk.
     */
    private var coreType: Int = -1
    /**
     * Set only by startPlayback and not reset anywhere in this class, so the core buttons refuse
     * to switch until a first full start has happened.
     */
    private var playbackStarted = false

    /**
     * Scoped to this activity and created on first use, which is readIntentExtras during
     * onInitView.
     */
    private val viewModel: PTVideoDetailViewModel by lazy {
        ViewModelProvider(this).get(PTVideoDetailViewModel::class.java)
    }

    override fun restoreState(savedInstanceState: Bundle) {}

    override fun saveState(savedInstanceState: Bundle) {}

    /**
     * After a login the view model's play state is refreshed first, and then the player is
     * restarted only if it is idle.
     */
    override fun onLoginSuccess() {
        viewModel.refreshPlayState()
        resumeIfStopped()
    }

    /**
     * The mode numbers given to RoamTipsHelper are passed through unchanged: 1 here, 2 together
     * with unlock info, and 3 for the not-logged-in case in onShowRepeatTips.
     */
    override fun onShowTips() {
        roamTipsHelper.showTips(mPlayer, 1)
    }

    /**
     * Both branches show the next/repeat layout, but only the logged-in branch binds the paid flag
     * and unlock price.
     */
    override fun onShowRepeatTips(isLogin: Boolean) {
        if (isLogin) {
            mPlayer.nextRepeatLayout?.visibility = View.VISIBLE
            roamTipsHelper.showTips(mPlayer, 2)
            roamTipsHelper.bindUnlockInfo(mPlayer, viewModel.isPaidContent(), viewModel.unlockPrice())
        } else {
            mPlayer.nextRepeatLayout?.visibility = View.VISIBLE
            roamTipsHelper.showTips(mPlayer, 3)
        }
    }

    /**
     * Stores the chosen clarity and position before deciding what to do, and also pushes the
     * position into the view model, so a later restart resumes from it.
     */
    override fun onClarityChange(layout: LinearLayout, jzDataSource: JZDataSource, adapterPosition: Int, currentPosition: Long) {
        clarityLayout = layout
        clarityDataSource = jzDataSource
        clarityIndex = adapterPosition
        seekPosition = currentPosition
        viewModel.setPlayPosition(seekPosition)
        // If the chosen entry's key matches resource 30321 and playback is allowed, the player
        // switches clarity but the stored clarity state is kept. A following startPlayback of the
        // same episode then reuses clarityIndex and seekPosition; moving to another episode clears it.
        if (TextUtils.equals(jzDataSource.getKeyFromDataSource(adapterPosition), StringResources.get(30321)) && viewModel.canPlay()) {
            mPlayer.changedClarity(clarityLayout, clarityIndex)
        } else {
            if (viewModel.canChangeClarity()) {
                mPlayer.changedClarity(clarityLayout, clarityIndex)
                clearClarityState()
            } else {
                // When the change is not allowed, the popup is closed and the pending state
                // dropped, and fullscreen is left so the login page opens over the normal layout.
                mPlayer.dismissClarityPopWindow()
                clearClarityState()
                if (mPlayer.isFullScreen) {
                    mPlayer.gotoNormalScreen()
                }
                // The login route is posted 200 ms later on the player's handler, with request
                // code 103 and this activity as the callback.
                mPlayer.postDelayed({
                    ServiceLocator.getInstance().getService(LoginRoute::class.java).openLogin(this, this, 103)
                }, 200)
            }
        }
    }

    override fun onFreeTimeEnd() {
        showRoamTips()
    }

    override fun isFullScreenPage(): Boolean {
        return true
    }

    /**
     * In fullscreen a back action only leaves fullscreen, making the system UI visible again and
     * rerunning the status bar setup, and returns without finishing. Otherwise the view model gets
     * onExit before the base handler and finish.
     */
    override fun onBackAction() {
        if (mPlayer.isFullScreen) {
            mPlayer.fullScreenChange()
            val window = JZUtils.getWindow(this)
            window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_VISIBLE
            statusBarHelper().setup(this)
            return
        }
        viewModel.onExit()
        super.onBackAction()
        finish()
    }

    /**
     * The order matters here: views are bound first, then the intent extras are read so the view
     * model has the content id, and observers are attached before loadContent is called.
     */
    override fun onInitView(bundle: Bundle?) {
        super.onInitView(bundle)
        setContentView(R.layout.activity_pt_video_detail)
        titleBar = findViewById(R.id.bmnjlegxq)
        videoPaddingView = findViewById(R.id.tewhye)
        episodeRV = findViewById(R.id.isleukuoq)
        creatorView = findViewById(R.id.zxrnh)
        viewInfoView = findViewById(R.id.mguvzow)
        mTagRecyclerView = findViewById(R.id.fwoqwfir)
        tvDes = findViewById(R.id.bnzgvrtplylag)
        mPlayer = findViewById(R.id.lcwizfeave)
        tvType = findViewById(R.id.tmsbph)
        tvEpisode = findViewById(R.id.mgjcvakqvncqwr)
        rbLoadingView = findViewById(R.id.doifxryog)
        coreDes = findViewById(R.id.srufgvavsimfs)
        defaultCoreBtn = findViewById(R.id.hctcvcgtmngc)
        experimentalCoreBtn = findViewById(R.id.wfdfu)
        coreDes.text = StringResources.get(60313)
        defaultCoreBtn.text = StringResources.get(60314)
        experimentalCoreBtn.text = StringResources.get(60315)
        // coreType is still -1 at this point, so both core buttons start disabled and white.
        updateCoreButtons()
        requestLoading = LoadingDialog(this)
        // The retry action reloads the content and switches the loading view back to its loading
        // state.
        rbLoadingView.setOnRetryListener { resetLoading() }
        roamTipsHelper = RoamTipsHelper()

        readIntentExtras()
        setupPadding()
        initEpisodeList()
        bindObservers()
        viewInfoView.showViews()
        viewInfoView.showFavorite()
        viewModel.setPageInfo(pageInfo())
        viewModel.loadContent()
    }

    override fun onPageDestroy() {
        super.onPageDestroy()
        // Releases the static Jzvd players as well, since Jzvd keeps the current player in static
        // fields such as CURRENT_JZVD.
        Jzvd.releaseAllVideos()
    }

    /**
     * Runs after each successful load. It refills the episode list with the current episode index,
     * tells the tips helper whether this is a series, fills in the description, tags, view info
     * and creator, and only then lets resumePlayback decide how to play.
     */
    private fun refreshContent() {
        episodeAdapter.setData(viewModel.contentId(), viewModel.episodes(), viewModel.currentEpisodeIndex())
        roamTipsHelper.setSeries(viewModel.isSeries())
        tvDes.text = "" + viewModel.contentInfo().description()
        bindTags()
        bindViewInfo()
        bindCreatorInfo()
        resumePlayback()
    }

    /**
     * On pause, transient audio focus is requested on the music stream with an empty listener, the
     * player is paused, and the position is saved to history.
     */
    override fun onPagePause() {
        super.onPagePause()
        val am = getSystemService(Context.AUDIO_SERVICE) as AudioManager
        am.requestAudioFocus({ }, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT)
        mPlayer.pauseOnPagePause()
        savePlaybackProgress()
    }

    /**
     * A tag id of 0 means the view model has no id for this tag. In that case a toast with
     * resource 30400 followed by the tag text is shown instead of opening the tag search.
     */
    private fun openTagSearch(position: Int, tag: String) {
        val tagId = viewModel.tagIdOf(tag)
        if (tagId == 0) {
            ToastHelper.show(this, "${StringResources.get(30400)}$tag")
        } else {
            PTVideoTagSearchActivity.start(this, viewModel.contentId(), tagId, tag)
        }
    }

    /**
     * Acts only when isVipOnly() is false and isLoginRequired() is true, and then starts with
     * coreType, or with 0 if no core has been chosen yet.
     */
    private fun resumeIfStopped() {
        if (!viewModel.isVipOnly() && viewModel.isLoginRequired()) {
            val state = mPlayer.state
            // Playback is restarted only when the player is not prepared, playing or paused.
            if (state != Jzvd.STATE_PLAYING && state != Jzvd.STATE_PAUSE && state != Jzvd.STATE_PREPARED) {
                if (coreType == -1) coreType = 0
                startPlayback(coreType)
            }
        }
    }

    /**
     * Shared by onFreeTimeEnd and the player's reach-free-time listener. It marks the free time as
     * used in the view model, then shows the repeat layout with mode 2 tips and the unlock info.
     */
    private fun showRoamTips() {
        AppLogger.log(StringResources.get(30755))
        viewModel.onFreeTimeUsed()
        mPlayer.nextRepeatLayout?.visibility = View.VISIBLE
        roamTipsHelper.showTips(mPlayer, 2)
        roamTipsHelper.bindUnlockInfo(mPlayer, viewModel.isPaidContent(), viewModel.unlockPrice())
    }

    /**
     * Handles only request codes 10001 and 20000, which are the codes passed to openVipPurchase
     * and openPay, and only with RESULT_OK. A VIP user has the layout hidden and playback
     * restarted. A non-VIP user triggers an unlock if one is possible, or else resumeIfStopped.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (!(requestCode == 10001 || requestCode == 20000)) return
        if (resultCode != RESULT_OK) return
        if (viewModel.isVipUser()) {
            mPlayer.nextRepeatLayout?.visibility = View.GONE
            // If a next episode exists, the current episode's history is saved, the view model
            // advances, stale clarity state is dropped and the list selection is synced, so the
            // startPlayback that follows plays the next episode.
            if (viewModel.hasNextEpisode()) {
                viewModel.saveHistory(viewModel.contentId(), viewModel.episodeId(), viewModel.savedPosition())
                viewModel.moveToNextEpisode()
                clearClarityState()
                viewModel.refreshPlayState()
                episodeAdapter.syncSelection()
            }

            if (coreType == -1) coreType = 0
            startPlayback(coreType)
        } else {
            if (viewModel.canUnlock()) {
                requestLoading.show()
                // The outcome comes back through unlockResult to onUnlockResult.
                viewModel.unlock(viewModel.contentId(), viewModel.episodeId())
            } else {
                resumeIfStopped()
            }
        }
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.player_back -> {
                // In fullscreen this button reports nothing to the view model here.
                if (!mPlayer.isFullScreen) viewModel.onExit()
            }
            R.id.player_favorite -> {
                // The button's isSelected value at click time is applied as the new favorite
                // state.
                applyFavorite(view.isSelected)
            }
            R.id.player_vip -> {
                openVipPage(102)
            }
            R.id.player_replay -> {
                mPlayer.nextRepeatLayout?.visibility = View.GONE
                mPlayer.tapStart()
            }
            R.id.player_next -> {
                if (viewModel.isSeries()) {
                    if (viewModel.canPlayNext()) {
                        mPlayer.nextRepeatLayout?.visibility = View.GONE
                        viewModel.saveHistory(viewModel.contentId(), viewModel.episodeId(), viewModel.savedPosition())
                        viewModel.moveToNextEpisode()
                        clearClarityState()
                        episodeAdapter.syncSelection()
                        // Unlike the other start paths, coreType is passed as it is. If it is
                        // still -1, startPlayback picks JZMediaExo and updateCoreButtons keeps
                        // both core buttons disabled.
                        startPlayback(coreType)
                    } else {
                        // When the next episode cannot be played, only the history is saved and
                        // the episode list shows its next hint. Playback is not restarted.
                        viewModel.saveHistory(viewModel.contentId(), viewModel.episodeId(), viewModel.savedPosition())
                        episodeAdapter.setNextHint(true)
                    }
                } else {
                    Toast.makeText(this, StringResources.get(60302), Toast.LENGTH_SHORT).show()
                }
            }
            R.id.player_login -> {
                mPlayer.setShouldCompletedCallback(true)
                if (mPlayer.isFullScreen) mPlayer.gotoNormalScreen()
                // The completed callback is enabled and fullscreen is left before the login page
                // opens with request code 103. The result comes back through onLoginSuccess.
                ServiceLocator.getInstance().getService(LoginRoute::class.java).openLogin(this, this, 103)
            }
            R.id.player_unlock -> {
                if (viewModel.canUnlock()) {
                    requestLoading.show()
                    viewModel.unlock(viewModel.contentId(), viewModel.episodeId())
                } else {
                    ToastHelper.show(this, StringResources.get(60310))
                    mPlayer.setShouldCompletedCallback(true)
                    // Request code 20000 here is one of the two codes that onActivityResult
                    // accepts.
                    ServiceLocator.getInstance().getService(PayRoute::class.java)
                        .openPay(this, 0, 20000, StringResources.get(30749), viewModel.contentId(), 101)
                }
            }
        }
    }

    override fun onMenuItemClick(menu: MenuItem?): Boolean {
        if (menu == null) return false
        // Returns true only for menu_share, which opens the share route with the content id and
        // the mode value 2.
        if (menu.itemId == R.id.menu_share) {
            val contentId = viewModel.contentId()
            ServiceLocator.getInstance().getService(ShareRoute::class.java).openShare(this, contentId, 2)
            return true
        }
        return false
    }

    override fun onResume() {
        super.onResume()
        if (!isPageActive()) return
        // The status bar setup is skipped in fullscreen so the player's fullscreen UI is not
        // overridden.
        if (!mPlayer.isFullScreen) {
            statusBarHelper().setup(this)
        }
    }

    /**
     * Returns the clarity fields to the empty state described above, so the next startPlayback
     * uses the view model's saved position and clarity index.
     */
    private fun clearClarityState() {
        clarityLayout = null
        clarityDataSource = null
        clarityIndex = 0
        seekPosition = 0L
    }

    override fun openVipPage(requestCode: Int) {
        // Enables the player's completed callback before the purchase page opens. A successful
        // result with code 10001 is then handled in onActivityResult.
        mPlayer.setShouldCompletedCallback(true)
        ServiceLocator.getInstance().getService(GpConfigBean::class.java)
            .openVipPurchase(this, 0, 10001, StringResources.get(30749), viewModel.contentId(), requestCode)
    }

    override fun onPageResume() {
        super.onPageResume()
        // Nothing is resumed until the view model reports that it is ready.
        if (!viewModel.isReady()) return

        // With no current static player, only the loading tip is shown. Otherwise Jzvd resumes the
        // player that was paused in onPagePause.
        if (Jzvd.CURRENT_JZVD == null) {
            mPlayer.updateCenterLoadingTips(true, StringResources.get(60309))
        } else {
            Jzvd.goOnPlayOnResume()
        }

        updateSystemUi()
        setFavoriteUi(viewModel.isFavorite())
    }

    private fun resetLoading() {
        viewModel.loadContent()
        rbLoadingView.showLoading()
    }

    override fun onProgressUpdated(
        play: Long,
        bufferPosition: Long,
        loadPosition: Long
    ) {
        super.onProgressUpdated(play, bufferPosition, loadPosition)
        // Player progress values are forwarded unchanged to the view model after the base
        // handling.
        viewModel.reportProgress(play, bufferPosition, loadPosition)
    }

    /**
     * The checks run in this order: canPlay starts full playback; otherwise VIP-only content plays
     * the preview if hasPreview() is true, or shows mode 2 tips with unlock info; otherwise a
     * required login opens the login page with code 103. If none of these applies, nothing is
     * started.
     */
    private fun resumePlayback() {
        mPlayer.setUnlockDiamond(viewModel.isDiamondUnlocked())
        if (viewModel.canPlay()) {
            if (coreType == -1) coreType = 0
            startPlayback(coreType)
        } else if (viewModel.isVipOnly()) {
            if (viewModel.hasPreview()) playSingleSource()
            else {
                mPlayer.nextRepeatLayout?.visibility = View.VISIBLE
                roamTipsHelper.showTips(mPlayer, 2)
                roamTipsHelper.bindUnlockInfo(mPlayer, viewModel.isPaidContent(), viewModel.unlockPrice())
            }
        } else if (viewModel.isLoginRequired()) {
            ServiceLocator.getInstance().getService(LoginRoute::class.java)
                .openLogin(this, this, 103)
        }
    }

    /**
     * Preview playback differs from startPlayback in several ways. The first newConfig argument is
     * true, the source is a single URL, the core is always JZMediaExo in normal screen mode, and
     * the seek is to startSeconds only. It saves no history and does not touch the clarity state,
     * coreType or playbackStarted.
     */
    private fun playSingleSource() {
        mPlayer.setShouldCompletedCallback(true)
        val url = viewModel.previewUrl()
        Jzvd.SAVE_PROGRESS = true
        mPlayer.newConfig(true, viewModel.isVipUser(), false, viewModel.isLoginRequired(), viewModel.isFavorite(), viewModel.playerConfig())
        // The one-entry map and the title both use the resource 30387 string as the clarity key.
        val jzDataSource = JZDataSource(
            LinkedHashMap<String?, String?>().apply { this[StringResources.get(30387)] = url },
            StringResources.get(30387)
        )

        mPlayer.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, JZMediaExo::class.java)
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER)
        Glide.with(this).load(viewModel.previewCover()).into(mPlayer.posterImageView)
        // startSeconds is in seconds and the player seeks in milliseconds, so for example 15
        // becomes 15000.
        mPlayer.seekToInAdvance = viewModel.startSeconds() * 1000

        mPlayer.clearSubtitleView()
        mPlayer.setVipUser(viewModel.isVipUser())
        // The free time is also given in milliseconds, for example 30 seconds becomes 30000.
        // Reaching it fires the reach-free-time listener set in bindObservers.
        mPlayer.setFreeTime(viewModel.freeSeconds() * 1000L)
        if (viewModel.hasSubtitle()) {
            mPlayer.updateCenterLoadingTips(true, StringResources.get(60306))

            // 预加载数据
            if (viewModel.shouldPreload()) {
                // The preload branch returns before the subtitle is loaded and before startVideo
                // is called. onPreloadReady later loads the subtitle and calls
                // startVideoAfterPreloading.
                mPlayer.startPreloading()
                viewModel.preload()
                return
            }
            mPlayer.loadSubtitle(viewModel.subtitleUrl(), viewModel.subtitleOffset())
        } else {
            mPlayer.loadSubtitle(null, 0)
            mPlayer.updateCenterLoadingTips(true, StringResources.get(60306))
        }

        mPlayer.startVideo() // 开始播放
    }

    /**
     * This is the full start path, used by every case except the preview. It refreshes the core
     * buttons, marks playback as started, picks the seek position and clarity index, consumes the
     * pending clarity state, sets up the player with the chosen core, and then either starts the
     * video or hands off to the preload flow.
     */
    private fun startPlayback(core: Int) {
        // On the first call after coreType leaves -1, the buttons are still disabled, so
        // updateCoreButtons enables them and sets coreType to 0. The core argument still decides
        // this start's media class.
        updateCoreButtons()
        playbackStarted = true
        mPlayer.setShouldCompletedCallback(true)
        onPlaybackStart()

        // A pending clarity change supplies its own captured position. Otherwise the view model's
        // saved position is used. Either way, the history is written with it before setup.
        var seekPos = if (clarityDataSource == null) viewModel.savedPosition() else seekPosition
        viewModel.saveHistory(viewModel.contentId(), viewModel.episodeId(), seekPos)

        val coverUrl = viewModel.coverUrl()
        Jzvd.SAVE_PROGRESS = true
        mPlayer.newConfig(
            false,
            viewModel.isVipUser(),
            viewModel.isVipOnly(),
            viewModel.isLoginRequired(),
            viewModel.isFavorite(),
            viewModel.playerConfig()
        )

        val jzDataSource = JZDataSource(viewModel.urlMap(), viewModel.videoTitle()).apply {
            // Priority goes to the pending clarity index, then playClarityIndex when playback is
            // allowed, then trialClarityIndex. For example, after a clarity change to index 2 that
            // kept its state, a restart of the same episode opens URL index 2.
            currentUrlIndex = when {
                clarityDataSource != null -> clarityIndex
                viewModel.canPlay() -> viewModel.playClarityIndex()
                else -> viewModel.trialClarityIndex()
            }
        }
        // The state is cleared right after use, so a later start falls back to the view model's
        // values.
        clearClarityState()

        val mediaClass = when (core) {
            -1, 0 -> JZMediaExo::class.java
            else -> JZMediaIjk::class.java
        }

        // The fullscreen mode is passed while fullscreen and the normal one otherwise, so the
        // current mode is kept.
        if (mPlayer.isFullScreen) mPlayer.setUp(jzDataSource, Jzvd.SCREEN_FULLSCREEN, mediaClass)
        else mPlayer.setUp(jzDataSource, Jzvd.SCREEN_NORMAL, mediaClass)
        Jzvd.setVideoImageDisplayType(Jzvd.VIDEO_IMAGE_DISPLAY_TYPE_ADAPTER)
        Glide.with(this).load(coverUrl).into(mPlayer.posterImageView)

        // A position of 0 or less falls back to the content's start offset. For example, a saved
        // position of 0 with startSeconds 90 seeks to 90000 ms.
        if (seekPos <= 0) {
            seekPos = viewModel.startSeconds() * 1000
        }
        mPlayer.seekToInAdvance = seekPos

        mPlayer.clearSubtitleView()
        mPlayer.setVipUser(viewModel.isVipUser())
        mPlayer.setFreeTime(viewModel.freeSeconds() * 1000L)
        mPlayer.setUnlockDiamond(viewModel.isDiamondUnlocked())
        if (viewModel.hasSubtitle()) {
            mPlayer.updateCenterLoadingTips(true, StringResources.get(60306))

            // 预加载数据
            if (viewModel.shouldPreload()) {
                mPlayer.startPreloading()
                viewModel.preload()
                return
            }
            mPlayer.loadSubtitle(viewModel.subtitleUrl(), viewModel.subtitleOffset())
        } else {
            mPlayer.loadSubtitle(null, 0)
            mPlayer.updateCenterLoadingTips(true, StringResources.get(60306))
        }

        mPlayer.startVideo() // 开始播放
    }

    private fun applyFavorite(isFav: Boolean) {
        // The UI is updated before the toast (resource 60283 when favorited, 60284 otherwise), and
        // only then is the change submitted through the view model.
        setFavoriteUi(isFav)
        val tips = if (isFav) StringResources.get(60283) else StringResources.get(60284)
        ToastHelper.show(this, tips)
        viewModel.submitFavorite(isFav)
    }

    /**
     * Each call builds a new TagAdapter and a row-wrapping FlexboxLayoutManager from the loaded
     * content's tags. A tag click routes to openTagSearch.
     */
    private fun bindTags() {
        tvType.text = StringResources.get(60300)

        val contentInfo = viewModel.contentInfo()
        val adapter = TagAdapter { position, tag -> openTagSearch(position, tag) }
        val flexboxLayoutManager = FlexboxLayoutManager(this, FlexDirection.ROW, FlexWrap.WRAP)
        adapter.setTags(contentInfo.tags())
        mTagRecyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        mTagRecyclerView.layoutManager = flexboxLayoutManager
        mTagRecyclerView.adapter = adapter
    }

    /**
     * Uses the favorite flag from the loaded content and the ic_collected icon, whereas
     * setFavoriteUi uses the view model's flag and ic_collected_light.
     */
    private fun bindViewInfo() {
        val content = viewModel.contentInfo()
        viewInfoView.setViewText(content.viewCount())

        val notFavoritedText = StringResources.get(60288)
        val favoritedText = StringResources.get(60317)
        viewInfoView.setSubscribeState(
            if (content.isFavorite()) favoritedText else notFavoritedText,
            if (content.isFavorite()) R.drawable.ic_collected else R.drawable.ic_collect,
            content.isFavorite()
        )
    }

    private fun bindCreatorInfo() {
        val contentInfo = viewModel.contentInfo()
        // The host and the avatar path are joined with no separator added.
        val avatarUrl = contentInfo.imageHost() + contentInfo.avatar()
        val nickname = contentInfo.nickname()
        creatorView.setCreatorInfo(avatarUrl, nickname)
    }

    /**
     * The adapter starts empty and receives its data and current episode index in refreshContent.
     */
    private fun initEpisodeList() {
        tvEpisode.text = StringResources.get(60299)
        episodeAdapter = EpisodeAdapter()
        episodeRVLM = LinearLayoutManager(this)
        episodeRV.layoutManager = episodeRVLM
        episodeRV.adapter = episodeAdapter
    }

    private fun readIntentExtras() {
        // The keys are the resource 30754 and 30303 strings, the same ones start and
        // startFromFragment write. A missing id becomes an empty string, and a missing flag
        // becomes false.
        val vid = intent.getStringExtra(StringResources.get(30754)) ?: ""
        val isShort = intent.getBooleanExtra(StringResources.get(30303), false)
        viewModel.setArgs(vid, isShort)
    }

    /**
     * All LiveData is observed with this activity as the lifecycle owner, so the callbacks run
     * only while it is active.
     */
    private fun bindObservers() {
        viewModel.requestResult().observe(this) { onRequestResult(it) }
        viewModel.playInfo().observe(this) { onPlayerStateUpdate(it) }
        viewModel.contentLoaded().observe(this) { onLoadingChanged(it) }
        viewInfoView.setOnFavoriteClickListener { applyFavorite(it) }
        titleBar.navBack.setOnClickListener { onNavBackClick(it) }
        titleBar.navMenu.setImageResource(R.drawable.ic_share)
        // The share icon opens a popup of the video_detail menu, and its item clicks go to
        // onMenuItemClick.
        titleBar.navMenu.setOnClickListener { PopupMenu(this, it).apply { inflate(R.menu.video_detail); setOnMenuItemClickListener { item -> onMenuItemClick(item) } }.show() }
        viewModel.preloadReady().observe(this) { onPreloadReady(it) }
        viewModel.unlockResult().observe(this) { onUnlockResult(it) }
        defaultCoreBtn.setOnClickListener { onDefaultCoreClick(it) }
        experimentalCoreBtn.setOnClickListener { onExperimentalCoreClick(it) }

        mPlayer.setOnBackPressListener { onBackAction() }
        mPlayer.setOnCustomUiClickListener(this)
        // The player's own back button and free-time event reuse onBackAction and showRoamTips.
        mPlayer.setOnReachFreeTimeListener { onFreeTimeReached() }
    }

    /**
     * Closes the loading dialog opened before requestBalance and toasts resource 60312 on success
     * or 60310 on failure.
     */
    private fun onRequestResult(success: Boolean) {
        requestLoading.dismiss()
        val message = if (success) StringResources.get(60312) else StringResources.get(60310)
        ToastHelper.show(this, message)
    }

    private fun onPlayerStateUpdate(pair: Pair<*, *>) {
        val skipAutoUnlock = viewModel.skipAutoUnlock()
        if (viewModel.canPlay()) {
            mPlayer.nextRepeatLayout?.visibility = View.GONE
            // The play position and any pending clarity state are reset, so this start (of the
            // episode the pair names) falls back to the saved or start position.
            viewModel.setPlayPosition(0)
            clearClarityState()
            if (coreType == -1) coreType = 0
            startPlayback(coreType)
        } else {
            // Locked content shows mode 2 tips, then auto-unlocks when canUnlock() is true and
            // skipAutoUnlock is false. When unlocking is not possible, the balance is requested
            // instead. When unlocking is possible but skipped, nothing further happens.
            if (viewModel.isVipOnly() || viewModel.isPaidContent()) {
                mPlayer.nextRepeatLayout?.visibility = View.VISIBLE
                roamTipsHelper.showTips(mPlayer, 2)
                roamTipsHelper.bindUnlockInfo(mPlayer, viewModel.isPaidContent(), viewModel.unlockPrice())
                if (viewModel.canUnlock() && !skipAutoUnlock) {
                    requestLoading.show()
                    viewModel.unlock(viewModel.contentId(), viewModel.episodeId())
                } else if (!viewModel.canUnlock()) {
                    requestLoading.show()
                    viewModel.requestBalance(false)
                }
            } else {
                // Content that is neither VIP-only nor paid plays even when canPlay() is false.
                mPlayer.nextRepeatLayout?.visibility = View.GONE
                if (coreType == -1) coreType = 0
                startPlayback(coreType)
            }
        }
    }

    private fun onLoadingChanged(loaded: Boolean) {
        // A failed load shows the error view, whose retry calls resetLoading.
        if (loaded) {
            refreshContent()
            rbLoadingView.showContent()
        } else rbLoadingView.showError()
    }

    private fun onNavBackClick(view: View) {
        onBackAction()
    }

    /**
     * This continues the preload branch of startPlayback or playSingleSource, loading the subtitle
     * and starting the paused player.
     */
    private fun onPreloadReady(success: Boolean) {
        mPlayer.updateCenterLoadingTips(true, StringResources.get(60306))
        mPlayer.loadSubtitle(viewModel.subtitleUrl(), viewModel.subtitleOffset())
        mPlayer.startVideoAfterPreloading()
    }

    private fun onUnlockResult(result: Boolean) {
        requestLoading.dismiss()
        // The unlock flag is passed to the player whether or not the unlock succeeded.
        mPlayer.setUnlockDiamond(result)
        if (result) {
            ToastHelper.show(this, StringResources.get(60187))
            // On success with a next episode, the view model advances with the same steps as
            // onActivityResult. Without one, the list is only redrawn so it reflects the unlock.
            // Either way playback then restarts.
            if (viewModel.hasNextEpisode()) {
                viewModel.saveHistory(viewModel.contentId(), viewModel.episodeId(), viewModel.savedPosition())
                viewModel.moveToNextEpisode()
                clearClarityState()
                viewModel.refreshPlayState()
                episodeAdapter.syncSelection()
            } else {
                episodeAdapter.notifyDataSetChanged()
            }
            if (coreType == -1) coreType = 0
            startPlayback(coreType)
            mPlayer.nextRepeatLayout?.visibility = View.GONE
        } else {
            ToastHelper.show(this, StringResources.get(60311))
        }
    }

    /**
     * A core switch needs an allowed play and a prior full start. The current position is stored
     * in the view model before startPlayback restarts with core 0.
     */
    private fun onDefaultCoreClick(view: View) {
        if (isPlayAllowed() && playbackStarted) {
            coreType = 0
            viewModel.setPlayPosition(mPlayer.currentPositionWhenPlaying)
            startPlayback(coreType)
        } else {
            ToastHelper.show(this, StringResources.get(60316))
        }
    }

    private fun onExperimentalCoreClick(view: View) {
        if (isPlayAllowed() && playbackStarted) {
            coreType = 1
            viewModel.setPlayPosition(mPlayer.currentPositionWhenPlaying)
            startPlayback(coreType)
        } else {
            ToastHelper.show(this, StringResources.get(60316))
        }
    }

    /**
     * With coreType -1 both buttons are disabled and white. On the first call with another value,
     * they are enabled and coreType is set to 0. The early returns skip recoloring when the right
     * button is already selected. For example, after the experimental button is clicked (coreType
     * 1), that button gets the theme color and the default button turns black.
     */
    private fun updateCoreButtons() {
        if (coreType == -1) {
            defaultCoreBtn.isEnabled = false
            experimentalCoreBtn.isEnabled = false
            defaultCoreBtn.setTextColor(Color.WHITE)
            experimentalCoreBtn.setTextColor(Color.WHITE)
            return
        }

        if (!defaultCoreBtn.isEnabled || !experimentalCoreBtn.isEnabled) {
            coreType = 0
            defaultCoreBtn.isEnabled = true
            experimentalCoreBtn.isEnabled = true
        }

        val selected = when (coreType) {
            0 -> defaultCoreBtn
            1 -> experimentalCoreBtn
            else -> defaultCoreBtn
        }
        val selectedColor = resources.getColor(R.color.theme_color)
        val normalColor = Color.BLACK

        when (selected) {
            defaultCoreBtn -> {
                if (defaultCoreBtn.isSelected) return
                defaultCoreBtn.isSelected = true
                experimentalCoreBtn.isSelected = false
                defaultCoreBtn.setTextColor(selectedColor)
                experimentalCoreBtn.setTextColor(normalColor)
            }
            experimentalCoreBtn -> {
                if (experimentalCoreBtn.isSelected) return
                defaultCoreBtn.isSelected = false
                experimentalCoreBtn.isSelected = true
                defaultCoreBtn.setTextColor(normalColor)
                experimentalCoreBtn.setTextColor(selectedColor)
            }
            else -> {
                if (defaultCoreBtn.isSelected) return
                defaultCoreBtn.isSelected = true
                experimentalCoreBtn.isSelected = false
                defaultCoreBtn.setTextColor(selectedColor)
                experimentalCoreBtn.setTextColor(normalColor)
            }
        }
    }

    private fun onFreeTimeReached() {
        showRoamTips()
    }

    /**
     * True when canPlay() is true, or when the content is neither VIP-only nor paid.
     */
    private fun isPlayAllowed(): Boolean {
        return viewModel.canPlay() || (!viewModel.isVipOnly() && !viewModel.isPaidContent())
    }

    /**
     * Does nothing until the view model is ready. Any exception is logged and swallowed, so
     * onPagePause always completes.
     */
    private fun savePlaybackProgress() {
        try {
            if (!viewModel.isReady()) {
                return
            }
            // The position is stored in milliseconds, as the player reports it and as a resume
            // seeks to it. It is 0 when the player reports no position.
            val pos = if (mPlayer.currentPositionWhenPlaying != 0L) mPlayer.currentPositionWhenPlaying else 0L
            viewModel.setPlayPosition(pos)
            viewModel.saveHistory(viewModel.contentId(), viewModel.episodeId(), pos)
        } catch (e: Exception) {
            AppLogger.error(e)
        }
    }

    /**
     * Updates the info view, the player overlay and the view model's local flag without
     * submitting, which lets onPageResume call it with viewModel.isFavorite() safely.
     */
    private fun setFavoriteUi(isFav: Boolean) {
        val notFavoritedText = StringResources.get(60288)
        val favoritedText = StringResources.get(60317)
        viewInfoView.setSubscribeState(
            if (isFav) favoritedText else notFavoritedText,
            if (isFav) R.drawable.ic_collected_light else R.drawable.ic_collect,
            isFav
        )
        mPlayer.onUserTapFav(isFav)
        viewModel.setFavorite(isFav)
    }

    private fun setupPadding() {
        // Adds the status bar height as padding to the view above the player.
        statusBarHelper().setup(this)
        ViewPadding.addStatusBarHeight(videoPaddingView)
    }

    companion object {

        /**
         * Writes the same extra keys that readIntentExtras reads. isShortVideo defaults to false.
         */
        fun start(activity: Activity, contentId: String, isShortVideo: Boolean = false) {
            val intent = Intent(activity, PTVideoDetailActivity::class.java)
            intent.putExtra(StringResources.get(30754), contentId)
            intent.putExtra(StringResources.get(30303), isShortVideo)
            activity.startActivity(intent)
        }

        /**
         * Sends no short-video flag, so readIntentExtras reads false. The activity is started
         * through the caller's result launcher.
         */
        fun startFromFragment(fragment: Fragment, launcher: ActivityResultLauncher<Intent>, contentId: String) {
            val intent = Intent(fragment.context, PTVideoDetailActivity::class.java)
            intent.putExtra(StringResources.get(30754), contentId)
            launcher.launch(intent)
        }
    }
}
