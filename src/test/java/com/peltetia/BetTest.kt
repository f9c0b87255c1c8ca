/*
 * Places bids through the game screens and checks each game type's number rules by calling them
 * directly. openGame launches the app, opens a market, then opens a game tile found by its content
 * description and waits for the bid form. Tests set the balance with loggedIn beforehand and
 * afterwards read the balance and bids straight from the StubServer user.
 */
package com.peltetia

import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import com.peltetia.presentation.screens.getMaxInputLength
import com.peltetia.presentation.screens.getSelectionLimit
import com.peltetia.presentation.screens.getValidNumbersForGame
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J9 bid placement, J10 bid history. */
class BetTest : AppTestBase() {
    private fun openGame(market: String, game: String) {
        launch()
        click(market)
        // Game tiles are matched by content description, not text, and the wait gives the tile up
        // to 15 seconds to appear.
        compose.waitUntil(15_000) { compose.onAllNodes(hasContentDescription(game)).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasContentDescription(game)).performClick()
        waitFor("Enter Points")
    }

    @Test
    fun aJodiBidIsSubmitted_theBalanceFallsAndMyBidsShowsIt() {
        val user = loggedIn(balance = 100.0)
        openGame("Milan Day", "Jodi Digit")
        waitFor("Wallet: ₹100.00")
        waitFor("Enter number").performTextInput("45")
        // 30 points on a balance of 100 should leave 70, which is asserted after Submit.
        waitFor("enter point").performTextInput("30")
        click("Add More")
        // One bid has been added, against the limit of 100 shown for Jodi Digit.
        waitFor("Bids: 1 / 100")
        click("Submit")
        waitFor("1 bids placed")
        assertEquals(70.0, user.balance, 0.0)
        // The first Back leaves the bid form for the game grid; the second leaves the grid for the
        // markets list.
        compose.onNode(hasContentDescription("Back")).performClick()
        waitFor("Select a game")
        compose.onNode(hasContentDescription("Back")).performClick()
        click("My Bids")
        // The history row names the market and the game's id in snake case.
        waitFor("Milan Day · jodi_digit")
        waitFor("45 : ₹30")
    }

    @Test
    fun aNumberOutsideTheGameIsFlagged_aTotalBeyondTheBalanceIsRefused() {
        val user = loggedIn(balance = 20.0)
        openGame("Milan Day", "Single Pana")
        // Fields are picked by position: index 0 is the number and index 1 the points.
        val number = compose.onAllNodes(hasSetTextAction())[0]
        number.performTextInput("112")
        // 112 repeats a digit and is not among the Single Pana numbers, as the list checks below
        // also show.
        waitFor("Invalid number for Single Pana")
        number.performTextClearance()
        number.performTextInput("123")
        // 50 points against a balance of 20 must be refused at Submit, leaving the balance and the
        // bid list unchanged.
        compose.onAllNodes(hasSetTextAction())[1].performTextInput("50")
        click("Add More")
        click("Submit")
        waitFor("Insufficient balance", substring = true)
        assertEquals(20.0, user.balance, 0.0)
        assertTrue(user.bids.isEmpty())
    }

    @Test
    fun validNumbersFollowTheGame() {
        val sizes = mapOf(
            "Single Digit" to 10, "Jodi Digit" to 100, "Single Pana" to 120, "Double Pana" to 90, "Triple Pana" to 10,
            "Red Jodi" to 20, "Half Sangam" to 2200, "Full Sangam" to 48400, "SP Motor" to 120, "TP Common" to 10
        )
        // The counts agree with Full Sangam's 48400 being 220 squared, where 220 is the sum of the
        // three pana counts (120 + 90 + 10), and with Half Sangam's 2200 being 220 times 10.
        sizes.forEach { (game, size) -> assertEquals(game, size, getValidNumbersForGame(game).size) }
        val singlePana = getValidNumbersForGame("Single Pana")
        assertTrue(listOf("123", "190", "890", "127").all { it in singlePana })
        // These cases fit digits in strictly rising order with 0 counted after 9. So 190 and 890
        // are in, while 012 and 321 are out, and 112 and 000 repeat a digit.
        assertFalse(listOf("012", "321", "112", "000").any { it in singlePana })
        assertTrue("100" in getValidNumbersForGame("Double Pana") && "550" in getValidNumbersForGame("Double Pana"))
        assertTrue("000" in getValidNumbersForGame("Triple Pana"))
        assertTrue("05" in getValidNumbersForGame("Red Jodi") && "12" !in getValidNumbersForGame("Red Jodi"))
        assertEquals(listOf(1, 2, 3, 4, 6), listOf("Single Digit", "Jodi Digit", "Single Pana", "Half Sangam", "Full Sangam").map(::getMaxInputLength))
        assertEquals(10, getSelectionLimit("Single Digit"))
        assertEquals(100, getSelectionLimit("Full Sangam"))
    }
}
