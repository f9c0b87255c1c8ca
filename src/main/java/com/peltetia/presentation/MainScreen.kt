/*
 * Root composable that first checks the maintenance state and, when maintenance is off, builds the
 * navigation graph for every screen. The start screen is picked once from the stored session and
 * the language choice; after that, screens move the user by calling navigate on the shared
 * NavController. A bottom bar is added only while the current route is one of the five tab routes,
 * and the Scaffold's padding is passed to the NavHost so content is not drawn under the bar.
 */
package com.peltetia.presentation

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.peltetia.presentation.components.SharedBottomNavigationBar
import com.peltetia.presentation.navigation.Screen
import com.peltetia.presentation.screens.AddMoneyScreen
import com.peltetia.presentation.screens.BankDetailsScreen
import com.peltetia.presentation.screens.BetScreen
import com.peltetia.presentation.screens.BidHistoryScreen
import com.peltetia.presentation.screens.ChartScreen
import com.peltetia.presentation.screens.ChatbotScreen
import com.peltetia.presentation.screens.ContactUsScreen
import com.peltetia.presentation.screens.GameRatesScreen
import com.peltetia.presentation.screens.GameTypeSelectionScreen
import com.peltetia.presentation.screens.LanguageScreen
import com.peltetia.presentation.screens.LoginScreen
import com.peltetia.presentation.screens.MarketsScreen
import com.peltetia.presentation.screens.NotificationsScreen
import com.peltetia.presentation.screens.PassbookScreen
import com.peltetia.presentation.screens.ProfileScreen
import com.peltetia.presentation.screens.RegisterScreen
import com.peltetia.presentation.screens.WalletScreen
import com.peltetia.presentation.screens.WithdrawScreen
import com.peltetia.presentation.viewmodel.AuthViewModel
import com.peltetia.presentation.viewmodel.MaintenanceViewModel
import com.peltetia.utils.rememberWindowSize

/**
 * Must match the tab screens' route strings exactly, because the bar's visibility is a plain set
 * lookup; a route with arguments would need its pattern listed here.
 */
private val tabRoutes = setOf("bid-history", "passbook", "markets", "wallet", "chatbot")

/** The app's screens; while the server reports maintenance, its message instead. */
@Composable
fun MainScreen(
    maintenanceViewModel: MaintenanceViewModel = hiltViewModel(),
    authViewModel: AuthViewModel = hiltViewModel()
) {
    // Lifecycle-aware collection stops reading the state while the app is in the background.
    val maintenance by maintenanceViewModel.uiState.collectAsStateWithLifecycle()
    // Returning early takes the navigation state out of composition, so once maintenance ends the
    // app starts again at startRoute.
    if (maintenance.isMaintenanceActive) {
        Box(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.Center) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Text("Under maintenance", fontSize = 22.sp, fontWeight = FontWeight.Bold)
                // A missing message shows an empty line under the heading.
                Text(maintenance.maintenanceData?.message ?: "", textAlign = TextAlign.Center)
            }
        }
        return
    }
    val navController = rememberNavController()
    // Computed once, with no keys, so a later login or logout does not change the start screen;
    // navigation handles that. For example, a logged-in user starts on Markets, a logged-out user
    // with no saved language starts on the language screen as first time, and anyone else starts
    // on Login.
    val startRoute = remember {
        when {
            authViewModel.isLoggedIn() -> Screen.Markets.route
            !authViewModel.hasSavedLanguage() -> Screen.Language.createRoute(true)
            else -> Screen.Login.route
        }
    }
    // Empty until the back stack has an entry, which keeps the bar hidden. For routes with
    // arguments this is the pattern, not the filled-in path.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route ?: ""
    val windowSize = rememberWindowSize()
    // Zero insets leave the system bars to each screen, as SharedHeader does with
    // statusBarsPadding. The padding passed to the NavHost includes the bottom bar's height
    // whenever the bar is shown.
    Scaffold(
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        bottomBar = {
            if (currentRoute in tabRoutes) {
                SharedBottomNavigationBar(navController, currentRoute, windowSize, Modifier.navigationBarsPadding())
            }
        }
    ) { padding ->
        NavHost(navController, startDestination = startRoute, modifier = Modifier.padding(padding)) {
            composable(Screen.Language.route) {
                // Arguments arrive as strings here, and only the exact text "true" counts as first
                // time.
                LanguageScreen(navController, it.arguments?.getString("isFirstTime") == "true")
            }
            composable(Screen.Login.route) { LoginScreen(navController) }
            composable(Screen.Register.route) { RegisterScreen(navController) }
            composable(Screen.Markets.route) { MarketsScreen(navController) }
            // A missing marketId becomes an empty string rather than failing.
            composable(Screen.Chart.route) { ChartScreen(it.arguments?.getString("marketId") ?: "", navController) }
            // Registered by a literal pattern, so callers must navigate to "game_type_selection/"
            // followed by the market id.
            composable("game_type_selection/{marketId}") {
                GameTypeSelectionScreen(it.arguments?.getString("marketId") ?: "", navController)
            }
            composable(Screen.BetPlacement.route) {
                BetScreen(it.arguments?.getString("marketId") ?: "", it.arguments?.getString("gameType") ?: "", navController)
            }
            composable(Screen.BidHistory.route) { BidHistoryScreen(navController) }
            composable(Screen.Wallet.route) { WalletScreen(navController) }
            composable(Screen.AddMoney.route) { AddMoneyScreen(navController) }
            composable(Screen.Withdraw.route) { WithdrawScreen(navController) }
            composable(Screen.Passbook.route) { PassbookScreen(navController) }
            composable(Screen.BankDetails.route) { BankDetailsScreen(navController) }
            composable(Screen.Profile.route) { ProfileScreen(navController) }
            // The Telegram route opens the contact screen.
            composable(Screen.Telegram.route) { ContactUsScreen(navController) }
            composable(Screen.GameRates.route) { GameRatesScreen(navController) }
            composable(Screen.Notifications.route) { NotificationsScreen(navController) }
            composable(Screen.Chatbot.route) { ChatbotScreen(navController) }
        }
    }
}
