// Stub backend: the Me tab's page data, the invitation-code check and content reports.
package stubs.backend

import com.google.gson.JsonObject
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

object MeRoutes {
    private val reports = WeakHashMap<StubBackend, MutableList<JsonObject>>()

    /** The reports a backend received, each as it was sent, with the reporter's id. */
    fun reportsOf(b: StubBackend): MutableList<JsonObject> = synchronized(reports) { reports.getOrPut(b) { CopyOnWriteArrayList() } }

    fun register(b: StubBackend) {
        // A report needs a signed-in reporter, one of the four reasons and a description.
        b.route("POST", "report", b.signedIn { r, u ->
            val reason = r.body.get("reason")?.asInt ?: -1
            val description = r.body.get("description")?.asString ?: ""
            if (reason !in 0..3 || description.isBlank()) return@signedIn b.fail(4002, "invalid report")
            reportsOf(b).add(r.body.deepCopy().apply { addProperty("userId", u.id) })
            b.ok(true)
        })

        // The menu rows and the account's VIP state.
        b.route("GET", "me/center", b.signedIn { _, u ->
            b.ok(mapOf("menu" to b.seed.get("meMenu"), "vip" to mapOf("vip" to u.vip)))
        })

        // Whether the signed-in user may still redeem the code.
        b.route("POST", "invitation/check", b.signedIn { r, u ->
            val code = r.body.get("code")?.asString ?: ""
            b.ok(AccountRoutes.redeemable(b, code, u))
        })
    }
}
