package com.peltetia.presentation.screens

/**
 * No-op callback for profile screen slots that require a `() -> Unit`.
 */
private object ProfileScreenEmptyAction : () -> Unit {
    override fun invoke() {
    }
}
