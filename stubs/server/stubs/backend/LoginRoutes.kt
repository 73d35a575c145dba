// Stub backend: login with a Google or Facebook account linked to a user, and the new user's interests.
package stubs.backend

import java.util.UUID

object LoginRoutes {
    private val kinds = listOf("comics", "picture", "video", "novel")

    fun register(b: StubBackend) {
        b.route("POST", "user/third-login") { r ->
            val google = r.body.get("googleId")?.takeIf { !it.isJsonNull }?.asString
            val facebook = r.body.get("facebookId")?.takeIf { !it.isJsonNull }?.asString
            val user = b.users.values.firstOrNull { (google != null && it.googleId == google) || (facebook != null && it.facebookId == facebook) }
            if (user == null) {
                b.fail(3003, "no account for this sign-in")
            } else {
                user.token = UUID.randomUUID().toString()
                b.ok(mapOf("userId" to user.id, "token" to user.token))
            }
        }

        // The choice replaces the earlier one; a skip chooses nothing.
        b.route("POST", "user/interests", b.signedIn { r, user ->
            user.interests.clear()
            if (r.body.get("skipped")?.asBoolean != true) user.interests.addAll(kinds.filter { r.body.get(it)?.asBoolean == true })
            b.ok(user.interests)
        })
    }
}
