// Stub backend: the task centre: monthly check-in with its bonuses, daily and newcomer tasks.
// Rewards go to the points of the user's wallet.
package stubs.backend

import com.google.gson.JsonObject
import java.time.LocalDate
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

object TaskRoutes {
    /**
     * A user's tasks: the days checked in, the bonuses claimed, the daily tasks claimed (target → day),
     * the newcomer tasks claimed, when today's ad task opened, the chapters read (day/comic/chapter).
     */
    class State {
        val checkedIn = sortedSetOf<String>()
        val chaptersRead: MutableSet<String> = ConcurrentHashMap.newKeySet()
        val bonuses = HashSet<String>()
        val claimed = HashMap<String, String>()
        val newcomerClaimed = HashSet<String>()
        var adOpened = 0L
        var adDay = ""
    }

    private val stores = WeakHashMap<StubBackend, MutableMap<String, State>>()

    private fun states(b: StubBackend) = synchronized(stores) { stores.getOrPut(b) { ConcurrentHashMap() } }

    /** The user loaded the pages of a chapter: it counts toward today's "daily_read". */
    fun chapterRead(b: StubBackend, u: StubBackend.User, comicId: String, episodeId: String) {
        states(b).getOrPut(u.id) { State() }.chaptersRead.add("${LocalDate.now()}/$comicId/$episodeId")
    }

    fun register(b: StubBackend) {
        val states = states(b)
        val tasks = b.seed.getAsJsonObject("tasks")
        val signedIn = { handler: (StubBackend.Request, StubBackend.User, State) -> StubBackend.Reply ->
            b.signedIn { r, u -> handler(r, u, states.getOrPut(u.id) { State() }) }
        }
        val today = { LocalDate.now().toString() }
        val grant = { u: StubBackend.User, points: Long, jump: Int ->
            WalletRoutes.wallet(b, u).points += points
            b.ok(mapOf("text" to "+$points", "action" to jump))
        }
        // How far a daily task is: signing in is done by being here; the others count what the user did.
        val progress = { u: StubBackend.User, target: String ->
            when (target) {
                "daily_login" -> 1
                "daily_read" -> states.getOrPut(u.id) { State() }.chaptersRead.count { it.startsWith(today() + "/") }
                "daily_invite" -> InviteRoutes.invitedToday(b, u)
                "daily_link" -> if (u.googleId != null || u.facebookId != null) 1 else 0
                else -> 0
            }
        }
        val daily = { u: StubBackend.User, s: State ->
            tasks.getAsJsonArray("daily").map { it.asJsonObject.deepCopy() }.onEach { t ->
                val target = t.get("target").asString
                val done = progress(u, target).coerceAtMost(t.get("goal").asInt)
                t.addProperty("progress", done)
                val state = if (s.claimed[target] == today()) 2 else if (done >= t.get("goal").asInt) 1 else 0
                t.addProperty("state", state)
                // A task that is done and not yet claimed offers its claim (type 1) in place of its page (type 0).
                if (state == 1) t.addProperty("type", 1)
            }
        }
        val month = { s: State -> s.checkedIn.count { it.startsWith(today().substring(0, 7)) } }
        // A newcomer task is done by what the wallet saw: a paid recharge (6), VIP bought (7), the wallet opened (8).
        val newcomer = { u: StubBackend.User, s: State ->
            val wallet = WalletRoutes.wallet(b, u)
            tasks.getAsJsonArray("newcomer").map { it.asJsonObject.deepCopy() }.onEach { t ->
                val done = when (t.get("type").asInt) {
                    6 -> wallet.recharges.isNotEmpty()
                    7 -> u.vip
                    else -> wallet.opened
                }
                t.addProperty("status", if (t.get("taskId").asString in s.newcomerClaimed) 2 else if (done) 1 else 0)
            }
        }

        b.route("GET", "task/center", signedIn { _, u, s ->
            if (s.adDay != today()) {
                s.adDay = today()
                s.adOpened = System.currentTimeMillis()
            }
            val dailyTasks = daily(u, s)
            val newcomerTasks = newcomer(u, s)
            b.ok(mapOf(
                "show" to true,
                "redDots" to listOf(today() !in s.checkedIn, dailyTasks.any { it.get("state").asInt == 1 }, newcomerTasks.any { it.get("status").asInt == 1 }),
                "dailyTasks" to dailyTasks, "newcomerTasks" to newcomerTasks,
                "lastRewardTime" to s.adOpened, "rewardInterval" to tasks.get("adInterval").asLong
            ))
        })

        b.route("GET", "task/checkin", signedIn { _, _, s ->
            val first = LocalDate.now().withDayOfMonth(1)
            val calendar = (0 until first.lengthOfMonth()).map { first.plusDays(it.toLong()).toString() }
                .map { mapOf("key" to it, "reward" to tasks.get("dayReward").asLong, "state" to if (it in s.checkedIn) 1 else 0) }
            val signed = month(s)
            val bonuses = tasks.getAsJsonArray("bonuses").map { it.asJsonObject.deepCopy() }.onEach {
                val id = it.get("itemId").asString
                it.addProperty("status", if (id in s.bonuses) 2 else if (signed >= it.get("days").asInt) 1 else 0)
            }
            b.ok(mapOf("today" to today(), "signedDays" to signed, "canCheckIn" to (today() !in s.checkedIn), "calendar" to calendar, "bonuses" to bonuses))
        })

        b.route("POST", "task/checkin", signedIn { _, u, s ->
            if (!s.checkedIn.add(today())) b.fail(1900, "already checked in today")
            else grant(u, tasks.get("dayReward").asLong, 0)
        })

        b.route("POST", "task/checkin/bonus", signedIn { r, u, s ->
            val id = r.body.get("itemId")?.takeIf { !it.isJsonNull }?.asString
            val bonus = tasks.getAsJsonArray("bonuses").map { it.asJsonObject }.firstOrNull { it.get("itemId").asString == id }
            when {
                bonus == null || month(s) < bonus.get("days").asInt -> b.fail(2001, "bonus not reached")
                !s.bonuses.add(id!!) -> b.fail(2002, "bonus already claimed")
                else -> grant(u, bonus.get("bonus").asLong, 0)
            }
        })

        b.route("POST", "task/daily/claim", signedIn { r, u, s ->
            val target = r.body.get("target")?.asString
            val task: JsonObject? = daily(u, s).firstOrNull { it.get("target").asString == target }
            when (task?.get("state")?.asInt) {
                1 -> {
                    s.claimed[target!!] = today()
                    grant(u, task.get("reward").asLong, task.get("jump")?.asInt ?: 0)
                }
                2 -> b.fail(2101, "already claimed today")
                else -> b.fail(2100, "task not finished")
            }
        })

        b.route("POST", "task/newcomer/claim", signedIn { r, u, s ->
            val task = newcomer(u, s).firstOrNull { it.get("taskId").asString == r.body.get("taskId")?.asString }
            when (task?.get("status")?.asInt) {
                1 -> {
                    s.newcomerClaimed.add(task.get("taskId").asString)
                    grant(u, task.get("reward").asLong, 0)
                }
                2 -> b.fail(2101, "already claimed")
                else -> b.fail(2100, "task not finished")
            }
        })
    }
}
