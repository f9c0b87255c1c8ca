/*
 * Pairs a menu entry's icon and title with its navigation route.
 */
package com.peltetia.presentation.components

import androidx.compose.ui.graphics.vector.ImageVector

internal data class MenuItemData(
    val icon: ImageVector,
    val title: String,
    val route: String
)
