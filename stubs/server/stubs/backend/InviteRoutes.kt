// Stub backend: invitations: each user's invitation code, the users who redeemed it and the
// points these gave the inviter.
package stubs.backend

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

object InviteRoutes {
    class Invitation(val inviter: StubBackend.User, val invitee: StubBackend.User, val reward: Long) {
        val time = System.currentTimeMillis()
    }

    private val stores = WeakHashMap<StubBackend, MutableList<Invitation>>()

    private fun of(b: StubBackend): MutableList<Invitation> = synchronized(stores) { stores.getOrPut(b) { CopyOnWriteArrayList() } }

    fun codeOf(u: StubBackend.User) = "PT${u.id}"

    /** Whether [u] may redeem [code]: another user's code, and [u] was invited by nobody yet. */
    fun canRedeem(b: StubBackend, code: String, u: StubBackend.User): Boolean =
        b.users.values.any { it !== u && codeOf(it) == code } && of(b).none { it.invitee === u }

    /** [u] redeemed the user code [code]: the inviter gets the invitation reward. */
    fun redeem(b: StubBackend, code: String, u: StubBackend.User) {
        if (!canRedeem(b, code, u)) return
        val inviter = b.users.values.first { codeOf(it) == code }
        val reward = b.seed.getAsJsonObject("invite").get("reward").asLong
        WalletRoutes.wallet(b, inviter).points += reward
        of(b).add(Invitation(inviter, u, reward))
    }

    fun invitedToday(b: StubBackend, u: StubBackend.User): Int = of(b).count {
        it.inviter === u && Instant.ofEpochMilli(it.time).atZone(ZoneId.systemDefault()).toLocalDate() == LocalDate.now()
    }

    fun register(b: StubBackend) {
        val invite = b.seed.getAsJsonObject("invite")
        val mine = { u: StubBackend.User -> of(b).filter { it.inviter === u } }

        b.route("GET", "invite/info", b.signedIn { _, u ->
            b.ok(mapOf(
                "code" to codeOf(u), "title" to invite.get("title").asString, "content" to invite.get("content").asString,
                "url" to invite.get("link").asString + codeOf(u), "rewardEnabled" to invite.get("rewardEnabled").asBoolean
            ))
        })

        b.route("GET", "invite/users", b.signedIn { _, u ->
            b.ok(mapOf(
                "points" to mine(u).sumOf { it.reward },
                "users" to mine(u).map { mapOf("userName" to it.invitee.nickname, "userId" to it.invitee.id, "registerTime" to it.time) }
            ))
        })

        b.route("GET", "invite/rewards", b.signedIn { _, u ->
            b.ok(mine(u).map { mapOf("username" to it.invitee.nickname, "userId" to it.invitee.id, "rewardPoint" to it.reward, "rewardReceivedTime" to it.time) })
        })
    }
}
