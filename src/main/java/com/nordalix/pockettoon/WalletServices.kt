/*
 * Binds the wallet, VIP and account interfaces to activity launches, mapping many differently
 * named methods onto a few entry points: PTPointsMallActivity, PTDiamondActivity,
 * PTVipViewingCard2ndActivity, PTLinkedActivity and the registered LoginService. Arguments pass
 * through in order, so whatever a caller names its String and its last Int, they land in the same
 * slots of the target's start. Where a caller has no value, the slot gets 0 or an empty string,
 * and the request code gets -1 when no result is awaited.
 */
package com.nordalix.pockettoon

import android.app.Activity
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.fragment.app.Fragment
import app.core.base.arch.service.provider.common.api.NavigationService
import app.core.biz.ui.route.service.manga.api.DownloadService
import app.core.biz.ui.route.service.manga.api.FastDownloadService
import app.core.service.VipService
import app.platform.base.framework.service.api.account.contract.AccountService
import app.platform.base.framework.service.api.profile.contract.ProfileService
import app.platform.base.framework.service.locator.ServiceLocator
import app.platform.common.service.core.api.account.link.AccountLinkService
import com.app.bizlibrary.core.service.config.gp.PlayBillingConfig
import com.app.bizlibrary.core.service.config.gp.bean.GpConfigBean
import com.nordalix.baselib.component.service.provider.payment.api.PaymentService
import com.nordalix.bizcommon.ui.router.service.module.api.ChapterBuyPage
import com.nordalix.module_me.ui.activity.PTLinkedActivity
import com.nordalix.recharge.RechargeService
import com.nordalix.services_wallet.xshop.gdiamond.v1.ui.activities.PTDiamondActivity
import com.nordalix.services_wallet.xshop.gpm.ui.activities.PTPointsMallActivity
import com.nordalix.services_wallet.xshop.gvvc.ui.activities.PTVipViewingCard2ndActivity
import common.core.base.ui.router.service.member.route.PayRoute
import core.app.base.framework.service.provider.api.login.LoginService
import h.e.b.i.h.d.c.c.PurchaseRouter
import h.e.b.i.h.d.c.d.DiamondService

/** The points mall. */
class WalletNavigation : NavigationService {
    override fun openMall(activity: Activity) = PTPointsMallActivity.start(activity)

    /**
     * A second name for the mall.
     */
    override fun open(activity: Activity) = openMall(activity)
}

/** The diamond recharge page, in each form the app opens it. */
class DiamondRecharge : DiamondService, RechargeService, PaymentService, PayRoute, ChapterBuyPage, FastDownloadService {
    /**
     * The fragment form returns its result through the caller's launcher, not a request code.
     */
    override fun launchForResult(fragment: Fragment, rewardDiamond: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrer: String, pageType: Int) =
        PTDiamondActivity.startFromFragment(fragment, rewardDiamond, launcher, module, referrer, pageType)

    /**
     * No page type here, so the last slot gets 0.
     */
    override fun openRecharge(activity: Activity, type: Int, requestCode: Int, module: String, referrer: String) =
        PTDiamondActivity.start(activity, type, requestCode, module, referrer, 0)

    /**
     * Type, module and referrer are unknown to a payment page: 0 and two empty strings.
     */
    override fun openPaymentPage(activity: Activity, requestCode: Int) = PTDiamondActivity.start(activity, 0, requestCode, "", "", 0)

    /** The wallet: the same page, with no result awaited. */
    override fun openWalletPage(activity: Activity) = PTDiamondActivity.start(activity, 0, -1, "", "", 1)

    /**
     * pageType goes straight into the last slot, where openWalletPage puts 1.
     */
    override fun openPay(activity: Activity, type: Int, requestCode: Int, module: String, contentId: String, pageType: Int) =
        PTDiamondActivity.start(activity, type, requestCode, module, contentId, pageType)

