/*
 * Plain data classes that Gson fills from, or writes to, JSON by matching property names to keys.
 * Nullable properties are the ones the app treats as optional. The classes named ...Request go out
 * as request bodies, BankDetails goes both ways, and the rest only come back from the server.
 */
package com.peltetia.data.model

// The server's JSON bodies (Gson), one class per shape.

data class Market(
    val id: String,
    val marketName: String,
    val marketOpenTime: String,
    val marketCloseTime: String,
    val marketStatus: String?
)

data class MarketResult(val marketId: String, val displayResult: String, val date: String)

/**
 * totalResults decides MarketRepository.getChartData: a value of 0 there gives null instead of
 * this object.
 */
data class ChartDataResponse(val marketId: String, val totalResults: Int, val results: List<MarketResult>)

data class MaintenanceData(val isActive: Boolean, val message: String?)

data class WhatsappNumber(val number: String, val isActive: Boolean, val link: String?)

data class SupportNumber(val number: String, val isActive: Boolean?)

data class TelegramGroup(val name: String, val link: String?)

data class EmailAddress(val email: String, val isActive: Boolean?)

data class ContactSettings(
    val whatsappNumbers: List<WhatsappNumber>,
    val supportNumbers: List<SupportNumber>,
    val telegramGroups: List<TelegramGroup>,
    val emailAddresses: List<EmailAddress>
)

/**
 * Login leaves username and email null, and Gson skips null fields by default, so they are absent
 * from the login body.
 */
data class AuthRequest(val phone: String, val password: String, val username: String? = null, val email: String? = null)

/** The answer to every action: whether it was done, the server's message, and what it changed. */
data class ApiResponse(
    val success: Boolean,
    val message: String,
    val token: String? = null,
    val userName: String? = null,
    val newBalance: Double? = null
)

data class BalanceResponse(val balance: Double)

/**
 * All payment details travel in one body to api/addMoney.
 */
data class AddMoneyRequest(
    val amount: Double,
    val transactionId: String,
    val upiId: String,
    val paymentMethod: String,
    val merchantName: String
)

data class UpiMerchant(val id: String, val name: String, val upiId: String)

data class WithdrawRequest(val amount: Double)

data class Transaction(val type: String, val amount: Double, val balanceAfter: Double, val description: String, val createdAt: String)

data class BankDetails(
    val accountHolderName: String,
    val accountNumber: String,
    val bankName: String,
    val ifscCode: String,
    val upiId: String
)

/**
 * session is passed as plain text; its allowed values are not checked on this side.
 */
data class BidItem(val number: String, val points: Double, val session: String)

/**
 * One request carries several bids, all for the same market and game type.
 */
data class PlaceBidsRequest(val marketId: String, val gameType: String, val bids: List<BidItem>)

data class Bid(
    val marketName: String,
    val gameType: String,
    val number: String,
    val points: Double,
    val session: String,
    val createdAt: String
)

data class UserProfile(val username: String, val phone: String, val balance: Double)

data class ChangePasswordRequest(val oldPassword: String, val newPassword: String)

data class AppNotification(val title: String, val message: String, val createdAt: String)

data class PushTokenRequest(val token: String)

data class Notice(val notice: String)
