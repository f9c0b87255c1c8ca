/*
 * Navigates to the "notifications" route, which must exist in the navigation graph.
 */
package com.peltetia.presentation.screens

import androidx.navigation.NavController

fun NavigateToNotifications(navController: NavController) {
    navController.navigate("notifications")
}
