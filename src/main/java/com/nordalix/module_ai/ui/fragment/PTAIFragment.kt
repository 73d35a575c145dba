/*
 * Hosts the AI image-creation screen: it loads styles and usage data through AIViewModel, shows
 * them in a style grid and a usage tip, and starts a generation from the selected style plus the
 * typed prompt. View-model LiveData observers drive the loading view and the create button, whose
 * state is kept in createMode and shared with the text-change and click handlers. onCreate must
 * register the VIP result launcher before onCreateView binds the views, attaches the observers and
 * registers the listeners. The keyboard flag, set by the keyboard callbacks, decides whether a
 * screen tap hides the keyboard and whether a filled-in inspiration moves the cursor.
 */
package com.nordalix.module_ai.ui.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.bizlibrary.ui.NonScrollView
import com.nordalix.bizlibrary.ui.PTEditText
import com.nordalix.bizlibrary.ui.loading.RBLoadingView
import com.nordalix.module_ai.ui.activity.PTGuideActivity
import com.nordalix.module_ai.ui.fragment.loading.AILoadingDialogFragment
import app.core.touch.ActivityCallbacks
import app.core.touch.TouchListener
import app.modules.base.ui.activity.BaseActivity
import app.platform.base.framework.service.locator.ServiceLocator
import app.shared.base.text.StringRes
import app.core.base.account.user.UserManager
import app.core.base.util.GlobalLayoutWatcher
import app.core.base.util.Toaster
import app.common.image.ImageLoader
import app.core.base.util.view.click.ClickGuard
import core.app.me.DrawableIds
import app.shared.ai.GalleryIds
import app.shared.ai.GalleryLayouts
import app.shared.ai.adapter.StyleAdapter
import app.core.ai.widget.CreateButtons
import com.nordalix.module_ai.repository.StyleRepository
import app.shared.ai.viewmodel.AIViewModel
import app.core.service.KeyboardListener
import core.app.base.framework.service.provider.api.login.LoginService
import app.core.service.VipService

