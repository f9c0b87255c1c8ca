/*
 * Holds a tutorial's title and its ordered list of step texts.
 */
package com.peltetia.presentation.screens

data class Tutorial(
    val title: String,
    val steps: List<String>
)
