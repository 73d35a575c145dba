/*
 * Walks the login flow of PTLogin2Activity, reached from the launcher by setting the backend
 * config's route before launchApp. It covers the login tab's defaults and privacy link, visitor
 * sign-up through a confirmation dialog into PTInterestingActivity and on to PTMainActivity,
 * sending chosen interests, and a Facebook login later offered again as the saved account. It also
 * checks that the unchecked agreement box blocks sign-in and that two backs leave the app. Each
 * screen change goes through follow, given the current screen and the expected next class.
 */
package com.nordalix.services_login

import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.model.login.LoginInfo
import app.modules.base.data.session.SessionHolder
import app.platform.base.framework.service.locator.ServiceLocator
import app.platform.core.framework.service.account.provider.login.facebook.FacebookLoginHelper
import com.google.android.material.tabs.TabLayout
import com.nordalix.pockettoon.PTMainActivity
import com.nordalix.pockettoon.R
import com.nordalix.services_login.newv.PTLogin2Activity
import com.nordalix.services_login.ui.PTInterestingActivity
import core.app.base.framework.router.PageRouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import stubs.backend.StubBackend
import testsupport.Backend
import testsupport.follow
import testsupport.launchApp
import testsupport.texts
import testsupport.tree

@RunWith(RobolectricTestRunner::class)
class LoginScreensTest {
    @get:Rule
    val backend = Backend()

    /**
     * Runs after every test, failing ones included, so a Facebook account set by one test is not
     * seen by the next.
     */
    @After
    fun signOutOfFacebook() = FacebookLoginHelper.signInForTest(null)

    /** The launcher, with the backend's configuration routing a signed-out user to [route]. */
    private fun openLoginFromLauncher(route: Int = 130): PTLogin2Activity {
        // The route is written into the seed before the launch, so the launch sees it.
        backend.server.seed.getAsJsonObject("config").addProperty("route", route)
        return follow(launchApp(), PTLogin2Activity::class.java)
    }

    private fun selectTab(login: PTLogin2Activity, position: Int) {
        login.findViewById<TabLayout>(R.id.blsonhj).getTabAt(position)!!.select()
        // Idling the main looper runs the work posted by the tab switch before the test reads that
        // tab's views.
        ShadowLooper.idleMainLooper()
    }

    /** Confirms the dialog shown last (its last button). */
    private fun confirmDialog() {
        // tree walks the dialog's view hierarchy, and the last Button found is pressed, so this
        // relies on the confirming button coming last.
        ShadowDialog.getLatestDialog().window!!.decorView.tree().filterIsInstance<Button>().last().performClick()
    }

    /** Signs up as a visitor from the Sign-up tab; the new user is asked for interests. */
    private fun signUpAsVisitor(): PTInterestingActivity {
        val login = openLoginFromLauncher()
        selectTab(login, 1)
        val options = login.findViewById<RecyclerView>(R.id.signupList)
        // The sign-up list has three options, and the one at index 2 is the visitor sign-up.
        assertEquals(listOf("#30630", "#30629", "#60076"), options.texts())
        options.getChildAt(2).performClick()
        confirmDialog()
        return follow(login, PTInterestingActivity::class.java)
    }

    @Test
    fun theSplashRoutedTo130OpensTheLoginPageOnItsLoginTab() {
        val login = openLoginFromLauncher(130)
        val tabs = login.findViewById<TabLayout>(R.id.blsonhj)
        // The page has two tabs, and the login tab at position 0 starts selected.
        assertEquals(listOf("#60073", "#60074"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text })
        assertEquals(0, tabs.selectedTabPosition)
        // The agreement box starts checked.
        assertTrue(login.findViewById<CheckBox>(R.id.udkdsufwv).isChecked)
        // Sorting both lists compares the four link texts without tying a text to a view. The
        // leading and trailing spaces are part of the expected texts.
        assertEquals(listOf("#60088 ", "#60087 ", "#60086 ", " #60089").sorted(),
            listOf(R.id.wshfpwezk, R.id.rqyeskzjqtwsc, R.id.ddwkvjj, R.id.gfsevtz).map { login.findViewById<TextView>(it).text.toString() }.sorted())

        // The gfsevtz link opens the privacy page URL.
        login.findViewById<TextView>(R.id.gfsevtz).performClick()
        assertEquals("https://toon.example/privacy.html", shadowOf(login).nextStartedActivity.dataString)
    }

