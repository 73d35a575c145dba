/*
 * Shows a list of sign-up options and drives the account flow that follows a tap. Once the policy
 * check passes, a tap starts Facebook or Google sign-in or opens a visitor confirmation dialog.
 * The social callbacks hand the account id to the view model, and the visitor dialog's confirm
 * starts a visitor login. Each view model result has an observer that calls the next view model
 * step, shows one of three TipDialogs, or moves to another activity. initViews must run before
 * observeViewModel and before any click, because both use the lateinit list and dialogs it
 * creates.
 */
package com.nordalix.services_login.newv.signup

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import core.app.base.config.LoginConfig
import app.modules.base.core.activity.ActivityStack
import app.modules.base.core.router.Navigator
import app.modules.base.core.router.services.user.account.AccountSettings
import app.modules.base.dialog.TipDialog
import app.modules.base.storage.local.settings.AppSettings
import app.modules.base.strings.StringResources
import app.modules.base.util.ToastHelper
import app.modules.entry.LoginActivityTarget
import app.core.task.LayoutRes
import app.modules.login.ResourceIds
import app.modules.login.feature.list.adapter.AccountItemListener
import app.modules.login.feature.list.adapter.SignupAdapter
import app.modules.login.feature.navigation.ActivityNavigator
import login.viewmodel.SignupViewModel
import app.social.sdk.facebook.bean.FacebookInfoBean
import com.nordalix.services_login.newv.base.PTBaseLoginFragment
import com.nordalix.services_login.ui.PTUserInfoActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount

class PTSignupFragment : PTBaseLoginFragment(), AccountItemListener, TipDialog.DialogListener {

    /**
     * Bound in initViews; reading it before onCreateContentView has run throws, because it is
     * lateinit.
     */
    lateinit var mRv: RecyclerView
    lateinit var mRvAdapter: SignupAdapter

    /**
     * Created on first access and scoped to this fragment through ViewModelProvider(this), so
     * every observer below watches the same instance.
     */
    val viewModel: SignupViewModel by lazy {
        ViewModelProvider(this).get(SignupViewModel::class.java)
    }

    /**
     * All three dialogs are built in initViews with ids 3507, 3510 and 3504, which are the ids
     * onDialogClick switches on. signupDialog and signupErrorDialog only get their text and
     * listener in the observers that show them.
     */
    lateinit var signupDialog: TipDialog
    lateinit var signupErrorDialog: TipDialog
    lateinit var visitorLoginDialog: TipDialog

    /**
     * Routes confirm clicks by dialog id, and ignores ids with no branch. For 3507 it selects the
     * first tab of the login activity's tab layout before dismissing. For 3504 it dismisses,
     * starts the visitor login and shows the loading dialog, which a later result observer
     * dismisses.
     */
    override fun onDialogClick(id: Int) {
        when (id) {
            3507 -> {
                loginActivity().tabLayout()
                    .getTabAt(0)?.select()
                signupDialog.dismiss()
            }
            3504 -> {
                visitorLoginDialog.dismiss()
                viewModel.visitorLogin()
                loadingDialog().show()
            }
            3510 -> {
                signupErrorDialog.dismiss()
            }
        }
    }

