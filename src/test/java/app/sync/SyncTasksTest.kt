/*
 * Runs four cache-backed loaders and a plain fetch task against the stub Backend rule's server
 * under Robolectric. Every task goes through run(), which casts away the task's generic types so
 * one helper can drive each of them. Results are compared by turning several fields into one JSON
 * array, so fields are checked without relying on the response classes' equals. The first test
 * loads once online, stops the server, and expects the same content back for the same token. The
 * other tests check that an empty token bypasses the cache, and that failed requests leave a kind
 * and a code on the task.
 */
package app.sync

import app.client.sync.task.CacheRequest
import app.client.sync.task.CachedTask
import app.network.api.message.BundleResponse
import app.network.api.message.DetailResponse
import app.network.api.message.FetchRequest
import app.network.api.message.FetchResponse
import app.network.api.message.ListResponse
import app.network.api.model.ComicDetail
import app.sync.bundle.BundleStatus
import app.sync.bundle.BundleSyncTask
import app.sync.detail.DetailLoadTask
import app.sync.detail.DetailStatus
import app.sync.fetch.FetchTask
import app.sync.item.ItemLoadTask
import app.sync.item.ItemStatus
import app.sync.list.ListLoadTask
import app.sync.list.ListStatus
import app.worker.task.RequestTask
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import testsupport.Backend

@RunWith(RobolectricTestRunner::class)
class SyncTasksTest {
    @get:Rule
    val backend = Backend()
    private val gson = Gson()

    /**
     * Gson writes the vararg array as one JSON array, so a single assertEquals compares several
     * fields in order, a null field included.
     */
    private fun json(vararg values: Any?) = gson.toJson(values)

    /**
     * execute is typed on the task's own parameter, while the tests hold requests as Any, so the
     * unchecked cast lets one helper drive every loader.
     */
    @Suppress("UNCHECKED_CAST")
    private fun run(task: RequestTask<*, *>, param: Any): Any? = (task as RequestTask<Any, Any?>).execute(RuntimeEnvironment.getApplication(), param)

    /** The four loaders, each with a request under [token] that may use the cache. */
    private fun loads(token: String, valid: Boolean = true): List<Pair<CachedTask<*, *>, CacheRequest>> = listOf(
        BundleSyncTask() to BundleStatus().also { it.token = token; it.valid = valid },
        ItemLoadTask() to ItemStatus().also { it.token = token; it.comicId = "c-101"; it.valid = valid },
        ListLoadTask() to ListStatus().also { it.token = token; it.comicId = "c-101"; it.valid = valid },
        DetailLoadTask() to DetailStatus().also { it.token = token; it.comicId = "c-101"; it.episodeId = "c-101-e2"; it.valid = valid },
    )

    @Test
    fun eachLoadIsServedFromTheCacheOfItsTokenOnceTheServerIsGone() {
        // The online pass has to run before the server stops, because the cached pass below
        // expects to get this pass's content back under the same token u1.
        val remote = loads("u1").map { (task, status) -> run(task, status) }
        backend.server.stop()
        val cached = loads("u1").map { (task, status) -> run(task, status) }

        // The bundle's changed, version and column count are checked on the cached copy only. Its
        // column count of 3 matches the three columns the online copy had.
        val (b0, b1) = listOf(remote[0], cached[0]).map { it as BundleResponse }
        assertEquals(3, b0.columns!!.size)
        assertEquals(json(b0.token, b0.columns, b0.recommends, b0.notices), json(b1.token, b1.columns, b1.recommends, b1.notices))
        assertEquals(listOf(false, 1, 3), listOf(b1.changed, b1.version, b1.columnCount))
        assertEquals("Moon Harbor", (remote[1] as ComicDetail).title)
        assertEquals(json(remote[1]), json(cached[1]))
        val (l0, l1) = listOf(remote[2], cached[2]).map { it as ListResponse }
        assertEquals(listOf("1", "2", "3"), l1.items!!.map { it.order })
        assertEquals(json(l0.token, l0.items), json(l1.token, l1.items))
        val (d0, d1) = listOf(remote[3], cached[3]).map { it as DetailResponse }
        assertEquals(3, d0.pics!!.size)
        assertEquals(json(d0.comicId, d0.episodeId, d0.title, d0.host, d0.pics), json(d1.comicId, d1.episodeId, d1.title, d1.host, d1.pics))

        // Not when the request says the cache is not valid, nor under another token (the bundle
        // then keeps only its stored header token).
        (loads("u1", valid = false) + loads("u2").drop(1)).forEach { (task, status) -> assertNull(run(task, status)) }
        // The bundle is left out of the null check above by drop(1), because under u2 it still
        // returns a response. That response carries the u1 token and no columns or recommends.
        val other = run(BundleSyncTask(), loads("u2")[0].second) as BundleResponse
        assertEquals(listOf(b0.token, null, null), listOf(other.token, other.columns, other.recommends))
    }

    @Test
    fun anEmptyTokenSkipsTheCache() {
        // With an empty token every loader still returns a result while the server runs, so the
        // nulls after the stop come from having no cache fallback.
        loads("").forEach { (task, status) -> assertFalse(run(task, status) == null) }
        backend.server.stop()
        loads("").forEach { (task, status) ->
            assertNull(run(task, status))
            // No connection: the client's error code -1 is recorded.
            assertEquals(listOf(2, -1), listOf(task.failureKind, task.failureCode))
        }
    }

    @Test
    fun failedRequestsRecordTheStatusCodeWhenTheErrorCodeIsZero() {
        // Each request names something the stub server does not serve: comic c-999, episode
        // c-101-e9, or the path content/none. Each is expected to end null with kind 2 and code
        // 404.
        val unknown = listOf(
            ItemLoadTask() to ItemStatus().also { it.token = "u1"; it.comicId = "c-999" },
            ListLoadTask() to ListStatus().also { it.token = "u1"; it.comicId = "c-999" },
            DetailLoadTask() to DetailStatus().also { it.token = "u1"; it.comicId = "c-101"; it.episodeId = "c-101-e9" },
            FetchTask() to FetchRequest("POST", "content/none"),
        )
        unknown.forEach { (task, param) ->
            assertNull(run(task, param))
            assertEquals(listOf(2, 404), listOf(task.failureKind, task.failureCode))
        }
        // The same FetchTask succeeds on the GET path config and returns region US. So the 404s
        // above come from the requested paths and not from the task.
        val config = run(FetchTask(), FetchRequest("GET", "config")) as FetchResponse
        assertEquals("US", config.data!!.asJsonObject.get("region").asString)
        // A chapter that is still locked comes without its pages.
        val locked = DetailStatus().also { it.token = "u1"; it.comicId = "c-101"; it.episodeId = "c-101-e3" }
        // The response is present and its pics list exists with size 0. Only the pages are left
        // out, not the whole detail.
        assertEquals(0, (run(DetailLoadTask(), locked) as DetailResponse).pics!!.size)
    }
}
