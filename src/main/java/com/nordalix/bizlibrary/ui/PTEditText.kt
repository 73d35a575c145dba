/*
 * Wraps an inflated EditText and a clear icon in one FrameLayout, which itself listens to the
 * icon's clicks and the text's touches and edits. Every edit, including the clear icon's
 * setText(""), ends in afterTextChanged, which tells the registered InputChangeListener only
 * whether the text is blank. Touch handling stops a parent from stealing drags once the text
 * passes four lines.
 */
package com.nordalix.bizlibrary.ui

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import com.nordalix.bizlibrary.R
import com.nordalix.bizlibrary.lang.Str

class PTEditText(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    View.OnClickListener, TextWatcher, View.OnTouchListener {

    private lateinit var rootLayout: View
    private lateinit var etInspiration: EditText
    private lateinit var ivClear: ImageView

    private var inputChangeListener: InputChangeListener? = null

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        rootLayout = LayoutInflater.from(context).inflate(R.layout.inspiration_edit_text_layout, this, true)
        etInspiration = rootLayout.findViewById(R.id.etInspiration)
        ivClear = rootLayout.findViewById(R.id.ivClear)

        // The hint comes from the library's string table by numeric key.
        etInspiration.hint = Str.getStr(60413)

        bindListeners()
    }

    private fun bindListeners() {
        ivClear.setOnClickListener(this)
        etInspiration.setOnTouchListener(this)
        etInspiration.addTextChangedListener(this)
    }

    fun moveCursorToEnd() {
        etInspiration.setSelection(etInspiration.text.length)
    }

    fun isEtEmpty(): Boolean {
        var isEmpty = false
        etInspiration.text.apply {
            // Whitespace-only text counts as empty, so three spaces report true.
            isEmpty = this == null || isBlank()
        }
        return isEmpty
    }

    private fun isMultiLine(): Boolean {
        // Five or more laid-out lines count as multi-line; four do not.
        return etInspiration.lineCount > 4
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(s: Editable?) {
        // Fires after every change, including setEtText and clearing; nothing is reported until
        // setTextChanged supplies a listener.
        inputChangeListener?.onInputChanged(isEtEmpty())
    }

    override fun onClick(v: View?) {
        etInspiration.text.apply {
            when (v) {
                ivClear -> {
                    // Empty or whitespace-only text is left untouched; otherwise it is replaced
                    // with an empty string, which fires afterTextChanged.
                    if (!this.isNullOrBlank()) {
                        etInspiration.setText("")
                    }
                }
            }
        }
    }

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        if (isMultiLine()){
            // Stops the parent from intercepting this gesture so long text can scroll inside the
            // field; the block is released again on ACTION_UP.
            v?.parent?.requestDisallowInterceptTouchEvent(true)
        }
        when (event?.action?.and(MotionEvent.ACTION_MASK)) {
            MotionEvent.ACTION_MOVE -> {//根据触摸事件更改输入框的焦点属性
                etInspiration.isFocusable = false
            }
            MotionEvent.ACTION_UP -> {
                etInspiration.isFocusable = true
                etInspiration.isFocusableInTouchMode = true
                v?.parent?.requestDisallowInterceptTouchEvent(false)
            }
        }
        // Returning false lets the EditText handle the event normally for cursor placement and
        // scrolling.
        return false
    }

    fun getEtText() = etInspiration.text.toString()

    fun setEtText(text: String) {
        etInspiration.setText(text)
    }

    fun setEtEnable(isEnabled: Boolean) {
        etInspiration.isEnabled = isEnabled
    }

    fun setIvClearIsClick(isClick: Boolean) {
        ivClear.isClickable = isClick
    }

    fun setTextChanged(listener: InputChangeListener) {
        this.inputChangeListener = listener
    }

    interface InputChangeListener {
        fun onInputChanged(isEmpty: Boolean)
    }

}
