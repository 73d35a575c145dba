package app.modules.wallet.shop.points.mall.viewmodel

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.data.local.db.point.PointProductInfo
import com.nordalix.services_wallet.core.WalletApi

/**
 * The points mall's data: the balance and the items (kept locally as the backend gives them), the
 * item chosen, and the results of loading, of the exchange check and of the exchange.
 */
class PointsViewModel : ViewModel() {
    private val loadResult = MutableLiveData<Boolean>()
    private val checkResult = MutableLiveData<Int>()
    private val exchangeResult = MutableLiveData<Boolean>()
    private var selected: PointProductInfo? = null

    fun getLoadResult(): LiveData<Boolean> = loadResult

    fun getCheckResult(): LiveData<Int> = checkResult

    fun getExchangeResult(): LiveData<Boolean> = exchangeResult

    fun getPoints(): Long = WalletApi.cachedAssets()?.points ?: 0

    fun getShopItems(): List<PointProductInfo> = WalletApi.cachedPointsProducts()

    /** Loads the balance, then the items; the result is true when both came. */
    fun loadData() {
        WalletApi.assets { assets ->
            WalletApi.pointsProducts { products -> loadResult.value = assets.isSuccess && products.isSuccess }
        }
    }

    fun selectItem(v: View, item: PointProductInfo) {
        selected = item
    }

    /** An item dearer than the balance is checked with the backend before its exchange is offered. */
    fun needsCheck(): Boolean = (selected?.toonmProductPrice ?: 0) > getPoints()

    /** The check's result code; a failed request gives its own code (no dialog has it). */
    fun startCheck() {
        WalletApi.checkExchange(selected?.toonmProductId ?: "") { checkResult.value = it.data ?: it.code }
    }

    fun exchange() {
        WalletApi.exchange(selected?.toonmProductId ?: "") { exchangeResult.value = it.isSuccess }
    }
}
