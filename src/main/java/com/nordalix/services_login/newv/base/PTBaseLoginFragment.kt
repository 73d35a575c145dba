/*
 * Supplies the login page's fragments with lazily built helpers and turns each provider callback
 * into stored sign-in state plus a fan of hooks. The helpers, dialogs and view model are created
 * on first use from requireActivity() or this fragment, so nothing may touch them before the
 * fragment is attached. On a Google or Facebook success the account is stored first and the hooks
 * run after, so a hook that sends the login request finds the account already there. Errors, tips
 * and cancels reach only the hooks and store nothing.
 */
package com.nordalix.services_login.newv.base

import android.app.Activity
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.data.model.login.LoginInfo
import app.modules.base.dialog.LoadingDialog
import app.modules.base.dialog.TipDialog
import app.modules.base.strings.StringResources
import app.platform.core.framework.service.account.provider.login.facebook.FacebookLoginHelper
import app.platform.core.framework.service.account.provider.login.google.GoogleLoginHelper
import app.platform.login.logic.report.LoginReportHolder
import app.social.sdk.facebook.bean.FacebookInfoBean
import com.app.bizlibrary.core.AppInfo
import com.app.services_login.repository.UserRepository
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.nordalix.services_login.newv.PTLogin2Activity
import core.app.analytics.tracker.TrackerManager
import lib.app.login.feature.session.LoginSessionHolder
import login.viewmodel.LoginAnalytics
import login.viewmodel.ThirdPartyBindViewModel

/**
 * The base of the login page's fragments. It builds the page's view from its layout, owns the
 * Google and Facebook sign-ins (Google's result comes back through the login page's activity
 * results), keeps a signed-in account as the sign-in in progress, and hands each sign-in event to
 * every hook spelling the pages override.
 */
abstract class PTBaseLoginFragment : Fragment(), GoogleLoginHelper.Listener, FacebookLoginHelper.Listener {

    /**
     * requireActivity() throws while the fragment has no activity, so the first use of each lazy
     * helper must come after attach.
     */
    private val loading by lazy { LoadingDialog(requireActivity()) }
    private val google by lazy { GoogleLoginHelper(requireActivity(), this) }
    private val facebook by lazy { FacebookLoginHelper(requireActivity(), this) }
    /**
     * Scoped to this fragment, so each login fragment gets its own ThirdPartyBindViewModel.
     */
    private val viewModel by lazy { ViewModelProvider(this)[ThirdPartyBindViewModel::class.java] }
    /**
     * Each dialog is built once and reused; its listener runs that provider's sign-in.
     */
    private val googleRestriction by lazy { restrictionDialog(30629) { google.signIn() } }
    private val facebookRestriction by lazy { restrictionDialog(30630) { facebook.login() } }
    private val screen = ScreenHelper()
    /**
     * Inner, because isMultiAccountScene reads the fragment's login activity.
     */
    private val manager = LoginManager()

    /**
     * Subclasses supply the view through onCreateContentView; its default null leaves the fragment
     * without a view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        onCreateContentView(inflater, container, savedInstanceState)

    open fun onCreateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    open fun layoutId(): Int = 0

    /**
     * Inflation goes through getLayoutId, which defaults to layoutId; a page that inflates must
     * override one of them, as layout 0 cannot be inflated.
     */
    open fun getLayoutId(): Int = layoutId()

    /**
     * Not attached to the container, as onCreateView requires; the fragment manager adds the
     * returned view.
     */
    fun inflateContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(getLayoutId(), container, false)

