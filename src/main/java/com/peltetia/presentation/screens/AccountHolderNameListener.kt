/*
 * Callback that copies each edited account holder name into its Compose state unchanged.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

internal class AccountHolderNameListener(
    private val accountHolderName: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        accountHolderName.value = it
    }
}
