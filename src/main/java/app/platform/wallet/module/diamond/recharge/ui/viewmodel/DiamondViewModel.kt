package app.platform.wallet.module.diamond.recharge.ui.viewmodel

import android.app.Activity
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.modules.base.data.session.SessionHolder
import app.modules.base.data.session.UserInfo
import app.modules.base.storage.local.settings.AppSettings
import app.net.api.model.PaymentMethodInfo
import app.platform.wallet.module.diamond.recharge.ui.adapter.PaymentMethodConfig
import app.platform.wallet.payment.selection.method.PaymentSelection
import com.nordalix.services_wallet.core.RBBillingLauncher
import com.nordalix.services_wallet.core.WalletApi

/**
 * The diamond recharge's data: the balance and the payment methods (kept locally as the backend
 * gives them), the chosen method, and the recharge: an order at the backend, paid through the
 * store's billing, then credited by the backend. Recharge results: 0 paid, 2 cancelled, 1 failed.
 */
class DiamondViewModel : ViewModel() {
    private val diamondsUpdated = MutableLiveData<Boolean>()
    private val paymentMethodsLoaded = MutableLiveData<Boolean>()
    private val selectedPayment = MutableLiveData<Pair<*, *>>()
    private val rechargeResult = MutableLiveData<Int>()
    private var methods: List<PaymentMethodInfo> = emptyList()
    private var module = ""
    private var referrerContentId = ""
    private var pageType = 0

    fun getDiamondsUpdated(): LiveData<Boolean> = diamondsUpdated

    fun getPaymentMethodsLoaded(): LiveData<Boolean> = paymentMethodsLoaded

    fun getSelectedPayment(): LiveData<Pair<*, *>> = selectedPayment

    fun getRechargeResult(): LiveData<Int> = rechargeResult

    fun setArguments(module: String, referrerContentId: String, pageType: Int) {
        this.module = module
        this.referrerContentId = referrerContentId
        this.pageType = pageType
    }

    fun getModule(): String = module

    fun getReferrerContentId(): String = referrerContentId

    /** 0: the page closes with its result after a recharge; 1: it stays; the page type decides. */
    fun getRechargeMode(): Int = pageType

    /** The backend's configuration can turn purchases off. */
    fun isUnavailable(): Boolean = AppSettings.getInstance().appConfig()?.purchaseDisabled == true

    fun prepare() {
        methods = WalletApi.cachedPaymentMethods(WalletApi.TYPE_DIAMOND)
    }

    fun isRechargeEnabled(): Boolean = methods.getOrNull(PaymentSelection.getInstance().position) != null

    fun getDiamondCount(): Long = WalletApi.cachedAssets()?.diamond ?: 0

    fun loadData() {
        WalletApi.assets { diamondsUpdated.value = it.isSuccess }
    }

    /** Loads the methods; true even when none came, so that the page falls back to the kept ones. */
    fun refreshPaymentMethods() {
        WalletApi.paymentMethods(WalletApi.TYPE_DIAMOND) {
            methods = it.data ?: emptyList()
            publishSelection()
            paymentMethodsLoaded.value = true
        }
    }

    fun hasPaymentMethods(): Boolean = methods.isNotEmpty()

    fun loadDefaultPaymentMethods() {
        methods = WalletApi.cachedPaymentMethods(WalletApi.TYPE_DIAMOND)
        publishSelection()
        paymentMethodsLoaded.value = false
    }

    fun getPaymentMethods(): List<PaymentMethodInfo> = methods

    private fun publishSelection() {
        PaymentMethodConfig.selected(methods)?.let { selectedPayment.value = PaymentSelection.getInstance().position to it }
    }

    fun needsLogin(user: UserInfo?): Boolean = user == null || !SessionHolder.get().isLoggedIn

    fun isAccountBound(): Boolean = SessionHolder.get().isAccountBound

    fun recharge(activity: Activity, module: String, referrerContentId: String) {
        val method = PaymentMethodConfig.selected(methods) ?: return rechargeResult.setValue(1)
        RBBillingLauncher.getSingleInstance().purchase(activity, WalletApi.TYPE_DIAMOND, method, module, referrerContentId) {
            rechargeResult.value = it
        }
    }
}
