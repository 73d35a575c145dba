/*
 * Shows a login screen that offers previously used Google or Facebook accounts, lets the user pick
 * one or sign in with another, and drives a third-party login through ThirdPartyBindViewModel. The
 * views are bound in initViews, after which bindSelectedAccount fills the header and sets
 * currentLoginType, and the click handlers start a login with the selected account's provider
 * data. The login request in UserRepository and the provider info in LoginSessionHolder are
 * written before the view model call. The observers in observeViewModel read that provider info
 * back when the result arrives, so it must be stored first. The observers then chain the remaining
 * steps: agreement check, login result, binding and user-info fetch, and finally a finish event
 * that closes the screen.
 */
package com.nordalix.services_login.newv.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.nordalix.services_login.newv.base.PTBaseLoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import core.app.base.config.LoginConfig
import app.modules.base.core.activity.ActivityStack
import app.modules.base.core.router.Navigator
import app.modules.base.core.router.services.user.account.AccountSettings
import lib.app.common.core.service.api.bind.settings.AccountBindSettings
import app.modules.base.dialog.TipDialog
import app.modules.base.data.session.SessionHolder
import app.modules.base.strings.StringResources
import lib.app.common.util.AccountEmailFormatter
import app.platform.base.util.LoginDialogHelper
import app.modules.base.util.ToastHelper
import lib.app.common.util.callback.LoginCallback
import lib.app.login.R
import lib.app.login.feature.adapter.account.AccountAdapter
import app.modules.login.feature.list.adapter.AccountItemListener
import app.modules.login.feature.navigation.ActivityNavigator
import app.platform.login.logic.report.LoginReporter
import lib.app.login.feature.session.LoginSessionHolder
import login.viewmodel.ThirdPartyBindViewModel
import lib.app.login.model.AccountInfo
import com.app.services_login.repository.UserRepository
import app.modules.entry.LoginActivityTarget
import app.social.sdk.facebook.bean.FacebookInfoBean

/**
 * Acts as the list item listener, the tip dialog callback and the single click listener for its
 * own views, so all of these routes end in methods of this class.
 */
