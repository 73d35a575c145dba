// Stub backend: the video tab's categories and lists, video details, and the diamond unlock of a paid episode, over the seed's "videos" section.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

object VideoRoutes {

    fun register(b: StubBackend) {
        val videos = b.seed.getAsJsonObject("videos")
        val items = videos.getAsJsonArray("items").map { it.asJsonObject }
        // Per user: the episodes bought with the wallet's diamonds.
        val unlocked = ConcurrentHashMap<String, MutableSet<String>>()
        fun video(r: StubBackend.Request) = items.firstOrNull { it.get("videoId").asString == r.body.get("videoId")?.asString }

        b.route("GET", "video/categories") { b.ok(videos.get("categories")) }

        // The videos of a category, or those carrying a tag.
        b.route("POST", "video/list") { r ->
            val category = r.body.get("categoryId")?.asInt
            val tag = r.body.get("tagId")?.asInt
            val list = JsonArray()
            items.filter { v ->
                (category == null || v.get("categoryId").asInt == category) &&
                    (tag == null || v.getAsJsonArray("tags").any { it.asJsonObject.get("id").asInt == tag })
            }.forEach { v ->
                list.add(JsonObject().apply { listOf("videoId", "title", "cover", "views").forEach { add(it, v.get(it)) } })
            }
            b.ok(JsonObject().apply { add("host", videos.get("host")); add("items", list) })
        }

        // A VIP-only episode's streams are given only to a VIP, a paid one's only once bought.
        b.route("POST", "video/detail", b.signedIn detail@{ r, u ->
            val v = video(r) ?: return@detail b.fail(404, "no such video", 404)
            val bought = unlocked[u.id] ?: emptySet<String>()
            b.ok(v.deepCopy().apply {
                add("host", videos.get("host"))
                addProperty("diamonds", WalletRoutes.wallet(b, u).diamonds)
                getAsJsonArray("episodes").map { it.asJsonObject }.forEach { e ->
                    val id = e.get("episodeId").asString
                    e.addProperty("unlocked", id in bought)
                    val locked = (e.get("vipOnly").asBoolean && !u.vip) || (e.get("price").asInt > 0 && id !in bought)
                    if (locked) e.add("sources", JsonArray())
                }
            })
        })

        b.route("POST", "video/unlock", b.signedIn unlock@{ r, u ->
            val episode = video(r)?.getAsJsonArray("episodes")?.map { it.asJsonObject }?.firstOrNull { it.get("episodeId").asString == r.body.get("episodeId")?.asString }
                ?: return@unlock b.fail(404, "no such episode", 404)
            val price = episode.get("price").asInt
            val wallet = WalletRoutes.wallet(b, u)
            if (wallet.diamonds < price) return@unlock b.fail(4001, "not enough diamonds")
            wallet.diamonds -= price
            unlocked.getOrPut(u.id) { ConcurrentHashMap.newKeySet() }.add(episode.get("episodeId").asString)
            b.ok(true)
        })
    }
}
