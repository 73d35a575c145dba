// Stub backend: AI pictures: the styles, the daily quota, generation tasks that wait in a queue and
// then render over the polls, the user's artworks, and the placeholder picture a finished one shows.
package stubs.backend

import com.google.gson.JsonObject
import java.io.File
import java.time.LocalDate
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicInteger

object AIRoutes {
    class Artwork(val id: String, val userId: String, val styleId: Int, val prompt: String, var waitCount: Int) {
        val keyId = "key-$id"
        val day: LocalDate = LocalDate.now()
        var progress = 0
        /** 1 generating, 2 done, 3 failed. */
        var status = 1
    }

    private val stores = WeakHashMap<StubBackend, MutableList<Artwork>>()
    private val ids = AtomicInteger()
    private val picture by lazy { File("stubs/server/ai-placeholder.png").readBytes() }

    /** The artworks a backend holds, oldest first. */
    fun of(b: StubBackend): MutableList<Artwork> = synchronized(stores) { stores.getOrPut(b) { CopyOnWriteArrayList() } }

    private fun JsonObject.text(name: String) = get(name)?.takeIf { !it.isJsonNull }?.asString ?: ""

    fun register(b: StubBackend) {
        val all = of(b)
        val ai = b.seed.getAsJsonObject("ai")
        val limit = ai.get("dailyLimit").asInt
        val usedToday = { u: StubBackend.User -> all.count { it.userId == u.id && it.day == LocalDate.now() } }
        val record = { a: Artwork ->
            mapOf("id" to a.id, "prompt" to a.prompt, "status" to a.status, "imageUrl" to if (a.status == 2) "${b.url}ai/image?id=${a.id}" else null)
        }

        // A task takes a known style and a prompt, within the daily limit, and waits behind the queue.
        val start = { u: StubBackend.User, styleId: Int?, prompt: String ->
            when {
                prompt.isBlank() || ai.getAsJsonArray("styles").none { it.asJsonObject.get("id").asInt == styleId } -> b.fail(5001, "invalid request")
                usedToday(u) >= limit -> b.fail(5002, "daily limit reached")
                else -> {
                    val a = Artwork(ids.incrementAndGet().toString(), u.id, styleId!!, prompt, ai.get("queueLength").asInt)
                    all.add(a)
                    b.ok(mapOf("id" to a.id, "state" to 1, "progress" to a.waitCount))
                }
            }
        }

        b.route("GET", "ai/styles") { b.ok(mapOf("styles" to ai.get("styles"), "inspirations" to ai.get("inspirations"))) }

        b.route("GET", "ai/usage", b.signedIn { _, u ->
            b.ok(mapOf("used" to usedToday(u), "count" to limit, "promptNotRequired" to false,
                "generating" to all.any { it.userId == u.id && it.status == 1 }))
        })

        b.route("POST", "ai/generate", b.signedIn { r, u ->
            start(u, r.body.get("styleId")?.takeIf { !it.isJsonNull }?.asInt, r.body.text("prompt"))
        })

        // Another prompt for the style of one of the user's artworks.
        b.route("POST", "ai/regenerate", b.signedIn { r, u ->
            val from = all.firstOrNull { it.id == r.body.text("recordId") && it.userId == u.id }
            if (from == null) b.fail(5003, "no such artwork") else start(u, from.styleId, r.body.text("prompt"))
        })

        // Each poll moves the task one place up the queue.
        b.route("GET", "ai/task", b.signedIn poll@{ r, u ->
            val a = all.firstOrNull { it.id == r.query["taskId"] && it.userId == u.id } ?: return@poll b.fail(5003, "no such task")
            if (a.waitCount > 0) a.waitCount--
            b.ok(mapOf("waitCount" to a.waitCount, "waiting" to (a.waitCount > 0), "keyId" to a.keyId))
        })

        // Out of the queue, each poll renders half of the picture.
        b.route("GET", "ai/artwork", b.signedIn poll@{ r, u ->
            val a = all.firstOrNull { it.keyId == r.query["keyId"] && it.userId == u.id } ?: return@poll b.fail(5003, "no such artwork")
            if (a.waitCount == 0 && a.status == 1) {
                a.progress += 50
                if (a.progress >= 100) a.status = 2
            }
            b.ok(record(a))
        })

        // The user's artworks, newest first.
        b.route("GET", "ai/records", b.signedIn { r, u ->
            val offset = r.query["offset"]?.toIntOrNull() ?: 0
            val count = r.query["limit"]?.toIntOrNull() ?: 20
            b.ok(all.filter { it.userId == u.id }.reversed().drop(offset).take(count).map(record))
        })

        b.route("GET", "ai/image") { r ->
            if (all.any { it.id == r.query["id"] && it.status == 2 }) b.ok(picture) else b.fail(404, "no such picture", 404)
        }
    }
}