    /**
     * PTDiamondActivity takes its arguments by position, so bookId lands in the referrer's slot
     * and chapter in pageType's.
     */
    override fun openForResult(activity: Activity, type: Int, requestCode: Int, module: String, bookId: String, chapter: Int) =
        PTDiamondActivity.start(activity, type, requestCode, module, bookId, chapter)

    /**
     * The same mapping for FastDownloadService, with mangaId.
     */
    override fun start(activity: Activity, type: Int, requestCode: Int, module: String, mangaId: String, chapter: Int) =
        PTDiamondActivity.start(activity, type, requestCode, module, mangaId, chapter)
}

/** The Me tab's purchase rows: the VIP page and the recharge. */
class WalletPurchaseRouter : PurchaseRouter {
    /**
     * The two pages use different request codes, so a result handler can tell which one returned.
     */
    override fun openPage(activity: Activity) = PTVipViewingCard2ndActivity.start(activity, 0, REQUEST_VIP, "", "", 0)

    override fun openRecharge(activity: Activity) = PTDiamondActivity.start(activity, 0, REQUEST_RECHARGE, "", "", 0)

    companion object {
        const val REQUEST_RECHARGE = 10000
        const val REQUEST_VIP = 10001
    }
}

/**
 * The Google Play billing service ([billing], whose configuration it hands on) and the VIP
 * viewing-card purchase page, in each form the app opens it.
 */
class VipPurchase(private val billing: PlayBillingConfig) : GpConfigBean, VipService, DownloadService {
    /**
     * Hands on the billing configuration's JSON unchanged.
     */
    override fun toJson(): String = billing.toJson()

    /**
     * Every Activity form ends here, with source in the last slot.
     */
    override fun openForResult(activity: Activity, type: Int, requestCode: Int, module: String, contentId: String, source: Int) =
        PTVipViewingCard2ndActivity.start(activity, type, requestCode, module, contentId, source)

    override fun openVipPurchase(activity: Activity, type: Int, requestCode: Int, module: String, contentId: String, source: Int) =
        openForResult(activity, type, requestCode, module, contentId, source)

    /**
     * Every Fragment form ends here; open passes source 0.
     */
    override fun launchViewingCard(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrer: String, source: Int) =
        PTVipViewingCard2ndActivity.startForResult(fragment, type, launcher, module, referrer, source)

    override fun openVipViewingCard(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrer: String, source: Int) =
        launchViewingCard(fragment, type, launcher, module, referrer, source)

    override fun open(fragment: Fragment, type: Int, launcher: ActivityResultLauncher<Intent>, module: String, referrer: String) =
        launchViewingCard(fragment, type, launcher, module, referrer, 0)

    /**
     * mangaId and chapter take the slots of contentId and source.
     */
    override fun start(activity: Activity, type: Int, requestCode: Int, module: String, mangaId: String, chapter: Int) =
        openForResult(activity, type, requestCode, module, mangaId, chapter)
}

/** The login page and the account page (binding, linking), each for a result. */
class WalletAccount : AccountService, ProfileService, AccountLinkService {
    /**
     * Looks up the registered LoginService on each call and passes a null uid, which
     * AppLoginService, the one PTApplication registers, ignores.
     */
    override fun startLogin(activity: Activity, requestCode: Int) =
        ServiceLocator.getInstance().getService(LoginService::class.java).startLogin(activity, requestCode, null)

    /**
     * Unlike AppAccountBindSettings.openBindPage, this sends no back-allowed extra and waits for a
     * result.
     */
    override fun startBindAccount(activity: Activity, requestCode: Int) =
        activity.startActivityForResult(Intent(activity, PTLinkedActivity::class.java), requestCode)

    /**
     * Both of the other names open the same page.
     */
    override fun openForResult(activity: Activity, requestCode: Int) = startBindAccount(activity, requestCode)

    override fun linkAccount(activity: Activity, requestCode: Int) = startBindAccount(activity, requestCode)
}
