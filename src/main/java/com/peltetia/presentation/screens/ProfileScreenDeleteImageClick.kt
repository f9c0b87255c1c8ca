/*
 * Click action that removes the profile picture: it closes the image-source dialog, clears the
 * in-memory bitmap so the screen redraws without it, then deletes the stored copy.
 */
package com.peltetia.presentation.screens

import android.content.Context
import android.graphics.Bitmap
import androidx.compose.runtime.MutableState

internal class ProfileScreenDeleteImageClick(
    private val context: Context,
    private val showImageSourceDialog: MutableState<Boolean>,
    private val profileImageBitmap: MutableState<Bitmap?>
) : () -> Unit {
    override fun invoke() {
        setShowImageSourceDialog(showImageSourceDialog, false)
        setProfileImageBitmap(profileImageBitmap, null)
        deleteProfileImageFromStorage(context)
    }
}
