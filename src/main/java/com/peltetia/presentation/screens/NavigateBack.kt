/*
 * A callable that moves one level up the navigation stack through navigateUp.
 */
package com.peltetia.presentation.screens

import androidx.navigation.NavController

class NavigateBack(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigateUp()
    }
}
