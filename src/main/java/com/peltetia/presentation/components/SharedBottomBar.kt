/*
 * Draws a bottom navigation row with five slots: four labelled items built by BottomNavItem and a
 * round home button in the middle that leads to the markets route. The caller passes in the
 * current route string. Each slot compares it with its own hard-coded route to decide whether it
 * is highlighted, and on tap hands that same string to NavController.navigate. Highlighting needs
 * exact string equality, so a route that carries arguments or is spelled differently leaves every
 * slot grey.
 */
package com.peltetia.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Chat
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Home
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.utils.WindowSize

/**
 * currentRoute must be the bare route name. For example, "passbook" tints the Passbook item with
 * AppColors.primary, leaves the other items grey, and draws the home circle white with a thin grey
 * ring.
 */
@Composable
fun SharedBottomNavigationBar(
    navController: NavController,
    currentRoute: String,
    windowSize: WindowSize,
    modifier: Modifier = Modifier
) {
    // SpaceEvenly puts equal gaps around all five slots, so the larger home circle stays centred
    // with two items on each side.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(horizontal = 4.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Navigation works by string route, so each route named here must match a destination in
        // the navigation graph, or NavController.navigate throws IllegalArgumentException.
        BottomNavItem(
            icon = Icons.Default.Description,
            label = "My Bids",
            isSelected = currentRoute == "bid-history",
            windowSize = windowSize,
            onClick = {
                navController.navigate("bid-history")
            }
        )

        BottomNavItem(
            icon = Icons.Default.AccountBalanceWallet,
            label = "Passbook",
            isSelected = currentRoute == "passbook",
            windowSize = windowSize,
            onClick = {
                navController.navigate("passbook")
            }
        )

        // Center Home Button
        Box(
            modifier = Modifier
                .size(56.dp)
                .background(
                    color = if (currentRoute == "markets") AppColors.primary else Color.White,
                    shape = RoundedCornerShape(50.dp)
                )
                .border(
                    width = if (currentRoute != "markets") 1.dp else 0.dp,
                    color = Color.Gray.copy(alpha = 0.3f),
                    shape = RoundedCornerShape(50.dp)
                )
                .clickable {
                    // Tapping the home circle goes to markets, the same route string that the
                    // background, border and tint checks compare against.
                    navController.navigate("markets")
                },
            contentAlignment = Alignment.Center
        ) {
            // The home circle inverts when markets is current: its fill becomes the primary
            // colour, its border drops to 0.dp and this icon turns white. Otherwise the circle is
            // white with a 1.dp translucent grey ring and a grey icon, so it stays visible against
            // the white bar.
            Icon(
                imageVector = Icons.Default.Home,
                contentDescription = "Home",
                modifier = Modifier.size(28.dp),
                tint = if (currentRoute == "markets") Color.White else Color.Gray
            )
        }

        BottomNavItem(
            icon = Icons.Default.AccountBalance,
            label = "Wallet",
            isSelected = currentRoute == "wallet",
            windowSize = windowSize,
            onClick = {
                navController.navigate("wallet")
            }
        )

        BottomNavItem(
            icon = Icons.Default.Chat,
            label = "Chat Support",
            isSelected = currentRoute == "chatbot",
            windowSize = windowSize,
            onClick = {
                navController.navigate("chatbot")
            }
        )
    }
}

/**
 * Builds one tappable slot with an icon above a label; isSelected switches both the icon tint and
 * the label colour between AppColors.primary and grey.
 */
@Composable
private fun BottomNavItem(
    icon: ImageVector,
    label: String,
    isSelected: Boolean,
    windowSize: WindowSize,
    onClick: () -> Unit
) {
    // Because clickable comes before padding, the 4.dp padding lies inside the touch area, which
    // makes the tap target larger than the icon and text alone.
    Column(
        modifier = Modifier
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center
    ) {
        Icon(
            imageVector = icon,
            contentDescription = label,
            modifier = Modifier.size(24.dp),
            tint = if (isSelected) AppColors.primary else Color.Gray
        )
        
        Spacer(modifier = Modifier.height(4.dp))
        
        // At 10.sp the label is held to one line and ends in an ellipsis when space runs out, so a
        // longer label such as Chat Support is cut short rather than wrapping and changing the row
        // height.
        Text(
            text = label,
            color = if (isSelected) AppColors.primary else Color.Gray,
            fontSize = 10.sp,
            fontWeight = FontWeight.Normal,
            textAlign = TextAlign.Center,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
