/*
 * Builds a shape with a straight top edge, one cubic curve from the top-right corner to the
 * bottom-left corner, and a close back to the origin.
 */
package com.peltetia.presentation.screens

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class WavyCornerShape : Shape {
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path().apply {

            moveTo(0f, 0f)

            lineTo(size.width, 0f)

            // The control points (0.8w, 0.3h) and (0.6w, 0.7h) bend the curve; for a 100×100 size
            // it runs from (100, 0) to (0, 100).
            cubicTo(
                size.width * 0.8f, size.height * 0.3f,
                size.width * 0.6f, size.height * 0.7f,
                0f, size.height
            )

            close()
        }

        return Outline.Generic(path)
    }
}
