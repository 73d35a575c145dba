/*
 * Checks exchanges in the points mall. The mall is opened through NavigationService from the main
 * screen's Me tab, for a freshly signed-in visitor holding 100 points. Setup waits for the three
 * shop items before any tap. Each exchange is a tap on an item followed by a tap on the latest
 * dialog's button. The balance text is read back only after the server answers.
 */
package com.nordalix.services_wallet.xshop.gpm.ui.activities

import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.base.arch.service.provider.common.api.NavigationService
import app.platform.base.framework.service.locator.ServiceLocator
import com.nordalix.pockettoon.R
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testsupport.Backend
import testsupport.openMain
import testsupport.signIn
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class PTPointsMallActivityTest {
    @get:Rule
    val backend = Backend()

    private lateinit var mall: PTPointsMallActivity

    /** The mall as the task centre opens it, with the backend's items shown. */
    @Before
    fun openMall() {
        signIn()
        val main = openMain(2).get()
        ServiceLocator.getInstance().getService(NavigationService::class.java).openMall(main)
        mall = Robolectric.buildActivity(PTPointsMallActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        // Three items are expected. Item 0 costs 50, and item 2 costs more than the 100-point
        // balance.
        waitUntil { mall.findViewById<RecyclerView>(R.id.shop_items).childCount == 3 }
        assertEquals("100", points())
    }

    private fun points() = mall.findViewById<TextView>(R.id.points_count).text.toString()

    private fun tapItem(position: Int) = mall.findViewById<RecyclerView>(R.id.shop_items).findViewHolderForAdapterPosition(position)!!.itemView.performClick()

    private fun confirmDialog() = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.points_dialog_button).performClick()

    @Test
    fun anAffordableItemIsExchangedAndRecorded() {
        tapItem(0)
        confirmDialog()
        // 100 - 50 leaves 50.
        waitUntil { points() == "50" }

        mall.findViewById<TextView>(R.id.nav_more_action).performClick()
        // The records screen is built from the intent that the nav action started.
        val records = Robolectric.buildActivity(PTPointsMallRecordsActivity::class.java, shadowOf(mall).nextStartedActivity).setup().get()
        val list = records.findViewById<ListView>(R.id.records_list)
        waitUntil { list.adapter?.count == 1 }
        // The part after the last triple space is dropped, and the rest must name the item and its
        // cost.
        assertEquals("Reading coupon   -50", list.adapter.getItem(0).toString().substringBeforeLast("   "))
    }

    @Test
    fun anItemDearerThanTheBalanceIsCheckedAndRefused() {
        tapItem(2)
        confirmDialog()
        waitUntil { ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.points_dialog_button) != null }
        // The expected message is taken from the app's own array at index 6 rather than written
        // out.
        val message = mall.resources.getStringArray(R.array.points_dialog_messages)[6]
        assertEquals(message, ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.points_dialog_message).text.toString())
        // The refused exchange leaves the balance at 100.
        assertEquals("100", points())
    }
}
