/*
 * Links a Google or Facebook account to the current session's uid and shows each provider's linked
 * state. A button click starts the provider's sign-in helper, and the helper's callback stores the
 * account as pending, shows the loading dialog and calls viewModel.startLinking. LiveData
 * observers then pass the pending account to linkAccounts and, when the link result is true, mark
 * the button as linked, submit the pending account to LoginStore and maybe move on to home or to
 * another login. backAllowed, shared with a throttle timestamp, decides whether the back icon and
 * the back key may leave the screen.
 */
package com.nordalix.module_me.ui.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.modules.base.ui.activity.BaseActivity
import app.modules.base.core.router.Navigator
import core.app.base.framework.service.provider.api.login.LoginService
import app.platform.core.framework.service.account.provider.login.LoginStore
import app.platform.core.framework.service.account.provider.login.facebook.FacebookLoginHelper
import app.platform.core.framework.service.account.provider.login.google.GoogleLoginHelper
import core.app.base.config.LoginConfig
import app.modules.base.strings.StringResources
import app.modules.base.dialog.LoadingDialog
import app.modules.base.data.session.SessionHolder
import app.platform.core.util.ClipboardHelper
import app.modules.base.util.ToastHelper
import core.app.me.ColorRes
import app.core.task.IdRes
import core.app.me.LayoutIds
import app.platform.me.viewmodel.LoginViewModel
import app.data.model.login.LoginInfo

