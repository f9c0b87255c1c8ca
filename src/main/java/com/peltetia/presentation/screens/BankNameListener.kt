/*
 * Callback that writes each edited bank name into its Compose state as typed.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

internal class BankNameListener(
    private val bankName: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        bankName.value = it
    }
}
