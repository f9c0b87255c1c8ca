/*
 * Binds session into a no-argument callback that passes it to onSessionChange.
 */
package com.peltetia.presentation.screens

private fun GeneratorSessionSelectAction(onSessionChange: (String) -> Unit, session: String) =
    { onSessionChange(session) }
