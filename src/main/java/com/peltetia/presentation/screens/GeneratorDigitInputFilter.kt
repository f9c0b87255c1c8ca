/*
 * Stores input only when it is all digits and at most maxInputLength characters long. Empty text
 * passes; any other text is dropped.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

private fun GeneratorDigitInputFilter(
    maxInputLength: Int,
    digitInput: MutableState<String>
) = { input: String ->
    if (input.all { it.isDigit() } && input.length <= maxInputLength) {
        digitInput.value = input
    }
}
