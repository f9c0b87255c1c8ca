/*
 * Draws one market card for each lazy list index, reading that market's live result from the
 * current UI state and passing the card shape and window size through. A tap on a closed market
 * vibrates and hands the market's name and a show flag to the mutable state holders. A tap on an
 * open market navigates to game type selection, and the chart action navigates to the chart route.
 */
package com.peltetia.presentation.screens

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.navigation.NavController
import com.peltetia.data.model.Market
import com.peltetia.presentation.viewmodel.MarketUiState
import com.peltetia.utils.WindowSize

class MarketItemContent(private val items: List<Market>, private val windowSize: WindowSize, private val uiStateDelegate: State<MarketUiState>, private val cardShapeDelegate: MutableState<Shape>, private val context: Context, private val navController: NavController, private val closedMarketNameDelegate: MutableState<String>, private val showClosedMarketDialogDelegate: MutableState<Boolean>) : @Composable LazyItemScope.(Int) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val market = items[index]
        // This is null when liveResults has no entry for the market's id.
        val results = marketUiState(uiStateDelegate).liveResults[market.id]
        MarketCard(
            market = market,
            liveResult = results,
            cardShape = cardShape(cardShapeDelegate),
            windowSize = windowSize,
            onClick = {
                val isClosed = (market.marketStatus ?: "Closed").equals("Closed", ignoreCase = true)
                if (isClosed) {
                    // This branch runs when the status is null or equals Closed in any case, so
                    // "CLOSED" vibrates and "Open" navigates.
                    val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                    // VibrationEffect needs API 26 (O). Older devices use the deprecated
                    // millisecond overload, and both paths vibrate for 200 ms.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
                    } else {
                        vibrator.vibrate(200)
                    }
                    setClosedMarketName(closedMarketNameDelegate, market.marketName)
                    setShowClosedMarketDialog(showClosedMarketDialogDelegate, true)
                } else {
                    // The market id becomes a path segment, so id 7 gives game_type_selection/7.
                    navController.navigate("game_type_selection/${market.id}")
                }
            },
            onChartClick = { navController.navigate("chart/${market.id}") }
        )
    }
}