    fun inflateLayout(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateContentView(inflater, container, savedInstanceState)

    fun createContentView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflateContentView(inflater, container, savedInstanceState)

    /**
     * Throws when the fragment is detached or its host is not PTLogin2Activity.
     */
    fun loginActivity(): PTLogin2Activity = requireActivity() as PTLogin2Activity

    fun hostActivity(): PTLogin2Activity = loginActivity()

    fun appInfo(app: Application): AppInfo = AppInfo.instance

    fun getAppInfo(app: Application): AppInfo = AppInfo.instance

    fun loadingDialog(): LoadingDialog = loading

    /**
     * Every fragment on the page reads the same object, the login activity's viewModel.
     */
    fun loginAnalytics(): LoginAnalytics = loginActivity().viewModel

    fun loginViewModel(): ThirdPartyBindViewModel = viewModel

    fun googleLoginHelper(): GoogleLoginHelper = google

    fun googleLogin(): GoogleLoginHelper = google

    fun facebookLoginHelper(): FacebookLoginHelper = facebook

    fun facebookLogin(): FacebookLoginHelper = facebook

    /** Offered when the provider has no saved account: confirming signs in with the provider. */
    fun googleRestrictionDialog(): Dialog = googleRestriction

    fun facebookRestrictionDialog(): Dialog = facebookRestriction

    fun screenHelper(): ScreenHelper = screen

    fun loginManager(): LoginManager = manager

    /**
     * Title and confirm text are looked up by id in StringResources; the cancel button is shown.
     */
    private fun restrictionDialog(label: Int, signIn: () -> Unit) = TipDialog(requireActivity(), 0).apply {
        setTitle(StringResources.getString(label))
        setConfirmText(StringResources.getString(60073))
        setCancelVisible(true)
        setListener(object : TipDialog.DialogListener {
            override fun onDialogAction(actionCode: Int) = signIn()
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only Google's request code is handled; the account task in the result data goes to the
        // helper.
        if (requestCode == GoogleLoginHelper.REQUEST_CODE) {
            google.handleSignInResult(GoogleSignIn.getSignedInAccountFromIntent(data))
        }
    }

    override fun onGoogleAccount(account: GoogleSignInAccount) {
        // Only the id, display name, email and ID token are carried on.
        val info = LoginInfo.GoogleInfoBean().apply {
            id = account.id
            displayName = account.displayName
            email = account.email
            idToken = account.idToken
        }
        // Stored before the hooks run; the Facebook slot of the login request becomes null.
        startSignIn(info, null)
        // The ID token is also kept in the login report.
        LoginReportHolder.instance.get().loginToken = account.idToken
        // All three hooks run, in this order, so a page overriding more than one sees the sign-in
        // more than once.
        onGoogleLogin(account)
        onGoogleSignInSuccess(account)
        onGoogleSuccess(account)
    }

    /**
     * Plain messages from the helper are handled as errors.
     */
    override fun showMessage(message: String) = showError(message)

    override fun showError(message: String) {
        // Each error reaches all three error hooks.
        onGoogleLoginError(message)
        onSignInFailed(message)
        onLoginError(message)
    }

    override fun onFacebookLoginResult(facebookInfoBean: LoginInfo.FacebookInfoBean) {
        startSignIn(null, facebookInfoBean)
        // The hooks get a bean built from the id alone.
        val bean = FacebookInfoBean(facebookInfoBean.id)
        onFacebookLogin(bean)
        onFacebookLoginSuccess(bean)
        onFacebookSuccess(bean)
    }

    /** A null tip is a sign-in that ended without an account. */
    override fun showTip(tips: String?) {
        if (tips == null) {
            // With no text, the cancel hooks all get null.
            onFacebookLoginCancel(null)
            onAuthError(null)
            onLoginCancel(null)
        } else {
            // A tip goes to the Facebook error hook and the tip hook.
            onFacebookLoginError(tips)
            onLoginTip(tips)
        }
    }

    /** The signed-in account becomes the sign-in in progress and the account of the next login request. */
    private fun startSignIn(google: LoginInfo.GoogleInfoBean?, facebook: LoginInfo.FacebookInfoBean?) {
        // In the login request the other provider's field and extraInfo are set to null, so the
        // request carries only the newest sign-in.
        LoginSessionHolder.getInstance().setGoogleInfo(google)
        LoginSessionHolder.getInstance().setFacebookInfo(facebook)
        UserRepository.getInstance().getLoginRequest().apply {
            googleInfo = google
            facebookInfo = facebook
            extraInfo = null
        }
    }

    // Sign-in events, under each page's spelling
    open fun onGoogleLogin(account: GoogleSignInAccount) {}
    open fun onGoogleSignInSuccess(account: GoogleSignInAccount) {}
    open fun onGoogleSuccess(account: GoogleSignInAccount) {}
    open fun onFacebookLogin(facebookInfoBean: FacebookInfoBean) {}
    open fun onFacebookLoginSuccess(facebookInfoBean: FacebookInfoBean) {}
    open fun onFacebookSuccess(facebookInfoBean: FacebookInfoBean) {}
    open fun onGoogleLoginError(message: String) {}
    open fun onSignInFailed(message: String) {}
    open fun onLoginError(message: String) {}
    open fun onFacebookLoginError(message: String) {}
    open fun onLoginTip(message: String) {}
    open fun onFacebookLoginCancel(message: String?) {}
    open fun onAuthError(errorType: String?) {}
    open fun onLoginCancel(message: String?) {}

    /** The saved-account overlay's entry and exit (to the analytics log). */
    class ScreenHelper {
        /**
         * Both log a fixed event name to TrackerManager with an empty second argument.
         */
        fun enter(activity: Activity) = TrackerManager.getInstance().log("login_record_enter", "")

        fun exit(activity: Activity) = TrackerManager.getInstance().log("login_record_exit", "")
    }

    /** The sign-in events of the saved-account overlay, and whether a screen waits for the login page's result. */
    inner class LoginManager {
        /**
         * Each event is a single log entry, nothing more.
         */
        fun onGoogleAuthorized(activity: Activity) = TrackerManager.getInstance().log("login_google_authorized", "")

        fun onFacebookAuthorized(activity: Activity) = TrackerManager.getInstance().log("login_facebook_authorized", "")

        fun onLoginCanceled(activity: Activity) = TrackerManager.getInstance().log("login_canceled", "")

        fun onLoginFailed(activity: Activity) = TrackerManager.getInstance().log("login_failed", "")

        /**
         * Reads shouldFinishOnBack from the login activity, so it needs the fragment attached to
         * PTLogin2Activity.
         */
        fun isMultiAccountScene(): Boolean = loginAnalytics().shouldFinishOnBack()
    }
}
