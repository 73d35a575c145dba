package app.modules.base.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.MotionEvent
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.WindowCallbackWrapper
import app.core.touch.ActivityCallbacks
import androidx.lifecycle.LifecycleOwner
import app.modules.base.data.session.SessionHolder
import app.modules.base.data.session.UserInfo
import app.modules.base.strings.StringResources
import app.platform.base.framework.service.locator.ServiceLocator
import com.app.bizlibrary.core.AppInfo
import core.app.base.display.bars.StatusBarStyle
import core.app.base.framework.router.PageRouter

/**
 * The base screen of every module. Each hook is open with an empty default and is called at its
 * moment of the lifecycle; a subclass overrides the spelling it uses.
 */
abstract class BaseActivity : AppCompatActivity() {

    private val presenter = Presenter()
    private val bus = Bus()

    override fun onCreate(savedInstanceState: Bundle?) {
        val state = savedInstanceState ?: Bundle()
        onPreCreate(state)
        onBeforeCreate(state)
        onPreInit(state)
        onPrepare()
        super.onCreate(savedInstanceState)
        forwardTouches()
        // The login gate: a screen that needs a signed-in user sends a signed-out one to the
        // login page instead.
        if (isLoginRequired() && !SessionHolder.get().isLoggedIn) {
            ServiceLocator.getInstance().getService(PageRouter::class.java).open(this, 130)
            finish()
            return
        }
        initialize(savedInstanceState)
        onInit(savedInstanceState)
        onCreated(savedInstanceState)
        initActivity(savedInstanceState)
        onInitView(savedInstanceState)
        onCreateContent(savedInstanceState)
        onPageCreate(savedInstanceState)
        onPrepareLayout(savedInstanceState)
        onActivityCreate(savedInstanceState)
        initView(state)
        initData(state)
        onPostInit(state)
        onAfterCreate(state)
        afterCreate(state)
    }

    override fun onStart() {
        super.onStart()
        onStarted()
        onActivityStart()
    }

    override fun onRestart() {
        super.onRestart()
        onActivityRestart()
    }

    override fun onResume() {
        super.onResume()
        onResumed()
        onActivityResume()
        onPageResume()
    }

    override fun onPause() {
        onActivityPause()
        onPagePause()
        super.onPause()
    }

    override fun onStop() {
        onActivityStop()
        onStopCleanup()
        super.onStop()
    }

    override fun onDestroy() {
        onActivityDestroy()
        onPageDestroy()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        onSaveState(outState)
        saveState(outState)
        saveInstanceState(outState)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        onRestoreState(savedInstanceState)
        restoreState(savedInstanceState)
        restoreInstanceState(savedInstanceState)
    }

    private val resultListeners = HashMap<Int, () -> Unit>()

    /** Starts [intent] for a result; [onOk] runs when it comes back with RESULT_OK. */
    fun startForResult(intent: Intent, requestCode: Int, onOk: () -> Unit) {
        resultListeners[requestCode] = onOk
        startActivityForResult(intent, requestCode)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        resultListeners.remove(requestCode)?.takeIf { resultCode == RESULT_OK }?.invoke()
    }

    override fun onBackPressed() {
        handleBackPressed()
    }

