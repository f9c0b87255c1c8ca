package com.peltetia.presentation.screens

/**
 * Returns null for every item, so lazy lists fall back to position-based keys.
 */
object ChatbotFaqItemKey : (Any) -> Any? {
    /**
     * @param item An item of the list.
     * @return null for every item.
     */
    override operator fun invoke(item: Any) = null
}
