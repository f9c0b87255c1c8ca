/*
 * Dials support when the current market state has a support number, and otherwise navigates to the
 * "game-rates" route.
 */
package com.peltetia.presentation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.State
import androidx.navigation.NavController

import com.peltetia.presentation.viewmodel.MarketUiState

fun CallSupportOrOpenGameRates(
    context: Context,
    navController: NavController,
    uiState: State<MarketUiState>
) {
    if (uiState.value.supportNumber.isNotEmpty()) {
        // ACTION_DIAL only opens the dialer with the number filled in, so the user still has to
        // place the call.
        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + uiState.value.supportNumber))
        context.startActivity(intent)
    } else {
        // Without a support number, fall back to the game rates screen
        navController.navigate("game-rates")
    }
}
