/*
 * Click action for picking a profile image from the gallery; it closes the image-source dialog,
 * then takes one of two paths by Android version.
 */
package com.peltetia.presentation.screens

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.MutableState

internal class ProfileScreenGalleryPermissionClick(
    private val galleryLauncher: ManagedActivityResultLauncher<String, Uri?>,
    private val storagePermissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    private val showImageSourceDialog: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setShowImageSourceDialog(showImageSourceDialog, false)
        // On API 33 (Tiramisu) and later the picker opens at once with an image MIME filter; on
        // older versions only the read-storage permission is requested, and what follows depends
        // on that launcher's callback.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
            galleryLauncher.launch("image/*")
        } else {
            storagePermissionLauncher.launch(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        }
    }
}
