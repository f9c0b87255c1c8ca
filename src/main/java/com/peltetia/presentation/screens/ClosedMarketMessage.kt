/*
 * Shows centered white text from the market_closed_message resource, with the current closed
 * market name filled in.
 */
package com.peltetia.presentation.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import com.peltetia.R

/**
 * Message telling the user which market is closed.
 */
@Composable
internal fun ClosedMarketMessage(closedMarketName: MutableState<String>) {
    // This reads closedMarketName.value during composition, so the text recomposes whenever the
    // caller assigns a new name.
    Text(
        text = stringResource(
            R.string.market_closed_message, closedMarketName.value
        ), modifier = Modifier.fillMaxWidth(), color = Color.White, fontSize = 16.sp,
        textAlign = TextAlign.Center
    )
}
