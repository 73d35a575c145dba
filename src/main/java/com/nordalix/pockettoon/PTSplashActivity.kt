/*
 * Shows a splash screen with a progress bar and an optional invitation-code field, runs the
 * application's splash loader, and then sends the user to the next screen. onInit registers this
 * activity as the loader callback and starts loading. The loader reports back through onProgress,
 * which updates the bar, and onSplashResult, which posts to splashCompleted, whose observer runs
 * onAccountReady and then routeIfReady. routeNext either opens another screen and finishes, or
 * keeps the splash open and runs sign-up through SignupViewModel, whose LiveData observers finish
 * the flow. Routing state lives in AccountViewModel, while lastProgress and keyboardVisible are
 * kept on the activity.
 */
package com.nordalix.pockettoon

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import com.akexorcist.roundcornerprogressbar.TextRoundCornerProgressBar
import com.nordalix.module_me.ui.activity.PTLinkedActivity
import core.app.analytics.tracker.TrackerManager
import core.app.base.config.LoginConfig
import core.app.base.display.bars.NavigationBarStyle
import core.app.base.display.bars.StatusBarStyle
import app.modules.base.ui.activity.BaseActivity
import core.app.base.framework.router.PageRouter
import app.modules.base.core.router.Navigator
import app.modules.base.core.router.services.user.account.AccountSettings
import core.app.base.framework.service.provider.api.login.LoginService
import app.modules.base.core.activity.ActivityStack
import core.app.base.monitor.startup.StartupMonitor
import app.base.network.result.ResultWrapper
import app.modules.base.strings.StringResources
import app.modules.base.util.SoftKeyboardObserver
import app.modules.base.util.ToastHelper
import app.modules.entry.LoginActivityTarget
import com.app.services_login.repository.UserRepository
import login.viewmodel.SignupViewModel
import core.app.splash.viewmodel.AccountViewModel
import core.app.splash.viewmodel.callback.SplashCallback

class PTSplashActivity : BaseActivity(), SplashCallback, SoftKeyboardObserver.KeyboardCallback {

