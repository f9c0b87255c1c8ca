/*
 * A single shared zero-argument callback whose invocation does nothing.
 */
package com.peltetia.presentation.screens

object MarketCardNoOp : () -> Unit {
    override fun invoke() {
        // No-op
    }
}
