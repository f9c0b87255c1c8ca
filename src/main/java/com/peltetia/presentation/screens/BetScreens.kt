/*
 * BetScreen joins a BetPlacementViewModel to NewSimpleBetLayout, and BidHistoryScreen lists the
 * user's past bids. BetScreen uses the game key in two forms. The layout gets the display name,
 * because the bet rules are looked up by name. placeBets gets the raw key. Every callback sends
 * the user's actions back to the view model, and the screen redraws from the uiState flow.
 */
package com.peltetia.presentation.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.peltetia.presentation.viewmodel.BetPlacementViewModel
import com.peltetia.presentation.viewmodel.BettingHistoryViewModel

/** Bids on one game of one market; [gameType] is the game's key in gameTypes. */
@Composable
fun BetScreen(marketId: String, gameType: String, navController: NavController, viewModel: BetPlacementViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Keyed on marketId, so the market is loaded once per market and not again on each
    // recomposition.
    LaunchedEffect(marketId) { viewModel.load(marketId) }
    // If no entry in gameTypes has this key, the key itself becomes the name, so the title and
    // rule lookup still get a string.
    val gameName = gameTypes.find { it.type == gameType }?.name ?: gameType
    // The market name is empty until it loads, so the title then starts with a space before the
    // game name.
    SubScreen("${uiState.market?.marketName ?: ""} $gameName", navController) {
        Column(Modifier.padding(horizontal = 16.dp)) {
            // The balance is shown with two decimals, for example 1234.5 becomes "Wallet:
            // ₹1234.50".
            Text("Wallet: ₹%.2f".format(uiState.walletBalance))
            uiState.liveResult?.let { Text("Result: ${it.displayResult}") }
            if (uiState.isOpenSessionRestricted) Text(uiState.restrictionReason, color = Color.Red)
            uiState.message?.let { Text(it, color = Color.Blue) }
        }
        // weight(1f) gives the bet layout all the height left under the header column.
        Box(Modifier.weight(1f)) { NewSimpleBetLayout(
            gameType = gameName,
            selectedSession = uiState.selectedSession,
            onSessionChange = viewModel::selectSession,
            pendingBids = uiState.pendingBids,
            onAddBid = viewModel::addBid,
            onRemoveBid = viewModel::removeBid,
            isOpenSessionRestricted = uiState.isOpenSessionRestricted,
            restrictionReason = uiState.restrictionReason,
            liveResult = uiState.liveResult,
            isPlacingBet = uiState.isPlacingBet,
            onPlaceBet = { viewModel.placeBets(gameType) }
        ) }
    }
}

@Composable
fun BidHistoryScreen(navController: NavController, viewModel: BettingHistoryViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    SubScreen("My Bids", navController) {
        // Each bid is one row. The points are shown through toInt, so they appear as a whole
        // number.
        ServerList(uiState, "No bids yet") { bid ->
            InfoRow("${bid.marketName} · ${bid.gameType}", "${bid.session} · ${bid.createdAt}", "${bid.number} : ₹${bid.points.toInt()}")
        }
    }
}
