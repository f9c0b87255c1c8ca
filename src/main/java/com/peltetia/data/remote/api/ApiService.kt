/*
 * Retrofit turns each annotated suspend function into an HTTP call on the base URL, and Gson
 * converts bodies to and from the model classes. A call suspends until the answer arrives and
 * throws on network errors or non-2xx status codes, which is why most repositories wrap these
 * calls in runCatching.
 */
package com.peltetia.data.remote.api

import com.peltetia.data.model.AddMoneyRequest
import com.peltetia.data.model.ApiResponse
import com.peltetia.data.model.AppNotification
import com.peltetia.data.model.AuthRequest
import com.peltetia.data.model.BalanceResponse
import com.peltetia.data.model.BankDetails
import com.peltetia.data.model.Bid
import com.peltetia.data.model.ChangePasswordRequest
import com.peltetia.data.model.ChartDataResponse
import com.peltetia.data.model.ContactSettings
import com.peltetia.data.model.MaintenanceData
import com.peltetia.data.model.Market
import com.peltetia.data.model.MarketResult
import com.peltetia.data.model.PlaceBidsRequest
import com.peltetia.data.model.PushTokenRequest
import com.peltetia.data.model.Transaction
import com.peltetia.data.model.UpiMerchant
import com.peltetia.data.model.UserProfile
import com.peltetia.data.model.WithdrawRequest
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/** The app's REST server; calls after login carry the session token (NetworkModule). */
interface ApiService {
    /**
     * register and login share AuthRequest; the token comes back in ApiResponse, and
     * AuthRepository stores it.
     */
    @POST("api/register") suspend fun register(@Body request: AuthRequest): ApiResponse
    @POST("api/login") suspend fun login(@Body request: AuthRequest): ApiResponse
    @GET("api/maintenance") suspend fun getMaintenance(): MaintenanceData
    @GET("api/markets") suspend fun getMarkets(): List<Market>
    /**
     * Retrofit replaces {id} with the URL-encoded marketId.
     */
    @GET("api/markets/{id}/live-result") suspend fun getLiveResult(@Path("id") marketId: String): MarketResult
    @GET("api/markets/{id}/chart")
    suspend fun getChart(@Path("id") marketId: String, @Query("startDate") startDate: String?, @Query("endDate") endDate: String?): ChartDataResponse
    @GET("api/contact-settings") suspend fun getContactSettings(): ContactSettings
    @GET("api/wallet/balance") suspend fun getWalletBalance(): BalanceResponse
    @GET("api/upi-merchants") suspend fun getUpiMerchants(): List<UpiMerchant>
    /**
     * addMoney, withdraw and placeBids answer with ApiResponse, whose newBalance field can hold
     * the balance after the change.
     */
    @POST("api/addMoney") suspend fun addMoney(@Body request: AddMoneyRequest): ApiResponse
    @POST("api/withdraw") suspend fun withdraw(@Body request: WithdrawRequest): ApiResponse
    @GET("api/transactions") suspend fun getTransactions(): List<Transaction>
    /**
     * The nullable return type lets an empty or null body come back as null instead of failing.
     */
    @GET("api/bank-details") suspend fun getBankDetails(): BankDetails?
    @POST("api/bank-details") suspend fun saveBankDetails(@Body details: BankDetails): ApiResponse
    @POST("api/bids") suspend fun placeBids(@Body request: PlaceBidsRequest): ApiResponse
    @GET("api/bids") suspend fun getBids(): List<Bid>
    @GET("api/profile") suspend fun getProfile(): UserProfile
    @POST("api/change-password") suspend fun changePassword(@Body request: ChangePasswordRequest): ApiResponse
    @GET("api/notifications") suspend fun getNotifications(): List<AppNotification>
    @POST("api/push-token") suspend fun sendPushToken(@Body request: PushTokenRequest): ApiResponse
}
