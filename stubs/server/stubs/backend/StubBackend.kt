// Replacement of the app's backend server, which can't be had here: the endpoints the app calls,
// state in memory, content from the seed data file stubs/server/seed.json.
// Start beside the app:  mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=stubs.backend.StubBackend -Dexec.args=8080
package stubs.backend

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.util.concurrent.ConcurrentHashMap

class StubBackend(seedFile: File = File("stubs/server/seed.json")) {

    class Request(val method: String, val path: String, val query: Map<String, String>, val body: JsonObject, val user: User?)

    class Reply(val code: Int, val msg: String, val data: Any?, val status: Int = 200)

    class User(val id: String, var token: String) {
        var nickname = "visitor-$id"
        var vip = false
        var vipExpiry = 0L
        var googleId: String? = null
        var facebookId: String? = null
        var bindToken: String? = null
        val usedCodes = HashSet<String>()
        val interests = ArrayList<String>()
    }

    val gson = Gson()
    val seed: JsonObject = JsonParser.parseString(seedFile.readText()).asJsonObject
    val users = ConcurrentHashMap<String, User>()
    private val routes = HashMap<String, (Request) -> Reply>()
    private var server: HttpServer? = null

    val url: String get() = "http://127.0.0.1:${server!!.address.port}/"

    init {
        AccountRoutes.register(this)
        ContentRoutes.register(this)
        FeedbackRoutes.register(this)
        MeRoutes.register(this)
        MangaRoutes.register(this)
        AIRoutes.register(this)
        VideoRoutes.register(this)
        WalletRoutes.register(this)
        TaskRoutes.register(this)
        InviteRoutes.register(this)
        LoginRoutes.register(this)
    }

    fun route(method: String, path: String, handler: (Request) -> Reply) {
        routes["$method $path"] = handler
    }

    fun ok(data: Any?) = Reply(0, "", data)

    fun fail(code: Int, msg: String, status: Int = 200) = Reply(code, msg, null, status)

    /** A route for signed-in users only; others get 401. */
    fun signedIn(handler: (Request, User) -> Reply): (Request) -> Reply =
        { r -> r.user?.let { handler(r, it) } ?: fail(401, "not signed in", 401) }

    fun userByToken(token: String?): User? = users.values.firstOrNull { it.token == token }

    fun start(port: Int = 0): StubBackend {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0).apply {
            createContext("/") { handle(it) }
            start()
        }
        return this
    }

    fun stop() {
        server?.stop(0)
    }

    private fun handle(exchange: HttpExchange) {
        val text = exchange.requestBody.bufferedReader().readText()
        val body = if (text.isBlank()) JsonObject() else JsonParser.parseString(text).asJsonObject
        val query = exchange.requestURI.rawQuery?.split('&')?.mapNotNull {
            it.split('=', limit = 2).takeIf { p -> p.size == 2 }?.let { p -> p[0] to java.net.URLDecoder.decode(p[1], "UTF-8") }
        }?.toMap() ?: emptyMap()
        val path = exchange.requestURI.path.trimStart('/')
        val user = userByToken(exchange.requestHeaders.getFirst("Authorization"))
        val handler = routes["${exchange.requestMethod} $path"]
        val reply = handler?.invoke(Request(exchange.requestMethod, path, query, body, user)) ?: fail(404, "no such endpoint", 404)
        // Bytes are a picture, served as they are.
        val picture = reply.data as? ByteArray
        val bytes = picture ?: JsonObject().apply {
            addProperty("code", reply.code)
            addProperty("msg", reply.msg)
            add("data", if (reply.data is JsonElement) reply.data else gson.toJsonTree(reply.data))
        }.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", if (picture != null) "image/png" else "application/json; charset=utf-8")
        exchange.sendResponseHeaders(reply.status, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = StubBackend().start(args.firstOrNull()?.toInt() ?: 8080)
            println("Stub backend listening at ${backend.url}")
        }
    }
}
