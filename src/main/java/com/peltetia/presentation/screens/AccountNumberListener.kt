/*
 * Feeds account number field input into its Compose state.
 */
package com.peltetia.presentation.screens

import androidx.compose.runtime.MutableState

internal class AccountNumberListener(
    private val accountNumber: MutableState<String>
) : (String) -> Unit {
    /**
     * Empty text still goes through and clears the field, because all() is true when there are no
     * characters.
     */
    override fun invoke(it: String) {
        // Only digit-only input is accepted
        if (it.all { c -> c.isDigit() }) accountNumber.value = it
    }
}
