/*
 * Click action that opens the change-password dialog by setting its shared state flag to true.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

internal class ProfileScreenShowChangePasswordDialogClick(
    private val showChangePasswordDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowChangePasswordDialog(showChangePasswordDialog, true)
    }
}
