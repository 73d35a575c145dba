/*
 * Sets up what the process shares, then binds each service interface to a local implementation in
 * ServiceLocator. onCreate runs in order: settings, database and the HTTP base URL, then the
 * activity stack tracker and session counter, and the registrations last. Several interfaces are
 * bound to one instance, so whichever of them a caller looks up, it reaches the same object and
 * its state.
 */
package com.nordalix.pockettoon

import android.app.Application
import app.base.network.HttpClient
import app.core.biz.ui.route.service.share.api.ShareService
import app.manga.navigation.MangaBookNavigator
import app.base.provider.task.TaskNavigator
import app.core.base.arch.service.provider.common.api.NavigationService
import app.core.biz.ui.route.service.manga.api.DownloadService
import app.core.biz.ui.route.service.manga.api.FastDownloadService
import app.core.service.VipService
import app.core.touch.ActivityCallbacks
import app.modules.base.core.activity.ActivityStack
import app.modules.base.core.router.services.user.account.AccountSettings
import app.modules.base.storage.local.settings.AppSettings
import app.modules.base.ui.router.service.api.page.NavigationRequest
import app.modules.entry.LoginActivityTarget
import app.platform.base.framework.service.api.account.contract.AccountService
import app.platform.base.framework.service.api.profile.contract.ProfileService
import app.platform.base.framework.service.api.account.entry.AccountEntry
import app.platform.base.framework.service.locator.ServiceLocator
import app.platform.common.service.core.api.account.link.AccountLinkService
import app.platform.common.service.core.api.settings.provider.TaskExitService
import app.platform.core.framework.service.account.provider.login.LoginStore
import app.storage.local.db.AppDatabase
import app.task.nav.TaskCenterNavigator
import com.app.bizlibrary.core.service.config.gp.PlayBillingConfig
import com.app.bizlibrary.core.service.config.gp.bean.GpConfigBean
import com.nordalix.bizlibrary.router.service.module.manga.book.MangaBookService
import com.nordalix.common.core.router.service.provider.comic.ComicFavorNavigator
import com.nordalix.baselib.component.service.provider.payment.api.PaymentService
import com.nordalix.bizcommon.ui.router.service.module.api.ChapterBuyPage
import com.nordalix.bizcommon.ui.router.service.module.api.LoginPage
import com.nordalix.common.core.router.service.provider.player.VideoFavorPlayerNavigator
import com.nordalix.common.core.router.service.provider.video.VideoFavorNavigator
import com.nordalix.main.MainService
import com.nordalix.recharge.RechargeService
import common.core.base.ui.router.service.content.route.ShareRoute
import common.core.base.ui.router.service.member.route.LoginRoute
import common.core.base.ui.router.service.member.route.PayRoute
import core.app.base.framework.router.PageRouter
import core.app.base.framework.service.provider.api.login.LoginService
import core.app.splash.SplashLoader
import core.common.lib.app.session.SessionCounter
import h.e.b.i.h.d.c.c.PurchaseRouter
import h.e.b.i.h.d.c.d.DiamondService
import lib.app.common.core.service.api.bind.settings.AccountBindSettings

/**
 * The app's Application: opens what the whole app shares, once, at start, and registers one
 * implementation per service interface.
 */
class PTApplication : Application() {

    /**
     * Made with the application, so every caller of splashLoader() gets the same loader.
     */
    private val splashLoader = SplashLoader()

    override fun onCreate() {
        super.onCreate()
        // Initialised first, before anything registered here can read its prefs.
        AppSettings.getInstance().init(this)
        AppDatabase.open(this)
        // Read from a string resource, so each build's resources decide the backend.
        HttpClient.defaultBaseUrl = getString(R.string.api_base_url)
        // From here on ActivityStack gets the lifecycle callbacks of every activity in the
        // process.
        registerActivityLifecycleCallbacks(ActivityStack)
        // onCreate runs once per process, so this is incremented once per process start.
        SessionCounter.increment()
        registerServices()
    }

    private fun registerServices() {
        val services = ServiceLocator.instance
        // One AppEntry serves LoginActivityTarget and MainService.
        val entry = AppEntry()
        services.register(LoginActivityTarget::class.java, entry)
        services.register(MainService::class.java, entry)
        services.register(PageRouter::class.java, AppPageRouter())
        services.register(LoginService::class.java, AppLoginService())
        services.register(LoginRoute::class.java, AppLoginRoute())
        services.register(LoginPage::class.java, AppLoginPage())
        // One AppAccountBindSettings serves both the bind settings and the account entry, which
        // open the same link page.
        val accountBind = AppAccountBindSettings()
        services.register(AccountBindSettings::class.java, accountBind)
        services.register(AccountEntry::class.java, accountBind)
        services.register(AccountSettings::class.java, AppAccountSettings())
        services.register(LoginStore::class.java, AppLoginStore())
        // The registered MangaBookService is also the one AppComicFavorNavigator opens books
        // through.
        val books = MangaBookNavigator()
        services.register(MangaBookService::class.java, books)
        services.register(ComicFavorNavigator::class.java, AppComicFavorNavigator(books))
        services.register(ShareService::class.java, AppShareService())
        // One VipPurchase serves the billing config, VipService and DownloadService; its toJson is
        // PlayBillingConfig's.
        val vip = VipPurchase(PlayBillingConfig())
        services.register(GpConfigBean::class.java, vip)
        services.register(VipService::class.java, vip)
        services.register(DownloadService::class.java, vip)
        // One DiamondRecharge serves six interfaces, all of which open PTDiamondActivity.
        val recharge = DiamondRecharge()
        services.register(DiamondService::class.java, recharge)
        services.register(RechargeService::class.java, recharge)
        services.register(PaymentService::class.java, recharge)
        services.register(PayRoute::class.java, recharge)
        services.register(ChapterBuyPage::class.java, recharge)
        services.register(FastDownloadService::class.java, recharge)
        services.register(NavigationService::class.java, WalletNavigation())
        services.register(PurchaseRouter::class.java, WalletPurchaseRouter())
        // One WalletAccount serves the account, profile and link services.
        val account = WalletAccount()
        services.register(AccountService::class.java, account)
        services.register(ProfileService::class.java, account)
        services.register(AccountLinkService::class.java, account)
        services.register(ActivityCallbacks::class.java, AppActivityCallbacks())
        // Both favourite-video navigators open the same detail screen.
        val videoDetail = VideoDetailNavigator()
        services.register(VideoFavorNavigator::class.java, videoDetail)
        services.register(VideoFavorPlayerNavigator::class.java, videoDetail)
        // ShareRoute gets its own AppShareRoute; AppShareService makes a fresh one on each share.
        services.register(ShareRoute::class.java, AppShareRoute())
        val tasks = AppTasks()
        // TaskNavigator is bound to TaskCenterNavigator, not to tasks; AppTasks looks it up from
        // ServiceLocator on each call, so its task-centre methods work only once this registration
        // is done.
        services.register(TaskNavigator::class.java, TaskCenterNavigator())
        services.register(TaskExitService::class.java, tasks)
        services.register(NavigationRequest::class.java, tasks)
    }

    fun splashLoader(): SplashLoader = splashLoader

    /**
     * Read from a boolean resource on each call, so the build's resources decide it.
     */
    fun isInvitationEnabled(): Boolean = resources.getBoolean(R.bool.invitation_enabled)
}
