/*
 * Fixed set of bottom-bar tabs, each a singleton holding a route, a label and an icon given as a
 * name string. Each route equals a Screen route, e.g. Bids uses "bid-history" like
 * Screen.BidHistory.
 */
package com.peltetia.presentation.navigation

/**
 * Sealed, so a when over tabs can cover all five.
 */
sealed class BottomNavItem(
    val route: String,
    val title: String,
    val icon: String
) {
    object Markets : BottomNavItem(
        route = "markets",
        title = "Markets",
        icon = "store"
    )
    
    object Chatbot : BottomNavItem(
        route = "chatbot",
        title = "AI Support",
        icon = "smart_toy"
    )
    
    object Winnings : BottomNavItem(
        route = "winnings",
        title = "Winnings",
        icon = "emoji_events"
    )
    
    object Telegram : BottomNavItem(
        route = "telegram",
        title = "Telegram",
        icon = "telegram"
    )
    
    object Bids : BottomNavItem(
        route = "bid-history",
        title = "Bids",
        icon = "history"
    )
}
