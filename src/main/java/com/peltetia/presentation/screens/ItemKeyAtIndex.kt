/*
 * Maps a list index to the key computed from that item.
 */
package com.peltetia.presentation.screens

class ItemKeyAtIndex(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int) = key(items[index])
}
