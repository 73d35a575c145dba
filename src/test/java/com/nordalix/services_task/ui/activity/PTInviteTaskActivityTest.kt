/*
 * Tests the invite task screen against the stub backend. It covers copying and sharing the user's
 * invite code, a second user redeeming that code so the inviter sees them with a 50-point reward,
 * the rules overlay, and an empty reward list. openInvite reaches PTInviteTaskActivity as the task
 * centre does: through TaskNavigator from the Me tab, building the intent that call started. rows
 * waits for a list's first child and returns its texts.
 */
package com.nordalix.services_task.ui.activity

import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.base.provider.task.TaskNavigator
import app.modules.base.data.session.SessionHolder
import app.platform.base.framework.service.locator.ServiceLocator
import com.app.services_login.repository.UserRepository
import com.nordalix.module_me.ui.activity.PTInvitationCodeActivity
import com.nordalix.pockettoon.R
import com.nordalix.services_task.ui.fragment.invitetask.PTInvitationRulesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testsupport.Backend
import testsupport.openMain
import testsupport.signIn
import testsupport.texts
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PTInviteTaskActivityTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() = signIn()

    /** Opens the invite screen as the task centre does, and waits for the invited users. */
    private fun openInvite(): PTInviteTaskActivity {
        val main = openMain(2).get()
        ServiceLocator.getInstance().getService(TaskNavigator::class.java).openInviteTask(main)
        val invite = Robolectric.buildActivity(PTInviteTaskActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // loadingView either shows some text or is hidden, and either one ends the wait.
        waitUntil { invite.findViewById<View>(R.id.loadingView).texts().isNotEmpty() || invite.findViewById<View>(R.id.loadingView).visibility == View.GONE }
        return invite
    }

    private fun rows(list: RecyclerView): List<String> {
        // Only the first row is read, so the checks rely on the relevant entry being first.
        waitUntil { list.childCount > 0 }
        return list.getChildAt(0).texts()
    }

    @Test
    fun theInviteScreenCopiesAndSharesTheUsersCode() {
        val invite = openInvite()
        // The expected code is PT followed by the user id; for user 17, the text must contain
        // code=PT17.
        val code = "code=PT" + SessionHolder.get().userId
        val clipboard = invite.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        // The tap is repeated on every poll until a clip appears, so an early tap is not the only
        // try.
        waitUntil { invite.findViewById<View>(R.id.clLink).performClick(); clipboard.hasPrimaryClip() }
        assertTrue(clipboard.primaryClip!!.getItemAt(0).text.contains(code))

        invite.findViewById<View>(R.id.clShare).performClick()
        // Sharing starts a chooser, and the code is looked for in the send intent it wraps under
        // EXTRA_INTENT.
        val chooser = shadowOf(invite).nextStartedActivity
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(code))
    }

    @Test
    fun aUserWhoRedeemsTheCodeIsListedWithTheReward() {
        // The inviter's id and token are kept so the session can be switched back after the friend
        // redeems the code.
        val inviterId = SessionHolder.get().userId!!
        val inviterToken = SessionHolder.get().getUserToken()!!
        // visitorLogin replaces the session with a new visitor, and the wait ends once the session
        // id changes.
        UserRepository.getInstance().visitorLogin {}
        waitUntil { SessionHolder.get().userId != inviterId }
        val friendId = SessionHolder.get().userId!!
        val friend = "visitor-$friendId"

        val redeem = Robolectric.buildActivity(PTInvitationCodeActivity::class.java).setup().get()
        // The friend enters PT plus the inviter's id, and the #60026 toast marks success.
        redeem.findViewById<EditText>(R.id.tjxzsn).setText("PT$inviterId")
        redeem.findViewById<View>(R.id.xyuoq).performClick()
        waitUntil { ShadowToast.getTextOfLatestToast() == "#60026" }

        // The inviter is signed back in with the saved id and token before opening the screen.
        SessionHolder.get().signIn(inviterId, inviterToken)
        val invite = openInvite()
        assertTrue(rows(invite.findViewById(R.id.rvInvitedRecord)).contains(friend))
        // One redeemed code gives the inviter 50 points: 50 here, and +50 in the first reward row
        // after the friend's name and id.
        assertEquals("50", invite.findViewById<TextView>(R.id.tvPointsValue).text.toString())

        invite.findViewById<View>(R.id.tvRewardDetails).performClick()
        val details = Robolectric.buildActivity(PTRewardDetailActivity::class.java, shadowOf(invite).nextStartedActivity).setup().get()
        assertEquals(listOf(friend, friendId, "+50"), rows(details.findViewById(R.id.rvRewardDetail)).take(3))
    }

    @Test
    fun theRulesOverlayOpensAndCloses() {
        val invite = openInvite()
        val overlay = invite.findViewById<View>(R.id.fragmentView)
        invite.findViewById<View>(R.id.tvInvitationRules).performClick()
        // Idling runs the overlay's fragment work before its visibility and texts are read.
        shadowOf(invite.mainLooper).idle()
        assertEquals(View.VISIBLE, overlay.visibility)
        assertTrue(overlay.texts().containsAll(listOf("#60468", "#60476", "#60486")))

        // ktzjelw closes the overlay. After idling, the overlay is GONE and no
        // PTInvitationRulesFragment remains.
        invite.findViewById<View>(R.id.ktzjelw).performClick()
        shadowOf(invite.mainLooper).idle()
        assertEquals(View.GONE, overlay.visibility)
        assertTrue(invite.supportFragmentManager.fragments.none { it is PTInvitationRulesFragment })
    }

    @Test
    fun anEmptyRewardListShowsTheEmptyState() {
        // No one has redeemed the code in this test, so the reward list is empty.
        val invite = openInvite()
        invite.findViewById<View>(R.id.tvRewardDetails).performClick()
        val details = Robolectric.buildActivity(PTRewardDetailActivity::class.java, shadowOf(invite).nextStartedActivity).setup().get()
        val cover = details.findViewById<View>(R.id.rbLoadingView)
        // rbLoadingView is polled until it shows the loading_empty text, then must still be
        // visible.
        waitUntil { cover.texts().contains(details.getString(R.string.loading_empty)) }
        assertEquals(View.VISIBLE, cover.visibility)
    }
}
