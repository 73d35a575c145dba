// Stub backend: the Me tab's page data and the invitation-code check.
package stubs.backend

object MeRoutes {
    fun register(b: StubBackend) {
        // The menu rows and the account's VIP state.
        b.route("GET", "me/center") { r ->
            val u = r.user ?: return@route b.fail(401, "not signed in", 401)
            b.ok(mapOf("menu" to b.seed.get("meMenu"), "vip" to mapOf("vip" to u.vip)))
        }

        // Whether the signed-in user may still redeem the code.
        b.route("POST", "invitation/check") { r ->
            val u = r.user ?: return@route b.fail(401, "not signed in", 401)
            val code = r.body.get("code")?.asString ?: ""
            b.ok((b.seed.getAsJsonArray("invitationCodes").any { it.asString == code } || InviteRoutes.canRedeem(b, code, u)) && code !in u.usedCodes)
        }
    }
}
