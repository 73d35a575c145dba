/*
 * Runs a feedback form in which the user picks a type tab, writes a description, optionally gives
 * an email and attaches up to three pictures, then submits it through FeedbackViewModel.
 * onCreateContentView binds the views first, then registers this fragment as the listener for them
 * and starts observing the submit result. The add button asks for permissions and opens the image
 * chooser. onActivityResult appends the picked URI to the adapter's list and its Base64 text to
 * base64Images, and onImageRemove deletes both at the same index, so the two lists must stay
 * aligned. Submitting shows the loading dialog, and the result observer dismisses it. While either
 * input reports an open keyboard, touches forwarded by the host activity close it.
 */
package com.nordalix.module_me.ui.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.nordalix.bizlibrary.architecture.BaseExtFragment
import com.nordalix.bizlibrary.ui.DrawableTextView
import com.nordalix.module_me.ui.RedStarTextView
import com.nordalix.module_me.ui.activity.PTFeedbackActivity
import com.nordalix.module_me.ui.activity.PTThanksFeedbackActivity

import core.app.base.config.LoginConfig
import app.modules.base.dialog.LoadingDialog
import app.modules.base.strings.StringResources
import app.common.biz.util.PermissionHelper
import app.modules.base.util.SoftKeyboardObserver
import app.common.biz.util.StatusBarHelper
import app.modules.base.util.ToastHelper
import app.common.biz.util.image.ImageUtils
import core.app.me.ColorRes
import app.core.task.IdRes
import core.app.me.LayoutIds
import app.common.me.StyleRes
import app.common.me.ui.adapter.PictureAdapter
import app.common.me.ui.base.ItemAdapter.MeItemClickListener
import app.common.me.viewmodel.FeedbackViewModel
import app.net.api.bean.FeedbackBean

/**
 * Holds several listener roles at once, so every click, touch, text change, picture removal and
 * keyboard change on this screen arrives at one of its overrides.
 */