class PTLoginRecordFragment :
    PTBaseLoginFragment(),
    AccountItemListener,
    LoginCallback,
    View.OnClickListener {

    private lateinit var ivClose: ImageView
    private lateinit var ivIconAccountType: ImageView
    private lateinit var tvContinueAs: TextView
    private lateinit var tvAccountEmail: TextView
    private lateinit var tvUserId: TextView
    private lateinit var tvLoginRecordTip: TextView
    private lateinit var tvChangeOtherAccount: TextView
    private lateinit var clLoginBottom: ConstraintLayout
    private lateinit var clSelectionLayout: ConstraintLayout
    private lateinit var ivArrow: ImageView
    private lateinit var tvLogin: TextView
    private lateinit var rvAccountList: RecyclerView
    private lateinit var rvAdapter: AccountAdapter
    private lateinit var loginTipDialog: TipDialog


    /**
     * Holds the account whose details are shown in the header and used by onTvLoginClick; it stays
     * null only until initViews runs.
     */
    private var selectedAccount: AccountInfo? = null

    /**
     * 当前使用的登录模式
     * 默认为1是谷歌，0是Facebook
     */

    private var currentLoginType: Int = -1

    /**
     * 默认登录模式
     * 默认为1是谷歌，0是Facebook
     */
    private var defaultLoginType: Int = -1

    /**
     * 设置默认登录模式
     * 默认为1是谷歌，0是Facebook
     */
    fun setDefaultLoginType(type: Int) {
        this.defaultLoginType = type
    }

    /**
     * Scoped to this fragment, and created on first access, which happens in initViews.
     */
    val viewModel: ThirdPartyBindViewModel by lazy {
        ViewModelProvider(this).get(ThirdPartyBindViewModel::class.java)
    }

    override fun getLayoutId(): Int = R.layout.fragment_login_record

    /**
     * The order is required: views must exist before initViews looks them up, and initViews must
     * create loginTipDialog before observeViewModel registers the observer that shows it.
     * screenHelper().enter is paired with the exit calls in onCloseClick, onRequestDone and
     * onBackPressed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = createContentView(inflater, container, savedInstanceState)
        screenHelper().enter(hostActivity())
        initViews(view)
        bindClickListeners()
        observeViewModel()
        return view
    }

    fun initViews(root: View) {
        ivClose = root.findViewById(R.id.vuuohzjly)
        ivArrow=root.findViewById(R.id.ekqrdo)
        ivIconAccountType = root.findViewById(R.id.qmsqthwvoslwjp)
        tvContinueAs = root.findViewById(R.id.qbbwbpeo)
        tvAccountEmail = root.findViewById(R.id.xbddmezgdm)
        tvUserId = root.findViewById(R.id.utybboz)
        tvLoginRecordTip = root.findViewById(R.id.sfclvmx)
        tvLogin = root.findViewById(R.id.cvhrqu)
        tvChangeOtherAccount = root.findViewById(R.id.kzkmyjb)
        clLoginBottom = root.findViewById(R.id.mbyeaj)
        clSelectionLayout = root.findViewById(R.id.vloljcmaq)
        rvAccountList = root.findViewById(R.id.faxpkqyhykhjwa)


        // The numbers are keys passed to StringResources, not literal text.
        tvContinueAs.text = StringResources.getString(60142)
        tvLoginRecordTip.text = StringResources.getString(60143)
        tvChangeOtherAccount.text = StringResources.getString(60144)
        tvLogin.text = StringResources.getString(60073)

        //设置默认选择的账号
        selectedAccount = viewModel.getAccountList(getAppInfo(hostActivity().application))[0]
        bindSelectedAccount(selectedAccount)


        rvAccountList.layoutManager = LinearLayoutManager(hostActivity())
        rvAdapter = AccountAdapter()
        // The adapter receives a fresh copy of the same list, so a clicked position in onItemClick
        // indexes the same order as long as getAccountList returns the same sequence.
        rvAdapter.setData(viewModel.getAccountList(getAppInfo(hostActivity().application)))
        rvAdapter.setOnItemClickListener(this)
        rvAccountList.adapter = rvAdapter

        // The number passed here is the request code that onRequestDone checks, so only this
        // dialog's callback triggers the teardown there.
        loginTipDialog = TipDialog(hostActivity(), 3509)

    }


    /***
     * 绑定账号适配器点击事件
     */
    override fun onItemClick(view: View, position: Int) {
        // Choosing an item collapses the list and restores the bottom bar and down arrow, which
        // reverses what onClSelectionLayoutClick did to open it.
        rvAccountList.visibility = View.GONE
        clLoginBottom.visibility = View.VISIBLE
        ivArrow.setImageResource(R.drawable.ic_arrow_down)
        selectedAccount = viewModel.getAccountList(getAppInfo(hostActivity().application))[position]
        bindSelectedAccount(selectedAccount)
    }


    /**
     * 适配器绑定当前选择的账号信息
     */
    fun bindSelectedAccount(selectedAccount: AccountInfo?) {
        // In RTL layouts the id comes before the label, so with a user id of 12345 the text is
        // "12345:" plus the label, otherwise the label plus ":12345". A null account appends the
        // text "null".
        tvUserId.text =  buildString {
            if (viewModel.isRtl()) {
                append(selectedAccount?.getUserId())
                append(":")
                append(StringResources.getString(30656))
            }else{
                append(StringResources.getString(30656))
                append(":")
                append(selectedAccount?.getUserId())
            }
        }
        // Google wins when an account has both providers, so only accounts without Google info
        // take the Facebook branch. That branch is also taken when Facebook info is missing, in
        // which case an empty string is formatted.
        if (selectedAccount?.getGoogleInfo() == null) {
            currentLoginType = 0
            tvAccountEmail.text =
                AccountEmailFormatter.format(
                    selectedAccount?.getFacebookInfo()?.email ?: selectedAccount?.getFacebookInfo()?.name ?: ""
                )
            ivIconAccountType.setImageResource(R.drawable.ic_account_facebook)
        } else {
            currentLoginType = 1
            tvAccountEmail.text = AccountEmailFormatter.format(
                selectedAccount.getGoogleInfo()?.email ?: selectedAccount.getGoogleInfo()?.displayName ?: ""
            )
            ivIconAccountType.setImageResource(R.drawable.ic_account_google)
        }
    }

    fun bindClickListeners() {
        ivClose.setOnClickListener(this)
        clSelectionLayout.setOnClickListener(this)
        tvLogin.setOnClickListener(this)
        tvChangeOtherAccount.setOnClickListener(this)
    }

    /**
     * Dispatch compares view references, so a view not registered in bindClickListeners is
     * ignored.
     */
    override fun onClick(v: View?) {
        when (v) {
            ivClose -> onCloseClick()
            clSelectionLayout -> onClSelectionLayoutClick()
            tvLogin -> onTvLoginClick()
            tvChangeOtherAccount -> onTvChangeOtherAccountClick()
        }
    }

    /**
     * 关闭
     */
    private fun onCloseClick() {
        // The same four-step teardown appears in onRequestDone and onBackPressed, so changes must
        // be kept in step with both.
        LoginDialogHelper.close(hostActivity(), this)
        hostActivity().loginContainer().visibility=View.GONE
        hostActivity().interceptLayout().setIsIntercept(false)
        screenHelper().exit(hostActivity())
    }

    /**
     * 展开账号列表
     */
    private fun onClSelectionLayoutClick() {
        // Each view flips its own current state, so the list and the bottom bar stay opposite only
        // if they start opposite. The arrow then follows the list's new visibility.
        rvAccountList.visibility =
            if (rvAccountList.visibility == View.VISIBLE)
                View.GONE
            else View.VISIBLE
        clLoginBottom.visibility =
            if (clLoginBottom.visibility == View.VISIBLE)
                View.GONE
            else
                View.VISIBLE

        val visible = rvAccountList.visibility == View.VISIBLE
        val iconRes = if (visible) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down
        ivArrow.setImageResource(iconRes)
    }

    /**
     * 持续登录
     */
    private fun onTvLoginClick() {
        // Recomputes the login type from the selected account with the same preference as
        // bindSelectedAccount: Google first, then Facebook. If neither is present, a toast is
        // shown and nothing is sent.
        if (selectedAccount?.getGoogleInfo() == null) {
            if (selectedAccount?.getFacebookInfo() == null) {
                ToastHelper.show(hostActivity(), StringResources.getString(60123))
                return
            } else {
                if (selectedAccount?.getGoogleInfo() != null) {
                    ToastHelper.show(hostActivity(), StringResources.getString(60123))
                    return
                } else {
                    currentLoginType = 0
                }
            }
        } else {
            currentLoginType = 1
        }

        if (currentLoginType == 1) {
            // The shared login request is filled with one provider only, and the other provider
            // and extra info are cleared. This stops stale data from an earlier attempt from being
            // sent.
            UserRepository.getInstance().getLoginRequest().apply {
                googleInfo = selectedAccount?.getGoogleInfo()
                facebookInfo = null
                extraInfo = null
            }
            //存储当前的三方信息
            LoginSessionHolder.getInstance().apply {
                setGoogleInfo(selectedAccount?.getGoogleInfo())
            }
            // Arguments are the login type, a provider label string, the Google id and the
            // Facebook id. Only the id of the chosen provider is non-null.
            viewModel.thirdPartyLogin(
                currentLoginType,
                StringResources.getString(30633),
                selectedAccount?.getGoogleInfo()?.id,
                null
            )
        } else if (currentLoginType == 0) {
            UserRepository.getInstance().getLoginRequest().apply {
                googleInfo = null
                facebookInfo = selectedAccount?.getFacebookInfo()
                extraInfo = null
            }
            //存储当前的三方信息
            LoginSessionHolder.getInstance().apply {
                setFacebookInfo(selectedAccount?.getFacebookInfo())
            }
            viewModel.thirdPartyLogin(
                currentLoginType,
                StringResources.getString(30632),
                null,
                selectedAccount?.getFacebookInfo()?.id
            )
        }
        // Shown after the request is dispatched. It is dismissed by the failure branches of the
        // observers or by finishEvent.
        loadingDialog().show()
    }



    /**
     * 更换其它账号
     */
    private fun onTvChangeOtherAccountClick() {
        // The default type picks the provider for a brand-new sign-in; it is set here so the
        // loginResult observer reports under that provider. With the default left at -1, neither
        // sign-in starts.
        currentLoginType = defaultLoginType

        if (currentLoginType == 1) googleLogin().signIn() else if (currentLoginType == 0) facebookLogin().login()
    }

    /**
     * 监听ViewModel事件
     */
    fun observeViewModel() {
        // When the agreement result is true, the flow continues through proceedLogin. Otherwise
        // the loading dialog is closed and the tip dialog is set up and shown, and its confirm
        // answer comes back through onRequestDone.
        viewModel.agreementResult().observe(viewLifecycleOwner) { bound ->
            if (bound) viewModel.proceedLogin() else {
                loadingDialog().dismiss()
                loginTipDialog.also {
                    it.setTitleText(StringResources.getString(60145))
                    it.setMessageText(StringResources.getString(60147))
                    it.setConfirmText(StringResources.getString(60074))
                    it.setCancelVisible(true)
                    it.setCloseOnConfirm(true)
                    it.setCallback(this)
                }.show()
            }
        }

        viewModel.loginResult().observe(viewLifecycleOwner) { isSuccess ->
            if (isSuccess) {
                // The login type at the moment the result arrives decides which provider's session
                // info is reported, saved and cleared. It must therefore still match the provider
                // that started the login.
                when (currentLoginType) {
                    1 -> {
                        LoginReporter.get().reportLogin(
                            getAppInfo(hostActivity().application),
                            1,
                            SessionHolder.getInstance().getUserToken() ?: "",
                            LoginSessionHolder.getInstance().getGoogleInfo(),
                            null
                        )
                        ActivityNavigator.saveLoginRecord(
                            getAppInfo(hostActivity().application),
                            1,
                            LoginSessionHolder.getInstance().getGoogleInfo()?.id!!
                        )
                        //消费当前的三方信息
                        LoginSessionHolder.getInstance().setGoogleInfo(null)
                    }

                    0 -> {
                        LoginReporter.get().reportLogin(
                            getAppInfo(hostActivity().application),
                            0,
                            SessionHolder.getInstance().getUserToken() ?: "",
                            null,
                            LoginSessionHolder.getInstance().getFacebookInfo()
                        )
                        ActivityNavigator.saveLoginRecord(
                            getAppInfo(hostActivity().application),
                            0,
                            LoginSessionHolder.getInstance().getFacebookInfo()?.id!!
                        )
                        //消费当前的三方信息
                        LoginSessionHolder.getInstance().setFacebookInfo(null)
                    }
                }


                // An already logged-in state only saves the account and clears the refresh flag.
                // Any other state goes on to the bind check, whose result arrives in the
                // bindResult observer.
                if (LoginConfig.getInstance().isLoggedIn()){
                    viewModel.saveAccount(getAppInfo(hostActivity().application))
                    Navigator.ServiceLocator.getInstance().getService(AccountSettings::class.java).setRefreshNeeded(false)
                } else{
                    viewModel.checkBind(hostActivity().loginScene())
                }
            } else {
                loadingDialog().dismiss()
                // Uses 134 as the code when no login error was recorded.
                val code =
                    SessionHolder.getInstance().getLoginError()?.getCode() ?: 134
                ActivityNavigator.showLoginFailure(hostActivity(), code)
            }

        }

        viewModel.refreshResult().observe(viewLifecycleOwner) { refresh ->
            if (refresh) {
                viewModel.saveAccount(getAppInfo(hostActivity().application))
                Navigator.ServiceLocator.getInstance().getService(AccountSettings::class.java).setRefreshNeeded(false)
            }

        }

        // A successful bind leads to fetchUserInfo. A failed bind ends the flow here with a toast.
        viewModel.bindResult().observe(viewLifecycleOwner) { success ->
            if (success) viewModel.fetchUserInfo() else {
                loadingDialog().dismiss()
                ToastHelper.show(hostActivity(), StringResources.getString(60090))
            }
        }

        // User info is fetched whatever value the sync result carries.
        viewModel.syncResult().observe(viewLifecycleOwner) { success ->
            viewModel.fetchUserInfo()
        }

        viewModel.finishEvent().observe(viewLifecycleOwner) {
            loadingDialog().dismiss()
            // In the multi-account scene only the result is set, and the host is finished below.
            // Otherwise every activity on the stack is finished, and then either the bind page or
            // the LoginActivityTarget is opened.
            if (loginManager().isMultiAccountScene()) hostActivity().setResult(Activity.RESULT_OK) else {
                if (ActivityStack.getActivities().isNotEmpty()) {
                    for (activity in ActivityStack.getActivities()) {
                        activity.finish()
                    }
                }
                // The bind page is opened only for a non-guest user who needs the prompt, and the
                // prompt is marked before the page opens.
                if(!viewModel.isGuest() && viewModel.needBindPrompt()){
                    viewModel.markBindPrompted(hostActivity())
                    Navigator.ServiceLocator.getInstance().getService(AccountBindSettings::class.java).openBindPage(hostActivity(),false);
                }else{
                    Navigator.ServiceLocator.getInstance().getService(LoginActivityTarget::class.java).launch(hostActivity())
                }
            }
            hostActivity().finish()
        }
    }

    /**
     * A new Google account from "change other account" goes straight to thirdPartyLogin with type
     * 1 and its id, so the currentLoginType set in onTvChangeOtherAccountClick governs the result
     * handling.
     */
    override fun onGoogleSuccess(account: GoogleSignInAccount) {
        super.onGoogleSuccess(account)
        loginManager().onGoogleAuthorized(hostActivity())
        viewModel.thirdPartyLogin(
            1,
            StringResources.getString(30633),
            account.id,
            null
        )
    }

    override fun onFacebookSuccess(facebookInfoBean: FacebookInfoBean) {
        super.onFacebookSuccess(facebookInfoBean)
        loginManager().onFacebookAuthorized(hostActivity())
        viewModel.thirdPartyLogin(
            0,
            StringResources.getString(30632),
            null,
            facebookInfoBean.id
        )
    }

    /**
     * Both a tip and a cancel are reported to the login manager as a cancellation. Only
     * onLoginError reports a failure.
     */
    override fun onLoginTip(message: String) {
        super.onLoginTip(message)
        loginManager().onLoginCanceled(hostActivity())
    }

    override fun onLoginCancel(message: String?) {
        super.onLoginCancel(message)
        loginManager().onLoginCanceled(hostActivity())
    }

    override fun onLoginError(message: String) {
        super.onLoginError(message)
        loginManager().onLoginFailed(hostActivity())
    }

    /**
     * Runs only for the tip dialog's request code. It closes that dialog, tears down the login UI
     * like onCloseClick, and then selects the tab at index 1 if it exists.
     */
    override fun onRequestDone(code: Int) {
        if (code == 3509) {
            loginTipDialog.dismiss()
            LoginDialogHelper.close(hostActivity(), this)
            hostActivity().loginContainer().visibility=View.GONE
            hostActivity().interceptLayout().setIsIntercept(false)
            screenHelper().exit(hostActivity())
            val tab = hostActivity().tabLayout().getTabAt(1)
            tab?.select()
        }
    }

    /**
     * Performs the same teardown as onCloseClick and returns false.
     */
    override fun onBackPressed(): Boolean {
        LoginDialogHelper.close(hostActivity(), this)
        hostActivity().loginContainer().visibility=View.GONE
        hostActivity().interceptLayout().setIsIntercept(false)
        screenHelper().exit(hostActivity())
        return false
    }

}
