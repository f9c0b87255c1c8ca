package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

/**
 * Closes the exit dialog without leaving the app.
 */
internal class ExitDialogCancel(
    val showExitDialog: MutableState<Boolean>
) {
    /**
     * The operator invoke lets an instance be called like a function, for example as an onClick.
     */
    operator fun invoke() {
        showExitDialog.value = false
    }
}
