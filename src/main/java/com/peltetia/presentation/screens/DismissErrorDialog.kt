/*
 * A callable that hides the error dialog by passing false to setShowErrorDialog.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

class DismissErrorDialog(
    private val showErrorDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowErrorDialog(showErrorDialog, false)
    }
}
