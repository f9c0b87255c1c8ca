/*
 * Makes a popUpTo call inclusive, so the target destination is removed as well.
 */
package com.peltetia.presentation.screens

import androidx.navigation.PopUpToBuilder

internal fun PopUpToInclusive(builder: PopUpToBuilder) { builder.inclusive = true }
