/*
 * Callback that writes each edited UPI ID into its Compose state without any checks.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

internal class UpiIdListener(
    private val upiId: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        upiId.value = it
    }
}
