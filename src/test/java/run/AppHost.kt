package run

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testsupport.Backend
import testsupport.launchApp
import testsupport.nextStarted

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
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) println("   ${view.text}")
            if (view is ViewGroup) (0 until view.childCount).forEach { walk(view.getChildAt(it)) }
        }
        walk(screen.window.decorView)
    }
}
