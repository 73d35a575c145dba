package core.common.wallet.order.checker.model

/** An order of the user's that is still open at the backend: created, neither paid nor closed. */
data class OrderData(val orderId: String, val productId: String, val price: String, val createTime: Long)
