/*
 * Shows a report form where the user picks one of four reasons, types a description and submits it
 * for the target id and report type read from the launching intent. initActivity runs a fixed
 * sequence: it loads the layout, reads the extras, injects, binds the views, then wires the
 * listeners and the result observer, which both use the bound views. The chosen reason is kept
 * both in reportReason and in which reason view is selected. The text watcher keeps the character
 * counter and the submit button's enabled state in line with the description. Submit opens a
 * loading dialog, and the result observer closes it and, on success, closes the screen.
 */
package com.nordalix.module_me.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextWatcher
import android.text.style.AbsoluteSizeSpan
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.nordalix.module_me.ui.RedStarTextView
import app.modules.base.dialog.LoadingDialog
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import app.modules.base.util.SoftKeyboardObserver
import app.modules.base.util.ToastHelper
import lib.app.me.R
import lib.app.me.viewmodel.ReportViewModel

class PTReportActivity : BaseActivity(), View.OnClickListener, View.OnTouchListener, TextWatcher, SoftKeyboardObserver.KeyboardCallback {

    /**
     * Created on first access and scoped to this activity, so every submit and the result observer
     * share one view model.
     */
    val viewModel: ReportViewModel by lazy {
        ViewModelProvider(this).get(ReportViewModel::class.java)
    }
    /**
     * Filled in initActivity before any submit, because the submit branch of onClick sends it as
     * it stands.
     */
    var targetId: String = ""
    var reportType: Int = 0

    /**
     * Set only by the SoftKeyboardObserver callbacks and read by onTouchEvent to decide whether a
     * tap on empty space should close the keyboard.
     */
    var keyboardVisible = false

    lateinit var ivBack: ImageView
    lateinit var tvTitle: TextView
    lateinit var tvType: RedStarTextView
    lateinit var tvDescription: RedStarTextView
    lateinit var etReportDes: EditText
    lateinit var tvCount: TextView
    lateinit var tvNote: TextView
    lateinit var tvSubmit: TextView
    lateinit var tvViolation: TextView
    lateinit var tvCopyrightInfringement: TextView
    lateinit var tvContentWrong: TextView
    lateinit var tvPlagiarizedContent: TextView
    /**
     * Ranges from 0 to 3, one value per reason view in onClick order. It starts at 0 to match
     * tvViolation, which bindViews preselects.
     */
    var reportReason = 0
    /**
     * Replaced on each submit tap and dismissed by the result observer, so the dialog must exist
     * before a result arrives.
     */
    var progressDialog: LoadingDialog? = null
    override fun isFullScreen(): Boolean {
        return false
    }

    override fun initView(savedInstanceState: Bundle) {
    }

    override fun initActivity(savedInstanceState: Bundle?) {
        super.initActivity(savedInstanceState)
        setContentView(R.layout.activity_pt_report)
        // Wrapping the extra in a string template turns a missing extra into the text "null"
        // instead of a Kotlin null.
        targetId = "${intent.getStringExtra(StringResources.get(30671))}"
        // Defaults to 0 when the extra is absent.
        reportType = intent.getIntExtra(StringResources.get(30075), 0)
        getActivityComponent().inject(this)
        // Views must be bound before setupListeners and observeReportResult touch the lateinit
        // fields, or those fields would throw on access.
        bindViews()
        setupListeners()
        observeReportResult()
    }

    override fun initData(savedInstanceState: Bundle) {
    }

