/*
 * Forwards a retry to the view model's refreshMarkets, the same call as the other refresh entry
 * points.
 */
package com.peltetia.presentation.screens

import com.peltetia.presentation.viewmodel.MarketViewModel

fun RefreshMarketsOnRetry(viewModel: MarketViewModel) {
    viewModel.refreshMarkets()
}
