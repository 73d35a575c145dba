/*
 * Drives PTLinkedActivity under Robolectric against the stub backend from the Backend rule. It
 * covers three paths: linking a Google account succeeds, linking one already held by another user
 * is refused, and back is refused for a signed-out user unless the #30797 extra allows it. No real
 * Google sign-in runs. linkGoogle catches the sign-in activity the click starts and feeds back a
 * success result for account g-42, so each linking test calls it after open() and before waiting
 * on the outcome.
 */
package com.nordalix.module_me.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.widget.ImageView
import android.widget.TextView
import app.modules.base.data.session.SessionHolder
import app.platform.core.framework.service.account.provider.login.google.GoogleLoginHelper
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.Status
import com.nordalix.pockettoon.PTMainActivity
import com.nordalix.pockettoon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import testsupport.Backend
import testsupport.signIn
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PTLinkedActivityTest {
    /**
     * Each test gets its own backend from this rule. Its server.users map is where other users are
     * seeded and where linked Google ids are read back.
     */
    @get:Rule
    val backend = Backend()


    /**
     * Builds the screen and runs it through setup. With null, the #30797 extra is left out
     * entirely rather than set to false; the back test passes false and true explicitly.
     */
    private fun open(backAllowed: Boolean? = null): PTLinkedActivity {
        val intent = Intent()
        backAllowed?.let { intent.putExtra("#30797", it) }
        return Robolectric.buildActivity(PTLinkedActivity::class.java, intent).setup().get()
    }

    @Test
    fun showsTheAccountAndLinksAGoogleAccount() {
        signIn()
        val screen = open()
        assertEquals(SessionHolder.get().userId, screen.findViewById<TextView>(R.id.tvUid).text.toString())
        val link = screen.findViewById<TextView>(R.id.tvGoogleLink)
        assertTrue(link.isEnabled)

        linkGoogle(screen)

        // Linking reaches the backend asynchronously, so the test polls until the screen closes
        // itself before checking what changed.
        waitUntil { screen.isFinishing }
        assertEquals("#60397", ShadowToast.getTextOfLatestToast())
        assertEquals("g-42", backend.server.users.getValue(SessionHolder.get().userId!!).googleId)
        assertFalse(link.isEnabled)
        assertTrue(screen.findViewById<ImageView>(R.id.ivGoogleIcon).isSelected)
        // After a successful link, the screen starts the main activity, read as the next activity
        // the shadow recorded.
        assertEquals(PTMainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
    }

    @Test
    fun aGoogleAccountOfAnotherUserShowsTheBackendsMessageAndStaysUnlinked() {
        // Seeding another user who already holds g-42 makes the backend refuse the link, and the
        // toast then carries the backend's own message text.
        backend.server.users["other"] = StubBackend.User("other", "other-token").apply { googleId = "g-42" }
        signIn()
        val screen = open()
        linkGoogle(screen)

        // Any toast ends the wait, because on refusal the screen stays open and there is no finish
        // to wait for.
        waitUntil { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("linked to another account", ShadowToast.getTextOfLatestToast())
        assertEquals(null, backend.server.users.getValue(SessionHolder.get().userId!!).googleId)
        assertFalse(screen.isFinishing)
        assertTrue(screen.findViewById<TextView>(R.id.tvGoogleLink).isEnabled)
    }

    /** Taps Google's link button and answers the sign-in with the Google account g-42. */
    private fun linkGoogle(screen: PTLinkedActivity) {
        screen.findViewById<TextView>(R.id.tvGoogleLink).performClick()
        // The click must have started the Google sign-in for a result, and with
        // GoogleLoginHelper's request code, which is what the activity matches when the result
        // returns.
        val signIn = shadowOf(screen).nextStartedActivityForResult
        assertEquals(GoogleLoginHelper.REQUEST_CODE, signIn.requestCode)
        val account = GoogleSignInAccount.zaa("g-42", null, "reader@example.com", "Reader", null, null,
            Uri.EMPTY, Long.MAX_VALUE, "g-42", HashSet())
        // The sign-in result is read from these two extras, and RESULT_SUCCESS marks the sign-in
        // as successful.
        val data = Intent().putExtra("googleSignInAccount", account).putExtra("googleSignInStatus", Status.RESULT_SUCCESS)
        shadowOf(screen).receiveResult(signIn.intent, Activity.RESULT_OK, data)
    }

    @Test
    fun signedOutBackIsRefusedWithATipUnlessTheCallerAllowsIt() {
        // signIn() has not been called yet, so the first two screens open with no one signed in.
        val blocked = open(backAllowed = false)
        blocked.findViewById<ImageView>(R.id.ivBack).performClick()
        assertFalse(blocked.isFinishing)
        assertEquals("#60395", ShadowToast.getTextOfLatestToast())

        val allowed = open(backAllowed = true)
        allowed.findViewById<ImageView>(R.id.ivBack).performClick()
        assertTrue(allowed.isFinishing)

        // Once signed in, back closes the screen even with the extra set to false.
        signIn()
        val signedIn = open(backAllowed = false)
        signedIn.findViewById<ImageView>(R.id.ivBack).performClick()
        assertTrue(signedIn.isFinishing)
    }
}
