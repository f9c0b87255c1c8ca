/*
 * Checks the first screen in three start states: with no saved data the language picker shows, a
 * stored login opens markets, and an active maintenance entry in the server seed replaces the app
 * with its message. The picker test also gathers every text in the semantics tree, prints it, and
 * draws the window into a PNG under target/screenshots. Native graphics mode lets that drawing
 * produce real pixels.
 */
package com.peltetia

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.onAllNodesWithText
import com.google.gson.JsonObject
import java.io.File
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

/** J1, J2: the start screen (also the README's start command) and the maintenance message. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTestBase() {
    @Test
    fun firstStartAsksForTheLanguage_printsItsTextsAndWritesAScreenshot() {
        val scenario = launch()
        waitFor("Choose your language")
        waitFor("हिंदी")
        // Walks each tree level by level: each step maps a level to all its children and stops
        // once a level is empty, and every node's Text values are collected.
        val texts = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { root ->
            generateSequence(listOf(root)) { level -> level.flatMap { it.children }.ifEmpty { null } }.flatten()
                .flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty().map { t -> t.text } }
        }
        println("First screen: " + texts.joinToString(" | "))
        scenario.onActivity { activity ->
            val view = activity.window.decorView
            // The decor view's size follows the 360 by 640 dp configuration at xhdpi, which is 720
            // by 1280 pixels.
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            val out = File("target/screenshots/start.png").apply { parentFile?.mkdirs() }
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("Screenshot: ${out.absolutePath}")
        }
        assertTrue(texts.containsAll(listOf("English", "मराठी", "தமிழ்", "తెలుగు", "ಕನ್ನಡ", "Continue")))
    }

    @Test
    fun loggedInUserStartsOnMarkets() {
        loggedIn()
        launch()
        waitFor("Kalyan Morning")
        waitFor("My Bids")
    }

    @Test
    fun maintenanceMessageReplacesTheApp() {
        // The seed is set before launch() so that the first screen already sees the maintenance
        // entry.
        server.seed.add("maintenance", JsonObject().apply { addProperty("isActive", true); addProperty("message", "Back at noon") })
        launch()
        waitFor("Back at noon")
        assertTrue(compose.onAllNodesWithText("Choose your language").fetchSemanticsNodes().isEmpty())
    }
}
