/*
 * Base for Robolectric UI tests of MainActivity. Before each test it starts a StubServer on the
 * port of the app's base URL, and after each test it closes every activity started through
 * launch() and then stops the server. Helpers put server and shared-preference state in place as
 * after a login, and they find screen text or clickable nodes, waiting up to 15 seconds. Any state
 * the first screen must see has to be seeded before launch().
 */
package com.peltetia

import android.content.Context
import android.net.Uri
import androidx.compose.ui.test.ComposeTimeoutException
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.printToString
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import backend.StubServer
import com.google.gson.JsonObject
import com.peltetia.presentation.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Runs the backend stand-in at the app's base URL and launches the app as a user would. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
abstract class AppTestBase {
    /**
     * The rule is empty because ActivityScenario starts the activities, not the rule; it still
     * finds whatever compose content is on screen.
     */
    @get:Rule
    val compose = createEmptyComposeRule()
    lateinit var server: StubServer
    val context: Context get() = ApplicationProvider.getApplicationContext()

    @Before
    fun startServer() {
        // Only the base URL's port is used. Uri.port is -1 when the URL names no port.
        server = StubServer(Uri.parse(context.getString(R.string.base_url)).port)
    }

    private val scenarios = mutableListOf<ActivityScenario<MainActivity>>()

    @After
    fun stopAppAndServer() {
        // Activities are closed before the server stops, so screens still running do not send
        // requests to a closed port.
        scenarios.forEach { it.close() }
        server.stop()
    }

    /** A registered user with [balance] whose session is stored, as after login. */
    fun loggedIn(balance: Double = 0.0, phone: String = "9876543210"): StubServer.User {
        // The user is keyed by phone in server.users, which replaces any user already stored under
        // that number.
        val user = StubServer.User("Asha", phone, "secret").also { it.balance = balance; server.users[phone] = it }
        // The random token is both the server's session key and the token written to auth_prefs,
        // which ties the app's stored login to this user.
        val token = java.util.UUID.randomUUID().toString()
        server.sessions[token] = user
        // commit() writes synchronously, so the values are in place before launch(). English is
        // stored so that screens show the English texts the tests wait for.
        context.getSharedPreferences("language_prefs", Context.MODE_PRIVATE).edit().putString("app_language", "en").commit()
        context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).edit()
            .putString("token", token).putString("user_name", user.username).commit()
        return user
    }

    fun withBankDetails(user: StubServer.User) {
        user.bankDetails = JsonObject().apply { addProperty("accountHolderName", "Asha"); addProperty("accountNumber", "123") }
    }

    fun launch(): ActivityScenario<MainActivity> = ActivityScenario.launch(MainActivity::class.java).also { scenarios += it }

    /**
     * Waits for any node whose text matches, exactly or as a substring, then returns the first
     * match. On timeout it prints the first root's semantics tree and rethrows.
     */
    fun waitFor(text: String, substring: Boolean = false): SemanticsNodeInteraction {
        try {
            compose.waitUntil(15_000) { compose.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty() }
        } catch (e: ComposeTimeoutException) {
            println(compose.onAllNodes(isRoot())[0].printToString())
            throw e
        }
        return compose.onAllNodesWithText(text, substring)[0]
    }

    /** Clicks the first clickable node on screen (not in the closed drawer) that shows [text]. */
    fun click(text: String, substring: Boolean = false) {
        val matcher = hasText(text, substring) and hasClickAction()
        var index = -1
        compose.waitUntil(15_000) {
            // A node whose right edge is at or left of x=0 lies off screen and is skipped. index
            // stays -1 until a visible match appears.
            index = compose.onAllNodes(matcher).fetchSemanticsNodes().indexOfFirst { it.boundsInRoot.right > 0f }
            index >= 0
        }
        // The nodes are queried again here, so index assumes the order of matches has not changed
        // since the wait.
        compose.onAllNodes(matcher)[index].performClick()
    }
}
