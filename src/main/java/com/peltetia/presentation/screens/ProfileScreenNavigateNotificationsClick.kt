/*
 * Click action that navigates to the "notifications" route, which must exist in the nav graph.
 */
package com.peltetia.presentation.screens

import androidx.navigation.NavController

internal class ProfileScreenNavigateNotificationsClick(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("notifications")
    }
}
