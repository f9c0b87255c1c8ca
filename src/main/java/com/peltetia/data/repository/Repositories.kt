/*
 * Thin layers between the view models and ApiService, one singleton per area. Most of them wrap
 * each call in runCatching, so an error comes back as a failed Result rather than an exception.
 * MarketRepository returns plain values and lets exceptions through, and MaintenanceRepository
 * puts its Result in a one-shot Flow. AuthRepository and PushNotificationRepository also read and
 * write TokenManager, which ties the stored session to what the network client sends.
 */
package com.peltetia.data.repository

import com.peltetia.data.local.TokenManager
import com.peltetia.data.model.AddMoneyRequest
import com.peltetia.data.model.ApiResponse
import com.peltetia.data.model.AuthRequest
import com.peltetia.data.model.BalanceResponse
import com.peltetia.data.model.BankDetails
import com.peltetia.data.model.BidItem
import com.peltetia.data.model.ChangePasswordRequest
import com.peltetia.data.model.ChartDataResponse
import com.peltetia.data.model.ContactSettings
import com.peltetia.data.model.MaintenanceData
import com.peltetia.data.model.Market
import com.peltetia.data.model.MarketResult
import com.peltetia.data.model.PlaceBidsRequest
import com.peltetia.data.model.PushTokenRequest
import com.peltetia.data.model.WithdrawRequest
import com.peltetia.data.remote.api.ApiService
import com.peltetia.data.remote.api.WinningApi
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

@Singleton
class AuthRepository @Inject constructor(private val api: ApiService, private val tokenManager: TokenManager) {
    /** Stores the session the server hands out on success. */
    suspend fun register(username: String, phone: String, email: String, password: String): Result<ApiResponse> =
        authenticate { api.register(AuthRequest(phone, password, username, email)) }

    suspend fun login(phone: String, password: String): Result<ApiResponse> =
        authenticate { api.login(AuthRequest(phone, password)) }

    /**
     * Any exception from the call or from saving becomes Result.failure. An answer with success
     * false is still Result.success, so callers must check it.success.
     */
    private suspend fun authenticate(call: suspend () -> ApiResponse) = runCatching {
        // Only a successful answer that carries a token is stored. Success without a token leaves
        // any earlier session in place.
        call().also { if (it.success && it.token != null) tokenManager.saveSession(it.token, it.userName) }
    }

    /**
     * True as soon as a token is stored; this does not check the token with the server.
     */
    fun isLoggedIn() = tokenManager.getToken() != null

    fun logout() = tokenManager.clearSession()
}

@Singleton
class PushNotificationRepository @Inject constructor(private val api: ApiService, private val tokenManager: TokenManager) {
    /** Keeps the token, and hands it to the server when a user is logged in. */
    suspend fun registerToken(token: String) {
        // Saving first keeps the token for a later sendStoredToken, in case no one is logged in
        // yet or this send fails.
        tokenManager.saveFcmToken(token)
        sendStoredToken()
    }

    suspend fun sendStoredToken() {
        // Without a stored push token there is nothing to send.
        val token = tokenManager.getFcmToken() ?: return
        // Sent only when a session exists, because the Authorization header comes from that token.
        // A failed send is discarded and is not retried here.
        if (tokenManager.getToken() != null) runCatching { api.sendPushToken(PushTokenRequest(token)) }
    }
}

@Singleton
class BankRepository @Inject constructor(private val api: ApiService) {
    suspend fun getBankDetails(): Result<BankDetails?> = runCatching { api.getBankDetails() }
    suspend fun saveBankDetails(details: BankDetails): Result<ApiResponse> = runCatching { api.saveBankDetails(details) }
}

@Singleton
class BettingRepository @Inject constructor(private val api: ApiService) {
    suspend fun placeBids(marketId: String, gameType: String, bids: List<BidItem>): Result<ApiResponse> =
        runCatching { api.placeBids(PlaceBidsRequest(marketId, gameType, bids)) }
}

@Singleton
class BettingHistoryRepository @Inject constructor(private val api: ApiService) {
    suspend fun getBids() = runCatching { api.getBids() }
}

/** Markets, their results and the contact settings; these calls throw on failure. */
@Singleton
class MarketRepository @Inject constructor(private val api: ApiService) {
    suspend fun getMarkets(): List<Market> = api.getMarkets()
    suspend fun getContactSettings(): ContactSettings = api.getContactSettings()
    suspend fun getLiveResults(marketId: String): MarketResult = api.getLiveResult(marketId)
    /**
     * A chart with no results becomes null: totalResults 0 gives null, while 12 gives the response
     * itself.
     */
    suspend fun getChartData(marketId: String, startDate: String?, endDate: String?): ChartDataResponse? =
        api.getChart(marketId, startDate, endDate).takeIf { it.totalResults > 0 }
}

@Singleton
class MaintenanceRepository @Inject constructor(private val api: ApiService) {
    /**
     * The flow is cold: each collect makes one new call, emits exactly one Result and then
     * completes.
     */
    fun getMaintenanceStatus(): Flow<Result<MaintenanceData>> = flow { emit(runCatching { api.getMaintenance() }) }
}

@Singleton
class NotificationRepository @Inject constructor(private val api: ApiService) {
    suspend fun getNotifications() = runCatching { api.getNotifications() }
}

@Singleton
class ProfileRepository @Inject constructor(private val api: ApiService) {
    suspend fun getProfile() = runCatching { api.getProfile() }
    suspend fun changePassword(oldPassword: String, newPassword: String) =
        runCatching { api.changePassword(ChangePasswordRequest(oldPassword, newPassword)) }
}

@Singleton
class WalletRepository @Inject constructor(private val api: ApiService) {
    suspend fun getWalletBalance(): Result<BalanceResponse> = runCatching { api.getWalletBalance() }
    suspend fun getUpiMerchants() = runCatching { api.getUpiMerchants() }
    suspend fun addMoney(request: AddMoneyRequest): Result<ApiResponse> = runCatching { api.addMoney(request) }
    suspend fun withdraw(amount: Double): Result<ApiResponse> = runCatching { api.withdraw(WithdrawRequest(amount)) }
    suspend fun getTransactions() = runCatching { api.getTransactions() }
}

/**
 * Holds WinningApi for injection; that interface declares no calls.
 */
@Singleton
class WinningRepository @Inject constructor(private val winningApi: WinningApi)
