/*
 * Back handler that first closes edit mode when details already exist, and otherwise navigates up.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState
import androidx.navigation.NavController

internal class NavigateBackOrExitEdit(
    private val hasBankDetails: Boolean,
    private val navController: NavController,
    private val isEditMode: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // When hasBankDetails is false, back always navigates up, even during edit mode.
        if (isEditMode.value && hasBankDetails) {
            isEditMode.value = false
        } else {
            navController.navigateUp()
        }
    }
}
