/*
 * Navigates to the "withdraw" route, which must exist in the navigation graph.
 */
package com.peltetia.presentation.screens

import androidx.navigation.NavController

fun NavigateToWithdraw(navController: NavController) {
    navController.navigate("withdraw")
}
