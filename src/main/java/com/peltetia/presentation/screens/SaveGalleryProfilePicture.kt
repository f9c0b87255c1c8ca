/*
 * Suspending helper that stores a gallery image path as the profile picture, with the same
 * TokenManager call.
 */
package com.peltetia.presentation.screens

import com.peltetia.data.local.TokenManager

internal suspend fun saveGalleryProfilePicture(
    tokenManager: TokenManager,
    path: String
) {
    tokenManager.saveProfilePicture(path)
}
