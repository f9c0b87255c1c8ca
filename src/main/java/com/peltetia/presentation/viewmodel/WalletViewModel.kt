/*
 * Holds the wallet state shared by the wallet screens. The balance is fetched once when created,
 * the notice and UPI merchants are loaded on request, and the passbook loads lazily on first read.
 * addMoney suspends and returns a Result, turning a server refusal into a failure carrying the
 * server's message. withdraw runs in viewModelScope and reports through a callback. Both update
 * the balance from the reply's newBalance when present, so screens collecting walletBalance
 * refresh.
 */
package com.peltetia.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.peltetia.data.model.AddMoneyRequest
import com.peltetia.data.model.ApiResponse
import com.peltetia.data.model.Transaction
import com.peltetia.data.model.UpiMerchant
import com.peltetia.data.remote.api.NoticeApi
import com.peltetia.data.repository.BankRepository
import com.peltetia.data.repository.MarketRepository
import com.peltetia.data.repository.WalletRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class WalletViewModel @Inject constructor(
    private val walletRepository: WalletRepository,
    private val bankRepository: BankRepository,
    private val noticeApi: NoticeApi,
    private val marketRepository: MarketRepository
) : ViewModel() {
    /**
     * Stays 0.0 if the initial fetch fails.
     */
    private val _walletBalance = MutableStateFlow(0.0)
    val walletBalance: StateFlow<Double> = _walletBalance
    val notice = MutableStateFlow("")
    val merchants = MutableStateFlow<List<UpiMerchant>>(emptyList())
    /** Loaded when the passbook first reads it. */
    val transactions: StateFlow<ListUiState<Transaction>> by lazy { loadList { walletRepository.getTransactions() } }

    init {
        viewModelScope.launch { walletRepository.getWalletBalance().onSuccess { _walletBalance.value = it.balance } }
    }

    fun loadNotice() {
        // getNotice throws rather than returning a Result; a failure leaves the notice empty.
        viewModelScope.launch { runCatching { noticeApi.getNotice() }.onSuccess { notice.value = it.notice } }
    }

    fun loadMerchants() {
        // A failure leaves the merchant list as it was.
        viewModelScope.launch { walletRepository.getUpiMerchants().onSuccess { merchants.value = it } }
    }

    /** Fails when the server refuses, so that the caller shows its error dialog. */
    suspend fun addMoney(request: AddMoneyRequest): Result<ApiResponse> =
        walletRepository.addMoney(request).mapCatching { check(it.success) { it.message }; it }
            .onSuccess { response -> response.newBalance?.let { _walletBalance.value = it } }

    fun withdraw(amount: Double, onResult: (Boolean, String) -> Unit) {
        viewModelScope.launch {
            // A refused withdrawal still updates the balance when the reply carries a newBalance.
            walletRepository.withdraw(amount)
                .onSuccess { response ->
                    response.newBalance?.let { _walletBalance.value = it }
                    onResult(response.success, response.message)
                }
                .onFailure { onResult(false, it.message ?: "Withdrawal failed") }
        }
    }
}
