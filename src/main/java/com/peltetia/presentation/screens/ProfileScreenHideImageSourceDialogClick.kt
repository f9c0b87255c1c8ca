/*
 * Click action whose only effect is to hide the image-source dialog through its shared state flag.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

internal class ProfileScreenHideImageSourceDialogClick(
    private val showImageSourceDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowImageSourceDialog(showImageSourceDialog, false)
    }
}
