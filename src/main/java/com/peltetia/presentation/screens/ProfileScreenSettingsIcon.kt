/*
 * Composable settings icon drawn in black; its size follows the width given at construction, using
 * the same steps as the back icon.
 */
package com.peltetia.presentation.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal class ProfileScreenSettingsIcon(
    private val maxWidth: Dp
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // A 320 dp width yields 22 dp and 480 dp yields 24 dp; the 600 dp limit itself already
        // falls into the 28 dp case.
        val iconSize = when {
            maxWidth < 360.dp -> 22.dp
            maxWidth < 600.dp -> 24.dp
            else -> 28.dp
        }
        Icon(
            Icons.Default.Settings,
            contentDescription = "Settings",
            modifier = Modifier.size(iconSize),
            tint = Color.Black
        )
    }
}