    override fun onCreateContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The base call runs first, then the view is inflated. Views and dialogs are set up before
        // observers are attached, so every dialog an observer touches already exists.
        super.onCreateContentView(inflater, container, savedInstanceState)
        val view = inflateContentView(inflater, container, savedInstanceState)
        initViews(view)
        observeViewModel()
        return view
    }

    override fun onGoogleLoginError(message: String) {
        super.onGoogleLoginError(message)
        loginAnalytics().trackGoogleError(loginActivity())
    }

    override fun onFacebookLoginError(message: String) {
        super.onFacebookLoginError(message)
        loginAnalytics().trackFacebookError(loginActivity())
    }

    override fun onGoogleLogin(account: GoogleSignInAccount) {
        super.onGoogleLogin(account)
        loginAnalytics().trackGoogleLogin(loginActivity())
        // The first argument is 1 here for Google and 0 below for Facebook, the same numbers
        // onItemClick uses as option types. The Google account id goes third and the Facebook id
        // fourth, with the other left null.
        viewModel.bindBackendToken(1, StringResources.getString(30633), account.id, null)
    }

    override fun onFacebookLogin(facebookInfoBean: FacebookInfoBean) {
        super.onFacebookLogin(facebookInfoBean)
        loginAnalytics().trackFacebookLogin(loginActivity())
        viewModel.bindBackendToken(0, StringResources.getString(30632), null, facebookInfoBean.id)
    }

    override fun onFacebookLoginCancel(message: String?) {
        super.onFacebookLoginCancel(message)
        // A cancelled Facebook sign-in is tracked with the same error event as a failed one.
        loginAnalytics().trackFacebookError(loginActivity())
    }

    override fun layoutId(): Int = LayoutRes.fragmentSignup

    /**
     * The adapter and onItemClick both read viewModel.getLoginOptions(), so a clicked position
     * indexes the same list the row was built from.
     */
    fun initViews(view: View) {
        mRv = view.findViewById(ResourceIds.signupList)
        mRv.layoutManager = LinearLayoutManager(requireActivity())
        mRvAdapter = SignupAdapter()
        mRvAdapter.setItems(viewModel.getLoginOptions())
        mRvAdapter.setListener(this)
        mRv.adapter = mRvAdapter

        signupDialog = TipDialog(loginActivity(), 3507)

        signupErrorDialog = TipDialog(loginActivity(), 3510)

        // Only this dialog is fully configured here, since its text and listener are set once. It
        // can be cancelled by touching outside it.
        visitorLoginDialog = TipDialog(loginActivity(), 3504).also {
            it.setTouchOutsideCancelable(true)
            it.setShowCancel(true)
            it.setDialogTitle(StringResources.getString(60127))
            it.setDialogContent(StringResources.getString(60128))
            it.setDialogListener(this@PTSignupFragment)
        }
    }

    override fun onItemClick(view: View, position: Int) {
        // Every option is blocked with a toast until the policy is accepted, and no analytics
        // event is sent in that case.
        if (!loginActivity().isPolicyAccepted()) {
            ToastHelper.show(requireContext(), StringResources.getString(60091))
            return
        }

        // Type 0 is Facebook, 1 is Google and 2 is visitor, and any other type does nothing. Each
        // social path is gated by its LoginConfig flag and shows a toast when that flag is off.
        when (viewModel.getLoginOptions()[position].type()) {
            0 -> {
                loginAnalytics().trackFacebookClick(loginActivity())
                if (LoginConfig.getInstance().isFacebookLoginEnabled()) {
                    facebookLoginHelper().login()
                } else {
                    ToastHelper.show(requireContext(), StringResources.getString(60133))
                }
            }
            1 -> {
                loginAnalytics().trackGoogleClick(loginActivity())
                if (LoginConfig.getInstance().isGoogleLoginEnabled()) {
                    googleLoginHelper().signIn()
                } else {
                    ToastHelper.show(requireContext(), StringResources.getString(60134))
                }
            }
            2 -> {
                loginAnalytics().trackVisitorClick(loginActivity())
                // A visitor who is already logged in skips the dialog when the login activity was
                // started with request code 600000 or 20000, and RESULT_OK goes back to the
                // caller. Otherwise the confirmation dialog is shown and onDialogClick 3504
                // continues the flow.
                if (loginAnalytics().isVisitorLoggedIn() &&
                    (loginActivity().requestCode() == 600000 || loginActivity().requestCode() == 20000)
                ) {
                    loginActivity().setResult(Activity.RESULT_OK)
                    loginActivity().finish()
                } else {
                    visitorLoginDialog.show()
                }
            }
        }
    }

    fun observeViewModel() {
        // true shows the sign-up dialog, whose confirm (3507) moves to the first tab. false opens
        // PTUserInfoActivity and finishes the login activity. The loading dialog is dismissed on
        // both paths.
        viewModel.getBindStateResultAlias().observe(viewLifecycleOwner) { bound: Boolean ->
            if (bound) {
                loadingDialog().dismiss()
                signupDialog.setDialogTitle(StringResources.getString(60148))
                signupDialog.setDialogContent(StringResources.getString(60149))
                signupDialog.setConfirmText(StringResources.getString(60073))
                signupDialog.setShowCancel(true)
                signupDialog.setTouchOutsideCancelable(true)
                signupDialog.setDialogListener(this)
                signupDialog.show()
            } else {

                loadingDialog().dismiss()

                val intent =
                    Intent(loginActivity(), PTUserInfoActivity::class.java)
                loginActivity().startActivity(intent)
                loginActivity().finish()
            }
        }

        // Success hands on to submitBindState and leaves the loading dialog up. Failure dismisses
        // it and navigates with the app config's status code, or with 134 when the config or its
        // code is null.
        viewModel.getVisitorLoginResultAlias().observe(viewLifecycleOwner) { success: Boolean ->
            if (success) {
                viewModel.submitBindState()
            } else {
                loadingDialog().dismiss()
                loginAnalytics().trackLoginFailed(loginActivity())
                ActivityNavigator.navigateOnFailure(
                    loginActivity(),
                    AppSettings.getInstance().appConfig()?.statusCode() ?: 134
                )
            }
        }

        // On a successful save, one of two paths follows. When LoginConfig says binding is
        // skipped, it logs in at once and clears the need-bind flag. Otherwise it binds the
        // third-party account first, and that result arrives in the bind observer below.
        // trackLoginInfo runs after every save result, success or failure.
        viewModel.getSaveResultAlias().observe(viewLifecycleOwner) { saved: Boolean ->
            if (saved) {
                if (LoginConfig.getInstance().isBindSkipped()) {
                    viewModel.thirdLogin(appInfo(loginActivity().application))
                    Navigator.ServiceLocator.getInstance()
                        .get(AccountSettings::class.java)
                        .setNeedBind(false)

                    loginAnalytics().trackLoginSuccess(loginActivity())
                } else {
                    viewModel.bindThirdAccount(loginActivity().appInfo())
                }
            } else {
                loadingDialog().dismiss()
                loginAnalytics().trackLoginFailed(loginActivity())
                ActivityNavigator.navigateOnFailure(
                    loginActivity(),
                    AppSettings.getInstance().appConfig()?.statusCode() ?: 134
                )
            }

            loginAnalytics().trackLoginInfo(appInfo(loginActivity().application))
        }

        // Success repeats the skipped-bind path: third login, clear the need-bind flag, track
        // success. Failure shows the error dialog, whose confirm (3510) only dismisses it.
        viewModel.getBindResultAlias().observe(viewLifecycleOwner) { success: Boolean ->
            if (success) {
                viewModel.thirdLogin(appInfo(loginActivity().application))
                Navigator.ServiceLocator.getInstance()
                    .get(AccountSettings::class.java)
                    .setNeedBind(false)
                loginAnalytics().trackLoginSuccess(loginActivity())
            } else {
                loadingDialog().dismiss()
                signupErrorDialog.setDialogTitle(StringResources.getString(60075))
                signupErrorDialog.setDialogContent(StringResources.getString(60140))
                signupErrorDialog.setShowCancel(true)
                signupErrorDialog.setTouchOutsideCancelable(true)
                signupErrorDialog.setConfirmText(StringResources.getString(60139))
                signupErrorDialog.setDialogListener(this)
                signupErrorDialog.show()
            }
        }

        // The emitted value is ignored. Every activity in ActivityStack is finished, then the
        // LoginActivityTarget is opened from the login activity, and the login activity is
        // finished.
        viewModel.getThirdLoginResultAlias().observe(viewLifecycleOwner) { _ ->
            loadingDialog().dismiss()
            if (ActivityStack.activities().isNotEmpty()) {
                for (activity in ActivityStack.activities()) {
                    activity.finish()
                }
            }
            Navigator.ServiceLocator.getInstance()
                .get(LoginActivityTarget::class.java)
                .open(loginActivity())
            loginActivity().finish()
        }

        // Handled the same way as the third-login result, so a pending login also ends on the
        // LoginActivityTarget.
        viewModel.getLoginPendingResultAlias().observe(viewLifecycleOwner) { _ ->
            loadingDialog().dismiss()
            if (ActivityStack.activities().isNotEmpty()) {
                for (activity in ActivityStack.activities()) {
                    activity.finish()
                }
            }
            Navigator.ServiceLocator.getInstance()
                .get(LoginActivityTarget::class.java)
                .open(loginActivity())
            loginActivity().finish()
        }
    }

}
