package run

import android.app.Activity
import android.widget.TextView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Backend
import testsupport.launchApp
import testsupport.nextStarted
import testsupport.tree

/**
 * The host's part: starts the app's launcher under Robolectric against the stub backend and
 * follows the screens the app opens, printing what each one shows. See README.md for the command.
 */
@RunWith(RobolectricTestRunner::class)
class AppHost {
    @get:Rule
    val backend = Backend()

    @Test
    fun run() {
        var screen: Activity = launchApp()
        while (true) {
            print(screen)
            val intent = runCatching { nextStarted(screen) }.getOrNull() ?: break
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<Activity>
            screen = Robolectric.buildActivity(cls, intent).setup().get()
        }
    }

    private fun print(screen: Activity) {
        println("== ${screen.javaClass.simpleName}")
        screen.window.decorView.tree().filterIsInstance<TextView>().filter { it.isShown && it.text.isNotBlank() }.forEach { println("   ${it.text}") }
    }
}
