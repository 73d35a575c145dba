/*
 * Drives the task centre through the app's own screens against the Backend rule's server, and
 * checks how claimed rewards change the shown point balance. Each test signs a visitor in first.
 * It then reaches the centre from the main screen's Me tab (index 2), either by tapping the tasks
 * row or through TaskNavigator for a chosen tab. It waits for the loading view to hide before
 * touching anything. Helpers read the balance text and fetch a row of a task tab's list once it is
 * laid out. Every balance check waits, because a claim changes the balance only after the server
 * replies.
 */
package com.nordalix.services_task.ui.activity

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.base.provider.task.TaskNavigator
import app.platform.base.framework.service.locator.ServiceLocator
import com.google.android.material.tabs.TabLayout
import com.nordalix.pockettoon.R
import com.nordalix.services_task.ui.fragment.PTDailyFragment
import com.nordalix.services_task.ui.fragment.PTNewcomerFragment
import com.nordalix.services_task.ui.fragment.base.PTBaseTaskFragment
import com.nordalix.services_wallet.xshop.gdiamond.v1.ui.activities.PTDiamondActivity
import com.nordalix.module_manga.openComic
import com.nordalix.module_manga.read
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.WalletRoutes
import testsupport.Backend
import testsupport.follow
import testsupport.openMain
import testsupport.signIn
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PTTaskCenterActivityTest {
    @get:Rule
    val backend = Backend()

    // A new account's wallet starts with 100 points (stub seed).

    @Before
    fun setUp() = signIn()

    /** Opens the task centre from the home as [open] does it (by default the Me tab's tasks row). */
    private fun openTaskCenter(open: (Activity) -> Unit = ::tapTasksRow): ActivityController<PTTaskCenterActivity> {
        // Robolectric records a started activity without running it, so the opener must start
        // exactly one activity, and the centre is then built from that captured intent.
        val main = openMain(2).get()
        open(main)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(PTTaskCenterActivity::class.java.name, intent.component!!.className)
        val centre = Robolectric.buildActivity(PTTaskCenterActivity::class.java, intent).setup()
        // Until the loading view is gone, the tabs and balance may still be empty, and a test
        // could read a stale balance.
        waitUntil { centre.get().findViewById<View>(R.id.rbTaskLoadingView).visibility == View.GONE }
        return centre
    }

    private fun tapTasksRow(main: Activity) {
        val rows = main.findViewById<RecyclerView>(R.id.rv_me_list)
        // Position 5 is the tasks row. The wait covers the list's asynchronous fill, without which
        // findViewHolderForAdapterPosition returns null.
        waitUntil { rows.childCount > 5 }
        rows.findViewHolderForAdapterPosition(5)!!.itemView.performClick()
    }

    private fun points(centre: Activity) = centre.findViewById<TextView>(R.id.tvPoint).text.toString()

    /** The row at [position] of the task tab [F]. */
    private inline fun <reified F : PTBaseTaskFragment> row(centre: PTTaskCenterActivity, position: Int): View {
        // single() throws if tab F's fragment is not attached yet or is attached twice, so this
        // must run after the pager has created that tab.
        val list = centre.supportFragmentManager.fragments.filterIsInstance<F>().single().rvDailyTask
        waitUntil { list.findViewHolderForAdapterPosition(position) != null }
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * tab is the pager index; the daily test checks that both ViewPager2 and TabLayout land on it.
     */
    private fun openTab(tab: Int) = openTaskCenter { ServiceLocator.getInstance().getService(TaskNavigator::class.java).openTaskCenterTab(it, tab) }

    @Test
    fun checkingInAddsTheDayRewardOnceADay() {
        val centre = openTaskCenter().get()
        val checkIn = centre.findViewById<TextView>(R.id.egorwoixznh)
        checkIn.performClick()
        // The seeded 100 points plus a 10-point check-in reward gives 110.
        waitUntil { points(centre) == "110" }

        checkIn.performClick()
        // A second check-in on the same day is answered only by a toast, and the balance stays at
        // 110.
        waitUntil { ShadowToast.getTextOfLatestToast() == "#60456" }
        assertEquals("110", points(centre))
        // The backend refused this second check-in; the button is usable again for a retry.
        assertTrue(checkIn.isEnabled)
    }

    @Test
    fun finishedDailyTasksAreClaimedOnceAndAChapterReadCounts() {
        // A chapter is read before the centre opens, which is what lets daily row 1 be claimed
        // below.
        read(openComic("c-101").get(), "#60256 The Lamp")
        val centre = openTab(1).get()
        assertEquals(1, centre.findViewById<ViewPager2>(R.id.vp2).currentItem)
        assertEquals(1, centre.findViewById<TabLayout>(R.id.tabLayout).selectedTabPosition)
        val signInTask = row<PTDailyFragment>(centre, 0)
        signInTask.findViewById<View>(R.id.task_action).performClick()
        // Row 0 pays 5, so 100 + 5 = 105, and its action then reads Done.
        waitUntil { points(centre) == "105" }
        assertEquals("Done", signInTask.findViewById<TextView>(R.id.task_action).text.toString())
        row<PTDailyFragment>(centre, 1).findViewById<View>(R.id.task_action).performClick()
        // Row 1 pays 10, so 105 + 10 = 115.
        waitUntil { points(centre) == "115" }
    }

    @Test
    fun aNewcomerTaskIsClaimableOnTheReturnFromTheWalletAndClaimedOnce() {
        // The controller is kept so that the centre can be paused and resumed after the trip to
        // the wallet.
        val controller = openTab(2)
        val centre = controller.get()
        val claim = row<PTNewcomerFragment>(centre, 2).findViewById<TextView>(R.id.claimButton)
        // The newcomer task at row 2 is not met yet, so its button reads Go and leads to the
        // diamond page.
        assertEquals("Go", claim.text.toString())
        claim.performClick()
        follow(centre, PTDiamondActivity::class.java)
        // Waits for the server to record that its only user opened the wallet, the condition the
        // task needs.
        waitUntil { WalletRoutes.wallet(backend.server, backend.server.users.values.single()).opened }
        // Pausing and resuming stands for the return from the wallet; the button is expected to
        // turn to Claim only after this resume.
        controller.pause().resume()
        waitUntil { claim.text.toString() == "Claim" }
        claim.performClick()
        // The claim pays 20, so 100 + 20 = 120, after which the button shows Done.
        waitUntil { points(centre) == "120" }
        assertEquals("Done", claim.text.toString())
    }
}
