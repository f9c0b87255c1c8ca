/*
 * Sorts the current screen width in dp into three buckets and picks one of three caller-given Dp
 * values by bucket. rememberWindowSize reads the composition's configuration, so it follows
 * configuration changes.
 */
package com.peltetia.utils

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

enum class WindowSizeClass { COMPACT, MEDIUM, EXPANDED }

data class WindowSize(val widthSizeClass: WindowSizeClass, val width: Dp)

@Composable
fun rememberWindowSize(): WindowSize {
    val width = LocalConfiguration.current.screenWidthDp.dp
    /**
     * Boundaries with examples: 599dp is COMPACT, 600dp is MEDIUM and 840dp is EXPANDED.
     */
    val sizeClass = when {
        width < 600.dp -> WindowSizeClass.COMPACT
        width < 840.dp -> WindowSizeClass.MEDIUM
        else -> WindowSizeClass.EXPANDED
    }
    return WindowSize(sizeClass, width)
}

fun getPadding(sizeClass: WindowSizeClass, compact: Dp, medium: Dp, expanded: Dp): Dp = when (sizeClass) {
    WindowSizeClass.COMPACT -> compact
    WindowSizeClass.MEDIUM -> medium
    WindowSizeClass.EXPANDED -> expanded
}

fun getSpacing(sizeClass: WindowSizeClass, compact: Dp, medium: Dp, expanded: Dp): Dp =
    getPadding(sizeClass, compact, medium, expanded)
