/*
 * Shows four tappable category tiles, each toggling its own checkbox, plus enter and skip
 * controls, all routed through one onClick handler. onPageCreate sets the layout, binds the views,
 * attaches the listeners and starts observing the view model's submit result, in that order.
 * Enter, skip and the back key each pass checkbox states to submitInterests, while skip always
 * sends all false with a final true. A true result navigates to the LoginActivityTarget service
 * and finishes the activity, and a false result shows a toast.
 */
package com.nordalix.services_login.ui

import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import app.modules.entry.LoginActivityTarget
import app.modules.base.ui.activity.BaseActivity
import app.modules.base.core.router.Navigator
import app.modules.base.strings.StringResources
import app.core.task.LayoutRes
import app.modules.login.ResourceIds
import app.modules.login.ui.interest.InterestingViewModel

class PTInterestingActivity : BaseActivity(), View.OnClickListener {
    lateinit var ivSkip: ImageView
    lateinit var tvEnter: TextView
    lateinit var flComics: FrameLayout
    lateinit var flPicture: FrameLayout
    lateinit var flNovel: FrameLayout
    lateinit var flVideo: FrameLayout
    lateinit var cbComics: CheckBox
    lateinit var cbPicture: CheckBox
    lateinit var cbNovel: CheckBox
    lateinit var cbVideo: CheckBox
    lateinit var tvWelcome: TextView
    lateinit var tvChoose: TextView
    lateinit var tvComic: TextView
    lateinit var tvGallery: TextView
    lateinit var tvVideo: TextView
    lateinit var tvNovel: TextView

    /**
     * Created on first access, so it must not be read before the activity is attached;
     * ViewModelProvider scopes it to this activity, so the same instance survives configuration
     * changes.
     */
    val viewModel: InterestingViewModel by lazy {
        ViewModelProvider(this).get(InterestingViewModel::class.java)
    }

    override fun onPreCreate(savedInstanceState: Bundle) {}

    override fun onAfterCreate(savedInstanceState: Bundle) {}

    override fun usesActionBar(): Boolean {
        return false
    }

    override fun onPageCreate(bundle: Bundle?) {
        super.onPageCreate(bundle)
        setContentView(LayoutRes.activityInteresting)
        getActivityHelper().init(this)
        // initViews must run before bindClickListeners and observeLogin, since both read lateinit
        // fields that would otherwise throw UninitializedPropertyAccessException.
        initViews()
        bindClickListeners()
        observeLogin()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            ResourceIds.comicsItem -> {
                cbComics.isChecked = !cbComics.isChecked
                // Enter is recomputed after the toggle and stays enabled only while at least one
                // of the four boxes is checked; for example, unchecking the last checked box
                // disables it.
                tvEnter.isEnabled = cbComics.isChecked || cbPicture.isChecked ||
                        cbNovel.isChecked || cbVideo.isChecked
            }
            ResourceIds.pictureItem -> {
                cbPicture.isChecked = !cbPicture.isChecked
                tvEnter.isEnabled = cbComics.isChecked || cbPicture.isChecked ||
                        cbNovel.isChecked || cbVideo.isChecked
            }
            ResourceIds.novelItem -> {
                cbNovel.isChecked = !cbNovel.isChecked
                tvEnter.isEnabled = cbComics.isChecked || cbPicture.isChecked ||
                        cbNovel.isChecked || cbVideo.isChecked
            }
            ResourceIds.videoItem -> {
                cbVideo.isChecked = !cbVideo.isChecked
                tvEnter.isEnabled = cbComics.isChecked || cbPicture.isChecked ||
                        cbNovel.isChecked || cbVideo.isChecked
            }
            ResourceIds.enterButton -> {
                viewModel.onEnterClicked(this)
                // Arguments go in comics, picture, video, novel order, which differs from the
                // field order, and the final false differs from the true passed on skip.
                viewModel.submitInterests(cbComics.isChecked, cbPicture.isChecked,
                    cbVideo.isChecked, cbNovel.isChecked, false)
            }
            ResourceIds.skipButton -> {
                viewModel.onSkipClicked(this)
                viewModel.submitInterests(false, false, false, false, true)
            }
        }
    }

    /**
     * Back submits the current checkbox states but returns false, as does every other key, without
     * calling super.onKeyDown.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            viewModel.submitInterests(cbComics.isChecked, cbPicture.isChecked,
                cbVideo.isChecked, cbNovel.isChecked, false)
            return false
        }
        return false
    }

    override fun onPageResume() {
        super.onPageResume()
        // Runs on every resume, not only when the screen is first shown.
        viewModel.onPageShown(this)
    }

    fun initViews() {
        ivSkip = findViewById(ResourceIds.skipButton)
        tvEnter = findViewById(ResourceIds.enterButton)
        flComics = findViewById(ResourceIds.comicsItem)
        flPicture = findViewById(ResourceIds.pictureItem)
        flNovel = findViewById(ResourceIds.novelItem)
        flVideo = findViewById(ResourceIds.videoItem)
        cbComics = findViewById(ResourceIds.comicsCheck)
        cbPicture = findViewById(ResourceIds.pictureCheck)
        cbNovel = findViewById(ResourceIds.novelCheck)
        cbVideo = findViewById(ResourceIds.videoCheck)
        tvWelcome = findViewById(ResourceIds.welcomeText)
        tvChoose = findViewById(ResourceIds.chooseText)
        tvComic = findViewById(ResourceIds.comicText)
        tvGallery = findViewById(ResourceIds.galleryText)
        tvNovel = findViewById(ResourceIds.novelText)
        tvVideo = findViewById(ResourceIds.videoText)

        // Labels are looked up from StringResources by numeric key at runtime, overwriting
        // whatever text the layout set.
        tvWelcome.text = StringResources.getString(60078)
        tvChoose.text = StringResources.getString(60079)
        tvComic.text = StringResources.getString(60080)
        tvGallery.text = StringResources.getString(60081)
        tvNovel.text = StringResources.getString(60082)
        tvVideo.text = StringResources.getString(60083)
        tvEnter.text = StringResources.getString(60084)
    }

    fun bindClickListeners() {
        ivSkip.setOnClickListener(this)
        flComics.setOnClickListener(this)
        flPicture.setOnClickListener(this)
        flNovel.setOnClickListener(this)
        flVideo.setOnClickListener(this)
        tvEnter.setOnClickListener(this)
    }

    fun observeLogin() {
        // Each emitted result is handled here, so a repeated submit from enter, skip or back leads
        // to a repeated navigation or toast.
        viewModel.submitResult().observe(this) { success ->
            if (success) {
                Navigator.getInstance().getService(LoginActivityTarget::class.java).navigate(this)
                // Finishing after navigating keeps this screen from staying beneath the login
                // target; a false result leaves the screen and selection in place for another try.
                finish()
            } else {
                Toast.makeText(this, StringResources.getString(60077), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
