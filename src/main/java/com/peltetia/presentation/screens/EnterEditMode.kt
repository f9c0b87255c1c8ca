/*
 * Callback that sets the shared edit-mode flag to true; NavigateBackOrExitEdit is what clears it.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

internal class EnterEditMode(
    private val isEditMode: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        isEditMode.value = true
    }
}
