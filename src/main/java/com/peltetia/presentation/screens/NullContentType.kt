/*
 * A content-type function that returns null for every item it receives.
 */
package com.peltetia.presentation.screens

object NullContentType : (Any?) -> Nothing? {
    override fun invoke(item: Any?) = null
}
