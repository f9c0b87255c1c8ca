/*
 * Forwards a click to the view model's refreshMarkets without any extra checks.
 */
package com.peltetia.presentation.screens

import com.peltetia.presentation.viewmodel.MarketViewModel

fun RefreshMarketsOnClick(viewModel: MarketViewModel) {
    viewModel.refreshMarkets()
}
