/*
 * Gives the app's Material 3 light theme, with the two AppColors oranges as primary and secondary
 * colours.
 */
package com.peltetia.presentation.ui.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

object AppColors {
    val primary = Color(0xFFE65100)
    val primaryDark = Color(0xFFBF360C)
}

@Composable
fun LiveRateTheme(content: @Composable () -> Unit) {
    MaterialTheme(
        colorScheme = lightColorScheme(primary = AppColors.primary, secondary = AppColors.primaryDark),
        content = content
    )
}
