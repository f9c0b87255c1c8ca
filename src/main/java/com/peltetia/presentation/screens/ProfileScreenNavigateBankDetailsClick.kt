/*
 * Click action that navigates to the "bank-details" route, which must exist in the nav graph.
 */
package com.peltetia.presentation.screens

import androidx.navigation.NavController

internal class ProfileScreenNavigateBankDetailsClick(
    private val navController: NavController
) : () -> Unit {
    override fun invoke() {
        navController.navigate("bank-details")
    }
}
