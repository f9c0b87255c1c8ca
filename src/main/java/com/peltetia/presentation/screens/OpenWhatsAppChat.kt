/*
 * Opens a WhatsApp chat with the number from the current market state, and does nothing when that
 * number is empty.
 */
package com.peltetia.presentation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.runtime.State

import com.peltetia.presentation.viewmodel.MarketUiState

fun OpenWhatsAppChat(context: Context, uiState: State<MarketUiState>) {
    if (uiState.value.whatsappNumber.isNotEmpty()) {
        // wa.me links take the number without the leading plus sign
        val whatsappUrl = "https://wa.me/" + uiState.value.whatsappNumber.replace("+", "")
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(whatsappUrl))
        context.startActivity(intent)
    }
}
