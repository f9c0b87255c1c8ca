/*
 * Draws a full-width black button whose click hides the closed-market dialog. It does this by
 * writing false into the shared state flag that the caller passes in.
 */
package com.peltetia.presentation.screens

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import com.peltetia.presentation.ui.theme.AppColors

/**
 * Button used in [CloseMarketDialog] to dismiss the dialog.
 */
@Composable
internal fun CloseMarketDialogButton(showClosedMarketDialog: MutableState<Boolean>) {
    // A click only sets the flag to false. Any composable that reads showClosedMarketDialog then
    // recomposes and stops showing the dialog.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        onClick = { showClosedMarketDialog.value = false },
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Black, contentColor = AppColors.primary
        )
    ) {
        Text(
            text = "An Astrologer will call u shortly", fontSize = 16.sp
        )
    }
}
