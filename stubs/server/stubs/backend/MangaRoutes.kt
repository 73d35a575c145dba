// Stub backend: a comic's rating and the user's vote, chapter unlocks paid with the coins of the
// user's one balance (the wallet's diamonds), chapter translations, and the search of comics by
// tag; over the seed's "content" and "manga" sections.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.Base64
import java.util.WeakHashMap

object MangaRoutes {
    /** What a backend holds for its users: unlocked chapters, votes (1 like, -1 dislike). */
    class Store {
        val unlocked = HashMap<String, MutableSet<String>>()
        val votes = HashMap<String, MutableMap<String, Int>>()
    }

    private val stores = WeakHashMap<StubBackend, Store>()

    fun of(b: StubBackend): Store = synchronized(stores) { stores.getOrPut(b) { Store() } }

    /** Whether the user has unlocked the chapter with coins. */
    fun unlocked(b: StubBackend, user: StubBackend.User?, chapter: JsonObject): Boolean =
        user != null && synchronized(of(b)) { of(b).unlocked[user.id]?.contains(chapter.get("episodeId").asString) == true }

    /** Whether the user may read the chapter: it is free, or the user has unlocked it. */
    fun readable(b: StubBackend, user: StubBackend.User?, chapter: JsonObject): Boolean =
        chapter.get("unlockCondition").asInt == 0 || unlocked(b, user, chapter)

    fun register(b: StubBackend) {
        val store = of(b)
        val manga = b.seed.getAsJsonObject("manga")
        val content = b.seed.getAsJsonObject("content")
        val comics = content.getAsJsonArray("comics").map { it.asJsonObject }
        fun comic(r: StubBackend.Request) = ContentRoutes.comic(b, r)
        // The coins are the wallet's diamonds, the user's one balance.
        fun balance(u: StubBackend.User) = WalletRoutes.wallet(b, u).diamonds
        val signedIn = { handler: (StubBackend.Request, StubBackend.User) -> StubBackend.Reply ->
            { r: StubBackend.Request -> r.user?.let { synchronized(store) { handler(r, it) } } ?: b.fail(401, "not signed in", 401) }
        }

        fun state(c: JsonObject, u: StubBackend.User): JsonObject {
            val votes = store.votes.getOrPut(c.get("comicId").asString) { HashMap() }
            val seedLikes = c.getAsJsonObject("likeInfo")?.get("likeCount")?.asInt ?: 0
            return JsonObject().apply {
                addProperty("myVote", votes[u.id] ?: 0)
                addProperty("likeCount", seedLikes + votes.values.count { it == 1 })
                addProperty("dislikeCount", votes.values.count { it == -1 })
                addProperty("coins", balance(u))
            }
        }

        b.route("POST", "manga/state", signedIn { r, u ->
            comic(r)?.let { b.ok(state(it, u)) } ?: b.fail(404, "no such content", 404)
        })

        // Actions: 1 like, 2 take the like back, 3 dislike, 4 take the dislike back.
        b.route("POST", "manga/rate", signedIn { r, u ->
            val c = comic(r) ?: return@signedIn b.fail(404, "no such content", 404)
            val votes = store.votes.getOrPut(c.get("comicId").asString) { HashMap() }
            when (r.body.get("action")?.asInt) {
                1 -> votes[u.id] = 1
                3 -> votes[u.id] = -1
                2, 4 -> votes.remove(u.id)
                else -> return@signedIn b.fail(4002, "unknown action")
            }
            b.ok(state(c, u))
        })

        // A paid chapter is unlocked for good once its price is taken from the user's coins.
        b.route("POST", "manga/unlock", signedIn { r, u ->
            val chapter = ContentRoutes.chapter(b, r) ?: return@signedIn b.fail(404, "no such chapter", 404)
            val price = chapter.getAsJsonObject("purchaseInfo")?.get("price")?.asInt ?: 0
            when {
                readable(b, u, chapter) -> b.ok(mapOf("coins" to balance(u)))
                balance(u) < price -> b.fail(4001, "not enough coins")
                else -> {
                    WalletRoutes.wallet(b, u).diamonds -= price
                    store.unlocked.getOrPut(u.id) { HashSet() }.add(chapter.get("episodeId").asString)
                    b.ok(mapOf("coins" to balance(u)))
                }
            }
        })

        // The texts of a chapter the user may read, in the language asked for (none when there is no translation).
        b.route("POST", "manga/translate", signedIn { r, u ->
            val chapter = ContentRoutes.chapter(b, r)
            when {
                chapter == null -> b.fail(404, "no such chapter", 404)
                !readable(b, u, chapter) -> b.fail(4003, "chapter locked")
                else -> b.ok(manga.getAsJsonObject("translations").getAsJsonObject(chapter.get("episodeId").asString)
                    ?.get(r.body.get("language")?.asString ?: "") ?: JsonArray())
            }
        })

        // The comics that carry the tag whose id is sourceType, a page at a time; the host comes encoded.
        b.route("POST", "content/search") { r ->
            val tag = r.body.get("sourceType")?.asString
            val page = r.body.get("page")?.asInt ?: 1
            val size = r.body.get("pageSize")?.asInt ?: 20
            val found = comics.filter { c -> c.getAsJsonArray("tagInfoList")?.any { it.asJsonObject.get("id").asString == tag } == true }
            val list = JsonArray()
            found.drop((page - 1) * size).take(size).forEach { c ->
                list.add(JsonObject().apply {
                    add("id", c.get("comicId"))
                    add("name", c.get("title"))
                    add("author", c.getAsJsonObject("author")?.get("name"))
                    add("intro", c.get("description"))
                    add("cover", JsonObject().apply {
                        c.getAsJsonObject("thumbnail").let { t -> add("path", t.get("url")); add("width", t.get("width")); add("height", t.get("height")) }
                    })
                    addProperty("isFinished", c.get("comicState").asInt == 2)
                    addProperty("chapterCount", c.getAsJsonArray("chapters").size())
                })
            }
            val host = Base64.getUrlEncoder().withoutPadding().encodeToString(content.get("host").asString.toByteArray())
            b.ok(JsonObject().apply {
                addProperty("hasMore", page * size < found.size)
                addProperty("host", host)
                add("contentsList", list)
            })
        }
    }
}
