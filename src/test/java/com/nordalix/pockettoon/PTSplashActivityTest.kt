/*
 * Launches the app with launchApp against the stub backend and follows where the splash sends the
 * user. A new user is signed up as a visitor and reaches PTMainActivity. A signed-in user with
 * linkRequired goes to PTLinkedActivity on the first launch only. With emailOnly, the login page
 * opens in mode 133. The invitation-code row exchanges codes through the backend. Configuration is
 * changed by editing the backend's seed JSON, which has to happen before launchApp.
 */
package com.nordalix.pockettoon

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.modules.base.data.session.SessionHolder
import com.nordalix.module_me.ui.activity.PTLinkedActivity
import core.app.base.config.LoginConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testsupport.Backend
import testsupport.launchApp
import testsupport.nextStarted
import testsupport.signIn
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PTSplashActivityTest {
    @get:Rule
    val backend = Backend()

    @Test
    fun newUserIsSignedUpAsVisitorAndReachesTheMainScreen() {
        val splash = launchApp()
        val next = nextStarted(splash)
        assertEquals(PTMainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // single also proves the sign-up created exactly one backend user, whose id and token
        // became the session's.
        val user = backend.server.users.values.single()
        assertEquals(user.id, SessionHolder.get().userId)
        assertEquals(user.token, SessionHolder.get().getUserToken())
        assertNotNull(user.bindToken)
        assertTrue(LoginConfig.getInstance().hasToken())
        // The started intent is built into a real main activity to check it does not close itself
        // at once.
        val main = Robolectric.buildActivity(PTMainActivity::class.java, next).setup().get()
        assertFalse(main.isFinishing)
    }

    @Test
    fun signedInUserWhoMustLinkGoesToTheLinkScreenOnce() {
        backend.server.seed.getAsJsonObject("config").addProperty("linkRequired", true)
        signIn()
        val next = nextStarted(launchApp())
        assertEquals(PTLinkedActivity::class.java.name, next.component!!.className)
        // getBooleanExtra defaults to true here, so reading false proves the splash put the #30797
        // extra with false.
        assertFalse(next.getBooleanExtra("#30797", true))
        // A second launch goes straight to main, so the link screen is shown once.
        assertEquals(PTMainActivity::class.java.name, nextStarted(launchApp()).component!!.className)
    }

    @Test
    fun emailOnlyConfigurationOpensTheLoginPageInItsMode() {
        backend.server.seed.getAsJsonObject("config").addProperty("emailOnly", true)
        val next = nextStarted(launchApp())
        assertEquals("com.nordalix.services_login.newv.PTLogin2Activity", next.component!!.className)
        // With a default of 0, a missing #30652 extra would fail this check.
        assertEquals(133, next.getIntExtra("#30652", 0))
    }

    @Test
    fun invitationCodeIsExchangedThroughTheBackend() {
        signIn()
        val splash = launchApp()
        val row = splash.findViewById<View>(R.id.uaescgbkn)
        val code = splash.findViewById<EditText>(R.id.fyttjmqt)
        val exchange = splash.findViewById<TextView>(R.id.fhuugxgk)
        assertEquals(View.VISIBLE, row.visibility)

        // Whitespace alone is refused on the spot with #60023, and nothing is stored.
        code.setText("  ")
        exchange.performClick()
        assertEquals("#60023", ShadowToast.getTextOfLatestToast())
        assertFalse(LoginConfig.getInstance().hasInvitationCode())

        // NOPE reaches the backend and is refused with #60024, so this toast is awaited.
        code.setText("NOPE")
        exchange.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "#60024" }
        assertFalse(LoginConfig.getInstance().hasInvitationCode())

        // WELCOME1 is accepted with #60026 and stored in LoginConfig.
        code.setText("WELCOME1")
        exchange.performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "#60026" }
        assertTrue(LoginConfig.getInstance().hasInvitationCode())
        // Once a code is stored, a fresh launch hides the row.
        assertEquals(View.GONE, launchApp().findViewById<View>(R.id.uaescgbkn).visibility)
    }
}