class PTLinkedActivity : BaseActivity(), View.OnClickListener,
    FacebookLoginHelper.Listener,
    GoogleLoginHelper.Listener {

    /**
     * Both helpers are built in onInit with this activity as both context and listener, and their
     * callbacks are onGoogleAccount and onFacebookLoginResult.
     */
    private lateinit var googleLogin: GoogleLoginHelper

    private lateinit var facebookLogin: FacebookLoginHelper
    private lateinit var loadingDialog: LoadingDialog
    private lateinit var tvTitle: TextView
    private lateinit var tvGoogleLink: TextView
    private lateinit var tvFacebookLink: TextView
    private lateinit var tvUid: TextView
    private lateinit var tvAccountId: TextView
    private lateinit var ivGoogleIcon: ImageView
    private lateinit var ivFacebookIcon: ImageView
    private lateinit var tvTip: TextView
    private lateinit var tvGoogle: TextView
    private lateinit var tvFacebook: TextView
    /**
     * At most one pending account is set at a time: each sign-in callback sets its own and clears
     * the other, and submitLinkRequest clears the one it has submitted.
     */
    private var pendingGoogleAccount: LoginInfo.GoogleInfoBean? = null
    private var pendingFacebookInfo: LoginInfo.FacebookInfoBean? = null
    private val viewModel: LoginViewModel by lazy {
        ViewModelProvider(this).get(LoginViewModel::class.java)
    }
    /**
     * Starts true and is replaced by the intent extra only when LoginStore reports no logged-in
     * user; when false, both the back icon and the hardware back key are blocked.
     */
    private var backAllowed = true
    /**
     * Overwritten by every linkState emission; the first-link branch in the linkResult observer
     * needs it to be false.
     */
    private var linked = true
    /**
     * The starting value 2 matches no branch in setLoginTypeSelected or submitLinkRequest, so a
     * link result that arrives before any sign-in callback changes no button and submits nothing.
     */
    private var loginType = 2 // 0: Facebook，1: Google
    override
    /**
     * The intent goes to the view model before init(). initViews runs before observeViewModel
     * because the observers use loadingDialog and the link views, which are only assigned there.
     */
    fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(LayoutIds.activityPtLinked)

        presenter().attachView(this)

        viewModel.handleIntent(intent)
        viewModel.init()

        if (!Navigator.get().resolve(LoginStore::class.java).isLoggedIn()) {
            backAllowed = intent.getBooleanExtra(StringResources.get(30797), false)
        }
        initGoogleLogin()
        initFacebookLogin()
        initViews()
        bindClickListeners()
        observeViewModel()
    }
    override
    fun isLoginRequired(): Boolean {
        return false
    }
    override
    fun onSaveState(savedInstanceState: Bundle) {
        Unit
    }
    override
    fun onRestoreState(savedInstanceState: Bundle) {
        Unit
    }
    private fun initGoogleLogin() {
        googleLogin = GoogleLoginHelper(this, this)
    }
    private fun initFacebookLogin() {
        facebookLogin = FacebookLoginHelper(this, this)
    }
    private fun initViews() {
        // 初始化所有与绑定流相关的视图。
        tvTitle = findViewById(IdRes.tvTitle)
        tvAccountId = findViewById(IdRes.tvAccountId)
        tvUid = findViewById(IdRes.tvUid)
        tvGoogleLink = findViewById(IdRes.tvGoogleLink)
        tvFacebookLink = findViewById(IdRes.tvFacebookLink)
        ivGoogleIcon = findViewById(IdRes.ivGoogleIcon)
        ivFacebookIcon = findViewById(IdRes.ivFacebookIcon)
        tvTip = findViewById(IdRes.tvTip)
        tvGoogle = findViewById(IdRes.tvGoogle)
        tvFacebook = findViewById(IdRes.tvFacebook)
        //设置文案
        tvTitle.text = StringResources.get(60410)
        tvTip.text = StringResources.get(60409)
        tvFacebookLink.text = StringResources.get(60348)
        tvGoogleLink.text = StringResources.get(60348)
        tvGoogle.text = StringResources.get(30786)
        tvFacebook.text = StringResources.get(30787)
        tvAccountId.text = StringResources.get(60418)
        tvUid.text = SessionHolder.get().uid()
        loadingDialog = LoadingDialog(this)
        loadingDialog.setMessage(StringResources.get(60393))

        // 根据当前用户已绑定的账号状态，初始化绑定按钮是否可点击。
        SessionHolder.get().userInfo()?.let {
            // A null or empty id leaves the button enabled, so it can still be linked: "" gives
            // true, while "123" gives false and disables it.
            tvFacebookLink.isEnabled = it.facebookId()?.isEmpty() ?: true
            tvGoogleLink.isEnabled = it.googleId()?.isEmpty() ?: true
            //更新ui
            updateLinkButton(tvFacebookLink, ivFacebookIcon)
            updateLinkButton(tvGoogleLink, ivGoogleIcon)
        }
    }
    private fun bindClickListeners() {
        tvGoogleLink.setOnClickListener(this)
        tvFacebookLink.setOnClickListener(this)
        tvUid.setOnClickListener {
            // 点击复制
            ClipboardHelper.copy(this, tvUid)
        }
        //true返回上一页
        findViewById<ImageView>(IdRes.ivBack).setOnClickListener {
            if (backAllowed) {
                goBack()
            } else {
                // Keeps toasts at least one second apart. lastToastTime starts at 0, so the first
                // press always shows one. onKeyDown shares the same timestamp, so the icon and the
                // back key throttle each other.
                val now = System.currentTimeMillis()
                if (now - lastToastTime > 1000) {
                    showTip(StringResources.get(60395))
                    lastToastTime = System.currentTimeMillis()
                }
            }
        }

        // Makes the right-hand toolbar text visible and turns it into a link that opens
        // PTFeedbackActivity.
        val tvRightSuper = findViewById<TextView>(IdRes.tvRightSuper)
        tvRightSuper.visibility = View.VISIBLE
        tvRightSuper.setOnClickListener {
            startActivity(Intent(tvRightSuper.context, PTFeedbackActivity::class.java))
        }
        tvRightSuper.text = StringResources.get(60407)
        tvRightSuper.setTextColor(ContextCompat.getColor(this, ColorRes.actionText))
    }
    private var lastToastTime: Long = 0
    /**
     * 从事件流中订阅数据。
     */
    private fun observeViewModel() {

        // A true value dismisses the dialog and shows a message; false hands off to
        // viewModel.hideLoading().
        viewModel.loadingState().observe(this) {
            if (it) {
                loadingDialog.dismiss()
                showMessage(StringResources.get(60399))
            } else {
                viewModel.hideLoading()
            }
        }

        // 绑定流程状态：
        viewModel.linkState().observe(this) { linked ->
            this.linked = linked
            // Records the flag, then passes whichever pending account the last sign-in callback
            // stored; the other argument is null.
            viewModel.linkAccounts(pendingGoogleAccount, pendingFacebookInfo)
        }

        // 绑定接口结果：
        viewModel.linkResult().observe(this) {
            if (it) {
                loadingDialog.dismiss()
                // 根据登录类型更新按钮状态。
                setLoginTypeSelected(loginType)

                // 保存本次绑定成功的信息。
                submitLinkRequest(loginType)

                // Only a new link made while linked is false shows this toast, sets the boolean
                // setting and leaves the screen. Any other success just shows the other toast.
                if (viewModel.isNewLink() && !linked) {
                    ToastHelper.show(
                        this,
                        StringResources.get(60397)
                    )
                    appInfo().settings().putBoolean(StringResources.get(30071), true)
                    if (!viewModel.hasOtherLogin()) {
                        // With no other login it goes home and finishes; otherwise it starts a
                        // login with request code 20000, which onActivityResult answers with
                        // RESULT_OK and finish.
                        Navigator.get().resolve(LoginService::class.java).navigateHome(this)
                        finish()
                    } else {
                        Navigator.get().resolve(LoginService::class.java).startLogin(
                            this,
                            20000,
                            viewModel.pendingUid()
                        )
                    }
                } else {
                    ToastHelper.show(
                        this,
                        StringResources.get(60398)
                    )
                }
            } else {
                // On failure only the dialog is closed here; the view model deals with the rest.
                loadingDialog.dismiss()
                viewModel.onLoginFailed(this)
            }
        }

    }
    /**
     * 记录本次成功绑定的信息。
     */
    private fun submitLinkRequest(type: Int) {
        // Submits the pending account for the given type along with the session uid, where a null
        // uid becomes "". It then clears that pending field so a later result cannot submit it
        // again.
        when (type) {
            1 -> {
                Navigator.get().resolve(LoginStore::class.java).submitLink(
                    appInfo(), type,
                    SessionHolder.get().uid() ?: "", pendingGoogleAccount,
                    null
                )
                pendingGoogleAccount = null
            }

            0 -> {
                Navigator.get().resolve(LoginStore::class.java).submitLink(
                    appInfo(), type,
                    SessionHolder.get().uid() ?: "", null,
                    pendingFacebookInfo
                )
                pendingFacebookInfo = null
            }

            else -> {
            }
        }
    }
    /**
     * 更新按钮状态。
     *
     * 已绑定：
     * - 按钮不可点击；
     * - 图标设为选中。
     */
    private fun setLoginTypeSelected(type: Int) {
        // Disabling the button stops further clicks for a provider that is already linked, since
        // onClick is only set as its listener.
        when (type) {
            1 -> {
                tvGoogleLink.isEnabled = false
                tvGoogleLink.text = StringResources.get(60349)
                tvGoogleLink.setTextColor(ContextCompat.getColor(this, ColorRes.linkedText))
                ivGoogleIcon.isSelected = true
            }

            0 -> {
                tvFacebookLink.isEnabled = false
                tvFacebookLink.text = StringResources.get(60349)
                tvFacebookLink.setTextColor(ContextCompat.getColor(this, ColorRes.linkedText))
                ivFacebookIcon.isSelected = true
            }

            else -> {}
        }

    }

    /**
     * Enabled means the provider is not yet linked: white text and an unselected icon. Disabled
     * shows the linked text and colour with the icon selected.
     */
    private fun updateLinkButton(textView: TextView, imageView: ImageView) {
        if (textView.isEnabled) {
            textView.text = StringResources.get(60348)
            textView.setTextColor(Color.WHITE)
            imageView.isSelected = false
        } else {
            textView.text = StringResources.get(60349)
            textView.setTextColor(ContextCompat.getColor(this, ColorRes.linkedText))
            imageView.isSelected = true
        }
    }
    override
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 将 Facebook 回调分发给 FacebookLoginHelper：
        facebookLogin.callbackManager()?.onActivityResult(requestCode, resultCode, data)
        super.onActivityResult(requestCode, resultCode, data)
        // 绑定后启动的登录流程返回，直接关闭页面
        if (requestCode == 20000) {
            setResult(Activity.RESULT_OK)
            finish()
            return
        }
        // Google 登录结果
        if (requestCode == 1000) {
            // A result with request code 1000 is read as a Google sign-in task and handed to the
            // helper, which reports back through onGoogleAccount.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            googleLogin.handleSignInResult(task)
            return
        }
    }
    override
    fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //返回键处理
        if (keyCode == KeyEvent.KEYCODE_BACK && !backAllowed) {
            val now = System.currentTimeMillis()
            if (now - lastToastTime > 1000) {
                showMessage(StringResources.get(60395))
                lastToastTime = System.currentTimeMillis()
            }
            return true
        }

        return super.onKeyDown(keyCode, event)
    }
    override
    fun onGoogleAccount(account: GoogleSignInAccount) {
        // Records the login with type 1, then builds a GoogleInfoBean from the account fields for
        // the pending link.
        Navigator.get().resolve(LoginService::class.java).recordLogin(
            appInfo(), 1,
            account.id!!
        )
        // 记录待绑定的 Google 账号信息，绑定成功后提交。
        val pendingInfo = Navigator.get().resolve(LoginStore::class.java).pendingInfo()
        val googleBean = LoginInfo.GoogleInfoBean()
        googleBean.id = account.id
        googleBean.displayName = account.displayName
        googleBean.email = account.email
        googleBean.familyName = account.familyName
        googleBean.givenName = account.givenName
        googleBean.idToken = account.idToken
        googleBean.photoUrl = "" + account.photoUrl
        googleBean.serverAuthCode = account.serverAuthCode
        pendingGoogleAccount = googleBean
        // The shared pending info in LoginStore holds only the Google data, and the Facebook
        // fields, both there and here, are cleared.
        pendingInfo.googleInfo = googleBean
        pendingInfo.facebookInfo = null
        pendingFacebookInfo = null
        loadingDialog.show()
        loginType = 1
        // loginType has to be set before startLinking so that a later link result updates and
        // submits Google.
        viewModel.startLinking(googleBean.id, null)
    }
    override
    fun onFacebookLoginResult(facebookInfoBean: LoginInfo.FacebookInfoBean) {
        Navigator.get().resolve(LoginService::class.java).recordLogin(
            appInfo(), 0,
            facebookInfoBean.id
        )
        // 记录待绑定的 Facebook 账号信息，绑定成功后提交。
        val pendingInfo = Navigator.get().resolve(LoginStore::class.java).pendingInfo()
        // Same as onGoogleAccount, but for Facebook: the store's pending info and this activity's
        // own fields end up holding only Facebook data, and loginType becomes 0.
        pendingInfo.facebookInfo = facebookInfoBean
        pendingInfo.googleInfo = null
        pendingFacebookInfo = facebookInfoBean
        pendingGoogleAccount = null
        loadingDialog.show()
        loginType = 0
        viewModel.startLinking(null, facebookInfoBean.id)
    }
    override fun showMessage(message: String) {
        ToastHelper.show(this, message)
    }
    override fun showError(message: String) {
        ToastHelper.show(this, message)
    }
    override
    fun onClick(v: View?) {
        // Each link button first checks its provider's LoginConfig flag; when the provider is off,
        // a toast is shown instead of starting sign-in.
        when (v?.id) {
            //点击绑定google
            IdRes.tvGoogleLink -> {
                if (LoginConfig.get().isGoogleLoginEnabled) {
                    //开启google登录
                    googleLogin.startSignIn()
                } else {
                    ToastHelper.show(
                        this@PTLinkedActivity,
                        StringResources.get(60134)
                    )
                }
            }

            IdRes.tvFacebookLink -> {
                //点击绑定facebook
                if (LoginConfig.get().isFacebookLoginEnabled) {
                    //开启facebook登录
                    facebookLogin.startLogin()
                } else {
                    ToastHelper.show(
                        this@PTLinkedActivity,
                        StringResources.get(60133)
                    )
                }
            }
        }
    }
    override
    fun showTip(tips: String?) {
        // A null tip is dropped without a toast.
        if (tips != null) {
            ToastHelper.show(this, tips)
        }
    }
}
