package run

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.nordalix.pockettoon.PTSplashActivity
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testsupport.Backend
import testsupport.waitUntil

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
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        var screen: Activity = Robolectric.buildActivity(PTSplashActivity::class.java, launcher).setup().get()
        while (true) {
            print(screen)
            var next: Intent? = null
            runCatching { waitUntil { shadowOf(screen).nextStartedActivity?.also { next = it } != null } }
            val intent = next ?: break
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
