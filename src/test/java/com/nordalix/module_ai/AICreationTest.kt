/*
 * Drives the AI creation flow under Robolectric against the stub Backend. It covers prompt and
 * style entry on the main screen's AI tab, the artwork screen that creation starts, the daily
 * limit, the first-visit guide, and the gallery. Backend state is seeded and read through
 * AIRoutes.of(backend.server), a list of stored artworks, so tests can check what the backend
 * recorded alongside what the UI shows. A started screen is not created by Robolectric on its own.
 * Each test therefore takes the started intent with nextStarted and builds that activity itself.
 */
package com.nordalix.module_ai

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.modules.base.data.session.SessionHolder
import com.nordalix.module_ai.entity.AIRecordEntity
import com.nordalix.module_ai.ui.activity.AIArtWorkActivity
import com.nordalix.module_ai.ui.activity.AIGalleryActivity
import com.nordalix.module_ai.ui.activity.PTGuideActivity
import com.nordalix.pockettoon.PTMainActivity
import com.nordalix.pockettoon.PTSplashActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import stubs.backend.AIRoutes
import testsupport.Backend
import testsupport.nextStarted
import testsupport.openMain
import testsupport.signIn
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class AICreationTest {
    @get:Rule
    val backend = Backend()

    /** The main screen on the AI tab (function 4), once its styles and quota are shown. */
    private fun openAiTab(): ActivityController<PTMainActivity> {
        val controller = openMain(4)
        // Callers click style rows and read the quota state right after this returns, so it waits
        // for loadingView to be gone rather than returning once setup is done.
        waitUntil { controller.get().findViewById<View>(R.id.loadingView).visibility == View.GONE }
        return controller
    }

    @Test
    fun eachCreationInARowReachesTheArtworkScreenOfItsOwnPrompt() {
        signIn()
        val main = openAiTab().get()
        listOf("A fox in the snow", "Two robots sharing tea", "A paper boat in rain").forEachIndexed { i, prompt ->
            main.findViewById<EditText>(R.id.etInspiration).setText(prompt)
            // Child 1 is the second style row, and the backend records it as styleId 2, as
            // asserted two lines below.
            main.findViewById<RecyclerView>(R.id.rvStyle).getChildAt(1).performClick()
            main.findViewById<View>(R.id.tvCreate).performClick()
            val next = nextStarted(main, AIArtWorkActivity::class.java)
            // Index i lines up with the prompt's turn because each pass adds one stored artwork.
            // The first prompt is entry 0, the second is entry 1, and so on.
            val stored = AIRoutes.of(backend.server)[i]
            assertEquals(2, stored.styleId)
            // The record arrives as a Serializable inside a bundle extra. Its status 2 is the same
            // value the gallery tests give to finished artworks.
            val record = next.getBundleExtra("#30584")!!.getSerializable("#30583") as AIRecordEntity
            assertEquals(2, record.status)
            // The expected URL is the stub server's base URL plus the path ai/image and the stored
            // artwork's id. Each of the three creations therefore points at a different image.
            assertEquals("${backend.server.url}ai/image?id=${stored.id}", record.imageUrl)
            val artwork = Robolectric.buildActivity(AIArtWorkActivity::class.java, next).setup().get()
            assertEquals(prompt, artwork.findViewById<TextView>(R.id.hqbfnqdovw).text.toString())
        }
    }

    @Test
    fun createIsRefusedWithAnEmptyPromptOrPastTheDailyLimit() {
        signIn()
        val artworks = AIRoutes.of(backend.server)
        // Five artworks for the signed-in user are seeded before the tab opens, so the quota the
        // tab loads is already used up. The list still has 5 entries after the click, which shows
        // no sixth artwork was stored.
        repeat(5) { artworks.add(AIRoutes.Artwork("d$it", SessionHolder.get().userId!!, 1, "A fox", 0)) }
        val main = openAiTab().get()
        val create = main.findViewById<View>(R.id.tvCreate)
        // Create is disabled before any text is typed, and it stays disabled for a prompt made
        // only of spaces.
        assertFalse(create.isEnabled)
        val prompt = main.findViewById<EditText>(R.id.etInspiration)
        prompt.setText("  ")
        assertFalse(create.isEnabled)
        prompt.setText("A fox")
        // With a real prompt the click is answered by a toast instead of a new stored artwork.
        create.performClick()
        assertEquals("#60432", ShadowToast.getTextOfLatestToast())
        assertEquals(5, artworks.size)
    }

    @Test
    fun theGuideOpensOnTheFirstVisitAndAdvancesThroughItsThreeSteps() {
        signIn()
        val controller = openAiTab()
        // On this first visit the guide is started by the main screen itself, so the guide is
        // taken from the main screen's started intents and not opened directly.
        val guide = Robolectric.buildActivity(PTGuideActivity::class.java, nextStarted(controller.get(), PTGuideActivity::class.java)).setup()
        listOf(R.id.tv_first_next_step, R.id.tv_second_next_step, R.id.tv_step_create).forEachIndexed { step, button ->
            // Recreated on its second step, as after a rotation, the guide goes on from that step.
            if (step == 1) guide.recreate()
            // A step's button may not be in the layout yet when the step begins, so findViewById
            // can return null and the safe call keeps the wait going instead of failing.
            waitUntil { guide.get().findViewById<View>(button)?.isShown == true }
            guide.get().findViewById<View>(button).performClick()
        }
        waitUntil { guide.get().isFinishing }
        // After the guide has finished, a pause and resume of the main screen must start no
        // activity, so the guide does not come back.
        controller.pause().resume()
        assertEquals(null, shadowOf(controller.get()).nextStartedActivity)
    }

    /** The gallery of a user with two finished artworks, from the app's start; the newest one opened. */
    private fun openArtworkFromGallery(): AIArtWorkActivity {
        // These gallery tests do not call signIn. The user id read next is whatever SessionHolder
        // holds once the splash screen has handed over to the main screen.
        nextStarted(Robolectric.buildActivity(PTSplashActivity::class.java).setup().get(), PTMainActivity::class.java)
        val user = SessionHolder.get().userId!!
        listOf("A quiet harbour", "Paper boats").forEachIndexed { i, prompt ->
            AIRoutes.of(backend.server).add(AIRoutes.Artwork("g$i", user, 1, prompt, 0).apply { status = 2 })
        }
        val gallery = Robolectric.buildActivity(AIGalleryActivity::class.java).setup().get()
        val list = gallery.findViewById<RecyclerView>(R.id.mrrcbzyzwcgp)
        // Both conditions are waited on: the two rows, and rbhnupyrew being gone. Clicking child 0
        // any earlier could hit a list that has not settled.
        waitUntil { list.childCount == 2 && gallery.findViewById<View>(R.id.rbhnupyrew).visibility == View.GONE }
        // The later-added artwork comes first, so child 0, the one clicked next, is Paper boats.
        assertEquals(listOf("Paper boats", "A quiet harbour"),
            (0..1).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_gallery_prompt).text.toString() })
        list.getChildAt(0).performClick()
        return Robolectric.buildActivity(AIArtWorkActivity::class.java, nextStarted(gallery, AIArtWorkActivity::class.java)).setup().get()
    }

    @Test
    fun theGalleryListsTheUsersArtworksAndOpensOne() {
        val artwork = openArtworkFromGallery()
        assertEquals("Paper boats", artwork.findViewById<TextView>(R.id.hqbfnqdovw).text.toString())
        assertEquals("#60436", artwork.findViewById<TextView>(R.id.ojjjrlqmgqsuos).text.toString())
    }

    @Test
    fun retryFromTheArtworkScreenReturnsToTheAiTab() {
        val artwork = openArtworkFromGallery()
        // Clicking the view that showed the text checked in the test above finishes the artwork
        // screen and starts the main screen.
        artwork.findViewById<View>(R.id.ojjjrlqmgqsuos).performClick()
        assertTrue(artwork.isFinishing)
        val main = Robolectric.buildActivity(PTMainActivity::class.java, nextStarted(artwork, PTMainActivity::class.java)).setup().get()
        // tvCreate being shown on the rebuilt main screen shows that it came back on the AI tab.
        assertTrue(main.findViewById<View>(R.id.tvCreate).isShown)
    }
}
