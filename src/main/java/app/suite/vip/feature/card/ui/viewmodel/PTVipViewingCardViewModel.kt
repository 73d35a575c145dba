package app.suite.vip.feature.card.ui.viewmodel

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import app.modules.base.data.session.SessionHolder
import app.modules.base.storage.local.settings.AppSettings
import app.modules.base.ui.activity.BaseActivity
import app.net.api.model.PaymentMethodInfo
import app.platform.wallet.module.diamond.recharge.ui.adapter.PaymentMethodConfig
import app.platform.wallet.payment.selection.method.PaymentSelection
import app.suite.vip.R
import com.app.bizlibrary.net.data.AccountApi
import com.nordalix.services_wallet.core.RBBillingLauncher
import com.nordalix.services_wallet.core.WalletApi

/**
 * The VIP viewing card's data: the VIP methods (kept locally as the backend gives them), the chosen
 * one (the first, unless the user picks another), the privileges, and the purchase: an order at the
 * backend, paid through the store's billing, after which the backend makes the user VIP and the
 * session is loaded again. Purchase results: 0 paid, 2 cancelled, 1 failed.
 */
class PTVipViewingCardViewModel(application: Application) : AndroidViewModel(application) {
    private val paymentState = MutableLiveData<Boolean>()
    private val openVipState = MutableLiveData<Boolean>()
    private val purchaseResult = MutableLiveData<Int>()
    private val vipStatus = Transformations.map(SessionHolder.get().userUpdates) { it.isVip }
    private var methods: List<PaymentMethodInfo> = emptyList()
    private var module = ""
    private var contentId = ""
    private var purchaseType = 0
    private var resultCode = Activity.RESULT_CANCELED

    fun setLaunchParams(module: String, contentId: String, purchaseType: Int) {
        this.module = module
        this.contentId = contentId
        this.purchaseType = purchaseType
    }

    fun getPurchaseType(): Int = purchaseType

    /** The backend's configuration can turn purchases off. */
    fun isBlocked(): Boolean = AppSettings.getInstance().appConfig()?.purchaseDisabled == true

    /** A new page sells VIP days and chooses the first method for the user. */
    fun prepare() {
        PaymentMethodConfig.setInRechargePage(false)
        PaymentMethodConfig.setAutoSelect(true)
        PaymentSelection.getInstance().position = -1
        methods = WalletApi.cachedPaymentMethods(WalletApi.TYPE_VIP)
    }

    fun hasBackIcon(): Boolean = true

    fun getPrivileges(): List<String> = getApplication<Application>().resources.getStringArray(R.array.vip_privileges).toList()

    fun isOpenVipEnabled(): Boolean = selected() != null

    fun vipStatus(): LiveData<Boolean> = vipStatus

    fun paymentState(): LiveData<Boolean> = paymentState

    fun openVipState(): LiveData<Boolean> = openVipState

    fun purchaseResult(): LiveData<Int> = purchaseResult

    /** Loads the methods; true even when none came, so that the page falls back to the kept ones. */
    fun load() {
        WalletApi.paymentMethods(WalletApi.TYPE_VIP) {
            methods = it.data ?: emptyList()
            publishSelection()
            paymentState.value = true
        }
    }

    fun reload() = load()

    fun isPaymentReady(): Boolean = methods.isNotEmpty()

    fun onPaymentNotReady() {
        methods = WalletApi.cachedPaymentMethods(WalletApi.TYPE_VIP)
        publishSelection()
        paymentState.value = false
    }

    fun getPaymentMethods(): List<PaymentMethodInfo> = methods

    private fun selected(): PaymentMethodInfo? = PaymentMethodConfig.selected(methods)

    private fun publishSelection() {
        if (selected() != null) openVipState.value = true
    }

    fun getProductId(): String = selected()?.productId ?: ""

    fun getPrice(): String = selected()?.price ?: ""

    fun setResultCode(code: Int) {
        resultCode = code
    }

    fun getResultCode(): Int = resultCode

    /** A purchase of an account that is not linked goes on to the cashier page, which offers the link. */
    fun shouldOpenCashier(pageInfo: BaseActivity.PageInfo): Boolean = !SessionHolder.get().isAccountBound

    fun startPurchase(activity: Activity, productId: String, price: String) {
        val method = methods.firstOrNull { it.productId == productId && it.price == price } ?: return purchaseResult.setValue(1)
        RBBillingLauncher.getSingleInstance().purchase(activity, WalletApi.TYPE_VIP, method, module, contentId) { result ->
            if (result == 0) AccountApi.queryUserInfo { purchaseResult.value = 0 } else purchaseResult.value = result
        }
    }
}
