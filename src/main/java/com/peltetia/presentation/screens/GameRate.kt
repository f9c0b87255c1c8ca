/*
 * Rate row for one game, whose bet limits default to fixed range strings.
 */
package com.peltetia.presentation.screens

data class GameRate(
    val id: Int,
    val name: String,
    val rate: String,
    val minBet: String = "10-100",
    val maxBet: String = "10-1000"
)
