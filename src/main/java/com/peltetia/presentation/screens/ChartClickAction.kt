/*
 * Passes a chart click straight to the caller's handler, with no checks.
 */
package com.peltetia.presentation.screens

fun ChartClickAction(onChartClick: () -> Unit) {
    onChartClick()
}
