/*
 * Builds the login screen's Google, Facebook and ID entry points and routes taps either into the
 * login view model or into a login-record sheet. A "latest" tag is shown on each social provider
 * the user repository already holds an id for. onCreateContentView binds views, reads the launch
 * error code, wires click listeners, then subscribes to six view-model LiveData streams, and
 * bindViews must come first because the later steps use its lateinit views and dialogs. The base
 * fragment's sign-in callbacks set loginType, which handleLoginResult later reads to decide
 * whether to report a Google token or a Facebook auth code. Both TipDialogs use this fragment as
 * listener, and onDialogAction tells them apart by the action code each was built with.
 */
package com.nordalix.services_login.newv.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.modules.entry.LoginActivityTarget
import app.modules.base.core.activity.ActivityStack
import app.platform.base.framework.service.locator.ServiceLocator
import app.platform.base.framework.service.api.account.entry.AccountEntry
import app.modules.base.core.router.services.user.account.AccountSettings
import core.app.base.config.LoginConfig
import app.modules.base.strings.StringResources
import app.modules.base.dialog.TipDialog
import app.modules.base.data.session.SessionHolder
import app.platform.base.util.LoginDialogHelper
import app.modules.base.util.ToastHelper
import app.core.task.LayoutRes
import app.platform.login.LoginIcons
import app.modules.login.ResourceIds
import app.platform.login.logic.report.LoginReportHolder
import app.platform.login.logic.report.LoginReporter
import app.modules.login.feature.navigation.ActivityNavigator
import com.app.services_login.repository.UserRepository
import app.social.sdk.facebook.bean.FacebookInfoBean
import com.nordalix.services_login.ui.PTLoginIdActivity
import com.nordalix.services_login.newv.base.PTBaseLoginFragment
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class PTLoginFragment : PTBaseLoginFragment(), View.OnClickListener, TipDialog.DialogListener {

    lateinit var googleLayout: ConstraintLayout
    lateinit var facebookLayout: ConstraintLayout
    lateinit var googleLabel: TextView
    lateinit var facebookLabel: TextView
    lateinit var googleLatestTag: TextView
    lateinit var facebookLatestTag: TextView
    lateinit var orLabel: TextView
    lateinit var idLabel: TextView
    lateinit var loginTipDialog: TipDialog
    lateinit var loginErrorDialog: TipDialog
    /**
     * Google sign-in sets this to 1 and Facebook sign-in sets it to 0; while it is still -1,
     * handleLoginResult sends no provider-specific report.
     */
    private var loginType = -1

    override fun getLayoutId(): Int = LayoutRes.loginFragment

    override fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateContentView(inflater, container, savedInstanceState)
        val layout = inflateLayout(inflater, container, savedInstanceState)
        bindViews(layout)
        initLoginState()
        bindClickListeners()
        observeViewModel()
        return layout
    }

    /**
     * Each latest tag becomes visible only when the repository returns a non-null, non-empty id
     * for that provider, so both tags can show at once or neither.
     */
    fun bindViews(layout: View) {
        googleLayout = layout.findViewById<ConstraintLayout>(ResourceIds.clGoogle)
        facebookLayout = layout.findViewById<ConstraintLayout>(ResourceIds.clFacebook)
        googleLabel = layout.findViewById<TextView>(ResourceIds.tvGoogle)
        facebookLabel = layout.findViewById<TextView>(ResourceIds.tvFacebook)
        googleLatestTag = layout.findViewById<TextView>(ResourceIds.tvGoogleLatest)
        facebookLatestTag = layout.findViewById<TextView>(ResourceIds.tvFacebookLatest)
        orLabel = layout.findViewById<TextView>(ResourceIds.tvOr)
        idLabel = layout.findViewById<TextView>(ResourceIds.tvId)
        orLabel.text = StringResources.getString(30657)
        googleLatestTag.text = StringResources.getString(60085)
        facebookLatestTag.text = StringResources.getString(60085)
        googleLabel.text = StringResources.getString(30629)
        facebookLabel.text = StringResources.getString(30630)
        idLabel.text = StringResources.getString(30656)
        val repo = UserRepository.getInstance()
        val facebookId = repo.facebookUserId()
        val googleId = repo.googleUserId()
        if (!facebookId.isNullOrEmpty()) {
            facebookLatestTag.visibility = View.VISIBLE
        }
        if (!googleId.isNullOrEmpty()) {
            googleLatestTag.visibility = View.VISIBLE
        }
        // This flag only swaps the tags' background drawable; visibility was already decided
        // above.
        if (LoginConfig.get().isLatestTagEnabled) {
            googleLatestTag.background =
                ContextCompat.getDrawable(loginActivity(), LoginIcons.selectedBackground)
            facebookLatestTag.background =
                ContextCompat.getDrawable(loginActivity(), LoginIcons.selectedBackground)
        }
        // These action codes are the ones onDialogAction matches: 3508 for the tip dialog and 3502
        // for the error dialog.
        loginTipDialog = TipDialog(requireContext(), 3508)
        loginErrorDialog = TipDialog(loginActivity(), 3502)
        // At this point the error dialog cannot be closed by back or an outside touch, so the user
        // leaves it through its button, which reaches onDialogAction with 3502.
        loginErrorDialog.setBackCancelable(false)
        loginErrorDialog.setTitle(StringResources.getString(60126))
        loginErrorDialog.setListener(this)
        loginErrorDialog.setCancelable(false)
        loginErrorDialog.setCanceledOnTouchOutside(false)
    }

    /**
     * Reads the error code from the launching intent, using 130 when the extra is absent, and
     * stores it in the view model before ActivityNavigator binds it to the error dialog.
     */
    fun initLoginState() {
        val errorCode = loginActivity().intent.getIntExtra(StringResources.getString(30652), 130)
        loginViewModel().setErrorCode(errorCode)
        ActivityNavigator.bindErrorDialog(errorCode, loginErrorDialog)
        // If binding left the error dialog on screen, tab 0 is selected; getTabAt can return null,
        // hence the safe call.
        if (loginErrorDialog.isShowing) {
            val tab = loginActivity().tabLayout.getTabAt(0)
            tab?.select()
        }
    }

    fun bindClickListeners() {
        facebookLayout.setOnClickListener(this)
        googleLayout.setOnClickListener(this)
        idLabel.setOnClickListener(this)
    }

    /**
     * Observers are tied to viewLifecycleOwner, so they stop with the view and are registered
     * again on each onCreateContentView.
     */
    fun observeViewModel() {
        val fragment = this
        loginViewModel().loginTipResult().observe(viewLifecycleOwner) { bound -> showLoginTip(fragment, bound) }
        loginViewModel().loginResult().observe(viewLifecycleOwner) { success -> handleLoginResult(fragment, success) }
        loginViewModel().loginErrorResult().observe(viewLifecycleOwner) { success -> handleLoginError(fragment, success) }
        loginViewModel().authErrorResult().observe(viewLifecycleOwner) { success -> showAuthError(fragment, success) }
        loginViewModel().retryResult().observe(viewLifecycleOwner) { success -> retryLogin(fragment, success) }
        loginViewModel().finishResult().observe(viewLifecycleOwner) { finished -> finishLoginFlow(fragment, finished) }
    }

    /**
     * True only clears the tip state. False closes the loading dialog and shows the tip dialog,
     * whose button (action 3508) switches to tab 1.
     */
    private fun showLoginTip(self: PTLoginFragment, bound: Boolean) {
        if (bound) {
            self.loginViewModel().clearLoginTip()
        } else {
            self.loadingDialog().dismiss()
            self.loginTipDialog.setTitle(StringResources.getString(60145))
            self.loginTipDialog.setMessage(StringResources.getString(60146))
            self.loginTipDialog.setButtonText(StringResources.getString(60074))
            self.loginTipDialog.setOutsideCancelable(true)
            self.loginTipDialog.setBackCancelable(true)
            self.loginTipDialog.setListener(self)
            self.loginTipDialog.show()
        }
    }

    /**
     * On success, loginType picks the report: 1 sends the stored Google login token, 0 sends the
     * stored Facebook auth code. Each value is nulled after reporting so a later report does not
     * reuse it, and a missing current user id is sent as an empty string.
     */
    private fun handleLoginResult(self: PTLoginFragment, success: Boolean) {
        if (success) {
            when (self.loginType) {
                1 -> {
                    LoginReporter.Companion.get().report(
                        self.appInfo(self.loginActivity().application),
                        1,
                        SessionHolder.AppSettings.get().currentUserId() ?: "",
                        LoginReportHolder.instance.get().loginToken,
                        null
                    )
                    LoginReportHolder.instance.get().loginToken = null
                }
                0 -> {
                    LoginReporter.Companion.get().report(
                        self.appInfo(self.loginActivity().application),
                        0,
                        SessionHolder.AppSettings.get().currentUserId() ?: "",
                        null,
                        LoginReportHolder.instance.get().authCode
                    )
                    LoginReportHolder.instance.get().authCode = null
                }
            }
            // With isSkipLoginRecord set, login info is saved and auto-login turned off; otherwise
            // the view model is told the login page was shown for the activity's source type.
            if (LoginConfig.get().isSkipLoginRecord) {
                self.loginViewModel().saveLoginInfo(self.appInfo(self.loginActivity().application))
                ServiceLocator.get().getService(
                    AccountSettings::class.java
                ).setAutoLoginEnabled(false)
            } else {
                self.loginViewModel().onLoginPageShown(self.loginActivity().sourceType)
            }
        } else {
            // On failure, the same error code goes to the view model and the error page, taken
            // from the app config or 134 when there is none; a null appConfig gives 134 in both
            // places.
            self.loadingDialog().dismiss()
            self.loginViewModel().onLoginFailed(self.loginActivity())
            val appConfig = SessionHolder.AppSettings.get().appConfig()
            self.loginViewModel().setErrorCode(appConfig?.errorCode() ?: 134)
            ActivityNavigator.showErrorPage(
                self.loginActivity(),
                appConfig?.errorCode() ?: 134
            )
        }
        // Runs after both the success and failure branches.
        self.loginViewModel().reportLoginResult(self.appInfo(self.loginActivity().application))
    }

    /**
     * True saves login info, disables auto-login and moves on. False reuses the error dialog with
     * another message and button text, and makes it cancelable by an outside touch.
     */
    private fun handleLoginError(self: PTLoginFragment, success: Boolean) {
        if (success) {
            self.loginViewModel().saveLoginInfo(self.appInfo(self.loginActivity().application))
            ServiceLocator.get().getService(
                AccountSettings::class.java
            ).setAutoLoginEnabled(false)
            self.loginViewModel().onLoginSuccessNavigate(self.loginActivity())
        } else {
            self.loginErrorDialog.setMessage(StringResources.getString(60140))
            self.loginErrorDialog.setOutsideCancelable(true)
            self.loginErrorDialog.setButtonText(StringResources.getString(60139))
            self.loginErrorDialog.show()
        }
    }

    /**
     * True refreshes login state. False closes the loading dialog and shows a toast.
     */
    private fun showAuthError(self: PTLoginFragment, success: Boolean) {
        if (success) {
            self.loginViewModel().refreshLoginState()
        } else {
            self.loadingDialog().dismiss()
            ToastHelper.show(
                self.requireContext(),
                StringResources.getString(60090)
            )
        }
    }

    /**
     * Refreshes login state whatever value was emitted.
     */
    private fun retryLogin(self: PTLoginFragment, success: Boolean) {
        self.loginViewModel().refreshLoginState()
    }

    /**
     * A successful login returns RESULT_OK to the caller. Otherwise every activity in
     * ActivityStack is finished first, then the account entry opens if the flow did not start from
     * settings and an account exists, else the login activity target is launched. The login
     * activity is finished in both cases.
     */
    private fun finishLoginFlow(self: PTLoginFragment, finished: Boolean) {
        self.loadingDialog().dismiss()
        if (self.loginViewModel().isLoginSuccess()) {
            self.loginActivity().setResult(Activity.RESULT_OK)
        } else {
            if (ActivityStack.activities().isNotEmpty()) {
                for (current in ActivityStack.activities()) {
                    current.finish()
                }
            }
            if (!self.loginViewModel().isFromSettings && self.loginViewModel().hasAccount()) {
                self.loginViewModel().prepareAccountSetup(self.loginActivity())
                ServiceLocator.get().getService(
                    AccountEntry::class.java
                ).openAccountEntry(self.loginActivity(), false)
            } else {
                ServiceLocator.get().getService(
                    LoginActivityTarget::class.java
                ).launch(self.loginActivity())
            }
        }
        self.loginActivity().finish()
    }

    /**
     * loginType is set before the flow starts so handleLoginResult takes the Facebook branch; the
     * Facebook id goes in trackLogin's fourth argument, leaving the Google slot null.
     */
    override fun onFacebookLoginSuccess(facebookInfoBean: FacebookInfoBean) {
        super.onFacebookLoginSuccess(facebookInfoBean)
        loginType = 0
        loginViewModel().onFacebookStart(loginActivity())
        loginViewModel().trackLogin(0, StringResources.getString(30632), null, facebookInfoBean.id)
    }

    /**
     * Mirrors the Facebook path, with type 1 and the Google account id in trackLogin's third
     * argument.
     */
    override fun onGoogleSignInSuccess(account: GoogleSignInAccount) {
        super.onGoogleSignInSuccess(account)
        loginType = 1
        loginViewModel().onGoogleStart(loginActivity())
        loginViewModel().trackLogin(1, StringResources.getString(30633), account.id, null)
    }

    /**
     * Reports the failure through the view model after the base class handles it.
     */
    override fun onSignInFailed(message: String) {
        super.onSignInFailed(message)
        loginViewModel().onSignInFailedReport(loginActivity())
    }

    override fun onLoginError(message: String) {
        super.onLoginError(message)
        loginViewModel().onLoginErrorReport(loginActivity())
    }

    /**
     * Auth errors use the same report call as onLoginError.
     */
    override fun onAuthError(errorType: String?) {
        super.onAuthError(errorType)
        loginViewModel().onLoginErrorReport(loginActivity())
    }

    /**
     * No option works until the activity's isBottomChecked passes; otherwise only a toast appears.
     * For Google and Facebook the click is reported first, then the provider's config flag is
     * checked, then account availability, and the login-record sheet opens only when both pass.
     * The ID option starts PTLoginIdActivity when enabled.
     */
    override fun onClick(v: View?) {
        if (loginActivity().isBottomChecked()) {
            if (v == googleLayout) {
                loginViewModel().onGoogleClick(loginActivity())
                if (LoginConfig.get().isGoogleLoginEnabled) {
                    // An unavailable account shows the provider's restriction dialog and returns
                    // before the record sheet opens.
                    if (!loginViewModel().isAccountAvailable(appInfo(loginActivity().application))) {
                        googleRestrictionDialog().show()
                        return
                    }
                    openLoginRecord(1)
                } else {
                    ToastHelper.show(
                        requireActivity(),
                        StringResources.getString(60134)
                    )
                }
            } else if (v == facebookLayout) {
                loginViewModel().onFacebookClick(loginActivity())
                if (LoginConfig.get().isFacebookLoginEnabled) {
                    if (!loginViewModel().isAccountAvailable(appInfo(loginActivity().application))) {
                        facebookRestrictionDialog().show()
                        return
                    }
                    openLoginRecord(0)
                } else {
                    ToastHelper.show(
                        requireContext(),
                        StringResources.getString(60133)
                    )
                }
            } else if (v == idLabel) {
                loginViewModel().onIdClick(loginActivity())
                if (LoginConfig.get().isIdLoginEnabled) {
                    val intent = Intent(
                        loginActivity(),
                        PTLoginIdActivity::class.java
                    )
                    startActivity(intent)
                } else {
                    ToastHelper.show(
                        requireActivity(),
                        StringResources.getString(60132)
                    )
                }
            }
        } else {
            ToastHelper.show(requireContext(), StringResources.getString(60091))
        }
    }

    /**
     * Action codes match those given to the dialogs in bindViews.
     */
    override fun onDialogAction(actionCode: Int) {
        when (actionCode) {
            3502 -> {
                loginErrorDialog.dismiss()
                // Loading is shown again only if a login was still pending when the error
                // appeared.
                if (loginViewModel().isLoginPending) {
                    loadingDialog().show()
                    loginViewModel().resetLoginStatus()
                }
            }
            3508 -> {
                // Tab 1 is selected before the tip dialog is dismissed, and getTabAt may return
                // null.
                val selectedTab = loginActivity().tabLayout.getTabAt(1)
                selectedTab?.select()
                loginTipDialog.dismiss()
            }
        }
    }

    /**
     * The parameter shadows the loginType field, so this call does not change the field; the value
     * only sets the default type on the new record fragment.
     */
    fun openLoginRecord(loginType: Int) {
        // A new PTLoginRecordFragment replaces any earlier one each time.
        loginActivity().loginRecordFragment = PTLoginRecordFragment()
        loginActivity().loginRecordFragment!!.setDefaultLoginType(loginType)
        loginActivity().loginRecordFragmentView.visibility = View.VISIBLE
        // The container is made visible and the login layout set to intercept before the helper
        // shows the fragment in loginRecordContainer.
        loginActivity().clLoginLayout.setIsIntercept(true)
        LoginDialogHelper.showLoginRecord(
            loginActivity(),
            loginActivity().loginRecordFragment!!,
            ResourceIds.loginRecordContainer
        )
    }
}
