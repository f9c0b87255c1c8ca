/*
 * Lists navigation destinations as singletons holding their route strings. Parameterized routes
 * keep {placeholder} patterns for registering destinations, while each createRoute fills in
 * concrete values for navigating.
 */
package com.peltetia.presentation.navigation

sealed class Screen(val route: String) {
    object Splash : Screen("splash")
    object Login : Screen("login")
    object Register : Screen("register")
    object Markets : Screen("markets")
    object Results : Screen("results")
    object Passbook : Screen("passbook")
    object Winnings : Screen("winnings")
    object BidHistory : Screen("bid-history")
    object Wallet : Screen("wallet")
    object Profile : Screen("profile")
    object Settings : Screen("settings")
    object HowToPlay : Screen("how-to-play")
    object GameRates : Screen("game-rates")
    object BankDetails : Screen("bank-details")
    object Withdraw : Screen("withdraw")
    object AddMoney : Screen("add-money")
    object Chatbot : Screen("chatbot")
    /**
     * createRoute(true) yields "language/true". The boolean is written as text, so the destination
     * must read "true" or "false" back.
     */
    object Language : Screen("language/{isFirstTime}") {
        fun createRoute(isFirstTime: Boolean) = "language/$isFirstTime"
    }
    object Share : Screen("share")
    object ContactUs : Screen("contact-us")
    object Telegram : Screen("telegram")
    object NoticeBoard : Screen("notice-board")
    object Notifications : Screen("notifications")
    object ChangePassword : Screen("change-password")
    /**
     * marketId is inserted unescaped; a value containing "/" adds a segment and no longer matches
     * this pattern.
     */
    object MarketDetail : Screen("market/{marketId}") {
        fun createRoute(marketId: String) = "market/$marketId"
    }
    /**
     * createRoute("m1", "x") yields "bet/m1/x"; arguments must follow the pattern's order.
     */
    object BetPlacement : Screen("bet/{marketId}/{gameType}") {
        fun createRoute(marketId: String, gameType: String) = "bet/$marketId/$gameType"
    }
    object LiveDraw : Screen("live-draw/{marketId}") {
        fun createRoute(marketId: String) = "live-draw/$marketId"
    }
    object Chart : Screen("chart/{marketId}") {
        fun createRoute(marketId: String) = "chart/$marketId"
    }
}
