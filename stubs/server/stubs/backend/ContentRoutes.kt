// Stub backend: the content API (home bundle, comic details, chapter catalog, chapter pages) over the seed's "content" section.
package stubs.backend

import com.google.gson.JsonArray
import com.google.gson.JsonObject

object ContentRoutes {
    private fun chapters(comic: JsonObject) = comic.getAsJsonArray("chapters").map { it.asJsonObject }

    /** The seed's comic that the request's comicId names. */
    fun comic(b: StubBackend, r: StubBackend.Request): JsonObject? = b.seed.getAsJsonObject("content").getAsJsonArray("comics")
        .map { it.asJsonObject }.firstOrNull { it.get("comicId").asString == r.body.get("comicId")?.asString }

    /** The chapter of that comic that the request's episodeId names. */
    fun chapter(b: StubBackend, r: StubBackend.Request): JsonObject? =
        comic(b, r)?.let { chapters(it) }?.firstOrNull { it.get("episodeId").asString == r.body.get("episodeId")?.asString }

    fun register(b: StubBackend) {
        val content = b.seed.getAsJsonObject("content")
        val host = content.get("host")
        val missing = { b.fail(404, "no such content", 404) }

        b.route("POST", "content/bundle") {
            val columns = content.getAsJsonArray("columns")
            b.ok(JsonObject().apply {
                add("token", host)
                add("columns", columns)
                add("recommends", content.get("banners"))
                add("notices", content.get("notices"))
                addProperty("changed", true)
                add("version", content.get("version"))
                addProperty("columnCount", columns.size())
            })
        }

        b.route("POST", "content/item") { r ->
            comic(b, r)?.let { c ->
                val detail = c.deepCopy().apply {
                    remove("chapters")
                    add("host", host)
                    addProperty("totalEpisodes", chapters(c).size)
                    add("firstEpisodeId", chapters(c).firstOrNull()?.get("episodeId"))
                }
                b.ok(JsonObject().apply { add("comic", detail) })
            } ?: missing()
        }

        b.route("POST", "content/list") { r ->
            comic(b, r)?.let { c ->
                val items = JsonArray().apply { chapters(c).forEach { add(it.deepCopy().apply { remove("pages"); addProperty("purchased", MangaRoutes.unlocked(b, r.user, it)) }) } }
                b.ok(JsonObject().apply { add("token", host); add("items", items) })
            } ?: missing()
        }

        b.route("POST", "content/detail") { r ->
            val chapter = chapter(b, r)
            val readable = chapter != null && MangaRoutes.readable(b, r.user, chapter)
            if (readable && r.user != null) TaskRoutes.chapterRead(b, r.user, r.body.get("comicId").asString, chapter!!.get("episodeId").asString)
            if (chapter == null) missing() else b.ok(JsonObject().apply {
                add("comicId", r.body.get("comicId"))
                add("episodeId", chapter.get("episodeId"))
                add("title", chapter.get("title"))
                add("host", host)
                add("thumbnail", chapter.get("thumbnail"))
                add("unlockCondition", chapter.get("unlockCondition"))
                // The pages of a chapter that is still locked for the user are not given out.
                add("pics", if (readable) chapter.get("pages") else JsonArray())
            })
        }
    }
}
