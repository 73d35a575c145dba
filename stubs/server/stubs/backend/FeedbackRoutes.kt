// Stub backend: the user's feedback: submitting it, listing it with the replies, counting unread replies.
package stubs.backend

import java.util.Base64
import java.util.UUID
import java.util.WeakHashMap
import java.util.concurrent.CopyOnWriteArrayList

object FeedbackRoutes {
    class Feedback(val id: String, val userId: String, val type: Int, val email: String?, val content: String, val images: List<String>) {
        val time = System.currentTimeMillis()
        /** Support's answer; it counts as unread until the user's list has shown it. */
        var reply: String? = null
        var replyTime = 0L
        var replyRead = false
    }

    private val stores = WeakHashMap<StubBackend, MutableList<Feedback>>()

    /** The feedback a backend holds (support answers by setting a record's reply). */
    fun of(b: StubBackend): MutableList<Feedback> = synchronized(stores) { stores.getOrPut(b) { CopyOnWriteArrayList() } }

    fun register(b: StubBackend) {
        val all = of(b)

        // The description comes as Base64 of its UTF-8 bytes; it must not be blank. At most 3 pictures.
        b.route("POST", "feedback/submit", b.signedIn { r, u ->
            val content = r.body.get("content")?.takeIf { !it.isJsonNull }?.asString ?: ""
            val text = runCatching { String(Base64.getDecoder().decode(content)) }.getOrDefault("")
            val type = r.body.get("type")?.asInt ?: -1
            val images = r.body.getAsJsonArray("images")?.map { it.asString } ?: emptyList()
            if (text.isBlank() || type !in 0..3 || images.size > 3) {
                b.fail(4001, "invalid feedback")
            } else {
                val email = r.body.get("email")?.takeIf { !it.isJsonNull }?.asString
                val feedback = Feedback(UUID.randomUUID().toString(), u.id, type, email, content, images)
                all.add(feedback)
                b.ok(feedback.id)
            }
        })

        // Newest first; the replies listed here are read from now on.
        b.route("GET", "feedback/list", b.signedIn { _, u ->
            b.ok(all.filter { it.userId == u.id }.reversed().map { f ->
                if (f.reply != null) f.replyRead = true
                mapOf("id" to f.id, "type" to f.type, "content" to f.content, "time" to f.time,
                    "reply" to f.reply?.let { mapOf("content" to it, "replyTime" to f.replyTime) })
            })
        })

        b.route("GET", "feedback/unread", b.signedIn { _, u ->
            b.ok(all.count { it.userId == u.id && it.reply != null && !it.replyRead })
        })
    }
}
