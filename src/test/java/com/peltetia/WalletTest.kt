/*
 * Drives the wallet: top-ups through the UPI payment library, withdrawals, the passbook and bank
 * details, checking the StubServer user's balance and transactions after each.
 * EasyUpiPayment.testOutcome chooses what a payment reports, with null meaning cancelled. The last
 * test calls the bank field listeners directly on mutable state.
 */
package com.peltetia

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import com.peltetia.presentation.screens.AccountNumberListener
import com.peltetia.presentation.screens.IfscCodeListener
import dev.shreyaspatil.easyupipayment.EasyUpiPayment
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** J11 wallet, J12 add money, J13 withdraw, J14 passbook, J15 bank details. */
class WalletTest : AppTestBase() {
    @After
    fun resetPayment() {
        // testOutcome lives in a companion object and persists across tests in the same process,
        // so it is cleared after each one.
        EasyUpiPayment.testOutcome = null
    }

    private fun openWallet() {
        launch()
        click("Wallet")
        waitFor("Withdrawals are paid within 24 hours.")
    }

    /**
     * After typing the amount, the payee entry must be selected before Pay.
     */
    private fun addMoney(amount: String) {
        click("Add Money")
        waitFor("Amount").performTextInput(amount)
        click("Live Rate Wallet (liverate@upi)")
        click("Pay")
    }

    @Test
    fun walletShowsBalanceAndNotice_aPaidTopUpIsCredited() {
        val user = loggedIn(balance = 15.0)
        openWallet()
        waitFor("₹15.00")
        // Set before paying so the payment reports success; 15 plus 500 gives the 515 checked
        // below.
        EasyUpiPayment.testOutcome = TransactionStatus.SUCCESS
        addMoney("500")
        waitFor("Payment successful! Wallet credited with ₹500.00", substring = true)
        waitFor("New balance: ₹515.00", substring = true)
        assertEquals(515.0, user.balance, 0.0)
        // Only the text before " (" is compared, so any suffix in parentheses is ignored.
        assertEquals("Added by UPI to Live Rate Wallet", user.transactions.last()["description"].toString().substringBefore(" ("))
    }

    @Test
    fun aCancelledOrFailedPaymentCreditsNothing() {
        val user = loggedIn(balance = 15.0)
        openWallet()
        // With no outcome set, the payment ends cancelled. The failure case below reuses the open
        // form by pressing Pay again.
        addMoney("500")
        waitFor("Payment was cancelled. Please try again.")
        click("OK")
        EasyUpiPayment.testOutcome = TransactionStatus.FAILURE
        click("Pay")
        waitFor("Payment failed. Please try again.")
        assertEquals(15.0, user.balance, 0.0)
    }

    @Test
    fun withdrawIsRefusedWithoutBankDetailsOrBeyondTheBalance() {
        val user = loggedIn(balance = 100.0)
        openWallet()
        click("Withdraw")
        waitFor("Amount").performTextInput("40")
        click("Withdraw")
        waitFor("Please add your bank details first")
        withBankDetails(user)
        // Typed text appends, so the amount field's 40 becomes 400, more than the balance of 100.
        compose.onAllNodes(hasSetTextAction())[0].performTextInput("0")
        click("Withdraw")
        waitFor("Insufficient balance")
        assertEquals(100.0, user.balance, 0.0)
    }

    @Test
    fun aWithdrawalLowersTheBalanceAndShowsInThePassbook() {
        val user = loggedIn(balance = 100.0)
        withBankDetails(user)
        openWallet()
        click("Withdraw")
        waitFor("Amount").performTextInput("40")
        click("Withdraw")
        waitFor("Withdrawal requested")
        // 100 minus 40 leaves 60, shown here and in the passbook row.
        waitFor("Balance: ₹60.00")
        compose.onNode(hasContentDescription("Back")).performClick()
        click("Passbook")
        waitFor("Withdrawal to bank")
        waitFor("-₹40.00")
        waitFor("balance ₹60.00", substring = true)
    }

    @Test
    fun bankDetailsAreSavedShownAndEdited() {
        val user = loggedIn()
        openWallet()
        click("Withdraw")
        click("Bank details")
        waitFor("Save")
        // Each field is found by its label and filled; the IFSC is typed in lower case.
        listOf("Account holder name" to "Asha K", "Account number" to "1234", "Bank name" to "SBI", "IFSC code" to "sbin0001")
            .forEach { (label, text) -> waitFor(label).performTextInput(text) }
        click("Save")
        waitFor("Bank details saved")
        // The server receives the IFSC in upper case.
        assertEquals("SBIN0001", user.bankDetails?.get("ifscCode")?.asString)
        click("Edit")
        waitFor("Save")
    }

    @Test
    fun bankFieldListenersUpperCaseTheIfscAndKeepDigitsOnly() {
        val ifsc = mutableStateOf("")
        IfscCodeListener(ifsc)("sbin0001")
        assertEquals("SBIN0001", ifsc.value)
        val account = mutableStateOf("12")
        // A letter never reaches the stored account number: typing 12a leaves it at 12.
        AccountNumberListener(account)("12a")
        assertEquals("12", account.value)
    }
}
