package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

/**
 * Hides the exit confirmation dialog.
 */
internal fun ExitDialogDismiss(
    showExitDialog: MutableState<Boolean>
) {
    // Same effect as ExitDialogCancel. The activity keeps running.
    showExitDialog.value = false
}
