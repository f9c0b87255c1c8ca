/*
 * Navigates to the "add-money" route, which must exist in the navigation graph.
 */
package com.peltetia.presentation.screens

import androidx.navigation.NavController

fun NavigateToAddMoney(navController: NavController) {
    navController.navigate("add-money")
}
