/*
 * Runs the Me tab of the main activity against the stub backend, with a user signed in before
 * every test. The profile header shows the name and id from the backend, and a menu row starts its
 * screen. A VIP change seen after the fragment's view is torn down and rebuilt shows the
 * UpdateDialog only once. openMain(2) selects this tab.
 */
package com.nordalix.module_me.ui.fragment

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.data.session.SessionHolder
import com.nordalix.module_me.ui.activity.PTInvitationCodeActivity
import com.nordalix.pockettoon.R
import h.e.b.n.UpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.Backend
import testsupport.openMain
import testsupport.signIn
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PTMeFragmentTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() = signIn()

    private fun openMe() = openMain(2).get()

    @Test
    fun theTabShowsTheProfileFromTheBackend() {
        val main = openMe()
        val id = SessionHolder.get().userId
        // The header name is polled until it reads visitor- followed by the session id, which
        // shows the profile came from the backend.
        waitUntil { main.findViewById<TextView>(R.id.tv_user_name).text.toString() == "visitor-$id" }
        assertEquals(id, main.findViewById<TextView>(R.id.tv_id_content).text.toString())
    }

    @Test
    fun aMenuRowOpensItsScreen() {
        val main = openMe()
        val rows = main.findViewById<RecyclerView>(R.id.rv_me_list)
        // Rows load asynchronously, and position 3 needs at least four laid-out children.
        waitUntil { rows.childCount > 3 }
        rows.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        assertEquals(PTInvitationCodeActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test
    fun aVipChangeAfterTheViewIsRecreatedIsShownOnce() {
        val main = openMe()
        val rows = main.findViewById<RecyclerView>(R.id.rv_me_list)
        waitUntil { rows.childCount > 3 }
        // The Me tab's fragment is found by its tag, tab2.
        val me = main.supportFragmentManager.findFragmentByTag("tab2")!!
        // Detaching destroys the fragment's view but keeps the fragment. The VIP flag flips while
        // it is detached, so the rebuilt view is the one that sees the change.
        main.supportFragmentManager.beginTransaction().detach(me).commitNow()
        backend.server.users.values.single().vip = true
        main.supportFragmentManager.beginTransaction().attach(me).commitNow()
        waitUntil { ShadowDialog.getShownDialogs().any { it is UpdateDialog } }
        // A count of exactly one checks that rebuilding the view does not make the same change
        // raise a second dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().count { it is UpdateDialog })
    }
}
