/*
 * Shows a full-screen dialog that cannot be cancelled and polls AIViewModel until an artwork is
 * ready, then opens AIArtWorkActivity and closes itself. show() marks the dialog as loading and
 * queues the first task query 10 seconds later. The task observer either polls the task again
 * after 10 seconds or moves on to querying the artwork. The artwork observer either opens the
 * result page or polls again after 5 seconds. A failed query, an update arriving when not loading,
 * or a tap on the tip opens a confirmation dialog, and confirming closes both dialogs.
 */
package com.nordalix.module_ai.ui.fragment.loading

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.nordalix.module_ai.ui.activity.AIArtWorkActivity
import app.shared.base.text.StringRes
import app.shared.base.dialog.WaitingDialog
import app.common.image.ImageLoader
import app.shared.ai.GalleryDrawables
import app.shared.ai.GalleryIds
import app.shared.ai.GalleryLayouts
import app.shared.ai.GalleryStyles
import app.shared.ai.model.AITaskProgress
import app.shared.ai.model.AITaskResult
import app.shared.ai.viewmodel.AIViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AILoadingDialogFragment : DialogFragment(), WaitingDialog.OnDialogClickListener {

    private var ivLoading: ImageView? = null
    private var tvProgress: TextView? = null
    private var tvTip: TextView? = null

    //data
    private val viewModelLazy: AIViewModel by lazy {
        // Scoped to this fragment, so the view model is a separate instance from any held by the
        // activity, and it is created on first access.
        ViewModelProvider(this).get(AIViewModel::class.java)
    }

    //弹窗显示期间为 true，关闭后为 false
    private var loading: Boolean = false

    //提示框
    private lateinit var waitingDialog: WaitingDialog

    /**
     * Set to true in show() and back to false in dismiss(); both observers check it before acting
     * on a result.
     */
    fun isLoading(): Boolean {
        return loading
    }

    /**
     * Uses the same format string as the task observer and initViews, so text set here is replaced
     * by the next task update.
     */
    fun setProgressText(text: String) {
        tvProgress?.text = String.format(StringRes.getString(60429), text)
    }

    fun getLayoutRes(): Int {
        return GalleryLayouts.dialog_ai_loading
    }

    fun getViewModel(): AIViewModel {
        return viewModelLazy
    }

    /**
     * waitingDialog is lateinit and set in initViews, so calling this before onCreateView throws.
     */
    fun showWaitingDialog() {
        waitingDialog.setTitleText(StringRes.getString(60005))
        waitingDialog.setContentText(StringRes.getString(60431))
        waitingDialog.setCancelVisible(true)
        waitingDialog.setConfirmVisible(true)
        waitingDialog.setListener(this)
        waitingDialog.show()
    }

    /**
     * super.show only commits the fragment transaction, so the view and observers are not ready
     * yet; the 10-second delay runs in lifecycleScope and is cancelled if the fragment is
     * destroyed first.
     */
    override fun show(manager: FragmentManager, tag: String?) {
        super.show(manager, tag)
        lifecycleScope.launch(Dispatchers.Main) {
            delay(10000)
            getViewModel().queryTask()
        }
        loading = true
    }

    fun openArtWorkPage() {
        val intent = Intent(activity, AIArtWorkActivity::class.java)
        val bundle = Bundle()
        // The artwork goes into a Bundle as a Serializable, and that bundle and the int 7001 are
        // added as extras under keys resolved from string ids.
        bundle.putSerializable(
            StringRes.getString(30583),
            getViewModel().getArtWork()
        )
        intent.putExtra(StringRes.getString(30584), bundle)
        intent.putExtra(StringRes.getString(30587), 7001)
        startActivity(intent)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(getLayoutRes(), container, false)
        initViews(view)
        observeViewModel()
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is read when the dialog is created, which comes after onCreate.
        setStyle(STYLE_NORMAL, GalleryStyles.loading_dialog)
    }

    /**
     * The dialog already exists by onStart, so these calls reach it: no cancelling by an outside
     * touch or back press, a transparent background and a window filling the screen.
     */
    override fun onStart() {
        super.onStart()
        dialog?.setCanceledOnTouchOutside(false)
        setCancelable(false)
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
    }

    fun observeViewModel() {
        // Both observers use the fragment itself as lifecycle owner, so they get updates from
        // onCreateView until the fragment is destroyed.
        getViewModel().getTaskState().observe(this) { success ->
            if (success && isLoading()) {
                val result: AITaskResult? = getViewModel().getTaskResult()
                tvProgress?.text = String.format(StringRes.getString(60429), result?.getWaitCount())
                // A missing result or one no longer waiting moves on to the artwork query. If the
                // task progress is also missing, the key passed is an empty string.
                if (result == null || !result.isWaiting()) {
                    val progress: AITaskProgress? = getViewModel().getTaskProgress()
                    val keyId: String = progress?.getKeyId() ?: ""
                    getViewModel().queryArtWork(keyId)
                } else {
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(10000)
                        getViewModel().queryTask()
                    }
                }
            } else {
                showWaitingDialog()
            }
        }
        getViewModel().getArtWorkState().observe(this) { success ->
            if (success && isLoading()) {
                val artWork = getViewModel().getArtWork()
                // Only status 2 or 3 ends the polling. A null artwork or any other status retries
                // the artwork query after 5 seconds with the task's key.
                if (artWork != null &&
                    (artWork.getStatus() == 2 || artWork.getStatus() == 3)
                ) {
                    // The page is started before dismiss so getViewModel still returns this
                    // fragment's model when the artwork is put into the intent.
                    openArtWorkPage()
                    dismiss()
                } else {
                    val task: AITaskProgress? = getViewModel().getTaskProgress()
                    val keyId: String = task?.getKeyId() ?: ""
                    lifecycleScope.launch(Dispatchers.Main) {
                        delay(5000)
                        getViewModel().queryArtWork(keyId)
                    }
                }
            } else {
                showWaitingDialog()
            }
        }
    }

    private fun initViews(view: View) {
        ivLoading = view.findViewById(GalleryIds.iv_loading)
        tvProgress = view.findViewById(GalleryIds.tv_progress)
        tvTip = view.findViewById(GalleryIds.tv_loading_tip)

        // Placeholder progress shown until the first task result comes in.
        tvProgress?.text = String.format(StringRes.getString(60429), "1000")
        tvTip?.text = StringRes.getString(60430)

        ImageLoader.loadImage(ivLoading!!, GalleryDrawables.ic_loading)

        // The request code 3508 given here is the one onDialogClick checks for.
        waitingDialog = WaitingDialog(requireContext(), 3508)

        tvTip?.setOnClickListener(this::onCancelClicked)
    }

    private fun onCancelClicked(view: View) {
        showWaitingDialog()
    }

    /**
     * Any other request code is ignored. With 3508, this dialog is dismissed first, which clears
     * loading, and then the confirmation dialog is closed.
     */
    override fun onDialogClick(requestCode: Int) {
        if (requestCode == 3508) {
            this.dismiss()
            waitingDialog.dismiss()
        }
    }

    /**
     * Clearing the flag makes later task or artwork updates take the waiting-dialog branch instead
     * of polling or opening the artwork page.
     */
    override fun dismiss() {
        super.dismiss()
        loading = false
    }

}
