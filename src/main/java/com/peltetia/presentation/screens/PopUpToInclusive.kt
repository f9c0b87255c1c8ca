package com.peltetia.presentation.screens

import androidx.navigation.PopUpToBuilder

// ── Navigation helpers ────────────────────────────────────────────────────────
internal fun PopUpToInclusive(builder: PopUpToBuilder) { builder.inclusive = true }