    @Test
    fun visitorSignUpFromTheSignUpTabReachesTheHome() {
        val interests = signUpAsVisitor()
        // single proves the visitor sign-up created exactly one backend user, which is now the
        // session's user.
        val user = backend.server.users.values.single()
        assertEquals(user.id, SessionHolder.get().userId)

        interests.findViewById<View>(R.id.skipButton).performClick()
        follow(interests, PTMainActivity::class.java)
        assertTrue(interests.isFinishing)
    }

    @Test
    fun anInterestChoiceReachesTheBackend() {
        val interests = signUpAsVisitor()
        val enter = interests.findViewById<TextView>(R.id.enterButton)
        // Enter stays disabled until an interest is chosen. After two picks, the backend stores
        // comics, then video.
        assertFalse(enter.isEnabled)
        interests.findViewById<View>(R.id.comicsItem).performClick()
        interests.findViewById<View>(R.id.videoItem).performClick()
        assertTrue(enter.isEnabled)
        enter.performClick()

        follow(interests, PTMainActivity::class.java)
        assertEquals(listOf("comics", "video"), backend.server.users.values.single().interests)
    }

    @Test
    fun aFacebookLoginReachesTheHomeAndIsThenOfferedAsASavedAccount() {
        // User 900 is seeded with facebookId fb-reader, and the helper answers with that id, so
        // the Facebook login resolves to user 900.
        backend.server.users["900"] = StubBackend.User("900", "t-900").apply { facebookId = "fb-reader" }
        FacebookLoginHelper.signInForTest(LoginInfo.FacebookInfoBean().apply { id = "fb-reader" })
        val login = openLoginFromLauncher()
        login.findViewById<View>(R.id.clFacebook).performClick()
        confirmDialog()
        val main = follow(login, PTMainActivity::class.java)
        assertEquals("900", SessionHolder.get().userId)

        // Route 130, opened through PageRouter from the main screen, brings back the login page
        // while signed in.
        ServiceLocator.getInstance().getService(PageRouter::class.java).open(main, 130)
        val again = follow(main, PTLogin2Activity::class.java)
        selectTab(again, 0)
        // The Facebook row is marked as the latest account used.
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.tvFacebookLatest).visibility)
        // The tap shows upqnxaqpkitxxb with the saved account's id 900, and cvhrqu then goes on to
        // the main screen.
        again.findViewById<View>(R.id.clFacebook).performClick()
        assertEquals(View.VISIBLE, again.findViewById<View>(R.id.upqnxaqpkitxxb).visibility)
        assertEquals("#30656:900", again.findViewById<TextView>(R.id.utybboz).text.toString())

        again.findViewById<View>(R.id.cvhrqu).performClick()
        follow(again, PTMainActivity::class.java)
    }

    @Test
    fun theUncheckedAgreementBoxRefusesWithItsMessage() {
        val login = openLoginFromLauncher()
        // With the box unchecked, the Google tap stops at the #60091 toast, and no dialog appears.
        login.findViewById<CheckBox>(R.id.udkdsufwv).isChecked = false
        login.findViewById<View>(R.id.clGoogle).performClick()
        assertEquals("#60091", ShadowToast.getTextOfLatestToast())
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun backTwiceLeaves() {
        val login = openLoginFromLauncher()
        // The first back only shows #60002 and starts nothing; the second starts the home-screen
        // intent.
        login.onBackPressed()
        assertEquals("#60002", ShadowToast.getTextOfLatestToast())
        assertEquals(null, shadowOf(login).nextStartedActivity)
        login.onBackPressed()
        assertTrue(shadowOf(login).nextStartedActivity.hasCategory(Intent.CATEGORY_HOME))
    }
}
