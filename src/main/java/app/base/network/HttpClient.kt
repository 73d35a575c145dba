package app.base.network

import android.os.Handler
import android.os.Looper
import app.modules.base.data.session.SessionHolder
import com.app.bizlibrary.net.data.zbeans.RBResponseBean
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.Executors

/**
 * HTTP and JSON to the app's backend. The base URL is the app setting `api_base_url`
 * (the application hands it over at start); the JVM system property `api.base.url` overrides it.
 * Replies are `{"code": 0, "msg": "", "data": ...}`; code 0 is success.
 */
object HttpClient {
    const val BASE_URL_PROPERTY = "api.base.url"

    lateinit var defaultBaseUrl: String
    private val gson = Gson()
    private val executor = Executors.newCachedThreadPool()
    private val main = Handler(Looper.getMainLooper())

    private fun baseUrl(): String = (System.getProperty(BASE_URL_PROPERTY) ?: defaultBaseUrl).trimEnd('/') + "/"

    /** Sends the request on this thread and returns the reply; an I/O failure gives code -1. */
    fun <T> execute(method: String, path: String, body: Any?, dataType: Type): RBResponseBean<T> {
        val type = TypeToken.getParameterized(RBResponseBean::class.java, dataType).type
        return try {
            val connection = URL(baseUrl() + path.trimStart('/')).openConnection() as HttpURLConnection
            connection.requestMethod = method
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            SessionHolder.get().getUserToken()?.let { connection.setRequestProperty("Authorization", it) }
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "application/json; charset=utf-8")
                connection.outputStream.use { it.write(gson.toJson(body).toByteArray()) }
            }
            val status = connection.responseCode
            val stream = if (status < 400) connection.inputStream else connection.errorStream
            val text = stream?.bufferedReader()?.use { it.readText() }
            // A reply whose data doesn't fit the type still keeps its code and message.
            val reply: RBResponseBean<T>? = text?.let { runCatching { gson.fromJson<RBResponseBean<T>>(it, type) }.getOrNull() }
                ?: text?.let { runCatching { gson.fromJson(it, RBResponseBean::class.java).let { raw -> RBResponseBean<T>(raw.code, raw.msg) } }.getOrNull() }
            (reply ?: RBResponseBean(-1, text)).also { it.statusCode = status }
        } catch (e: Exception) {
            RBResponseBean(-1, e.message)
        }
    }

    /** Sends the request on a background thread and waits on this one for the reply. */
    fun <T> await(method: String, path: String, body: Any?, dataType: Type): RBResponseBean<T> =
        executor.submit<RBResponseBean<T>> { execute(method, path, body, dataType) }.get()

    /** Sends the request on a background thread and hands the reply to [callback] on the main thread. */
    fun <T> enqueue(method: String, path: String, body: Any?, dataType: Type, callback: (RBResponseBean<T>) -> Unit) {
        executor.execute {
            val reply = execute<T>(method, path, body, dataType)
            main.post { callback(reply) }
        }
    }
}
