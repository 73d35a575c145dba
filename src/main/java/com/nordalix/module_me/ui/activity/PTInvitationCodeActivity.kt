/*
 * Hosts a screen where the signed-in user enters an invitation code and redeems it in two steps
 * through InvitationCodeViewModel. onCreate binds the views and fills in their texts, wires the
 * clicks and keyboard tracking, then subscribes to two LiveData streams. A tap on the exchange
 * button sends the non-blank code to be checked. A true canExchange answer then calls
 * confirmExchange with that same code, and the exchangeResult answer either clears the field or
 * reports failure. Keyboard callbacks set a flag that makes the next touch only dismiss the
 * keyboard.
 */
package com.nordalix.module_me.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import app.modules.base.data.session.SessionHolder
import app.modules.base.strings.StringResources
import app.modules.base.ui.activity.BaseActivity
import app.modules.base.util.SoftKeyboardObserver
import app.modules.base.util.ToastHelper
import app.modules.me.R
import app.modules.me.viewmodel.InvitationCodeViewModel

class PTInvitationCodeActivity : BaseActivity(), SoftKeyboardObserver.KeyboardCallback {

    /**
     * Created on first access, which is observeViewModel during onCreate, and scoped to this
     * activity's ViewModelStore.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[InvitationCodeViewModel::class.java]
    }

    private lateinit var ivBack: ImageView
    private lateinit var tvInvitationCodeTitle: TextView
    private lateinit var tvDrawable: TextView
    private lateinit var tvAppName: TextView
    private lateinit var tvInvitationCodeCenter: TextView
    private lateinit var tvAccountId: TextView
    private lateinit var tvUserId: TextView
    private lateinit var tvInvitationCode: TextView
    private lateinit var etInvitationCode: EditText
    private lateinit var tvExchange: TextView
    private lateinit var tvExchangeInstructions: TextView
    private lateinit var tvInstructions1: TextView
    private lateinit var tvInstructions2: TextView
    private lateinit var tvInstructions3: TextView

    private var isKeyboardShowing = false
    // The code sent for the check; it is the one confirmed once the check passes.
    private var checkedCode = ""

    /**
     * The order matters: bindListeners and observeViewModel use lateinit views, so initViews must
     * run first.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.pt_activity_invitation_code)

        initViews()
        bindListeners()
        observeViewModel()
    }

    override fun onPreInit(savedInstanceState: Bundle) {}

    override fun onPostInit(savedInstanceState: Bundle) {}

    override fun isImmersive(): Boolean = false

    private fun initViews() {
        ivBack = findViewById(R.id.mcitu)
        tvInvitationCodeTitle = findViewById(R.id.jpkoyakksut)
        tvDrawable = findViewById(R.id.sbdjttpjwo)
        tvAppName = findViewById(R.id.xllkvs)
        tvInvitationCodeCenter = findViewById(R.id.yxlbvzz)
        tvAccountId = findViewById(R.id.jtxallkpordn)
        tvUserId = findViewById(R.id.kgyrsmeei)
        tvInvitationCode = findViewById(R.id.ekxlcdv)
        etInvitationCode = findViewById(R.id.tjxzsn)
        tvExchange = findViewById(R.id.xyuoq)
        tvExchangeInstructions = findViewById(R.id.lukpnztxxtumgw)
        tvInstructions1 = findViewById(R.id.dlcocbuvcivwzt)
        tvInstructions2 = findViewById(R.id.pjdqbswrph)
        tvInstructions3 = findViewById(R.id.yybez)

        // Texts are looked up in StringResources by numeric key; only the user id comes from the
        // current session instead.
        tvDrawable.visibility = View.GONE
        tvInvitationCodeTitle.text = StringResources.get(60420)
        tvAppName.text = StringResources.get(30785)
        tvInvitationCodeCenter.text = StringResources.get(60422)
        tvAccountId.text = StringResources.get(60423)
        tvUserId.text = SessionHolder.get().userId
        tvInvitationCode.text = StringResources.get(60421)
        etInvitationCode.hint = StringResources.get(60021)
        tvExchange.text = StringResources.get(60022)
        tvExchangeInstructions.text = StringResources.get(60424)
        tvInstructions1.text = StringResources.get(60425)
        tvInstructions2.text = StringResources.get(60426)
        tvInstructions3.text = StringResources.get(60427)
    }

    private fun bindListeners() {
        ivBack.setOnClickListener { onBackClick() }
        tvExchange.setOnClickListener { onExchangeClick() }

        // 键盘监听
        val observer = SoftKeyboardObserver(etInvitationCode, this)
        // The observer gets this activity as its KeyboardCallback, so its reports land in
        // onKeyboardShown and onKeyboardHidden.
        etInvitationCode.viewTreeObserver.addOnGlobalLayoutListener(observer)
    }

    /**
     * Both observers are tied to this activity's lifecycle, so answers are delivered only while it
     * is at least started.
     */
    private fun observeViewModel() {
        viewModel.canExchange.observe(this) { canExchange ->
            onCanExchangeChanged(canExchange)
        }

        viewModel.exchangeResult.observe(this) { result ->
            onExchangeResult(result)
        }
    }

    private fun onBackClick() {
        finish()
    }

    private fun onExchangeClick() {
        val code = etInvitationCode.text.toString()
        // Blank input, including whitespace only such as "  ", gets a toast and never reaches the
        // view model; non-blank input is sent untrimmed.
        if (code.isBlank()) {
            ToastHelper.show(this, StringResources.get(60023))
            return
        }
        checkedCode = code
        viewModel.exchange(code)
    }

    /**
     * Only a true answer leads on to confirmExchange; a false one shows a toast and ends the flow
     * there.
     */
    private fun onCanExchangeChanged(canExchange: Boolean) {
        if (canExchange) {
            // The code that passed the check is confirmed, whatever the field holds by now.
            viewModel.confirmExchange(checkedCode)
        } else {
            ToastHelper.show(this, StringResources.get(60025))
        }
    }

    private fun onExchangeResult(success: Boolean) {
        if (success) {
            // The field is cleared only on success, so a code that failed stays in place for
            // editing.
            etInvitationCode.setText("")
            ToastHelper.show(this, StringResources.get(60026))
        } else {
            ToastHelper.show(this, StringResources.get(60024))
        }
    }

    // 键盘显示时，触摸只收起键盘并消费该事件
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Even the down event is consumed, so a tap on the exchange button while the keyboard is
        // up only hides the keyboard, and a second tap is needed to redeem.
        if (isKeyboardShowing) {
            val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * The flag stays true until onKeyboardHidden clears it, and dispatchTouchEvent keeps
     * swallowing touches until then.
     */
    override fun onKeyboardShown() {
        isKeyboardShowing = true
    }

    override fun onKeyboardHidden() {
        isKeyboardShowing = false
    }
}
