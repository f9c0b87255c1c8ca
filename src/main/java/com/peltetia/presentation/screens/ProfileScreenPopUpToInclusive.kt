/*
 * Pop-up-to block that also removes the target destination itself from the back stack.
 */
package com.peltetia.presentation.screens

import androidx.navigation.PopUpToBuilder

internal object ProfileScreenPopUpToInclusive : (PopUpToBuilder) -> Unit {
    override fun invoke(builder: PopUpToBuilder) {
        builder.inclusive = true
    }
}
