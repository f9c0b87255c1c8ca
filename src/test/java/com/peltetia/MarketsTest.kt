/*
 * Checks the markets list, opening a market, the back dialog, the open-time rule, the result chart
 * and the drawer, against the markets and results StubServer serves. Every UI test calls loggedIn
 * before launch, so the app starts on markets. openTimeRuleTurnsAtTheMinute instead calls
 * isMarketOpenTimePassed directly with times built from the current clock.
 */
package com.peltetia

import android.content.Context
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.peltetia.presentation.screens.isMarketOpenTimePassed
import com.peltetia.utils.LocaleManager
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

/** J6 markets, J7 chart, J8 game type selection, J17 drawer. */
class MarketsTest : AppTestBase() {
    @Test
    fun marketsShowTheServersListWithResultsAndBalance() {
        loggedIn(balance = 250.0)
        launch()
        // Besides market names, two result strings must appear, and the seeded balance formatted
        // with two decimals.
        listOf("Kalyan Morning", "Milan Day", "Rajdhani Night", "Main Bazar", "128-17-458", "470-12-237", "₹250.00").forEach { waitFor(it) }
    }

    @Test
    fun aClosedMarketOpensTheDialogNamingIt_anOpenOneItsGameGrid() {
        loggedIn()
        launch()
        click("Rajdhani Night")
        waitFor("Rajdhani Night is closed now", substring = true)
        // The dialog's button text is clicked to dismiss it before the next market is tried.
        click("An Astrologer will call u shortly")
        click("Main Bazar")
        waitFor("Main Bazar is closed now", substring = true)
        click("An Astrologer will call u shortly")
        click("Milan Day")
        waitFor("Select a game")
        compose.waitUntil(5_000) { compose.onAllNodes(hasContentDescription("Single Pana")).fetchSemanticsNodes().isNotEmpty() }
        // Milan Day opens to its game grid with no game marked CLOSED, unlike Kalyan Morning in
        // the next test.
        compose.onNodeWithText("CLOSED").assertDoesNotExist()
    }

    @Test
    fun afterTheOpenTimeTheJodiGamesAreClosed() {
        loggedIn()
        launch()
        click("Kalyan Morning")
        waitFor("Select a game")
        waitFor("CLOSED")
        compose.onNode(hasContentDescription("Jodi Digit")).performClick()
        // Clicking a CLOSED game leaves the grid on screen instead of opening the bid form.
        compose.onNodeWithText("Select a game").assertExists()
    }

    @Test
    fun backAsksBeforeLeaving() {
        loggedIn()
        val scenario = launch()
        waitFor("Kalyan Morning")
        // Back raises a confirmation dialog instead of finishing; choosing Stay dismisses it and
        // the activity must not be finishing.
        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        waitFor("Exit the app?")
        waitFor("Contact Support")
        click("Stay")
        compose.waitUntil(5_000) { compose.onAllNodes(hasText("Exit the app?")).fetchSemanticsNodes().isEmpty() }
        scenario.onActivity { assertFalse(it.isFinishing) }
    }

    @Test
    fun openTimeRuleTurnsAtTheMinute() {
        val format = SimpleDateFormat("HH:mm", Locale.getDefault())
        val now = Calendar.getInstance()
        val later = (now.clone() as Calendar).apply { add(Calendar.MINUTE, 1) }
        // A time equal to the current minute already counts as passed, while one minute later does
        // not.
        assertTrue(isMarketOpenTimePassed(format.format(now.time)))
        // The later check is skipped when adding a minute crosses midnight: at 23:59 the later
        // time is 00:00, which reads as a time already passed today.
        if (later.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)) assertFalse(isMarketOpenTimePassed(format.format(later.time)))
        // Text that cannot be parsed gives false rather than an exception.
        assertFalse(isMarketOpenTimePassed("not a time"))
        try {
            LocaleManager.setLocale(context, "ta")
            // With Tamil as the default locale, the 12-hour text must still count as passed; 12:00
            // AM is midnight, which has always passed.
            assertTrue(isMarketOpenTimePassed("12:00 AM"))
        } finally {
            Locale.setDefault(Locale.US)
        }
    }

    @Test
    fun chartListsTheMarketsPastResults_noneGivesTheError() {
        loggedIn()
        launch()
        click("Chart")
        waitFor("339-56-790")
        waitFor("128-17-458")
        // A result from another market must not appear in this chart.
        compose.onNodeWithText("589-28-350").assertDoesNotExist()
        compose.onNode(hasContentDescription("Back")).performClick()
        waitFor("Main Bazar")
        // Index 3 picks the fourth clickable Chart node on screen, whose market has no chart data.
        compose.onAllNodes(hasText("Chart") and hasClickAction())[3].performClick()
        waitFor("No chart data available")
    }

    @Test
    fun drawerShowsTheUserAndLogsOut() {
        loggedIn(balance = 40.0)
        launch()
        waitFor("Kalyan Morning")
        compose.onNode(hasContentDescription("Menu")).performClick()
        waitFor("Asha")
        waitFor("Balance: ₹40.00")
        click("Logout")
        waitFor("New here? Register")
        // Logout must remove the stored token from auth_prefs.
        assertNull(context.getSharedPreferences("auth_prefs", Context.MODE_PRIVATE).getString("token", null))
    }
}
