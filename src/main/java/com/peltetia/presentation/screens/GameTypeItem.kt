package com.peltetia.presentation.screens

/**
 * Null imageRes means no image resource; callers must handle null.
 */
data class GameTypeItem(
    val id: String,
    val name: String,
    val description: String,
    val imageRes: Int?
)
