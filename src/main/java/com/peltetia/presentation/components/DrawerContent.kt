/*
 * Draws the side menu from values the caller passes in, plus a fixed list of menu rows. Each row
 * closes the drawer and then navigates to its route through the shared NavController. Logout first
 * calls SliderMenuViewModel.logout, then clears the back stack so that the login screen is the
 * only one left. DrawerRow gives every entry the same look and a full-width tap area.
 */
package com.peltetia.presentation.components

import android.graphics.BitmapFactory
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AccountBalanceWallet
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.History
import androidx.compose.material.icons.filled.Language
import androidx.compose.material.icons.filled.Logout
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.peltetia.presentation.navigation.Screen
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.viewmodel.SliderMenuViewModel

/**
 * The order here is the order on screen. The language entry passes false, so that screen is not
 * treated as the first launch.
 */
private val menuItems = listOf(
    MenuItemData(Icons.Default.Person, "Profile", Screen.Profile.route),
    MenuItemData(Icons.Default.AccountBalanceWallet, "Wallet", Screen.Wallet.route),
    MenuItemData(Icons.Default.History, "Bid History", Screen.BidHistory.route),
    MenuItemData(Icons.Default.Description, "Passbook", Screen.Passbook.route),
    MenuItemData(Icons.Default.Star, "Game Rates", Screen.GameRates.route),
    MenuItemData(Icons.Default.Send, "Contact Us", Screen.Telegram.route),
    MenuItemData(Icons.Default.Language, "Language", Screen.Language.createRoute(false))
)

/** The side menu: the user, their balance and language, links to the screens, and logout. */
@Composable
fun DrawerContent(
    navController: NavController,
    onCloseDrawer: () -> Unit,
    userName: String,
    balance: Double,
    language: String,
    profilePictureUrl: String?,
    viewModel: SliderMenuViewModel = hiltViewModel()
) {
    // Takes 0.8 of the width offered: in a 400dp slot the menu is 320dp wide.
    Column(Modifier.fillMaxWidth(0.8f).background(Color.White)) {
        Row(Modifier.fillMaxWidth().background(AppColors.primary).statusBarsPadding().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // Decoding runs again only when the path changes. A null path, a missing file or an
            // image that cannot be decoded gives null, which shows the default icon.
            val picture = remember(profilePictureUrl) { profilePictureUrl?.let(BitmapFactory::decodeFile) }
            if (picture != null) {
                Image(picture.asImageBitmap(), "Profile picture", Modifier.size(56.dp).clip(CircleShape), contentScale = ContentScale.Crop)
            } else {
                Icon(Icons.Default.Person, "Profile picture", Modifier.size(56.dp).background(Color.White, CircleShape), tint = AppColors.primary)
            }
            Spacer(Modifier.width(12.dp))
            Column {
                Text(userName, color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
                // Two decimals: 1234.5 shows as "Balance: ₹1234.50".
                Text("Balance: ₹%.2f".format(balance), color = Color.White)
                Text("Language: $language", color = Color.White, fontSize = 12.sp)
            }
        }
        // The drawer closes before navigating, so it is not left open over the new screen.
        menuItems.forEach { item -> DrawerRow(item.icon, item.title) { onCloseDrawer(); navController.navigate(item.route) } }
        DrawerRow(Icons.Default.Logout, "Logout") {
            // The view model's logout runs before the navigation below.
            viewModel.logout()
            onCloseDrawer()
            // popUpTo(0) with inclusive removes every entry on the back stack, so Back from the
            // login screen cannot return to a logged-in screen.
            navController.navigate(Screen.Login.route) { popUpTo(0) { inclusive = true } }
        }
    }
}

@Composable
private fun DrawerRow(icon: ImageVector, title: String, onClick: () -> Unit) {
    // clickable comes before padding, so the padded area is part of the tap target.
    Row(Modifier.fillMaxWidth().clickable(onClick = onClick).padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
        // The content description is null because the title text beside the icon already names the
        // row.
        Icon(icon, null, tint = AppColors.primary)
        Spacer(Modifier.width(16.dp))
        Text(title, fontSize = 16.sp)
    }
}
