/*
 * Checks PTReportActivity, opened for target comic-7 with type 2, against the stub backend. A
 * filled-in report is sent and closes the screen. A blank description keeps submit disabled, and a
 * refused report leaves the screen open with nothing stored. MeRoutes.reportsOf reads back what
 * the backend received, so the sent fields can be compared one by one.
 */
package com.nordalix.module_me.ui.activity

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import app.modules.base.data.session.SessionHolder
import com.nordalix.pockettoon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import stubs.backend.MeRoutes
import testsupport.Backend
import testsupport.signIn
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PTReportActivityTest {
    @get:Rule
    val backend = Backend()

    private fun open(): PTReportActivity {
        // Both extras come back in the sent report, as targetId comic-7 and type 2.
        val intent = Intent().putExtra("#30671", "comic-7").putExtra("#30075", 2)
        return Robolectric.buildActivity(PTReportActivity::class.java, intent).setup().get()
    }

    @Test
    fun aReportWithAReasonAndADescriptionReachesTheBackendAndCloses() {
        signIn()
        val screen = open()
        // Tapping csfbo picks the reason that reaches the backend as 2.
        screen.findViewById<TextView>(R.id.csfbo).performClick()
        screen.findViewById<EditText>(R.id.iyfvqycygdjfpb).setText("wrong pages")
        // The lipztzcc counter counts the characters typed: "wrong pages" is 5 + 1 + 5 = 11.
        assertEquals("11#30801", screen.findViewById<TextView>(R.id.lipztzcc).text.toString())
        screen.findViewById<TextView>(R.id.fwbfkupop).performClick()

        waitUntil { screen.isFinishing }
        assertEquals("#60406", ShadowToast.getTextOfLatestToast())
        val report = MeRoutes.reportsOf(backend.server).single()
        assertEquals("comic-7", report.get("targetId").asString)
        assertEquals(2, report.get("type").asInt)
        assertEquals(2, report.get("reason").asInt)
        assertEquals("wrong pages", report.get("description").asString)
        assertEquals(SessionHolder.get().userId, report.get("userId").asString)
    }

    @Test
    fun aBlankDescriptionCannotBeSubmittedAndARefusedReportKeepsTheScreenOpen() {
        signIn()
        val screen = open()
        val submit = screen.findViewById<TextView>(R.id.fwbfkupop)
        // Submit starts disabled while the description is empty, and whitespace alone does not
        // enable it.
        assertFalse(submit.isEnabled)
        screen.findViewById<EditText>(R.id.iyfvqycygdjfpb).setText("   ")
        assertFalse(submit.isEnabled)

        // The backend no longer knows the account, so it refuses the report.
        backend.server.users.clear()
        // Real text enables submit even though the account is gone, so the refusal comes from the
        // backend and not from the form.
        screen.findViewById<EditText>(R.id.iyfvqycygdjfpb).setText("spam")
        assertTrue(submit.isEnabled)
        submit.performClick()
        // On refusal the screen does not finish, so the progress dialog closing is what marks the
        // end of the request.
        waitUntil { screen.progressDialog?.isShowing == false }
        assertFalse(screen.isFinishing)
        assertTrue(MeRoutes.reportsOf(backend.server).isEmpty())
    }
}
