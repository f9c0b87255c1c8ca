package com.peltetia.presentation.screens

import android.app.Activity
import android.content.Context

/**
 * Finishes the hosting activity, if the context is one.
 */
internal class ExitDialogConfirm(
    val context: Context,
) {
    /**
     * With a context that is not an Activity, this does nothing.
     */
    operator fun invoke() {
        (context as? Activity)?.finish()
    }
}
