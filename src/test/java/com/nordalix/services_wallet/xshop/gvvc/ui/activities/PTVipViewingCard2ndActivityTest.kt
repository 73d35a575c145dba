/*
 * Checks the VIP viewing card page reached from the Me tab's VIP button. A purchase attempt makes
 * the user VIP, and shows an expiry date, only once PlayBillingConfig holds a purchase; without
 * one, the date text keeps its initial value. The second test turns purchases off on the server
 * and saves the refreshed config into AppSettings. It then expects the page to finish as soon as
 * it is set up.
 */
package com.nordalix.services_wallet.xshop.gvvc.ui.activities

import android.view.View
import android.widget.TextView
import app.modules.base.data.session.SessionHolder
import app.modules.base.storage.local.settings.AppSettings
import app.suite.base.ui.router.page.pay.cashier.CashierActivity
import com.app.bizlibrary.core.service.config.gp.PlayBillingConfig
import com.app.bizlibrary.net.data.AccountApi
import com.nordalix.pockettoon.R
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
import testsupport.waitUntil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class PTVipViewingCard2ndActivityTest {
    @get:Rule
    val backend = Backend()

    @Before
    fun setUp() = signIn()

    /** The card page as the Me tab's VIP button opens it. */
    private fun openFromTheMeTab(): PTVipViewingCard2ndActivity {
        val main = openMain(2).get()
        main.findViewById<View>(R.id.tv_join_vip).performClick()
        return Robolectric.buildActivity(PTVipViewingCard2ndActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
    }

    @Test
    fun onlyAPaidPurchaseMakesTheUserVip() {
        val card = openFromTheMeTab()
        val date = card.findViewById<TextView>(R.id.tvDate)
        // This initial date text must survive a refused purchase unchanged.
        assertEquals("#60166", date.text.toString())
        val buy = card.findViewById<TextView>(R.id.tvOpenVip)
        // The buy button is expected to be disabled until the page is ready.
        waitUntil { buy.isEnabled }
        buy.performClick()
        waitUntil { ShadowToast.shownToastCount() == 1 }
        assertEquals("#60188", ShadowToast.getTextOfLatestToast())
        assertEquals("#60166", date.text.toString())

        PlayBillingConfig.setPurchase("vip_30")
        Thread.sleep(600) // past the fast-click guard of the first tap
        buy.performClick()
        // A paid purchase rewrites the date text as a prefix followed by the expiry date.
        waitUntil { date.text.startsWith("#60186") }
        assertEquals("#60187", ShadowToast.getTextOfLatestToast())
        val user = backend.server.users.getValue(SessionHolder.get().userId!!)
        assertTrue(user.vip)
        // The expiry comes from the server's user record, formatted as yyyy-MM-dd in the US
        // locale, so the screen must show the same calendar date the server stored.
        assertEquals("#60186" + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(user.vipExpiry)), date.text.toString())
        // A successful purchase also starts CashierActivity.
        assertEquals(CashierActivity::class.java.name, shadowOf(card).nextStartedActivity.component!!.className)
    }

    @Test
    fun purchasesTurnedOffByTheBackendCloseThePage() {
        backend.server.seed.getAsJsonObject("config").addProperty("purchaseDisabled", true)
        // The config is fetched and saved through the app's own call, so the page finds
        // purchaseDisabled in AppSettings when it starts.
        AccountApi.config { it.data?.let(AppSettings.getInstance()::saveAppConfig) }
        waitUntil { AppSettings.getInstance().appConfig()?.purchaseDisabled == true }
        // With purchases disabled, the page finishes itself during setup.
        assertTrue(openFromTheMeTab().isFinishing)
    }
}