    /**
     * Each entry point can finish every activity tracked by ActivityStack first: start always
     * does, and startWithData does only when clearStack is true.
     */
    companion object Launcher {
        fun start(activity: Activity) {
            ActivityStack.finishAll()
            val intent = Intent(activity, PTSplashActivity::class.java)
            // Clear-task only takes effect together with new-task, so the splash starts as the
            // only activity in a fresh task.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            activity.startActivity(intent)
        }


        /**
         * The three values go in as extras under the keys "data1", "data2" and "data3". With
         * clearStack false the splash is pushed onto the caller's existing task.
         */
        fun startWithData(activity: Activity, data1: String, data2: String, data3: String, clearStack: Boolean = false) {
            val intent = Intent(activity, PTSplashActivity::class.java)
            intent.putExtra("data1", data1)
            intent.putExtra("data2", data2)
            intent.putExtra("data3", data3)
            if (clearStack) {
                ActivityStack.finishAll()
                // Clear-task needs new-task to take effect, as in start.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            activity.startActivity(intent)
        }
    }

    /**
     * Set in onInit and subtracted in onSplashResult, so the reported duration is in milliseconds
     * from onInit to the loader's result.
     */
    private var startTime: Long = 0

    /**
     * Scoped to this activity through ViewModelProvider. Being lazy, it is only created when first
     * used.
     */
    private val splashViewModel by lazy {
        ViewModelProvider(this)[SignupViewModel::class.java]
    }

    private lateinit var clInvitationCode: ConstraintLayout
    private lateinit var etInvitationCode: EditText
    private lateinit var tvExchange: TextView
    private lateinit var crcpbProgressBar: TextRoundCornerProgressBar
    // -1 so that a first report of 0 is not dropped as a repeat.
    private var lastProgress: Int = -1

    private val accountViewModel by lazy {
        ViewModelProvider(this)[AccountViewModel::class.java]
    }

    /**
     * The cast throws ClassCastException if the application object is not a PTApplication.
     */
    private val app: PTApplication
        get() = application as PTApplication

    private fun initTracker() {
        TrackerManager.getInstance().init(app)
    }


    /**
     * Runs each time splashCompleted emits. The tracker is set up first, then pending is cleared,
     * config loaded, the login service refreshed and checks started; routing is tried last.
     */
    private fun onAccountReady(ready: Boolean) {
        initTracker()
        accountViewModel.setPending(false)
        accountViewModel.loadConfig()
        Navigator.ServiceLocator.getInstance().getService(LoginService::class.java).refresh()
        accountViewModel.startChecks(this)
        routeIfReady()
    }

    /**
     * On failure the code stored by onExchangeClick is cleared, so a rejected code is not kept in
     * UserRepository. The toast text id depends on success.
     */
    private fun onExchangeResult(success: Boolean) {
        if (!success) {
            UserRepository.getInstance().setInvitationCode(null)
        }
        val messageId = if (success) 60026 else 60024
        ToastHelper.show(this, StringResources.getString(messageId))
    }

    /**
     * Example: total 8 and progress 3 give 3 / 8.0 * 100 = 37.5, which toInt makes 37, shown as
     * "37%". The bar's max is only reassigned when it differs from total. Once the activity is
     * finishing, the bar is hidden instead of updated.
     */
    private fun updateProgress(total: Int, progress: Int) {
        if (isFinishing) {
            crcpbProgressBar.visibility = View.GONE
            return
        }
        if (crcpbProgressBar.max.toFloat() != total.toFloat()) {
            crcpbProgressBar.max = total.toFloat()
        }
        crcpbProgressBar.setProgressText("${(progress / total.toFloat() * 100).toInt()}%")
        crcpbProgressBar.setProgress(progress.toFloat())
    }

    /**
     * A blank entry, empty or whitespace only, shows a toast and sends nothing. Otherwise the
     * encoded code is stored before the request, so onExchangeResult can clear it if the exchange
     * fails.
     */
    private fun onExchangeClick(view: View) {
        val codeText = etInvitationCode.text.toString()
        if (codeText.isBlank()) {
            ToastHelper.show(this, StringResources.getString(60023))
            return
        }

        val body = accountViewModel.buildExchangeBody(codeText)
        val invitationCode = accountViewModel.encodeExchangeBody(body)
        UserRepository.getInstance().setInvitationCode(invitationCode)
        accountViewModel.exchangeInvitationCode(invitationCode)
    }


    /**
     * Routing starts only when the splash is ready and no routing is already under way, which
     * keeps repeated emissions from routing twice.
     */
    private fun routeIfReady(resultCode: Int = 0) {
        if (accountViewModel.isSplashReady() && !accountViewModel.isRouting()) {
            routeNext(resultCode)
        }
    }

    private fun routeNext(startSplash: Int) {
        if (!accountViewModel.isSplashReady() && accountViewModel.isBlocked()) {
            return
        }

        // Detaches this activity from the loader before it moves on.
        app.splashLoader().setCallback(null)

        // Stays 0 unless the sign-up flow has to run on this screen.
        var nextStep = 0
        // A logged-in user goes to PTMainActivity when linked or when no link is needed. Otherwise
        // the link is marked as shown and PTLinkedActivity opens with a false boolean extra.
        if (accountViewModel.isLoggedIn()) {
            val targetActivity: Intent = if (accountViewModel.isLinked() || !accountViewModel.needsLink()) {
                Intent(this, PTMainActivity::class.java)
            } else {
                accountViewModel.markLinkShown(this)
                Intent(this, PTLinkedActivity::class.java).apply {
                    putExtra(StringResources.getString(30797), false)
                }
            }
            startActivity(targetActivity)
        } else if (accountViewModel.hasPendingRoute()) {
            val session = accountViewModel.pendingExtra()
            val code = accountViewModel.pendingRoute()
            accountViewModel.reportRoute(this, code, session)
            Navigator.ServiceLocator.getInstance().getService(PageRouter::class.java).open(this, code)
        } else {
            // The default code is 130, or 133 when isEmailOnly is true. It is reported with the
            // code passed as both arguments.
            var targetCode = 130
            if (accountViewModel.isEmailOnly()) {
                targetCode = 133
            }
            accountViewModel.reportRoute(this, targetCode, targetCode)
            // Only code 130 with the login service not logged in defers to sign-up on this screen.
            // Code 133, or 130 while logged in, opens the page directly.
            if (targetCode == 130 &&
                !Navigator.ServiceLocator.getInstance().getService(LoginService::class.java).isLoggedIn()
            ) {
                nextStep = targetCode
            } else {
                Navigator.ServiceLocator.getInstance().getService(PageRouter::class.java).open(this, targetCode)
            }
        }
        // When sign-up runs, the activity and progress bar stay up and the loginResult observer
        // decides where to go later. Every other branch hides the bar and finishes here.
        if (nextStep == 130) {
            splashViewModel.signUp()
        } else {
            crcpbProgressBar.visibility = View.GONE
            finish()
        }
    }

    private fun observeAccountState() {
        accountViewModel.splashCompleted().observe(this) { onAccountReady(it) }
        accountViewModel.exchangeResult().observe(this) { onExchangeResult(it) }
    }


    /**
     * Sign-up results chain through these observers. A true loginResult leads to a profile load,
     * and a false one opens page 0 and finishes. configLoaded either initialises the account, when
     * a token exists, or requests one, and syncs the account in both cases. loginFailed launches
     * the login target and finishes.
     */
    private fun observeSplashState() {
        splashViewModel.loginResult().observe(this) { loggedIn ->
            if (loggedIn) {
                accountViewModel.onSignedIn(this)
                splashViewModel.loadProfile()
            } else {
                accountViewModel.onSignInFailed(this)
                crcpbProgressBar.visibility = View.GONE
                Navigator.ServiceLocator.getInstance().getService(PageRouter::class.java).open(this, 0)
                finish()
            }
        }

        splashViewModel.configLoaded().observe(this) { loaded ->
            if (LoginConfig.getInstance().hasToken()) {
                splashViewModel.initAccount(app)
                Navigator.ServiceLocator.getInstance().getService(AccountSettings::class.java)
                    .setNeedsRefresh(false)
            } else {
                splashViewModel.requestToken(currentActivity())
            }
            accountViewModel.syncAccount(app)
        }

        splashViewModel.accountLoaded().observe(this) { loaded ->
            splashViewModel.initAccount(app)
            Navigator.ServiceLocator.getInstance().getService(AccountSettings::class.java)
                .setNeedsRefresh(false)
        }

        splashViewModel.loginFailed().observe(this) { failed ->
            crcpbProgressBar.visibility = View.GONE
            Navigator.ServiceLocator.getInstance().getService(LoginActivityTarget::class.java).launch(this)
            finish()
        }
    }

    override fun onPrepare() {
    }

    override fun isLoginRequired(): Boolean = false

    /**
     * startTime is set before loading starts so the reported duration covers the load. The
     * callback is registered before load so no early report is missed. The observers attached
     * after load still get a value posted earlier, because LiveData hands the latest value to a
     * new active observer.
     */
    override fun onInit(savedInstanceState: Bundle?) {
        super.onInit(savedInstanceState)
        setContentView(R.layout.acmjmkxg)
        startTime = System.currentTimeMillis()
        StatusBarStyle.apply(this)
        NavigationBarStyle.apply(this)

        accountViewModel.attach(this)
        app.splashLoader().setCallback(this)
        accountViewModel.prepare()

        val hasAccount = app.splashLoader().hasAccount()
        // With an existing account, the first load flag is true and the saved session is restored
        // as well.
        if (hasAccount) {
            app.splashLoader().load(app, true, true)
            accountViewModel.restoreSession(this)
        } else {
            app.splashLoader().load(app, false, true)
        }

        observeAccountState()
        observeSplashState()

        clInvitationCode = findViewById(R.id.uaescgbkn)
        etInvitationCode = findViewById(R.id.fyttjmqt)
        tvExchange = findViewById(R.id.fhuugxgk)
        crcpbProgressBar = findViewById(R.id.egioqqlzdu)

        etInvitationCode.hint = StringResources.getString(60021)
        tvExchange.text = StringResources.getString(60022)

        // The invitation panel is hidden when invitations are disabled or a code is already stored
        // in LoginConfig.
        val hide = !app.isInvitationEnabled() || LoginConfig.getInstance().hasInvitationCode()
        clInvitationCode.visibility = if (hide) View.GONE else View.VISIBLE

        tvExchange.setOnClickListener { view ->
            onExchangeClick(view)
        }

        // The observer reports keyboard changes through the KeyboardCallback methods below, which
        // set keyboardVisible.
        etInvitationCode.viewTreeObserver.addOnGlobalLayoutListener(
            SoftKeyboardObserver(etInvitationCode, this)
        )
    }

    /**
     * postValue can be called from any thread; the observer then runs onAccountReady on the main
     * thread.
     */
    override fun onSplashResult(result: ResultWrapper<Boolean>) {
        val elapsed = System.currentTimeMillis() - startTime
        accountViewModel.reportSplashDuration(this, elapsed)
        accountViewModel.handleSplashResult(result)
        accountViewModel.splashCompleted().postValue(true)
    }

    /**
     * Repeated values are skipped: for reports 3, 3, 4 only two updates reach the bar.
     * lastProgress is read and written on the calling thread, and the view is touched only on the
     * UI thread.
     */
    override fun onProgress(current: Int, total: Int) {
        if (lastProgress == current) {
            return
        }
        lastProgress = current
        runOnUiThread {
            updateProgress(total, current)
        }
    }

    /**
     * Set by the keyboard callbacks and read by dispatchTouchEvent.
     */
    private var keyboardVisible = false

    override fun onRestoreState(savedInstanceState: Bundle) {
    }

    override fun onSaveState(outState: Bundle) {
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        // The monitor starts before super.onCreate, so it begins ahead of any work the base class
        // does there.
        StartupMonitor.getInstance().start()
        super.onCreate(savedInstanceState)
    }
    /**
     * Returning true consumes the touch, so the view under the finger does not receive it while
     * the keyboard is hidden.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        // While the keyboard is shown, a touch only hides it.
        if(keyboardVisible){
            val inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(window.decorView.windowToken, 0)
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyboardShown() {
        keyboardVisible = true
    }

    override fun onKeyboardHidden() {
        keyboardVisible = false
    }

    /**
     * Dismissal is passed on to the account view model; keyboardVisible is left as it is.
     */
    override fun onKeyboardDismissed() {
        accountViewModel.onInputDismissed()
    }
}
