/*
 * Lays out two equal-width buttons. Cancel writes false to the caller-owned showExitDialog flag,
 * and the caller decides what that flag hides. Contact Support asks the system to open a wa.me
 * chat link with a prefilled message. The row holds no state of its own and uses context only to
 * start that activity.
 */
package com.peltetia.presentation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.peltetia.presentation.ui.theme.AppColors

/**
 * Takes the MutableState itself rather than a Boolean, so the Cancel click can write back into
 * state that the caller observes.
 */
@Composable
fun MarketActionButtonsRow(
    showExitDialog: MutableState<Boolean>,
    context: Context
) {
    // spacedBy leaves 12 dp between the buttons, and weight(1f) on each button splits the
    // remaining width evenly.
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Button(
            onClick = { showExitDialog.value = false },
            modifier = Modifier.weight(1f).height(48.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = Color.LightGray.copy(alpha = 0.3f),
                contentColor = Color.Black
            ),
            shape = RoundedCornerShape(12.dp)
        ) {
            Text("Cancel")
        }
        
        // Builds the wa.me link from a fixed number. The message is URL-encoded into the text
        // query parameter so its spaces and non-ASCII characters survive in the URI. ACTION_VIEW
        // lets the system choose the app that handles the link.
        Button(
            onClick = {
                val supportNumber = "+910000000000"
                val message = "सर में advice लेन चाहता हु कल क्या रैट्स बिट का"
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/$supportNumber?text=${Uri.encode(message)}"))
                context.startActivity(intent)
            },
            modifier = Modifier.weight(1f).height(48.dp),
            colors = ButtonDefaults.buttonColors(
                containerColor = AppColors.primary,
                contentColor = Color.White
            ),
            shape = RoundedCornerShape(12.dp)
        ) {
            Text("Contact Support")
        }
    }
}
