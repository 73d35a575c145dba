package testsupport

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.modules.base.data.session.SessionHolder
import com.app.services_login.repository.UserRepository
import com.nordalix.pockettoon.PTMainActivity
import com.nordalix.pockettoon.PTSplashActivity
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** Signs a visitor in through the app's own login. */
fun signIn() {
    UserRepository.getInstance().visitorLogin {}
    waitUntil { SessionHolder.get().isLoggedIn }
}

/** This view and every view under it, parents first. */
fun View.tree(): List<View> = listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).tree() } else emptyList()

/** The view under this one that shows [text], if any. */
fun View.find(text: String): View? = tree().firstOrNull { it is TextView && it.text.toString() == text }

/** Taps the row or button of the screen that shows [text], once it shows. */
fun Activity.tap(text: String) {
    waitUntil { window.decorView.find(text) != null }
    var target: View = window.decorView.find(text)!!
    while (!target.hasOnClickListeners()) target = target.parent as View
    target.performClick()
}

/** The texts of every TextView under this view. */
fun View.texts(): List<String> = tree().filterIsInstance<TextView>().map { it.text.toString() }

/** The main screen on a tab (a tab index, or a function id such as 4 for AI creation), as the app opens it. */
fun openMain(tab: Int): ActivityController<PTMainActivity> =
    Robolectric.buildActivity(PTMainActivity::class.java, Intent().putExtra("tab", tab)).setup()

/**
 * The next screen that [from] starts, of class [cls] when given; screens of other classes started
 * before it (the AI guide on a first visit) are passed over.
 */
fun nextStarted(from: Activity, cls: Class<out Activity>? = null): Intent {
    var next: Intent? = null
    waitUntil { shadowOf(from).nextStartedActivity?.takeIf { cls == null || it.component!!.className == cls.name }?.also { next = it } != null }
    return next!!
}

/** Opens the next screen of class [cls] that [from] starts, as the app starts it. */
fun <T : Activity> follow(from: Activity, cls: Class<T>): T = Robolectric.buildActivity(cls, nextStarted(from, cls)).setup().get()

/** The app as the launcher opens it: the splash screen. */
fun launchApp(): PTSplashActivity =
    Robolectric.buildActivity(PTSplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get()
