/*
 * Shows one AI-generated image record passed in the launching Intent, with its prompt, and lets
 * the user copy the prompt, save the image to the gallery, or go on to edit or retry. onCreate
 * sets the layout, then initViews binds the views, reads requestType and the record from the
 * intent and fills the UI; bindClickListeners and observeViewModel then wire taps and the
 * AIViewModel LiveData. The record in recordEntity is shared by the popup's send listener,
 * saveImage and updateUI. Quota from the view model decides whether the popup may send and which
 * state it shows.
 */
package com.nordalix.module_ai.ui.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.modules.base.ui.activity.BaseActivity
import com.nordalix.base.core.service.provider.ServiceManager
import app.shared.base.text.StringRes
import app.core.base.account.user.UserManager
import com.nordalix.base.util.ClipboardUtil
import app.common.image.ImageLoader
import com.nordalix.base.util.ImageSaver
import com.nordalix.base.util.PermissionUtil
import app.core.base.util.Toaster
import com.nordalix.base.util.helper.BitmapUtil
import com.nordalix.base.util.helper.click.ClickUtil
import com.nordalix.main.MainService
import com.nordalix.module_ai.R
import com.nordalix.module_ai.entity.AIRecordEntity
import com.nordalix.module_ai.repository.StyleRepository
import com.nordalix.module_ai.ui.fragment.loading.AILoadingDialogFragment
import com.nordalix.module_ai.ui.widget.popup.AIPopupWindow
import app.shared.ai.viewmodel.AIViewModel
import com.nordalix.recharge.RechargeService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class AIArtWorkActivity : BaseActivity(), View.OnClickListener {

    override fun onPreCreate(savedInstanceState: Bundle) {}

    override fun afterCreate(savedInstanceState: Bundle) {
    }

    override fun shouldShowToolbar(): Boolean = false

    /**
     * Re-queries quota; the quotaLoaded observer then refreshes the popup's quota text and state.
     */
    override fun onRefresh() {
        super.onRefresh()
        getViewModel().refreshQuota()
    }

    /**
     * Handed to registerForActivityResult in onCreate, routing every result to handleResult.
     */
    private lateinit var callback: ActivityResultCallback<ActivityResult>
    private lateinit var ivBack: ImageView
    private lateinit var ivArtWork: ImageView
    private lateinit var tvPrompt: TextView
    private lateinit var tvPromptDes: TextView
    private lateinit var ivCopy: ImageView
    private lateinit var tvEditAndRetry: TextView
    private lateinit var tvFailed: TextView
    private lateinit var tvSave: TextView
    private lateinit var clSave: ConstraintLayout
    private lateinit var aiPopupWindow: AIPopupWindow
    private lateinit var loadingDialogFragment: AILoadingDialogFragment
    /**
     * Set in initViews only for request types 7001 and 8001; while null, the send listener and
     * saveImage return early.
     */
    private var recordEntity: AIRecordEntity? = null
    /**
     * Read from the intent with default 8001; selects which bundle keys are read and what
     * tvEditAndRetry does.
     */
    private var requestType = 0

    /**
     * ViewModelProvider returns the same AIViewModel for this activity across configuration
     * changes, so quota and progress survive recreation.
     */
    private val viewModelLazy by lazy {
        ViewModelProvider(this)[AIViewModel::class.java]
    }

    private fun getViewModel(): AIViewModel {
        return viewModelLazy
    }

    private fun bindClickListeners() {
        ivBack.setOnClickListener(this)
        ivCopy.setOnClickListener(this)
        tvEditAndRetry.setOnClickListener(this)
        clSave.setOnClickListener(this)

        // Needs a record and free quota: a null quota makes both sides 0, and 0 >= 0 blocks
        // sending; used 4 of 5 proceeds, 5 of 5 is refused. Afterwards the popup is put in state
        // 3, the same state onQuotaChanged uses while generating.
        aiPopupWindow.setOnSendListener { prompt ->
            val record = recordEntity ?: return@setOnSendListener
            val quota = getViewModel().getQuota()
            if ((quota?.usedCount ?: 0) >= (quota?.totalCount ?: 0)) {
                Toaster.show(this, StringRes.get(60432))
                return@setOnSendListener
            }
            val recordId = record.id
            getViewModel().regenerate(
                pageSource(),
                recordId,
                prompt
            )
            aiPopupWindow.setState(3)
            aiPopupWindow.dismiss()
            loadingDialogFragment.show(supportFragmentManager, StringRes.get(30588))
        }

        aiPopupWindow.setOnRechargeListener {
            ServiceManager.getInstance().getService(RechargeService::class.java)
                .openRecharge(
                    this, 0, 10000,
                    StringRes.get(30580),
                    StringRes.get(30581)
                )
        }
    }

    /**
     * Both observers follow this activity's lifecycle, so callbacks arrive only while it is
     * started.
     */
    private fun observeViewModel() {
        getViewModel().progressChanged().observe(this) {
            onLoadingChanged(
                it
            )
        }
        getViewModel().quotaLoaded().observe(this) {
            onQuotaChanged(
                it
            )
        }
    }

    /**
     * The Boolean argument is not used; the text comes from the view model's progress and is
     * written only while the dialog reports loading.
     */
    private fun onLoadingChanged(isLoading: Boolean?) {
        val progress = getViewModel().getProgress()
        if (loadingDialogFragment.isLoading()) {
            loadingDialogFragment.setProgressText(progress?.progress.toString())
        }
    }

    /**
     * Quota text is "used/total", e.g. 2 used of 10 gives "2/10"; state is 3 while generating,
     * otherwise 1.
     */
    private fun onQuotaChanged(isQuotaReady: Boolean) {
        if (isQuotaReady) {
            val quota = getViewModel().getQuota()
            aiPopupWindow.setQuotaText("${quota?.usedCount}/${quota?.totalCount}")
            val generating = getViewModel().isGenerating()
            aiPopupWindow.setState(if (generating) 3 else 1)
        }
    }


    override fun onClick(view: View?) {
        // Drops rapid repeat taps before dispatch; the when matches the clicked view against the
        // stored view fields.
        if (ClickUtil.isFastClick(view)) return
        when (view) {
            ivBack -> {
                finish()
            }

            ivCopy -> {
                ClipboardUtil.copy(this, tvPromptDes)
            }

            clSave -> {
                // API 33 (TIRAMISU) and up asks for media-read permissions, older versions for
                // external storage; saveImage is passed as the callback.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    PermissionUtil.request(
                        this,
                        { saveImage() },
                        Manifest.permission.READ_MEDIA_IMAGES,
                        Manifest.permission.READ_MEDIA_VIDEO
                    )
                } else {
                    PermissionUtil.request(
                        this,
                        { saveImage() },
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
            }

            tvEditAndRetry -> {
                // Type 8001 requires function id 4 in the user's function list, a null list
                // counting as absent, then opens that function and closes this screen; type 7001
                // reopens the prompt popup instead.
                if (requestType == 8001) {
                    val hasFunction = functionList?.any { it == 4 } ?: false
                    if (!hasFunction) {
                        Toaster.show(this, StringRes.get(60440))
                        return
                    }
                    ServiceManager.getInstance().getService(MainService::class.java)
                        .openFunction(this, 4)
                    finish()
                } else if (requestType == 7001) {
                    aiPopupWindow.showAt(this)
                }


            }
        }
    }

    /**
     * Re-read from UserManager on every access, not cached.
     */
    private val functionList: List<Int>?
        get() = UserManager.getInstance().getFunctionList()

    /**
     * setContentView must precede initViews' findViewById, registerForActivityResult must run
     * before the activity is started, and initViews must precede bindClickListeners because it
     * assigns the lateinit views and popup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ai_art_work)
        // 活动结果回调
        callback = ActivityResultCallback<ActivityResult> { result: ActivityResult ->
            handleResult(result)
        }
        val contract: ActivityResultContract<Intent, ActivityResult> = ActivityResultContracts.StartActivityForResult()

        registerForActivityResult(contract, callback)
        initViews()

        bindClickListeners()
        observeViewModel()
    }

    private fun initViews() {
        ivBack = findViewById(R.id.iaggwflxqyyf)
        ivArtWork = findViewById(R.id.jtaebv)

        tvPrompt = findViewById(R.id.khwbyerojz)
        tvPromptDes = findViewById(R.id.hqbfnqdovw)

        ivCopy = findViewById(R.id.qnytesgwvgk)

        tvEditAndRetry = findViewById(R.id.ojjjrlqmgqsuos)

        tvFailed = findViewById(R.id.dxszbkrruqykc)

        tvSave = findViewById(R.id.alcal)
        clSave = findViewById(R.id.nozazdkvqu)

        tvPrompt.setText(StringRes.get(60410))
        tvEditAndRetry.setText(StringRes.get(60426))
        tvSave.setText(StringRes.get(60427))

        aiPopupWindow = AIPopupWindow(this)
        loadingDialogFragment = AILoadingDialogFragment()
        // The quota observer is attached later in onCreate, but LiveData hands its latest value to
        // a new active observer, so this result is not lost.
        getViewModel().refreshQuota()

        // Absent extra falls back to 8001.
        requestType = intent.getIntExtra(
            StringRes.get(30587),
            8001
        )

        // Each request type reads the record from its own bundle and key; 8001 also relabels the
        // edit/retry button.
        if (requestType == 7001) {
            val bundle: Bundle? = this.intent.getBundleExtra(StringRes.get(30584))
            recordEntity = bundle?.getSerializable(StringRes.get(30583)) as AIRecordEntity
            updateUI(recordEntity)
        } else if (requestType == 8001) {
            val bundle: Bundle? = this.intent.getBundleExtra(StringRes.get(30586))
            recordEntity = bundle?.getSerializable(StringRes.get(30585)) as AIRecordEntity
            tvEditAndRetry.setText(StringRes.get(60436))
            updateUI(recordEntity)
        }

        // Shares the same pageSource() value used for regenerate with StyleRepository.
        StyleRepository.getInstance().setArtWorkMode(true)
        StyleRepository.getInstance().setPageSource(pageSource())
    }

    private fun handleResult(result: ActivityResult) {

    }

    private fun saveImage() {
        // No record or no image URL means nothing is saved; one toast shows before the work starts
        // and another after.
        val url = recordEntity?.imageUrl ?: return
        Toaster.show(this, StringRes.get(60435))
        saveImageToGallery(url, this)
    }

    private fun saveImageToGallery(imageUrl: String, context: Context) {
        // Loading and writing run on the IO dispatcher inside lifecycleScope, so they are
        // cancelled if the activity is destroyed; the toast switches back to Main.
        lifecycleScope.launch(Dispatchers.IO) {
            val bitmap = ImageSaver.loadBitmap(imageUrl)
            ImageSaver.saveToGallery(bitmap, context)
            withContext(Dispatchers.Main) {
                Toaster.show(context, StringRes.get(60434))
            }

        }
    }

    /**
     * A null record leaves every view untouched.
     */
    private fun updateUI(recordEntity: AIRecordEntity?) {
        if (recordEntity != null) {
            tvPromptDes.text = recordEntity.prompt ?: ""

            aiPopupWindow.setPrompt(recordEntity.prompt ?: "")
            // Status 3 shows the failure drawable and message without loading any URL.
            if (recordEntity.status == 3) {
                ImageLoader.loadResource(ivArtWork, R.drawable.ic_ai_art_failed)
                tvFailed.visibility = View.VISIBLE
                tvFailed.text = StringRes.get(60437)
            } else {
                // The bitmap is fetched separately on IO only to test for an all-black image,
                // which is then marked failed; if it cannot load, tvFailed keeps its layout
                // visibility.
                lifecycleScope.launch(Dispatchers.IO) {

                    val bitmap = BitmapUtil.loadBitmap(recordEntity.imageUrl!!) ?: return@launch
                    val isBlack = BitmapUtil.isBlackImage(bitmap)
                    withContext(Dispatchers.Main) {
                        tvFailed.visibility = if (isBlack) View.VISIBLE else View.GONE
                        tvFailed.text = StringRes.get(60437)
                    }

                }

                // Runs without waiting for the black-image check, so the image and the failure
                // text are set independently.
                ImageLoader.loadUrl(ivArtWork, recordEntity.imageUrl!!)
            }

        }
    }
}
