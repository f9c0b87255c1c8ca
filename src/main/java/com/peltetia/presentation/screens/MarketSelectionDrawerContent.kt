/*
 * Fills the drawer's column with DrawerContent, passing the user name, wallet balance and profile
 * picture from the current UI state. It also passes a close callback that launches
 * drawerState.close() in the given scope.
 */
package com.peltetia.presentation.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.navigation.NavController
import com.peltetia.presentation.components.DrawerContent
import com.peltetia.presentation.viewmodel.MarketUiState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class MarketSelectionDrawerContent(private val navController: NavController, private val scope: CoroutineScope, private val drawerState: DrawerState, private val uiStateDelegate: State<MarketUiState>) : @Composable ColumnScope.() -> Unit {

    @Composable
    override fun invoke(receiver: ColumnScope) {
        // close() suspends, so it is launched in the scope instead of being called from the
        // callback directly.
        val onClose: () -> Unit = { scope.launch { drawerState.close() } }
        // A null user name is shown as "User", and the language is always "EN".
        DrawerContent(
            navController = navController,
            onCloseDrawer = onClose,
            userName = marketUiState(uiStateDelegate).userName ?: "User",
            balance = marketUiState(uiStateDelegate).walletBalance,
            language = "EN",
            profilePictureUrl = marketUiState(uiStateDelegate).profilePictureUrl
        )
    }
}