class PTFeedbackFragment : BaseExtFragment(), View.OnClickListener,
    View.OnTouchListener, TextWatcher, MeItemClickListener, PTFeedbackActivity.TouchInterceptor,
    SoftKeyboardObserver.KeyboardCallback {

    private lateinit var typeLabel: RedStarTextView
    private lateinit var descriptionLabel: RedStarTextView
    private lateinit var uploadLabel: TextView
    private lateinit var emailLabel: TextView

    // 类型
    private lateinit var suggestionTab: TextView
    /**
     * With suggestionTab these form a single-choice group: onClick selects one, clears the other
     * three and sets feedbackType to 0, 1, 2 or 3 in this order.
     */
    private lateinit var appErrorTab: TextView
    private lateinit var vipTab: TextView
    private lateinit var otherTab: TextView

    /**
     * Rewritten on every description change with the current character count.
     */
    private lateinit var charCountText: TextView
    /**
     * Shows the picture count while fewer than three are attached, and is hidden once three are.
     */
    private lateinit var addPictureButton: DrawableTextView
    /**
     * Enabled by afterTextChanged only while the description has non-blank text.
     */
    private lateinit var submitButton: TextView
    private lateinit var emailInput: EditText
    private lateinit var descriptionInput: EditText
    private lateinit var pictureList: RecyclerView

    /**
     * Built over selectedUris. Its getData list is edited directly here, and each edit is followed
     * by a notify call.
     */
    private lateinit var pictureAdapter: PictureAdapter

    /**
     * Shown when a submission starts and dismissed by the submit-result observer on either
     * outcome.
     */
    private lateinit var loadDialog: LoadingDialog

    /**
     * Scoped to this fragment and created on first use, which is observeViewModel during
     * onCreateContentView.
     */
    private val feedbackViewModel: FeedbackViewModel by lazy {
        ViewModelProvider(this)[FeedbackViewModel::class.java]
    }

    /**
     * Set by the SoftKeyboardObserver callbacks of both inputs, so it holds whichever input
     * reported last. onActivityTouch reads it.
     */
    private var keyboardVisible = false
    /**
     * Starts at 0 to match bindViews marking suggestionTab as selected.
     */
    private var feedbackType: Int = 0
    private var selectedUris = mutableListOf<Uri>()
    /**
     * Holds one encoded string per attached picture, at the same index as that picture's URI in
     * the adapter data.
     */
    private var base64Images = mutableListOf<String>()

    override fun getLayoutId(): Int = LayoutIds.fragment_feedback

    override fun onCreateContentView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        var view = inflateRootView(inflater, container, savedInstanceState)
        // Must run before setupListeners and observeViewModel, because both read lateinit views
        // and the dialog that only this call assigns.
        bindViews(view)
        setupListeners()
        observeViewModel()
        StatusBarHelper.setup(requireActivity())
        return view
    }

    private fun observeViewModel() {
        // A true result dismisses the loading dialog, marks the feedback as submitted and opens
        // the thanks screen. It then finishes this activity, so back does not return to the form.
        // A false result closes the loading dialog and shows a toast.
        feedbackViewModel.getSubmitResult().observe(viewLifecycleOwner) {
            if (it) {
                loadDialog.dismiss()
                feedbackViewModel.setSubmitted(true)
                startActivity(Intent(getActivity(), PTThanksFeedbackActivity::class.java))
                requireActivity().finish()
            } else {
                loadDialog.dismiss()
                ToastHelper.show(requireContext(), StringResources.get(60417))
            }
        }
    }

    /**
     * Looks up every view, creates the loading dialog and the picture adapter, and fills all
     * labels, tabs and hints with text from StringResources.
     */
    private fun bindViews(view: View) {
        typeLabel = view.findViewById(IdRes.tv_type)
        descriptionLabel = view.findViewById(IdRes.tv_description)
        uploadLabel = view.findViewById(IdRes.tv_upload_picture)
        emailLabel = view.findViewById(IdRes.tv_problem_email)

        suggestionTab = view.findViewById(IdRes.tv_product_suggestions)
        appErrorTab = view.findViewById(IdRes.tv_app_error)
        vipTab = view.findViewById(IdRes.tv_open_vip)
        otherTab = view.findViewById(IdRes.tv_other)
        // Only the selected flag is set here. Tab text colours change only in onClick.
        suggestionTab.isSelected = true

        emailInput = view.findViewById(IdRes.et_problem_email)
        descriptionInput = view.findViewById(IdRes.et_problem_description)
        charCountText = view.findViewById(IdRes.tv_char_count)
        addPictureButton = view.findViewById(IdRes.btn_add_picture)
        submitButton = view.findViewById(IdRes.btn_submit)

        // 初始化LoadDialog
        loadDialog = LoadingDialog(requireActivity())
        loadDialog.setLoadingText(StringResources.get(60394))
        pictureList = view.findViewById(IdRes.rv_picture)
        pictureAdapter = PictureAdapter(requireActivity(), LayoutIds.item_feedback_picture, selectedUris)
        pictureList.adapter = pictureAdapter
        // With no item animator, inserts and removals redraw at once, without animation.
        pictureList.itemAnimator = null
        pictureList.layoutManager = LinearLayoutManager(requireActivity(), RecyclerView.HORIZONTAL, false)

        typeLabel.text = StringResources.get(60363)
        emailLabel.text = StringResources.get(60364)
        uploadLabel.text = StringResources.get(60365)
        descriptionLabel.text = StringResources.get(60366)
        suggestionTab.text = StringResources.get(60367)
        appErrorTab.text = StringResources.get(60368)
        vipTab.text = StringResources.get(60369)
        otherTab.text = StringResources.get(60370)

        val emailHint = SpannableString(StringResources.get(60371))
        // Size 15 in dip units (the true flag). The one span object is set on both hints and only
        // affects hint text, not typed text.
        val hintSize = AbsoluteSizeSpan(15, true)
        emailHint.setSpan(hintSize, 0, emailHint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        emailInput.hint = emailHint
        val hint = SpannableString(StringResources.get(60372))
        hint.setSpan(hintSize, 0, hint.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        descriptionInput.hint = hint
        charCountText.text = StringResources.get(30802)
        submitButton.text = StringResources.get(60373)
        addPictureButton.text = StringResources.get(30799)

    }

    /**
     * Registers this fragment as listener for all of its views. The cast requires the host to be
     * PTFeedbackActivity, otherwise it throws ClassCastException.
     */
    private fun setupListeners() {
        suggestionTab.setOnClickListener(this)
        appErrorTab.setOnClickListener(this)
        vipTab.setOnClickListener(this)
        otherTab.setOnClickListener(this)
        addPictureButton.setOnClickListener(this)
        submitButton.setOnClickListener(this)
        descriptionInput.setOnTouchListener(this)
        descriptionInput.addTextChangedListener(this)
        pictureAdapter.setOnItemClickListener(this)
        (getActivity() as PTFeedbackActivity).addTouchInterceptor(this)
        // Each input gets its own global-layout observer, and both report to onKeyboardShown and
        // onKeyboardHidden.
        emailInput.viewTreeObserver.addOnGlobalLayoutListener(
            SoftKeyboardObserver(
                emailInput, this@PTFeedbackFragment
            )
        )
        descriptionInput.viewTreeObserver.addOnGlobalLayoutListener(
            SoftKeyboardObserver(
                descriptionInput, this@PTFeedbackFragment
            )
        )
    }

    override fun onKeyboardShown() {
        keyboardVisible = true
    }

    override fun onKeyboardHidden() {
        keyboardVisible = false
    }

    /**
     * 显示图片选择器
     */
    private fun showImageChooser() {
        // Supplies the file authority and capture directory that are passed to the chooser's setup
        // below.
        val uiParams = LoginConfig.Companion.getInstance()
        val matisse = h.w.a.a_2.d(this)
        val creator = matisse.a(h.w.a.b.k())

        creator.m(StyleRes.MatisseTheme_Custom)
        creator.b(false)
        creator.c(h.w.a.n.a.b(true, uiParams.getFileAuthority(), uiParams.getCaptureDirectory()))
        creator.i(1)
        creator.k(1)
        creator.n(0.85f)
        creator.h(false)
        creator.l(true)
        creator.j(false)
        creator.a(true)
        creator.g(h.w.a.l.b.a_2())
        // REQUEST_IMAGE_SELECTION is passed in here, and onActivityResult only handles results
        // that carry this code.
        creator.e(REQUEST_IMAGE_SELECTION)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result or any other request code is ignored.
        if (requestCode == REQUEST_IMAGE_SELECTION && resultCode == Activity.RESULT_OK) {
            // 获取返回的URI列表
            val uriList = h.w.a.a_2.g(data)
            // Only the first returned URI is used, even if the result holds more.
            val uri = uriList[0]
            val pictures = pictureAdapter.getData()
            pictures.add(uri)

            // 将URI转换为Bitmap，再编码为字符串
            val bitmap = ImageUtils.decodeBitmap(requireActivity(), uri)
            val base64Str = ImageUtils.encodeBitmap(bitmap)
            // A picture that can't be read is taken off again, so the pictures stay index-aligned
            // with base64Images.
            if (base64Str == null) {
                pictures.removeAt(pictures.size - 1)
                return
            }
            base64Images.add(base64Str)

            // After the first picture the size is 1, so the text becomes "1" followed by string
            // 30800. After the third picture the button is hidden.
            if (pictures.size < 3) {
                addPictureButton.text = pictures.size.toString() + StringResources.get(30800)
            } else {
                addPictureButton.visibility = View.GONE
            }
            // Notifies only after base64Images has its entry, so a redraw never sees a URI without
            // its encoded image.
            pictureAdapter.notifyItemInserted(pictures.size - 1)
            // The encoded string is all that is kept, so the bitmap is released right away.
            if (null != bitmap && !bitmap.isRecycled) {
                bitmap.recycle()
                System.gc()
            }
        }
    }

    /**
     * Dispatches by comparing the view with each field. Only the four tabs, the add button and the
     * submit button get this listener.
     */
    override fun onClick(v: View?) {
        if (v == addPictureButton) {
            // 检查Android 13权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionHelper.requestPermissions(
                    requireActivity(),
                    ::showImageChooser,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.READ_MEDIA_VIDEO
                )
            } else {
                PermissionHelper.requestPermissions(
                    requireActivity(),
                    ::showImageChooser,
                    Manifest.permission.CAMERA,
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }
        } else if (v == submitButton) {
            // Nothing is validated here. The submit button is disabled while the description is
            // blank.
            val feedbackBean = FeedbackBean()
            feedbackBean.type = feedbackType
            feedbackBean.email = emailInput.text.toString()
            val description = descriptionInput.text.toString()
            // Turns the UTF-8 bytes of the description into Base64 with NO_WRAP, so no line breaks
            // are added. For example, "hi" becomes "aGk=".
            val encoded = Base64.encodeToString(description.encodeToByteArray(), Base64.NO_WRAP)
            feedbackBean.content = encoded
            feedbackBean.images = base64Images
            feedbackViewModel.submitFeedback(feedbackBean)
            // The dialog stays up until the observer in observeViewModel receives a result.
            loadDialog.show()
        } else if (v == suggestionTab) {
            // Tapping the tab that is already selected returns early, so feedbackType and the
            // colours are left unchanged.
            if (suggestionTab.isSelected) return
            feedbackType = 0
            suggestionTab.isSelected = true
            appErrorTab.isSelected = false
            vipTab.isSelected = false
            otherTab.isSelected = false
            suggestionTab.setTextColor(Color.WHITE)
            appErrorTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
            vipTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
            otherTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
        } else if (v == appErrorTab) {
            if (appErrorTab.isSelected) return
            feedbackType = 1
            suggestionTab.isSelected = false
            appErrorTab.isSelected = true
            vipTab.isSelected = false
            otherTab.isSelected = false
            suggestionTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
            appErrorTab.setTextColor(Color.WHITE)
            vipTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
            otherTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
        } else if (v == vipTab) {
            if (vipTab.isSelected) return
            feedbackType = 2
            suggestionTab.isSelected = false
            appErrorTab.isSelected = false
            vipTab.isSelected = true
            otherTab.isSelected = false
            suggestionTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
            appErrorTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
            vipTab.setTextColor(Color.WHITE)
            otherTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
        } else if (v == otherTab) {
            if (otherTab.isSelected) return
            feedbackType = 3
            suggestionTab.isSelected = false
            appErrorTab.isSelected = false
            vipTab.isSelected = false
            otherTab.isSelected = true

            suggestionTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
            appErrorTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
            vipTab.setTextColor(ContextCompat.getColor(requireContext(), ColorRes.tab_text_normal))
            otherTab.setTextColor(Color.WHITE)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // The counter shows the description's length, wherever the edit was made.
        charCountText.text = (s?.length ?: 0).toString() + StringResources.get(30801)
    }

    /**
     * Reads descriptionInput rather than s. Whitespace-only text counts as blank and keeps submit
     * disabled.
     */
    override fun afterTextChanged(s: Editable?) {
        submitButton.isEnabled = !descriptionInput.text.isNullOrBlank()
    }

    /**
     * Lets a description of more than four lines scroll inside its parent. On MOVE the field is
     * made unfocusable so a drag does not focus it. UP restores focus and gives touch handling
     * back to the parent. Returning false lets the EditText still handle every event.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (descriptionInput.lineCount > 4) {
            v?.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Masking removes the pointer-index bits, so multi-touch action values still match MOVE
        // and UP.
        val maskedAction = event?.action?.and(MotionEvent.ACTION_MASK)
        if (maskedAction == MotionEvent.ACTION_MOVE) {
            descriptionInput.isFocusable = false
        } else if (maskedAction == MotionEvent.ACTION_UP) {
            descriptionInput.isFocusable = true
            descriptionInput.isFocusableInTouchMode = true
            v?.parent?.requestDisallowInterceptTouchEvent(false)
        }
        return false  // 默认false ，点击事件才能传递下去
    }


    /**
     * Undoes the addTouchInterceptor call from setupListeners, so the activity stops calling back
     * into a fragment whose view is gone.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        (getActivity() as PTFeedbackActivity).removeTouchInterceptor(this)
    }


    /**
     * Returns true only when it has just hidden an open keyboard, using the decor view's window
     * token. Otherwise it returns false and does nothing.
     */
    override fun onActivityTouch(ev: MotionEvent): Boolean {
        if (keyboardVisible) {
            val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(requireActivity().window.decorView.windowToken, 0)
            return true
        }
        return false
    }

    /**
     * Removes the URI and its encoded image at the same index to keep both lists aligned. For
     * example, removing index 1 of three pictures leaves two, so the add button reappears with "2"
     * followed by string 30800. The range notify then refreshes the items that shifted down.
     */
    override fun onImageRemove(view: View, position: Int) {
        pictureAdapter.getData().removeAt(position)
        base64Images.removeAt(position)
        if (pictureAdapter.getData().size < 3) {
            addPictureButton.visibility = View.VISIBLE
            addPictureButton.text = pictureAdapter.getData().size.toString() + StringResources.get(30800)
        }
        pictureAdapter.notifyItemRemoved(position)
        pictureAdapter.notifyItemRangeChanged(position, pictureAdapter.getData().size)
    }

    companion object {

        /**
         * The code that ties a chooser result to this screen in onActivityResult.
         */
        private const val REQUEST_IMAGE_SELECTION = 123456   //请求选择照片的requestCode
    }
}
