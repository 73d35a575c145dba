/*
 * Checks the diamond recharge page reached from the Me tab's first row by a signed-in visitor
 * whose account is linked. Setup links the account and waits for the session to record it. It then
 * opens the page from the captured intent and waits for its two payment methods before asserting a
 * starting balance of 10 diamonds. The recharge helper picks the first method and presses the pay
 * button. Whether a recharge is credited depends on whether PlayBillingConfig holds a purchase.
 * Unpaid attempts are reported on resume through OrderCheckerActivity, one dialog per order.
 */
package com.nordalix.services_wallet.xshop.gdiamond.v1.ui.activities

import android.content.Intent
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.data.session.SessionHolder
import com.app.bizlibrary.core.service.config.gp.PlayBillingConfig
import com.app.bizlibrary.net.data.AccountApi
import com.nordalix.pockettoon.R
import com.nordalix.services_wallet.utils.orderchecker.OrderCheckerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testsupport.Backend
import testsupport.openMain
import testsupport.signIn
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PTDiamondActivityTest {
    @get:Rule
    val backend = Backend()

    private lateinit var controller: ActivityController<PTDiamondActivity>
    /**
     * Reads through the controller each time, so it refers to the activity built in setup.
     */
    private val page get() = controller.get()

    /** The recharge page as the Me tab's diamond row opens it, for a user whose account is linked. */
    @Before
    fun openFromTheMeTab() {
        signIn()
        // The user-info query runs only after the link answers, and the wait below relies on its
        // result reaching the session.
        AccountApi.link("g-7", null) { AccountApi.queryUserInfo {} }
        waitUntil { SessionHolder.get().isAccountBound }
        val main = openMain(2).get()
        val rows = main.findViewById<RecyclerView>(R.id.rv_me_list)
        waitUntil { rows.childCount > 0 }
        rows.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        controller = Robolectric.buildActivity(PTDiamondActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        // Two methods are expected in the list; the recharge helper taps row 0.
        waitUntil { page.findViewById<RecyclerView>(R.id.xblxnbiljhhxj).childCount == 2 }
        assertEquals("10", diamonds())
    }

    private fun diamonds() = page.findViewById<TextView>(R.id.lmsci).text.toString()

    /** Chooses the first method, then recharges; [toasts] is the toast count to wait for. */
    private fun recharge(toasts: Int) {
        page.findViewById<RecyclerView>(R.id.xblxnbiljhhxj).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val button = page.findViewById<TextView>(R.id.zouurtqgm)
        waitUntil { button.isEnabled }
        Thread.sleep(600) // past the fast-click guard of an earlier tap
        button.performClick()
        // Waits on the toast count rather than the text, since each attempt here is expected to
        // add one toast, and the count tells this attempt's toast from an earlier one.
        waitUntil { ShadowToast.shownToastCount() == toasts }
    }

    @Test
    fun aRechargeIsCreditedOnlyWhenPaid() {
        recharge(1)
        assertEquals("#60188", ShadowToast.getTextOfLatestToast())
        // With no purchase set, the attempt is refused and the balance stays at 10.
        assertEquals("10", diamonds())

        PlayBillingConfig.setPurchase("diamonds_60")
        recharge(2)
        assertEquals("#60187", ShadowToast.getTextOfLatestToast())
        // The diamonds_60 purchase adds 60, so 10 + 60 = 70, and the page stays open afterwards.
        assertEquals("70", diamonds())
        assertFalse(page.isFinishing)
    }

    @Test
    fun unpaidOrdersAreShownUntilEachIsClosed() {
        recharge(1)
        recharge(2)
        // The resume is what makes the page look for the two unpaid attempts; each one starts a
        // checker screen.
        controller.pause().resume()
        val started = ArrayList<Intent>()
        // Drains every started intent into the list until two have been seen.
        waitUntil { shadowOf(page).nextStartedActivity?.let { started.add(it) }; started.size == 2 }

        // The first intent creates the checker, and the second is delivered to the same instance
        // through newIntent, so both dialogs belong to one activity.
        val checker = Robolectric.buildActivity(OrderCheckerActivity::class.java, started[0]).setup().newIntent(started[1])
        val dialogs = ShadowDialog.getShownDialogs().takeLast(2)
        // Back is pressed while orders are still open, and the checker must not finish then.
        checker.get().onBackPressed()
        dialogs[0].findViewById<TextView>(R.id.order_close).performClick()
        waitUntil { !dialogs[0].isShowing }
        // Closing one of two orders leaves the checker running; only closing the last one finishes
        // it.
        assertFalse(checker.get().isFinishing)
        dialogs[1].findViewById<TextView>(R.id.order_close).performClick()
        waitUntil { checker.get().isFinishing }
    }
}
