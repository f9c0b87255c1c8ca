/*
 * Binds index into a no-argument callback that passes it to onRemoveBid.
 */
package com.peltetia.presentation.screens

private fun EasyModeRemoveBidAction(onRemoveBid: (Int) -> Unit, index: Int) = { onRemoveBid(index) }
