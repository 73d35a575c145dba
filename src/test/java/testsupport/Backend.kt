package testsupport

import android.os.Looper
import app.base.network.HttpClient
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import stubs.backend.StubBackend
import java.time.Duration

/** Starts the stub backend on a free port and points the app's base URL at it. */
class Backend : ExternalResource() {
    lateinit var server: StubBackend

    override fun before() {
        server = StubBackend().start()
        System.setProperty(HttpClient.BASE_URL_PROPERTY, server.url)
    }

    override fun after() {
        server.stop()
        System.clearProperty(HttpClient.BASE_URL_PROPERTY)
    }
}

/** Runs the main looper, advancing its clock, until [done] holds or about 15 s of real time pass. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 15_000
    while (!done()) {
        check(System.currentTimeMillis() < end) { "condition not reached" }
        Thread.sleep(10)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }
}
