/*
 * Navigates to the "wallet" route, which must exist in the navigation graph.
 */
package com.peltetia.presentation.screens

import androidx.navigation.NavController

fun NavigateToWallet(navController: NavController) {
    navController.navigate("wallet")
}