class PTAIFragment : BaseExtFragment(), PTEditText.InputChangeListener, View.OnClickListener,
    KeyboardListener, TouchListener, GlobalLayoutWatcher.Callback {
    private lateinit var tvFunction: TextView
    private lateinit var tvPromptDes: TextView
    private lateinit var tvInspiration: TextView
    private lateinit var tvStyle: TextView
    private lateinit var tvMore: TextView
    private lateinit var tvUsageCountTip: TextView
    private lateinit var tvCreate: TextView
    private lateinit var etInspiration: PTEditText
    private lateinit var nonScrollView: NonScrollView
    private lateinit var rvStyle: RecyclerView
    private lateinit var ivLoading: ImageView
    private lateinit var loadingView: RBLoadingView
    private lateinit var adapter: StyleAdapter


    private lateinit var activity: BaseActivity

    /**
     * The view model is scoped to this fragment, so it is created on first access and shared by
     * all observers and handlers here.
     */
    private val viewModel : AIViewModel by lazy {
        ViewModelProvider(this)[AIViewModel::class.java]
    }

    private lateinit var loadingDialogFragment: AILoadingDialogFragment
    //随机灵感用
    private var inspirations: MutableList<String>? = null
    /**
     * Position of the next entry in inspirations to show; onClick wraps it to 0 once it passes the
     * last entry.
     */
    private var inspirationIndex: Int = 0

    private var guideEnabled: Boolean = false
    /**
     * Button mode last passed to CreateButtons: -1 before any update, 3 when no prompt is needed
     * or a generation has started, otherwise 2 for an empty input and 1 for a non-empty one.
     */
    private var createMode = -1
    /**
     * Set only by the stylesLoaded observer; onVisible reloads styles while it is false.
     */
    private var dataReady = false
    private lateinit var vipViewingCardLauncher: ActivityResultLauncher<Intent>
    private lateinit var callback: ActivityResultCallback<ActivityResult>

    private var keyboardVisible:Boolean = false
    override fun getLayoutId(): Int = GalleryLayouts.fragmentPtAi
    override fun onPostInit() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult has to be called before the fragment is started, so the
        // launcher is created here rather than when the VIP page opens.
        callback = ActivityResultCallback { handleResult(it) }
        vipViewingCardLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(),callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflateRootView(inflater, container, savedInstanceState)
        // activity must be assigned before bindViews, which passes it to StyleAdapter.
        activity = requireActivity() as BaseActivity
        // Views and the adapter are bound before the observers are attached, because the observers
        // write to tvUsageCountTip, tvCreate, adapter and loadingView.
        bindViews(view)
        observeViewModel()
        bindListeners()
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        // Undoes the register call made in bindListeners.
        ServiceLocator.instance.get(ActivityCallbacks::class.java).unregister(requireActivity(), this)
    }

    override fun onResume() {
        super.onResume()
        // The guide flag defaults to true, so the guide shows until showGuide stores false.
        guideEnabled = storage(activity.application).preferences().getBoolean(StringRes.get(30582), true)
        // The guide is not launched while the loading view is shown.
        if (!loadingView.isShown){
            showGuide(guideEnabled)
        }
    }

    /**
     * 绑定视图
     */
    private fun bindViews(rootView: View) {
        nonScrollView = rootView.findViewById(GalleryIds.nsv)
        nonScrollView.setScrollToEnable(false)
        tvFunction = rootView.findViewById(GalleryIds.tvFunction)
        tvPromptDes = rootView.findViewById(GalleryIds.tvPromptDes)
        tvInspiration = rootView.findViewById(GalleryIds.tvInspiration)
        tvStyle = rootView.findViewById(GalleryIds.tvStyle)
        tvMore = rootView.findViewById(GalleryIds.tvMore)
        tvUsageCountTip = rootView.findViewById(GalleryIds.tvUsageCountTip)
        tvCreate = rootView.findViewById(GalleryIds.tvCreate)
        rvStyle = rootView.findViewById(GalleryIds.rvStyle)
        loadingView = rootView.findViewById(GalleryIds.loadingView)

        etInspiration = rootView.findViewById(GalleryIds.etInspiration)
        etInspiration.setEtEnable(true)

        ivLoading = rootView.findViewById(GalleryIds.ivLoading)
        ImageLoader.load(ivLoading, DrawableIds.loading)

        loadingDialogFragment = AILoadingDialogFragment()

        tvFunction.text = StringRes.get(60409)
        tvInspiration.text = StringRes.get(60412)
        tvPromptDes.text = StringRes.get(60411)
        tvCreate.text = StringRes.get(60417)
        tvStyle.text = StringRes.get(60414)
        tvMore.text = StringRes.get(60415)
        // The "more" label is bound and given text but kept hidden.
        tvMore.visibility = View.GONE

        // Two rows laid out horizontally, so the styles scroll sideways.
        rvStyle.layoutManager = GridLayoutManager(requireContext(), 2, GridLayoutManager.HORIZONTAL, false)
        adapter = StyleAdapter(activity, null)
        rvStyle.adapter = adapter
        // Starts the style request; loadingView stays in its loading state until the loading
        // observer switches it to content or error.
        viewModel.loadStyles()

        loadingView.showLoading()
    }

    /**
     * 监听viewModel
     */
    private fun observeViewModel() {
        // A successful style load caches the inspirations, fills the adapter and then requests the
        // remaining usage count.
        viewModel.stylesLoaded.observe(viewLifecycleOwner) {
            if (it) {
                dataReady = true
                inspirations = viewModel.getInspirations()
                adapter.setStyles(viewModel.getStyles())
                viewModel.fetchRemainingCount()
            } else {
                dataReady = false
            }
        }
        // True means usage data arrived: the tip is formatted as used/count, the create button is
        // set and the content is shown; false shows the error state.
        viewModel.loading.observe(viewLifecycleOwner) {
            if (it) {
                val usageInfo = viewModel.usageInfo
                tvUsageCountTip.text =
                    String.format(StringRes.get(60419), (usageInfo?.used.toString() + "/" + usageInfo?.count))
                if (viewModel.isPromptNotRequired()) {
                    createMode = 3
                    CreateButtons.update(tvCreate, 3)
                } else {
                    // If the repository holds an inspiration for this page, it is handed to the
                    // view model and the button mode is left unchanged.
                    val activeInspiration = StyleRepository.instance.getInspirationFor(activity.getPageId())
                    if (!activeInspiration.isNullOrEmpty()){
                        viewModel.setInspiration(activeInspiration)
                    }else{
                        val mode = if (etInspiration.isEtEmpty()) 2 else 1
                        createMode = mode
                        CreateButtons.update(tvCreate, mode)
                    }
                }
                loadingView.showContent()
            } else {
                loadingView.showError()
            }
        }
        viewModel.taskStarted.observe(viewLifecycleOwner) {
            // The progress text is updated only while the loading dialog reports that it is
            // loading.
            if (it && loadingDialogFragment.isLoading()){
                loadingDialogFragment.setProgressText(viewModel.currentTask?.id.toString())
            }
        }

        viewModel.promptState.observe(viewLifecycleOwner) {
            if (it) {
                val processinfo = viewModel.processinfo
                // Only process states 2 and 3 re-enable the button, returning it from mode 3 to 1
                // or 2 depending on the input.
                if (processinfo != null && (processinfo.state == 2 || processinfo.state == 3)) {
                    val mode = if (etInspiration.isEtEmpty()) 2 else 1
                    createMode = mode
                    CreateButtons.update(tvCreate, mode)
                }
            }
        }
    }


    /**
     * 绑定监听
     */
    private fun bindListeners() {
        etInspiration.setTextChanged(this)
        tvInspiration.setOnClickListener(this)
        tvCreate.setOnClickListener(this)
        // Registers this fragment for onScreenTouch; paired with the unregister in onDestroy.
        ServiceLocator.instance.get(ActivityCallbacks::class.java).register(requireActivity(), this)
        // GlobalLayoutWatcher receives this fragment as its callback along with the edit text.
        etInspiration.viewTreeObserver.addOnGlobalLayoutListener(GlobalLayoutWatcher(etInspiration, this))
        // The scroll listener only tracks the first visible position.
        rvStyle.addOnScrollListener(ScrollPositionListener())
    }

    override fun onKeyboardShown() {
        keyboardVisible = true
    }

    override fun onKeyboardHidden() {
        keyboardVisible = false
    }

    override fun onInputChanged(isEmpty: Boolean) {
      // In mode 3 text edits do not change the button; otherwise an empty input gives mode 2 and a
      // non-empty one mode 1.
      if (createMode == 3) return
        CreateButtons.update(tvCreate,if (isEmpty) 2 else 1)
    }


    override fun onScreenTouch(ev: MotionEvent?) {
        // Only the finger-up event hides the keyboard, and only when the keyboard is known to be
        // visible.
        if (ev?.action == MotionEvent.ACTION_UP){
            if (keyboardVisible) hideKeyboard()
        }
    }

    override fun onVisible() {
        super.onVisible()
        // Styles are reloaded only if the last load did not succeed; the remaining count is
        // refreshed on every call.
        if (!dataReady) viewModel.loadStyles()
        viewModel.fetchRemainingCount()
    }

    override fun onClick(v: View) {
        // Clicks repeated within 500 ms are dropped.
        if (ClickGuard.preventFastClick(v, 500L)) return
        when (v) {
            tvInspiration -> {
                if (inspirations.isNullOrEmpty()) return
                // Wraps the index: with 3 inspirations, an index of 3 resets to 0, shows the first
                // entry and leaves the index at 1.
                if (inspirationIndex > inspirations!!.size - 1) {
                    inspirationIndex = 0
                }
                etInspiration.setEtText(inspirations!![inspirationIndex])
                //关闭键盘时才移动光标
                if (!keyboardVisible){
                    etInspiration.moveCursorToEnd()
                }
                inspirationIndex++
            }

            tvCreate -> {
                // Logged-out users are sent to login instead of generating.
                if (UserManager.instance.isLoggedIn()) {
                    startGeneration()
                } else {
                    ServiceLocator.instance.get(LoginService::class.java).requestLogin(activity, this)
                }
            }
        }
    }

    /**
     * 开始生成
     */
    private fun startGeneration() {
        // A missing usage count counts as 0, so with a daily maximum of 5, used 4 still generates
        // and used 5 shows the limit toast.
        val  used = viewModel.usageInfo?.used ?: 0
        if (used >= viewModel.getMaxDailyCount()) {
            Toaster.show(requireContext(), StringRes.get(60432))
            return
        }

        // Mode 3 is set before generate so that onInputChanged ignores edits until the promptState
        // observer resets the button.
        createMode = 3
        CreateButtons.update(tvCreate, 3)

        val position: Int = adapter.getSelectedPosition()
        // The selected adapter position indexes viewModel.getStyles() directly, so it must lie
        // within that list.
        val styleId: Int = viewModel.getStyles()[position].id
        val inspiration = etInspiration.getEtText()
        viewModel.generate(activity.getPageId(),styleId, inspiration)
        // The dialog is shown after generate is called, and the taskStarted observer writes the
        // task id into it.
        loadingDialogFragment.show(activity.supportFragmentManager, StringRes.get(30588))
    }

    /**
     * 隐藏键盘
     */
    private fun hideKeyboard() {
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Hides the soft keyboard by using the window token of the activity's decor view.
        imm.hideSoftInputFromWindow(activity.window.decorView.windowToken, 0)
    }

    private fun handleResult(result: ActivityResult) {
    }

    /**
     * 打开VIP页面
     */
    override fun openVipPage() {
        // Opens the VIP page through VipService with the launcher created in onCreate.
        ServiceLocator.instance.get(VipService::class.java).open(this, 0,
            vipViewingCardLauncher, StringRes.get(30580), StringRes.get(30581)
        )
    }

    private fun showGuide(isEnable:Boolean){
        if (isEnable){
           startActivity(Intent(activity,PTGuideActivity::class.java))
            val appStorage = storage(activity.application)
            // Writing false after launching the guide means later onResume calls read false and
            // skip it.
            appStorage.preferences().putBoolean(StringRes.get(30582),false)
        }
    }

    /**
     * Records the first visible item position each time scrolling stops; the cast works because
     * GridLayoutManager extends LinearLayoutManager.
     */
    private class ScrollPositionListener : RecyclerView.OnScrollListener() {
        private var lastVisiblePosition = -1
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
        }

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                val currentPos = layoutManager.findFirstVisibleItemPosition()
                // The position is stored only when it differs from the last recorded one.
                if (currentPos != lastVisiblePosition) {
                    lastVisiblePosition = currentPos
                }
            }
        }
    }

}
