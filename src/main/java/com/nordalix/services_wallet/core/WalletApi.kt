package com.nordalix.services_wallet.core

import app.base.network.HttpClient
import app.data.local.db.point.PointProductInfo
import app.data.local.db.purchase.PurchaseInfo
import app.modules.base.data.session.SessionHolder
import app.net.api.model.PaymentMethodInfo
import app.storage.local.db.AppDatabase
import app.storage.local.db.assets.UserAssets
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import com.google.gson.reflect.TypeToken
import com.privalio.db.entities.gen.DBPurchaseInfoDao
import com.privalio.db.entities.gen.DBUserAssetsDao

/**
 * The wallet API of the app's backend: balances, the points mall, payment methods, orders and
 * records. Balances, mall items and payment methods are kept in the local database as they come.
 * Callbacks run on the main thread.
 */
object WalletApi {
    /** Purchase kinds: diamonds, and the VIP viewing card. */
    const val TYPE_DIAMOND = 0
    const val TYPE_VIP = 1

    class Assets(val points: Long = 0, val diamonds: Long = 0)

    class Order(val orderId: String = "", val productId: String = "", val price: String = "", val createTime: Long = 0)

    class Product(val productId: String = "", val name: String = "", val icon: String = "", val price: Int = 0)

    class Record(val title: String = "", val amount: Long = 0, val time: Long = 0)

    private val db get() = AppDatabase.session

    fun assets(cb: (RBResponseBean<Assets>) -> Unit) =
        HttpClient.enqueue<Assets>("GET", "wallet/assets", null, Assets::class.java) { storeAssets(it, cb) }

    /** The signed-in user's balances as last loaded. */
    fun cachedAssets(): UserAssets? = db.getDBUserAssetsDao().queryBuilder()
        .where(DBUserAssetsDao.Properties.ToonmUserId.eq(SessionHolder.get().userId ?: "")).unique()

    private fun storeAssets(reply: RBResponseBean<Assets>, cb: (RBResponseBean<Assets>) -> Unit) {
        reply.data?.let {
            val row = cachedAssets() ?: UserAssets(null, SessionHolder.get().userId, 0, 0)
            row.points = it.points
            row.diamond = it.diamonds
            db.getDBUserAssetsDao().insertOrReplace(row)
        }
        cb(reply)
    }

    fun pointsProducts(cb: (RBResponseBean<List<Product>>) -> Unit) =
        HttpClient.enqueue<List<Product>>("GET", "points/products", null, listType<Product>()) {
            it.data?.let { items ->
                db.getDBPointProductInfoDao().deleteAll()
                db.getDBPointProductInfoDao().insertInTx(items.mapIndexed { i, p -> PointProductInfo(null, null, p.productId, i, p.icon, p.name, p.price) })
            }
            cb(it)
        }

    /** The mall's items as last loaded, in their order. */
    fun cachedPointsProducts(): List<PointProductInfo> = db.getDBPointProductInfoDao().loadAll().sortedBy { it.toonmProductIndex }

    /** Data: the check's result code. */
    fun checkExchange(productId: String, cb: (RBResponseBean<Int>) -> Unit) =
        HttpClient.enqueue("POST", "points/check", mapOf("productId" to productId), Int::class.javaObjectType, cb)

    fun exchange(productId: String, cb: (RBResponseBean<Assets>) -> Unit) =
        HttpClient.enqueue<Assets>("POST", "points/exchange", mapOf("productId" to productId), Assets::class.java) { storeAssets(it, cb) }

    fun paymentMethods(type: Int, cb: (RBResponseBean<List<PaymentMethodInfo>>) -> Unit) =
        HttpClient.enqueue<List<PaymentMethodInfo>>("GET", "pay/methods?type=$type", null, listType<PaymentMethodInfo>()) {
            it.data?.let { methods ->
                val row = cachedPurchase(type) ?: PurchaseInfo(null, type, null, null, null)
                row.toonmPaymentMethodInfoList = methods
                db.getDBPurchaseInfoDao().insertOrReplace(row)
            }
            cb(it)
        }

    /** The payment methods of a purchase kind as last loaded. */
    fun cachedPaymentMethods(type: Int): List<PaymentMethodInfo> = cachedPurchase(type)?.toonmPaymentMethodInfoList ?: emptyList()

    private fun cachedPurchase(type: Int): PurchaseInfo? =
        db.getDBPurchaseInfoDao().queryBuilder().where(DBPurchaseInfoDao.Properties.ToonmSubscriptionType.eq(type)).unique()

    /** Creates an order for the method's product; it stays open until it is paid or closed. */
    fun createOrder(type: Int, method: PaymentMethodInfo, module: String, referrer: String, cb: (RBResponseBean<Order>) -> Unit) {
        val body = mapOf("type" to type, "methodId" to method.methodId, "productId" to method.productId, "module" to module, "referrer" to referrer)
        HttpClient.enqueue("POST", "orders", body, Order::class.java, cb)
    }

    /** Hands the store's purchase token of an order to the backend, which credits what was bought. */
    fun payOrder(orderId: String, purchaseToken: String, cb: (RBResponseBean<Assets>) -> Unit) =
        HttpClient.enqueue<Assets>("POST", "orders/pay", mapOf("orderId" to orderId, "purchaseToken" to purchaseToken), Assets::class.java) { storeAssets(it, cb) }

    fun pendingOrders(cb: (RBResponseBean<List<Order>>) -> Unit) =
        HttpClient.enqueue("GET", "orders/pending", null, listType<Order>(), cb)

    fun closeOrder(orderId: String, cb: (RBResponseBean<Boolean>) -> Unit) =
        HttpClient.enqueue("POST", "orders/close", mapOf("orderId" to orderId), Boolean::class.javaObjectType, cb)

    /** Records: "points/records", "points/backpack" or "recharge/records". */
    fun records(path: String, cb: (RBResponseBean<List<Record>>) -> Unit) =
        HttpClient.enqueue("GET", path, null, listType<Record>(), cb)

    private inline fun <reified T> listType(): java.lang.reflect.Type = TypeToken.getParameterized(List::class.java, T::class.java).type
}
