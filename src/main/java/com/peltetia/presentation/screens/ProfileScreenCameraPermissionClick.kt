/*
 * Click action that first closes the image-source dialog and then asks the system for the camera
 * permission.
 */
package com.peltetia.presentation.screens

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class ProfileScreenCameraPermissionClick(
    private val cameraPermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val showImageSourceDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowImageSourceDialog(showImageSourceDialog, false)
        // The granted or denied result goes to the launcher's registered callback, not back here.
        cameraPermissionLauncher.launch(android.Manifest.permission.CAMERA)
    }
}
