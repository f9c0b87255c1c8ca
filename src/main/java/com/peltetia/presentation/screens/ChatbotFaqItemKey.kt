package com.peltetia.presentation.screens

/**
 * Returns null for every item, so lazy lists fall back to position-based keys.
 */
object ChatbotFaqItemKey : (Any) -> Any? {
    /**
     * @param item Listedeki öğe.
     * @return Her öğe için null.
     */
    override operator fun invoke(item: Any) = null
}
