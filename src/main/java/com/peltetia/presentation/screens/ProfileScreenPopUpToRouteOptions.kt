/*
 * Navigation options that pop the back stack up to destination id 0, inclusive, via
 * ProfileScreenPopUpToInclusive.
 */
package com.peltetia.presentation.screens

import androidx.navigation.NavOptionsBuilder

internal object ProfileScreenPopUpToRouteOptions : (NavOptionsBuilder) -> Unit {
    override fun invoke(builder: NavOptionsBuilder) {
        builder.popUpTo(0, ProfileScreenPopUpToInclusive)
    }
}