    /** Pages that asked for this screen's touches ([ActivityCallbacks]) see each one first. */
    private fun forwardTouches() {
        window.callback = object : WindowCallbackWrapper(window.callback) {
            override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
                ServiceLocator.getInstance().getService(ActivityCallbacks::class.java).dispatch(this@BaseActivity, event)
                return super.dispatchTouchEvent(event)
            }
        }
    }

    // Before and around create
    open fun onPreCreate(savedInstanceState: Bundle) {}
    open fun onBeforeCreate(savedInstanceState: Bundle) {}
    open fun onPreInit(savedInstanceState: Bundle) {}
    open fun onPrepare() {}
    fun beforeCreate() {}
    fun applyTheme() {}

    // In onCreate, after super.onCreate
    open fun initialize(savedInstanceState: Bundle?) {}
    open fun onInit(savedInstanceState: Bundle?) {}
    open fun onCreated(savedInstanceState: Bundle?) {}
    open fun initActivity(savedInstanceState: Bundle?) {}
    open fun onInitView(bundle: Bundle?) {}
    open fun onCreateContent(bundle: Bundle?) {}
    open fun onPageCreate(bundle: Bundle?) {}
    open fun onPrepareLayout(savedInstanceState: Bundle?) {}
    open fun onActivityCreate(savedInstanceState: Bundle?) {}
    open fun initView(savedInstanceState: Bundle) {}
    open fun initData(savedInstanceState: Bundle) {}
    open fun onPostInit(savedInstanceState: Bundle) {}
    open fun onAfterCreate(savedInstanceState: Bundle) {}
    open fun afterCreate(savedInstanceState: Bundle) {}

    // Lifecycle
    open fun onStarted() {}
    open fun onActivityStart() {}
    open fun onActivityRestart() {}
    open fun onResumed() {}
    open fun onActivityResume() {}
    open fun onPageResume() {}
    open fun onActivityPause() {}
    open fun onPagePause() {}
    open fun onActivityStop() {}
    open fun onStopCleanup() {}
    open fun onActivityDestroy() {}
    open fun onPageDestroy() {}

    // State
    open fun onSaveState(outState: Bundle) {}
    open fun onRestoreState(savedInstanceState: Bundle) {}
    open fun saveState(savedInstanceState: Bundle) {}
    open fun restoreState(savedInstanceState: Bundle) {}
    open fun saveInstanceState(savedInstanceState: Bundle) {}
    open fun restoreInstanceState(savedInstanceState: Bundle) {}

    // Flags; the defaults make a plain screen that needs a signed-in user
    open fun isImmersiveEnabled(): Boolean = false
    open fun usesImmersiveMode(): Boolean = false
    open fun useImmersiveMode(): Boolean = false
    open fun isFullScreen(): Boolean = false
    open fun isFullScreenPage(): Boolean = false
    open fun showTitleBar(): Boolean = false
    open fun shouldShowToolbar(): Boolean = false
    open fun useDefaultTitleBar(): Boolean = false
    open fun hasTitleBar(): Boolean = false
    open fun usesActionBar(): Boolean = false
    open fun isSwipeEnabled(): Boolean = false
    open fun isSwipeBackEnabled(): Boolean = false
    open fun isDefaultEnabled(): Boolean = false
    open fun isRootPage(): Boolean = false
    open fun canNavigateBack(): Boolean = true
    open fun isLoginRequired(): Boolean = true

    // Back: each hook hands on to the next; the last one is the platform's back
    open fun handleBackPressed() = handleBack()
    open fun handleBack() = onBackAction()
    open fun onBackAction() = onBack()
    open fun onBack() = super.onBackPressed()
    fun goBack() = handleBackPressed()
    fun navigateBack() = handleBackPressed()
    fun onBackClicked() = handleBackPressed()

    // Other hooks
    open fun onRefresh() {}
    open fun onRefreshPage() {}
    open fun onBaseHook() {}
    open fun onMenuItemClick(menu: MenuItem?): Boolean = false

    // Helpers
    fun currentActivity(): Activity = this
    /** The route code the page was opened with (PageRouter's extra 30652), 0 when none. */
    fun getPageSource(): Int = intent.getIntExtra(StringResources.get(30652), 0)
    fun presenter(): Presenter = presenter
    fun appInfo(): AppInfo = AppInfo.instance
    fun statusBarHelper(): StatusBarStyle = StatusBarStyle
    fun getWindowHelper(): StatusBarStyle = StatusBarStyle
    fun getActivityHelper(): StatusBarStyle = StatusBarStyle
    fun screenHelper(): StatusBarStyle = StatusBarStyle
    fun eventBus(): Bus = bus
    fun currentUser(): UserInfo? = SessionHolder.get().userInfo
    fun getPageInfo(): PageInfo = PageInfo(javaClass.simpleName)

    /** Whether the page is set up and still in use: false once it is finishing. */
    open fun isPageReady(): Boolean = !isFinishing

    /** The screen's page id, which the backend takes as the source of a request. */
    open fun getPageId(): Int = 0
    fun pageSource(): Int = getPageId()

    fun getActivityComponent(): ActivityComponent = ActivityComponent
    fun component(): ActivityComponent = ActivityComponent

    /** The screens' injector: their fields are set in code, so it has nothing to inject. */
    object ActivityComponent {
        fun inject(activity: Activity) {}
    }

    /** The screen is still in use: not finishing nor destroyed. */
    fun isPageActive(): Boolean = !isFinishing && !isDestroyed

    /** The screen's identity, handed to the requests it makes. */
    fun pageInfo(): String = javaClass.simpleName

    /** Playback started on this screen. */
    open fun onPlaybackStart() {}

    /** Applies the screen's status bar style again. */
    fun updateSystemUi() = statusBarHelper().setup(this)

    fun getLifecycleBinder(): LifecycleBinder = LifecycleBinder(this)
    fun getLaunchParams(): LaunchParams = LaunchParams(intent)

    /** Refreshes the page ([onRefreshPage]) on each update of the signed-in account while the owner lives. */
    class LifecycleBinder(private val page: BaseActivity) {
        fun bind(owner: LifecycleOwner) = SessionHolder.get().userUpdates.observe(owner) { page.onRefreshPage() }
    }

    /** The extras the page was opened with. */
    class LaunchParams(private val intent: Intent) {
        fun getValue(): Bundle? = intent.extras
    }

    /** Holds the view a screen attaches to it. */
    class Presenter {
        var view: Any? = null
            private set

        fun attachView(view: Any) {
            this.view = view
        }
    }

    /** The page's event subscribers; they live as long as the page. */
    class Bus {
        private val subscribers = LinkedHashSet<Any>()

        fun register(subscriber: Any) {
            subscribers.add(subscriber)
        }
    }

    /** Which page this is. */
    class PageInfo(val name: String)
}
