/*
 * Builds a click handler that checks the chosen number and the typed points, then adds one pending
 * bid and clears both inputs. Each failed check reports through onShowError and returns early.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState
import com.peltetia.presentation.viewmodel.PendingBet

private fun EasyModeAddBidAction(
    validNumbers: List<String>,
    minimumBetAmount: Double,
    onShowError: (String) -> Unit,
    pendingBids: List<PendingBet>,
    walletBalance: Double,
    onAddBid: (String, Double, String) -> Unit,
    selectedSession: String,
    selectedNumber: MutableState<String>,
    pointsInput: MutableState<String>
) = addBid@{
    // An empty field, or a number outside validNumbers, makes the click do nothing and shows no
    // error.
    if (selectedNumber.value.isNotEmpty() && pointsInput.value.isNotEmpty() && selectedNumber.value in validNumbers) {
        // Text that cannot be parsed becomes 0.0, so it fails the minimum check; for example, a
        // minimum of 10.0 and input "5" give an error.
        val pts = pointsInput.value.toDoubleOrNull() ?: 0.0
        if (pts < minimumBetAmount) {
            onShowError("Minimum bet amount is ₹${minimumBetAmount.toInt()}")
            return@addBid
        }
        // The new bid plus all pending bids must fit in the wallet
        val totalPending = pendingBids.sumOf { it.points }
        if (totalPending + pts > walletBalance) {
            onShowError("Insufficient balance. Wallet: ₹$walletBalance, Pending: ₹$totalPending, New bet: ₹$pts")
            return@addBid
        }
        onAddBid(selectedNumber.value, pts, selectedSession)
        selectedNumber.value = ""
        pointsInput.value = ""
    }
}
