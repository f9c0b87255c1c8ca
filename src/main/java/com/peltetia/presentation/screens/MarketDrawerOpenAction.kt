/*
 * Launches a coroutine in the given scope that runs the suspending drawerState.open(), so
 * non-suspending click handlers can open the drawer.
 */
package com.peltetia.presentation.screens

import androidx.compose.material3.DrawerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

// Opens the navigation drawer
class MarketDrawerOpenAction(private val scope: CoroutineScope, private val drawerState: DrawerState) : () -> Unit {
    override fun invoke() {
        scope.launch { drawerState.open() }
    }
}
