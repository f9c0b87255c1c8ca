/*
 * Holds one market's bid placement in a single BetUiState flow. load finds the market, forces the
 * close session once the open time has passed, then fetches the balance and live results. Bids
 * build up locally through addBid and removeBid, and placeBets sends them all in one request. Each
 * change goes through update, so it is applied to the current state.
 */
package com.peltetia.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltetia.data.model.BidItem
import com.peltetia.data.model.Market
import com.peltetia.data.model.MarketResult
import com.peltetia.data.repository.BettingRepository
import com.peltetia.data.repository.MarketRepository
import com.peltetia.data.repository.ProfileRepository
import com.peltetia.presentation.screens.isMarketOpenTimePassed
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/** One bid waiting to be submitted; session is "Open" or "Close". */
data class PendingBet(val number: String, val points: Double, val session: String)

/**
 * A null message means nothing to show; selectedSession starts at "Open".
 */
data class BetUiState(
    val market: Market? = null,
    val liveResult: MarketResult? = null,
    val walletBalance: Double = 0.0,
    val pendingBids: List<PendingBet> = emptyList(),
    val selectedSession: String = "Open",
    val isOpenSessionRestricted: Boolean = false,
    val restrictionReason: String = "",
    val isPlacingBet: Boolean = false,
    val message: String? = null
)

@HiltViewModel
class BetPlacementViewModel @Inject constructor(
    private val bettingRepository: BettingRepository,
    private val marketRepository: MarketRepository,
    private val profileRepository: ProfileRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(BetUiState())
    val uiState: StateFlow<BetUiState> = _uiState

    /** Once the market's open time has passed, only the close session can be played. */
    fun load(marketId: String) {
        viewModelScope.launch {
            // Fetches every market and picks the one with this ID; an exception or an unknown ID
            // gives null, and then placeBets does nothing.
            val market = runCatching { marketRepository.getMarkets().find { it.id == marketId } }.getOrNull()
            // With no market found, no restriction is applied.
            val restricted = market != null && isMarketOpenTimePassed(market.marketOpenTime)
            _uiState.update {
                // When the open time has passed, the session is switched to "Close" and the reason
                // names that time; otherwise the current choice is kept and the reason is cleared.
                it.copy(
                    market = market,
                    isOpenSessionRestricted = restricted,
                    selectedSession = if (restricted) "Close" else it.selectedSession,
                    restrictionReason = if (restricted) "Open session closed at ${market?.marketOpenTime}" else ""
                )
            }
            // A failed profile fetch shows a balance of 0.0.
            val balance = profileRepository.getProfile().getOrNull()?.balance ?: 0.0
            val liveResult = runCatching { marketRepository.getLiveResults(marketId) }.getOrNull()
            // A second update lets the market and session appear before the slower balance and
            // live-result calls finish.
            _uiState.update { it.copy(walletBalance = balance, liveResult = liveResult) }
        }
    }

    fun selectSession(session: String) = _uiState.update { it.copy(selectedSession = session) }

    /**
     * Bids are appended, and repeats are kept as separate entries; any earlier message is cleared.
     */
    fun addBid(number: String, points: Double, session: String) =
        _uiState.update { it.copy(pendingBids = it.pendingBids + PendingBet(number, points, session), message = null) }

    /**
     * Removal is by position; an index outside the list leaves it unchanged.
     */
    fun removeBid(index: Int) =
        _uiState.update { it.copy(pendingBids = it.pendingBids.filterIndexed { i, _ -> i != index }) }

    /** Sends every pending bid; they are cleared once the server takes them. */
    fun placeBets(gameType: String) {
        // The request sends the bids held at this moment.
        val state = _uiState.value
        // With no market loaded, it returns before isPlacingBet is set, so an empty pending list
        // can still be sent once a market exists.
        val market = state.market ?: return
        _uiState.update { it.copy(isPlacingBet = true, message = null) }
        viewModelScope.launch {
            val bids = state.pendingBids.map { BidItem(it.number, it.points, it.session) }
            bettingRepository.placeBids(market.id, gameType, bids)
                .onSuccess { response ->
                    _uiState.update {
                        // After a refusal the pending bids stay for a retry, and a null newBalance
                        // keeps the balance shown before.
                        it.copy(
                            isPlacingBet = false,
                            message = response.message,
                            pendingBids = if (response.success) emptyList() else it.pendingBids,
                            walletBalance = response.newBalance ?: it.walletBalance
                        )
                    }
                }
                .onFailure { e -> _uiState.update { it.copy(isPlacingBet = false, message = e.message ?: "Failed to place bids") } }
        }
    }
}
