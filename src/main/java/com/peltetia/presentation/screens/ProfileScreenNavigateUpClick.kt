/*
 * Click action that calls navigateUp on the given NavController, leaving the current destination.
 */
package com.peltetia.presentation.screens

import androidx.navigation.NavController

internal class ProfileScreenNavigateUpClick(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
