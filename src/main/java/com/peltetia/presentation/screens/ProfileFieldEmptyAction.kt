/*
 * Private no-op action for places that need a () -> Unit callback but should do nothing.
 */
package com.peltetia.presentation.screens

private object ProfileFieldEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
