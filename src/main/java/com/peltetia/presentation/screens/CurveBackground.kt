package com.peltetia.presentation.screens

import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope

import com.peltetia.presentation.ui.theme.AppColors

/**
 * Positions are fractions of the canvas size, so the fill scales to any screen.
 */
internal val CurveBackground: DrawScope.() -> Unit = {
    val width = size.width
    val height = size.height

    val curvePath = Path().apply {
        // Start at the left, 80% of the screen height
        moveTo(0f, height * 0.80f)

        // Curve up towards the right edge, ending at half the height
        quadraticBezierTo(
            x1 = width * 0.5f,
            y1 = height * 0.60f,
            x2 = width,
            y2 = height * 0.50f
        )

        // Close the shape down to the bottom of the screen
        lineTo(width, height)
        lineTo(0f, height)
        // Joins the bottom-left corner back up to the start point.
        close()
    }

    drawPath(
        path = curvePath,
        color = AppColors.primaryDark
    )
}
