/*
 * Holds everything the market screen renders, with the chart fields kept apart so chart loading
 * and chart errors do not disturb the market list. The defaults describe an empty, idle screen
 * before any load.
 */
package com.peltetia.presentation.viewmodel

import com.peltetia.data.model.ChartDataResponse
import com.peltetia.data.model.Market
import com.peltetia.data.model.MarketResult

data class MarketUiState(
    val isLoading: Boolean = false,
    val isRefreshing: Boolean = false,
    val markets: List<Market> = emptyList(),
    val liveResults: Map<String, MarketResult> = emptyMap(),
    val error: String? = null,
    val whatsappNumber: String = "",
    val supportNumber: String = "",
    val walletBalance: Double = 0.0,
    val userName: String? = null,
    val profilePictureUrl: String? = null,

    val isChartLoading: Boolean = false,
    val chartData: ChartDataResponse? = null,
    val chartError: String? = null,
)
