// Stub backend: the wallet: balances, the points mall (items, exchange check, exchange, records,
// backpack), payment methods, orders paid with the store's purchase token, and recharge records.
package stubs.backend

import com.google.gson.JsonObject
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object WalletRoutes {
    class Record(val title: String, val amount: Long, val time: Long = System.currentTimeMillis())

    /** [opened]: the user has looked at the wallet's balances. */
    class Wallet(var points: Long, var diamonds: Long) {
        var opened = false
        val exchanges = CopyOnWriteArrayList<Record>()
        val backpack = LinkedHashMap<String, Record>()
        val recharges = CopyOnWriteArrayList<Record>()
    }

    /** An order stays open until it is paid (with a purchase token the store gave) or closed. */
    class Order(val orderId: String, val userId: String, val type: Int, val method: JsonObject) {
        val productId: String = method.get("productId").asString
        val price: String = method.get("price").asString
        val createTime = System.currentTimeMillis()
        var state = "open"
    }

    private const val DAY = 24L * 60 * 60 * 1000

    private val stores = WeakHashMap<StubBackend, MutableMap<String, Wallet>>()

    /** The user's wallet on [b]; task and invitation rewards go to its points too. */
    fun wallet(b: StubBackend, u: StubBackend.User): Wallet = synchronized(stores) { stores.getOrPut(b) { ConcurrentHashMap() } }.getOrPut(u.id) {
        val seed = b.seed.getAsJsonObject("wallet")
        Wallet(seed.get("points").asLong, seed.get("diamonds").asLong)
    }

    fun register(b: StubBackend) {
        val seed = b.seed.getAsJsonObject("wallet")
        val orders = ConcurrentHashMap<String, Order>()
        val usedTokens = ConcurrentHashMap.newKeySet<String>()
        val products = seed.getAsJsonArray("pointsProducts").map { it.asJsonObject }
        val stock = ConcurrentHashMap(products.associate { it.get("productId").asString to it.get("stock").asInt })
        val wallet = { u: StubBackend.User -> wallet(b, u) }
        val assets = { w: Wallet -> mapOf("points" to w.points, "diamonds" to w.diamonds) }

        // 2201 may exchange; 102 not available; 2202 already owned up to its limit; 2200 too few points.
        val check = { w: Wallet, productId: String? ->
            val p = products.firstOrNull { it.get("productId").asString == productId }
            val limit = p?.get("limit")?.asInt ?: 0
            when {
                p == null || (stock[productId] ?: 0) <= 0 -> 102
                limit > 0 && (w.backpack[productId]?.amount ?: 0) >= limit -> 2202
                w.points < p.get("price").asLong -> 2200
                else -> 2201
            }
        }

        b.route("GET", "wallet/assets", b.signedIn { _, u -> b.ok(assets(wallet(u).apply { opened = true })) })

        b.route("GET", "points/products", b.signedIn { _, _ ->
            b.ok(products.map { p -> listOf("productId", "name", "icon", "price").associateWith { p.get(it) } })
        })

        b.route("POST", "points/check", b.signedIn { r, u -> b.ok(check(wallet(u), r.body.get("productId")?.asString)) })

        b.route("POST", "points/exchange", b.signedIn { r, u ->
            val w = wallet(u)
            val id = r.body.get("productId")?.asString ?: ""
            synchronized(w) {
                val code = check(w, id)
                if (code != 2201) return@signedIn b.fail(code, "cannot exchange")
                val p = products.first { it.get("productId").asString == id }
                val name = p.get("name").asString
                w.points -= p.get("price").asLong
                stock.merge(id, -1, Int::plus)
                w.backpack[id] = Record(name, (w.backpack[id]?.amount ?: 0) + 1)
                w.exchanges.add(Record(name, -p.get("price").asLong))
                b.ok(assets(w))
            }
        })

        b.route("GET", "points/records", b.signedIn { _, u -> b.ok(wallet(u).exchanges.reversed()) })

        b.route("GET", "points/backpack", b.signedIn { _, u -> b.ok(wallet(u).backpack.values.toList()) })

        b.route("GET", "pay/methods", b.signedIn { r, _ -> b.ok(seed.getAsJsonObject("methods").getAsJsonArray(r.query["type"] ?: "")) })

        b.route("POST", "orders", b.signedIn { r, u ->
            val type = r.body.get("type")?.asInt ?: -1
            val method = seed.getAsJsonObject("methods").getAsJsonArray(type.toString())?.map { it.asJsonObject }
                ?.firstOrNull { it.get("productId").asString == r.body.get("productId")?.asString && it.get("methodId").asString == r.body.get("methodId")?.asString }
                ?: return@signedIn b.fail(5001, "unknown product")
            val order = Order(UUID.randomUUID().toString(), u.id, type, method)
            orders[order.orderId] = order
            b.ok(order)
        })

        // Diamonds are credited to the balance; VIP days extend the membership.
        b.route("POST", "orders/pay", b.signedIn { r, u ->
            val order = orders[r.body.get("orderId")?.asString ?: ""]?.takeIf { it.userId == u.id }
            val token = r.body.get("purchaseToken")?.asString ?: ""
            val w = wallet(u)
            synchronized(w) {
                when {
                    order == null || order.state != "open" -> b.fail(5002, "no open order")
                    token.isBlank() || !usedTokens.add(token) -> b.fail(5003, "invalid purchase token")
                    else -> {
                        order.state = "paid"
                        val amount = order.method.get("amount").asLong
                        if (order.type == 0) {
                            w.diamonds += amount
                            w.recharges.add(Record(order.productId, amount))
                        } else {
                            u.vip = true
                            u.vipExpiry = maxOf(u.vipExpiry, System.currentTimeMillis()) + amount * DAY
                        }
                        b.ok(assets(w))
                    }
                }
            }
        })

        b.route("GET", "orders/pending", b.signedIn { _, u -> b.ok(orders.values.filter { it.userId == u.id && it.state == "open" }.sortedBy { it.createTime }) })

        b.route("POST", "orders/close", b.signedIn { r, u ->
            val order = orders[r.body.get("orderId")?.asString ?: ""]?.takeIf { it.userId == u.id && it.state == "open" }
                ?: return@signedIn b.fail(5002, "no open order")
            order.state = "closed"
            b.ok(true)
        })

        b.route("GET", "recharge/records", b.signedIn { _, u -> b.ok(wallet(u).recharges.reversed()) })
    }
}
