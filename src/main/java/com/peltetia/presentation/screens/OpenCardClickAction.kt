package com.peltetia.presentation.screens

// Clicks are only forwarded while the market is open
fun OpenCardClickAction(isOpen: Boolean, onClick: () -> Unit) {
    // A click on a closed market is dropped silently, with no feedback given here.
    if (isOpen) {
        onClick()
    }
}
