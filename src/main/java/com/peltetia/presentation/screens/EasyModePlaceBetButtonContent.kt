/*
 * Chooses the content shown inside the submit button from one flag: a small white spinner while a
 * bet is being placed, and otherwise the bold label.
 */
package com.peltetia.presentation.screens

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
private fun EasyModePlaceBetButtonContent(isPlacingBet: Boolean) {
    if (isPlacingBet) {
        // The fixed 24dp size keeps the spinner small where the label would otherwise be shown.
        CircularProgressIndicator(
            modifier = Modifier.size(24.dp),
            color = Color.White
        )
    } else {
        Text(
            text = "Submit All Bids",
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
    }
}
