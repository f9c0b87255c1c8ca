/*
 * Delegates straight to the view model's refreshMarkets and adds no guard or state.
 */
package com.peltetia.presentation.screens

import com.peltetia.presentation.viewmodel.MarketViewModel

fun RefreshMarketsLaunch(viewModel: MarketViewModel) {
    viewModel.refreshMarkets()
}