    fun bindViews() {
        ivBack = findViewById(R.id.ktzjelw)
        tvTitle = findViewById(R.id.npmhlgmzawcf)
        tvType = findViewById(R.id.dhzwf)
        tvViolation = findViewById(R.id.fkvuwwrb)
        tvCopyrightInfringement = findViewById(R.id.pzznekxo)
        tvContentWrong = findViewById(R.id.csfbo)
        tvPlagiarizedContent = findViewById(R.id.obawombxavni)
        tvDescription = findViewById(R.id.nriuweafqykeul)
        etReportDes = findViewById(R.id.iyfvqycygdjfpb)
        tvCount = findViewById(R.id.lipztzcc)
        tvNote = findViewById(R.id.xyksbpovjnb)
        tvSubmit = findViewById(R.id.fwbfkupop)

        // Preselecting the first reason keeps the selected view in agreement with the initial
        // reportReason of 0.
        tvViolation.isSelected = true

        tvTitle.text = StringResources.get(60043)
        tvType.text = StringResources.get(60363)
        tvViolation.text = StringResources.get(60400)
        tvCopyrightInfringement.text = StringResources.get(60401)
        tvContentWrong.text = StringResources.get(60402)
        tvPlagiarizedContent.text = StringResources.get(60403)
        tvDescription.text = StringResources.get(60404)
        // The counter starts at 0, and onTextChanged later rewrites it with the same suffix.
        tvCount.text = "0" + StringResources.get(30801)
        tvNote.text = StringResources.get(60405)
        tvSubmit.text = StringResources.get(60373)
        // The second argument makes 15 a dip size, so the hint has a fixed size of its own,
        // separate from the typed text.
        val sizeSpan = AbsoluteSizeSpan(15, true)
        val spannableString = SpannableString(StringResources.get(60372))
        // The span runs over the whole hint string, from 0 to its length.
        spannableString.setSpan(sizeSpan, 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        etReportDes.hint = spannableString
    }

    fun setupListeners() {
        tvViolation.setOnClickListener(this)
        tvCopyrightInfringement.setOnClickListener(this)
        tvContentWrong.setOnClickListener(this)
        tvPlagiarizedContent.setOnClickListener(this)
        tvSubmit.setOnClickListener(this)
        etReportDes.setOnTouchListener(this)
        etReportDes.addTextChangedListener(this)
        ivBack.setOnClickListener { goBack() }

        //监听键盘的显示与隐藏
        etReportDes.viewTreeObserver.addOnGlobalLayoutListener(SoftKeyboardObserver(etReportDes, this))
    }

    override fun onKeyboardShow() {
        keyboardVisible = true
    }

    override fun onKeyboardHide() {
        keyboardVisible = false
    }

    /**
     * Each reason branch returns early if its view is already selected. Otherwise it sets
     * reportReason, selects only that view, colours it white and resets the other three to the
     * normal colour. For example, tapping tvContentWrong while tvViolation is selected sets
     * reportReason to 2.
     */
    override fun onClick(v: View?) {
        when (v) {
            tvViolation -> {
                if (tvViolation.isSelected) return
                reportReason = 0
                tvViolation.isSelected = true
                tvCopyrightInfringement.isSelected = false
                tvContentWrong.isSelected = false
                tvPlagiarizedContent.isSelected = false
                tvViolation.setTextColor(Color.WHITE)
                tvCopyrightInfringement.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
                tvContentWrong.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
                tvPlagiarizedContent.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
            }
            tvCopyrightInfringement -> {
                if (tvCopyrightInfringement.isSelected) return
                reportReason = 1
                tvViolation.isSelected = false
                tvCopyrightInfringement.isSelected = true
                tvContentWrong.isSelected = false
                tvPlagiarizedContent.isSelected = false
                tvViolation.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
                tvCopyrightInfringement.setTextColor(Color.WHITE)
                tvContentWrong.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
                tvPlagiarizedContent.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
            }
            tvContentWrong -> {
                if (tvContentWrong.isSelected) return
                reportReason = 2
                tvViolation.isSelected = false
                tvCopyrightInfringement.isSelected = false
                tvContentWrong.isSelected = true
                tvPlagiarizedContent.isSelected = false
                tvViolation.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
                tvCopyrightInfringement.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
                tvContentWrong.setTextColor(Color.WHITE)
                tvPlagiarizedContent.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
            }
            tvPlagiarizedContent -> {
                if (tvPlagiarizedContent.isSelected) return
                reportReason = 3
                tvViolation.isSelected = false
                tvCopyrightInfringement.isSelected = false
                tvContentWrong.isSelected = false
                tvPlagiarizedContent.isSelected = true
                tvViolation.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
                tvCopyrightInfringement.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
                tvContentWrong.setTextColor(ContextCompat.getColor(this, R.color.report_reason_normal))
                tvPlagiarizedContent.setTextColor(Color.WHITE)
            }
            // Sends whatever reason and description are current at the time of the tap.
            tvSubmit -> {
                progressDialog = LoadingDialog(this)
                progressDialog!!.show()
                viewModel.report(targetId, reportType, reportReason, etReportDes.text.toString())
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Shows the full length of the current text plus the suffix string, so typing "abc" shows
        // 3 and a null sequence shows 0.
        tvCount.text = "${(s?.length ?: 0)}" + StringResources.get(30801)
    }

    override fun afterTextChanged(s: Editable?) {
        // Blank text disables submit, so a description of only spaces such as "   " cannot be sent
        // once the field has been edited.
        tvSubmit.isEnabled = !etReportDes.text.isNullOrBlank()
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // Past four lines the field has content to scroll, so the parent is told not to take the
        // gesture.
        if (etReportDes.lineCount > 4) {
            // 多于4行，限制ScrollView拦截触摸事件，以由当前控件处理
            v?.parent?.requestDisallowInterceptTouchEvent(true)
        }
        // Masking the action strips the pointer index bits so that the ACTION_MOVE and ACTION_UP
        // cases match.
        when (event?.action?.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_MOVE -> {
                // Focusability is dropped while dragging, so a scroll gesture is not also treated
                // as a tap that focuses the field.
                etReportDes.isFocusable = false
            }
            MotionEvent.ACTION_UP -> {
                // Turning focusable off also clears focusable-in-touch-mode, so both flags must be
                // set again here.
                etReportDes.isFocusable = true
                etReportDes.isFocusableInTouchMode = true
                // 抬起时恢复焦点，并重新允许父控件拦截触摸事件
                v?.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false leaves the event for the EditText's own handling, so cursor placement
        // and scrolling still work.
        return false
    }

    /**
     * The activity only receives touches that no view consumed, which is why this acts as the
     * tap-outside handler.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        //点击空白处关闭键盘
        if (keyboardVisible) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(
                window.decorView.windowToken,
                0
            )
            // The touch is consumed here so the tap that closes the keyboard does nothing else.
            return true
        }
        return super.onTouchEvent(event)
    }

    fun observeReportResult() {
        // The observer is tied to this activity's lifecycle. Each result dismisses the dialog, but
        // only true shows the toast and finishes the screen; false leaves the form open so the
        // user can submit again.
        viewModel.getReportResult().observe(this) {
            progressDialog!!.dismiss()
            if (it) {
                ToastHelper.show(this, StringResources.get(60406))
                finish()
            }
        }
    }
}
