/*
 * Navigation option that pops the back stack up to and including the language screen.
 */
package com.peltetia.presentation.screens

import androidx.navigation.NavOptionsBuilder

import com.peltetia.presentation.navigation.Screen

internal fun PopLanguageOptions(options: NavOptionsBuilder) {
    options.popUpTo(Screen.Language.route, ::PopUpToInclusive)
}
