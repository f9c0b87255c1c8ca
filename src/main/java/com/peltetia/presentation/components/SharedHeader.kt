/*
 * One row at the top of a screen that draws only what it is given: a title, a balance and icons,
 * with each tap going to one of the caller's callbacks. The same slot shows either a menu button
 * or, when showBackButton is true, a back button, never both. Neither the balance nor the title is
 * fetched here.
 */
package com.peltetia.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.peltetia.presentation.ui.theme.AppColors

/** Top bar: menu (or back), title, wallet balance and notifications. */
@Composable
fun SharedHeader(
    title: String,
    onMenuClick: () -> Unit,
    onWalletClick: () -> Unit,
    onNotificationClick: () -> Unit,
    walletBalance: Double,
    showBackButton: Boolean = false,
    onBackClick: () -> Unit = {}
) {
    // statusBarsPadding keeps the content below the status bar, while the primary background still
    // fills the area behind it.
    Row(
        modifier = Modifier.fillMaxWidth().background(AppColors.primary).statusBarsPadding().padding(8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (showBackButton) {
            IconButton(onClick = onBackClick) { Icon(Icons.Default.ArrowBack, "Back", tint = Color.White) }
        } else {
            IconButton(onClick = onMenuClick) { Icon(Icons.Default.Menu, "Menu", tint = Color.White) }
        }
        // weight(1f) gives the title all the space left over, which pushes the balance and the
        // bell to the end.
        Text(title, Modifier.weight(1f), color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        // Two decimals with a rupee sign: 50.0 shows as "₹50.00". clickable sits after background
        // and before padding, so the whole pill can be tapped.
        Text(
            "₹%.2f".format(walletBalance),
            Modifier.background(Color.White, RoundedCornerShape(12.dp)).clickable(onClick = onWalletClick)
                .padding(horizontal = 10.dp, vertical = 4.dp),
            color = AppColors.primaryDark, fontWeight = FontWeight.Bold
        )
        Spacer(Modifier.width(4.dp))
        IconButton(onClick = onNotificationClick) { Icon(Icons.Default.Notifications, "Notifications", tint = Color.White) }
    }
}
