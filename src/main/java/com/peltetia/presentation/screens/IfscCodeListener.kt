/*
 * Stores field input in the IFSC code state upper-cased, so typed "abc1" is kept as "ABC1".
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

internal class IfscCodeListener(
    private val ifscCode: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        ifscCode.value = it.uppercase()
    }
}
