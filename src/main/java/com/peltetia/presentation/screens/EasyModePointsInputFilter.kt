/*
 * Text made only of digits, including empty text, replaces pointsInput; any other text is ignored.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

private fun EasyModePointsInputFilter(
    pointsInput: MutableState<String>
) = { input: String -> if (input.all { it.isDigit() }) pointsInput.value = input }
