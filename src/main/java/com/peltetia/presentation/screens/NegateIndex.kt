/*
 * Returns the negated index; Int.MIN_VALUE overflows back to itself.
 */
package com.peltetia.presentation.screens

object NegateIndex : (Int) -> Int {
    override fun invoke(index: Int): Int {
        return -index
    }
}
