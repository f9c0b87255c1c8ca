/*
 * Non-composable helper that hides the closed-market dialog, so any plain callback can call it.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

/**
 * Hides the closed-market dialog.
 */
internal fun CloseMarketDialogDismiss(
    showClosedMarketDialog: MutableState<Boolean>,
) {
    showClosedMarketDialog.value = false
}
