/*
 * Internal no-op () -> Unit action for callbacks that should do nothing.
 */
package com.peltetia.presentation.screens

internal object ProfileScreenEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
