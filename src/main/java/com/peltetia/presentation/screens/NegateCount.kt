/*
 * Returns the negated count; Int.MIN_VALUE overflows back to itself.
 */
package com.peltetia.presentation.screens

object NegateCount : (Int) -> Int {
    override fun invoke(count: Int): Int {
        return -count
    }
}
