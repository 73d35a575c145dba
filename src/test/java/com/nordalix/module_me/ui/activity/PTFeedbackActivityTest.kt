/*
 * Tests the feedback form for a signed-in user against the stub Backend. It covers submitting a
 * report, a submit the backend refuses, the submit button's enabled state and the character
 * counter, an unread reply shown on the second tab, and adding and removing a picked picture. The
 * backend's stored feedback is seeded and read through FeedbackRoutes.of(backend.server), a list
 * of feedback entries. That lets tests assert what was saved as well as the toasts and screens
 * that follow.
 */
package com.nordalix.module_me.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.data.session.SessionHolder
import com.google.android.material.tabs.TabLayout
import com.nordalix.pockettoon.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import stubs.backend.FeedbackRoutes
import testsupport.Backend
import testsupport.signIn
import testsupport.waitUntil
import java.io.File

@RunWith(RobolectricTestRunner::class)
class PTFeedbackActivityTest {
    @get:Rule
    val backend = Backend()

    /**
     * Set by open(). Every test calls it first, and the view helper reads from this instance.
     */
    private lateinit var activity: PTFeedbackActivity

    @Before
    fun setUp() = signIn()

    private fun open() {
        activity = Robolectric.buildActivity(PTFeedbackActivity::class.java).setup().get()
        // The test waits until btn_submit can be found, so tests do not touch the form before the
        // screen has built it.
        waitUntil { activity.findViewById<View>(R.id.btn_submit) != null }
    }

    /**
     * The result type is inferred from the call site, so view<TabLayout> or view<EditText> need no
     * cast. A wrong type fails at the assignment.
     */
    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    @Test
    fun submittedFormIsStoredAndThanksScreenOpens() {
        open()
        val tabs = view<TabLayout>(R.id.tab_layout)
        // The two tabs are the form and the list of earlier feedback, whose tab carries the reply
        // badge in the reply test.
        assertEquals(listOf("#60340", "#60322"), (0..1).map { tabs.getTabAt(it)!!.text.toString() })
        // Picking tv_app_error is what leads the stored entry to have type 1.
        view<View>(R.id.tv_app_error).performClick()
        view<EditText>(R.id.et_problem_email).setText("me@example.com")
        view<EditText>(R.id.et_problem_description).setText("hi")
        view<View>(R.id.btn_submit).performClick()
        waitUntil { activity.isFinishing }
        assertEquals(PTThanksFeedbackActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        val stored = FeedbackRoutes.of(backend.server).single()
        // The entry holds the session's user id, type 1 and the e-mail. The description hi is kept
        // in the encoded form shown.
        assertEquals(listOf(SessionHolder.get().userId, 1, "me@example.com", "aGk="), listOf(stored.userId, stored.type, stored.email, stored.content))
    }

    @Test
    fun refusedSubmitShowsToast() {
        open()
        view<EditText>(R.id.et_problem_description).setText("hi")
        backend.server.users.clear() // the backend no longer knows this session
        view<View>(R.id.btn_submit).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "#60417" }
        // The refused submit keeps the screen open and stores no entry.
        assertFalse(activity.isFinishing)
        assertTrue(FeedbackRoutes.of(backend.server).isEmpty())
    }

    @Test
    fun submitIsEnabledOnlyWithDescriptionAndCounterShowsLength() {
        open()
        val description = view<EditText>(R.id.et_problem_description)
        val submit = view<View>(R.id.btn_submit)
        // Submit is enabled only once the description has text other than spaces. Spaces alone
        // keep it disabled, just like an empty field.
        assertFalse(submit.isEnabled)
        description.setText("   ")
        assertFalse(submit.isEnabled)
        description.setText("abc")
        assertTrue(submit.isEnabled)
        description.text.delete(0, 1)
        // The counter starts with the current length: abc has 3 characters, and deleting the first
        // leaves 2.
        assertEquals("2#30801", view<TextView>(R.id.tv_char_count).text.toString())
    }

    @Test
    fun unreadReplyShowsRedDotAndListShowsReply() {
        // The seeded entry has a reply, and replyRead starts unset, so the tab can show a red
        // badge before the list is opened.
        val feedback = FeedbackRoutes.Feedback("f1", SessionHolder.get().userId!!, 0, null, "aGk=", emptyList())
        feedback.reply = "thanks"
        FeedbackRoutes.of(backend.server).add(feedback)
        open()
        val tab = view<TabLayout>(R.id.tab_layout).getTabAt(1)!!
        waitUntil { tab.badge != null }
        assertEquals(Color.RED, tab.badge!!.backgroundColor)
        tab.select()
        waitUntil { activity.findViewById<TextView>(R.id.tv_reply)?.text?.toString() == "thanks" }
        // Showing the reply in the list is expected to set replyRead on the stub's entry.
        assertTrue(feedback.replyRead)
    }

    @Test
    fun pickedPictureCanBeRemoved() {
        open()
        // The camera and media permissions are granted first, so the add click starts a picker and
        // does not ask for them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
            Manifest.permission.CAMERA, Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO
        )
        val add = view<TextView>(R.id.btn_add_picture)
        val pictures = view<RecyclerView>(R.id.rv_picture)
        add.performClick()
        var pick = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // The temp file is created and then deleted, so its URI points at nothing. The result adds
        // no picture.
        val gone = File.createTempFile("picked", ".png").apply { delete() } // a picture that can't be read
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(gone)))
        assertEquals(0, pictures.adapter!!.itemCount)
        add.performClick()
        pick = shadowOf(activity).nextStartedActivityForResult
        val file = File.createTempFile("picked", ".png")
        // A real 4 by 4 PNG is written, so this second pick is a picture that can be read.
        file.outputStream().use { Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(file)))
        waitUntil { pictures.childCount == 1 }
        // The add button's text starts with the picture count: 1 after the pick, and 0 again after
        // the delete.
        assertEquals("1#30800", add.text.toString())
        pictures.getChildAt(0).findViewById<View>(R.id.iv_delete).performClick()
        waitUntil { pictures.adapter!!.itemCount == 0 }
        // The add button is still visible once the only picture is removed.
        assertEquals(View.VISIBLE, add.visibility)
        assertEquals("0#30800", add.text.toString())
    }
}
