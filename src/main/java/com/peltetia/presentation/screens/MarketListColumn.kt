/*
 * Lays out the markets from the current MarketUiState as a lazily built vertical list, and hands
 * each row to MarketItemContent. The caller's state holders are passed straight through to every
 * row: the ui state, card shape, closed market name and dialog flag. Rows therefore share the same
 * state that the rest of the screen reads.
 */
package com.peltetia.presentation.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.peltetia.presentation.viewmodel.MarketUiState
import com.peltetia.utils.WindowSize

/**
 * Renders the market list inside a [LazyColumn].
 */
@Composable
internal fun MarketListColumn(
    horizontalPadding: Dp,
    verticalSpacing: Dp,
    uiState: State<MarketUiState>,
    windowSize: WindowSize,
    cardShape: MutableState<Shape>,
    context: Context,
    navController: NavController,
    closedMarketName: MutableState<String>,
    showClosedMarketDialog: MutableState<Boolean>,
) {
    // A bottom content padding of 120 dp leaves room after the last row. The top padding uses the
    // caller's vertical spacing, and rows sit 4 dp apart.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = horizontalPadding),
        contentPadding = PaddingValues(top = verticalSpacing, bottom = 120.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // The markets list is taken from uiState.value, so a new list rebuilds the rows. An empty
        // list yields zero items.
        val markets = uiState.value.markets

        // With key null, rows are identified by position, so reordering markets does not move
        // per-row state along with them.
        items(
            count = markets.size,
            key = null,
            // Each row receives the whole list with its index and the shared state holders.
            itemContent = { index ->
                MarketItemContent(
                    items = markets,
                    windowSize = windowSize,
                    uiStateDelegate = uiState,
                    cardShapeDelegate = cardShape,
                    context = context,
                    navController = navController,
                    closedMarketNameDelegate = closedMarketName,
                    showClosedMarketDialogDelegate = showClosedMarketDialog
                ).invoke(this, index)
            }
        )
    }
}
