package com.peltetia.presentation.screens

// Rules of each game, keyed on its display name (GameTypeItem.name) as getPlaceholderText is.

/** Digits of a pana run upwards with 0 counted as ten, as in 128, 190 or 550; each pana is written once. */
private val allPanas: List<String> = (0..999).map { "%03d".format(it) }.filter { pana ->
    pana.map { if (it == '0') 10 else it - '0' }.zipWithNext().all { (a, b) -> a <= b }
}
private val singlePanas = allPanas.filter { it.toSet().size == 3 }
private val doublePanas = allPanas.filter { it.toSet().size == 2 }
private val triplePanas = allPanas.filter { it.toSet().size == 1 }
private val digits = (0..9).map { "$it" }
private val jodis = (0..99).map { "%02d".format(it) }

/** Red jodis: both digits the same, or five apart. */
private val redJodis = jodis.filter { it[0] == it[1] || (it[0] - it[1]).let { d -> d == 5 || d == -5 } }
private val cache = mutableMapOf<String, List<String>>()

fun getValidNumbersForGame(gameType: String): List<String> = cache.getOrPut(gameType.lowercase()) {
    when (gameType.lowercase()) {
        "single digit", "single digit bulk" -> digits
        "jodi digit", "jodi bulk", "digit based jodi" -> jodis
        "red jodi" -> redJodis
        "single pana", "sp motor", "sp common" -> singlePanas
        "double pana", "dp motor", "dp common" -> doublePanas
        "triple pana", "tp common" -> triplePanas
        // Half sangam: the open digit followed by the close pana; full sangam: two panas.
        "half sangam" -> digits.flatMap { d -> allPanas.map { d + it } }
        "full sangam" -> allPanas.flatMap { p -> allPanas.map { p + it } }
        else -> emptyList()
    }
}

/** At most one bid for each number of the game, and 100 bids in one submission. */
fun getSelectionLimit(gameType: String): Int = minOf(getValidNumbersForGame(gameType).size, 100)

fun getMaxInputLength(gameType: String): Int = getValidNumbersForGame(gameType).maxOfOrNull { it.length } ?: 3
