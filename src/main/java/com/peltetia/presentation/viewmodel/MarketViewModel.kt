/*
 * Backs a market listing screen by gathering markets, contact numbers, wallet balance and user
 * details into one MarketUiState held in a StateFlow. loadMarkets and refreshMarkets run the same
 * sequence of suspend calls. They differ in which flag they toggle and in whether they record an
 * error, and only refresh sets the profile picture. Both hand the fetched market list to
 * fetchLiveResults, which runs in a separate coroutine, so markets show before their live results
 * arrive. refreshLiveResults reuses the markets already in state, and loadChartData fills the
 * separate chart fields without touching the list.
 */
package com.peltetia.presentation.viewmodel

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltetia.data.local.TokenManager
import com.peltetia.data.model.Market
import com.peltetia.data.repository.MarketRepository
import com.peltetia.data.repository.WalletRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

private const val TAG = "MarketViewModel"

@HiltViewModel
class MarketViewModel
@Inject
constructor(
        private val marketRepository: MarketRepository,
        private val walletRepository: WalletRepository,
        private val tokenManager: TokenManager
) : ViewModel() {

    private val _uiState = MutableStateFlow(MarketUiState())
    val uiState: StateFlow<MarketUiState> = _uiState.asStateFlow()

    // Steps run in order and any exception aborts the rest, so a throwing contact fetch leaves the
    // fetched markets unpublished.
    fun loadMarkets() {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Loading markets...")
                // Clearing error here means a retry hides the old message while loading.
                _uiState.update { it.copy(isLoading = true, error = null) }

                // Fetch markets from API
                Log.d(TAG, "Fetching markets from API...")
                val markets = marketRepository.getMarkets()
                Log.d(TAG, "Received ${markets.size} markets")

                // Fetch contact numbers from API
                Log.d(TAG, "Fetching contact settings...")
                val contactSettings = marketRepository.getContactSettings()
                // For example, WhatsApp entries [inactive A, active B, active C] give B; if none
                // is active the field becomes an empty string.
                Log.d(
                        TAG,
                        "Contact settings: ${contactSettings.whatsappNumbers.size} WhatsApp numbers"
                )

                // Get first active WhatsApp number
                val whatsappNumber =
                        contactSettings.whatsappNumbers.firstOrNull { it.isActive }?.number ?: ""
                Log.d(TAG, "WhatsApp number: $whatsappNumber")

                // Get first active support number
                val supportNumber =
                        contactSettings.supportNumbers.firstOrNull { it.isActive == true }?.number
                                ?: ""
                // isActive is compared to true, so a null flag counts as inactive; with no active
                // entry the number is an empty string.
                Log.d(TAG, "Support number: $supportNumber")

                // Fetch wallet balance from API, falling back to 0.0 on failure
                Log.d(TAG, "Fetching wallet balance from API...")
                val balanceResult = walletRepository.getWalletBalance()
                val balanceResponse = balanceResult.getOrNull()
                // A failed Result and a missing balance both end up as 0.0, so the state cannot
                // tell them apart from a real zero balance.
                val walletBalance = balanceResponse?.balance ?: 0.0
                Log.d(TAG, "Wallet balance: ₹$walletBalance")

                val userName = tokenManager.getUserName()

                Log.d(TAG, "User name: $userName")

                // profilePictureUrl is not set here; only refreshMarkets fills it.
                _uiState.update {
                    it.copy(
                            isLoading = false,
                            markets = markets,
                            whatsappNumber = whatsappNumber,
                            supportNumber = supportNumber,
                            walletBalance = walletBalance, // Set from API
                            userName = userName
                    )
                }

                // Fetch live results for all markets
                fetchLiveResults(markets)
            } catch (e: Exception) {
                Log.e(TAG, "Error loading markets", e)
                _uiState.update {
                    // Markets, balance and the other fields keep their previous values; only the
                    // loading flag and the message change.
                    it.copy(isLoading = false, error = e.message ?: "Failed to load markets")
                }
            }
        }
    }

    // Launches its own coroutine, so callers return at once and each call starts an independent
    // fetch.
    private fun fetchLiveResults(markets: List<Market>) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Fetching live results for ${markets.size} markets...")

                // Fetch all results in parallel
                val resultsMap =
                        markets.map { market ->
                                    async {
                                        // One async per market runs these requests concurrently;
                                        // awaitAll waits for every one before the map is built.
                                        val result = marketRepository.getLiveResults(market.id)
                                        Log.d(
                                                TAG,
                                                "Live result for ${market.marketName}: ${result?.displayResult}"
                                        )
                                        // toMap keeps the last pair for a repeated id, so markets
                                        // sharing an id show a single result.
                                        market.id to result
                                    }
                                }
                                .awaitAll()
                                .toMap()

                // Update UI with live results
                _uiState.update { it.copy(liveResults = resultsMap) }

                // The whole map replaced liveResults above, so a result for a market no longer
                // listed is dropped.
                Log.d(TAG, "Live results updated: ${resultsMap.size} markets")
            } catch (e: Exception) {
                Log.e(TAG, "Error fetching live results", e)
            }
        }
    }

    fun refreshMarkets() {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Refreshing markets...")
                // Unlike loadMarkets, this does not clear error and sets isRefreshing rather than
                // isLoading, so the list stays visible during refresh.
                _uiState.update { it.copy(isRefreshing = true) }

                // Fetch markets
                val markets = marketRepository.getMarkets()

                // Fetch fresh contact settings and balance from API
                val contactSettings = marketRepository.getContactSettings()
                val whatsappNumber =
                        contactSettings.whatsappNumbers.firstOrNull { it.isActive }?.number ?: ""
                val supportNumber =
                        contactSettings.supportNumbers.firstOrNull { it.isActive == true }?.number
                                ?: ""

                // Refresh wallet balance from API
                val balanceResult = walletRepository.getWalletBalance()
                val balanceResponse = balanceResult.getOrNull()
                val walletBalance = balanceResponse?.balance ?: 0.0

                // Refresh user name
                val userName = tokenManager.getUserName()

                _uiState.update {
                    it.copy(
                            isRefreshing = false,
                            markets = markets,
                            whatsappNumber = whatsappNumber,
                            supportNumber = supportNumber,
                            walletBalance = walletBalance,
                            userName = userName,
                            profilePictureUrl = tokenManager.getProfilePicture()
                    )
                }

                fetchLiveResults(markets)
            } catch (e: Exception) {
                Log.e(TAG, "Error refreshing markets", e)
                // Failure only drops the refresh flag; no error is recorded and existing data
                // stays.
                _uiState.update { it.copy(isRefreshing = false) }
            }
        }
    }

    fun refreshLiveResults() {
        // Reads the current snapshot synchronously; nothing happens before markets are first
        // loaded or when the list is empty.
        val markets = _uiState.value.markets
        if (markets.isNotEmpty()) {
            Log.d(TAG, "Refreshing live results...")
            fetchLiveResults(markets)
        }
    }

    // Dates are passed to the repository as given, null by default.
    fun loadChartData(marketId: String, startDate: String? = null, endDate: String? = null) {
        viewModelScope.launch {
            try {
                Log.d(TAG, "Loading chart data for market: $marketId")
                // chartData is not cleared here, so the previous chart stays in state while the
                // new one loads.
                _uiState.update { it.copy(isChartLoading = true, chartError = null) }

                val chartData = marketRepository.getChartData(marketId, startDate, endDate)

                if (chartData != null) {
                    Log.d(
                            TAG,
                            "Chart data loaded: ${chartData.totalResults} results"
                    )
                    _uiState.update { it.copy(isChartLoading = false, chartData = chartData) }
                } else {
                    Log.d(TAG, "No chart data available")
                    // A null response becomes an error message, while the previous chartData is
                    // kept.
                    _uiState.update {
                        it.copy(isChartLoading = false, chartError = "No chart data available")
                    }
                }
            } catch (e: Exception) {
                Log.e(TAG, "Error loading chart data", e)
                _uiState.update {
                    // Exceptions are reported only in chartError, leaving the market list and its
                    // error untouched.
                    it.copy(
                            isChartLoading = false,
                            chartError = e.message ?: "Failed to load chart data"
                    )
                }
            }
        }
    }
}
