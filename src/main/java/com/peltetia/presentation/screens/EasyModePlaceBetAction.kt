/*
 * Builds the submit handler. It sums the points of all pending bids and calls onPlaceBet only when
 * that total does not exceed the wallet balance.
 */
package com.peltetia.presentation.screens

import com.peltetia.presentation.viewmodel.PendingBet

private fun EasyModePlaceBetAction(
    pendingBids: List<PendingBet>,
    walletBalance: Double,
    onShowError: (String) -> Unit,
    onPlaceBet: () -> Unit
) = {
    val totalAmount = pendingBids.sumOf { it.points }
    if (totalAmount > walletBalance) {
        onShowError("Insufficient balance. Total: ₹$totalAmount, Wallet: ₹$walletBalance")
    } else {
        onPlaceBet()
    }
}
