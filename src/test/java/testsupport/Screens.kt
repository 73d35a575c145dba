package testsupport

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.modules.base.data.session.SessionHolder
import com.app.services_login.repository.UserRepository

/** Signs a visitor in through the app's own login. */
fun signIn() {
    UserRepository.getInstance().visitorLogin {}
    waitUntil { SessionHolder.get().isLoggedIn }
}

/** The texts of every TextView under this view. */
fun View.texts(): List<String> = when (this) {
    is TextView -> listOf(text.toString())
    is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
