// Stub backend: sign-up, sign-in, profile, configuration, invitation codes and account links.
package stubs.backend

import java.util.Base64
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.UUID
import java.util.concurrent.atomic.AtomicInteger

object AccountRoutes {
    private val ids = AtomicInteger(1000)

    /** Whether [u] may still redeem [code]: a seeded code or another user's invitation code, not used before. */
    fun redeemable(b: StubBackend, code: String, u: StubBackend.User): Boolean =
        (b.seed.getAsJsonArray("invitationCodes").any { it.asString == code } || InviteRoutes.canRedeem(b, code, u)) && code !in u.usedCodes

    fun register(b: StubBackend) {
        b.route("GET", "config") {
            b.ok(b.seed.getAsJsonObject("config").deepCopy().apply { addProperty("serverTime", System.currentTimeMillis()) })
        }

        b.route("POST", "user/visitor") {
            val user = StubBackend.User(ids.incrementAndGet().toString(), UUID.randomUUID().toString())
            b.users[user.id] = user
            b.ok(mapOf("userId" to user.id, "token" to user.token))
        }

        b.route("GET", "user/info", b.signedIn { _, u ->
            b.ok(mapOf(
                "userId" to u.id, "nickname" to u.nickname, "isVip" to u.vip, "vipExpiry" to u.vipExpiry,
                "accountInfo" to mapOf("accountId" to u.id.toLong()), "points" to WalletRoutes.wallet(b, u).points,
                "googleId" to u.googleId, "facebookId" to u.facebookId
            ))
        })

        b.route("POST", "user/bind", b.signedIn { _, u ->
            u.bindToken = UUID.randomUUID().toString()
            b.ok(u.bindToken)
        })

        b.route("POST", "user/login", b.signedIn { r, u ->
            val app = b.seed.getAsJsonObject("app")
            if (r.body.get("appId")?.asString != app.get("appId").asString || r.body.get("appKey")?.asString != app.get("appKey").asString) {
                b.fail(1001, "unknown app")
            } else if (u.bindToken == null) {
                b.fail(1002, "account not bound")
            } else {
                u.token = UUID.randomUUID().toString()
                b.ok(mapOf("userId" to u.id, "token" to u.token))
            }
        })

        b.route("POST", "user/token") { r ->
            // The Google id comes as accountId, the Facebook id as accessToken.
            val channel = r.body.get("channel")?.asInt
            val id = r.body.get(if (channel == 1) "accountId" else "accessToken")?.takeIf { !it.isJsonNull }?.asString
            b.ok(id != null && b.users.values.any { (if (channel == 1) it.googleId else it.facebookId) == id })
        }

        // The code comes Base64-encoded: a JSON object with the code and the user id.
        b.route("POST", "invitation/exchange", b.signedIn { r, u ->
            val body = runCatching {
                JsonParser.parseString(String(Base64.getDecoder().decode(r.body.get("code").asString))).asJsonObject
            }.getOrNull() ?: JsonObject()
            val code = body.get("code")?.asString ?: ""
            if (redeemable(b, code, u) && u.usedCodes.add(code)) b.ok(true).also { InviteRoutes.redeem(b, code, u) } else b.fail(2001, "invalid invitation code")
        })

        b.route("POST", "user/link", b.signedIn { r, u ->
            val google = r.body.get("googleId")?.takeIf { !it.isJsonNull }?.asString
            val facebook = r.body.get("facebookId")?.takeIf { !it.isJsonNull }?.asString
            val owner = b.users.values.firstOrNull { (google != null && it.googleId == google) || (facebook != null && it.facebookId == facebook) }
            when {
                google == null && facebook == null -> b.fail(3002, "nothing to link")
                owner != null && owner !== u -> b.fail(3001, "linked to another account")
                owner === u -> b.ok(mapOf("newLink" to false))
                else -> {
                    google?.let { u.googleId = it }
                    facebook?.let { u.facebookId = it }
                    b.ok(mapOf("newLink" to true))
                }
            }
        })
    }
}
