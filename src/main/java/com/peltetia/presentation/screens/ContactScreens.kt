/*
 * Helpers here hand a link, number or address to another app through an Android intent. The
 * screens list contact channels, fixed game rates and notifications. ContactUsScreen flattens the
 * server's contact settings into one list of ContactItem values, pairs them into rows and lets
 * TelegramItemRowContent draw each pair with the context it needs for those intents. The game
 * rates and notifications screens reuse ServerList and InfoRow from the common screen parts.
 */
package com.peltetia.presentation.screens

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.peltetia.data.model.EmailAddress
import com.peltetia.data.model.SupportNumber
import com.peltetia.data.model.TelegramGroup
import com.peltetia.data.model.WhatsappNumber
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.viewmodel.ContactViewModel
import com.peltetia.presentation.viewmodel.ListUiState
import com.peltetia.presentation.viewmodel.NotificationViewModel

/**
 * ACTION_VIEW lets the system choose the app for the URL. If no installed app can handle the
 * intent, startActivity throws ActivityNotFoundException.
 */
fun Context.openUrl(url: String) = startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

/**
 * The WhatsApp link is opened as a plain URL, so whichever app claims that link handles it.
 */
fun openWhatsApp(context: Context, link: String) = context.openUrl(link)

/**
 * ACTION_DIAL only fills the number into the dialer, and the user still places the call.
 */
fun Context.openDialer(number: String) = startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$number")))

/**
 * SENDTO with a mailto: URI targets email apps, and the subject is passed as an extra.
 */
fun Context.openEmail(email: String, subject: String) =
    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$email")).putExtra(Intent.EXTRA_SUBJECT, subject))

@Composable
private fun ContactCard(kind: String, detail: String, color: Color, onClick: () -> Unit) {
    Card(
        Modifier.fillMaxWidth().clickable(onClick = onClick),
        colors = CardDefaults.cardColors(containerColor = color)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(kind, color = Color.White, fontWeight = FontWeight.Bold)
            Text(detail, color = Color.White)
        }
    }
}

@Composable
fun TelegramGroupCard(group: TelegramGroup, onClick: () -> Unit) = ContactCard("Telegram", group.name, Color(0xFF0277BD), onClick)

@Composable
fun WhatsAppCard(whatsapp: WhatsappNumber, onClick: () -> Unit) = ContactCard("WhatsApp", whatsapp.number, Color(0xFF2E7D32), onClick)

@Composable
fun SupportNumberCard(support: SupportNumber, onClick: () -> Unit) = ContactCard("Call", support.number, AppColors.primaryDark, onClick)

@Composable
fun EmailCard(email: EmailAddress, onClick: () -> Unit) = ContactCard("Email", email.email, Color(0xFF4527A0), onClick)

/** Contact us (route telegram): the server's active channels, two cards a row. */
@Composable
fun ContactUsScreen(navController: NavController, viewModel: ContactViewModel = hiltViewModel()) {
    val context = LocalContext.current
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    SubScreen("Contact Us", navController) {
        // Until settings arrive, this shows the error if there is one, otherwise "Loading...".
        val settings = uiState.contactSettings ?: return@SubScreen Text(uiState.error ?: "Loading...", Modifier.padding(24.dp))
        // The order is Telegram, WhatsApp, call, then email. Every Telegram group is listed. A
        // WhatsApp number is kept when isActive is true. Support numbers and emails are kept only
        // when isActive equals true, so a null value drops them.
        val items = settings.telegramGroups.map { ContactItem.TelegramItem(it) } +
            settings.whatsappNumbers.filter { it.isActive }.map { ContactItem.WhatsAppItem(it) } +
            settings.supportNumbers.filter { it.isActive == true }.map { ContactItem.SupportItem(it) } +
            settings.emailAddresses.filter { it.isActive == true }.map { ContactItem.EmailItem(it) }
        // Items are grouped in pairs, for example five items give rows of 2, 2 and 1.
        val rows = items.chunked(2)
        val rowContent = TelegramItemRowContent(rows, context)
        LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // There is one lazy item per row index, and rowContent draws that row's pair.
            items(rows.size) { rowContent(it) }
        }
    }
}

/**
 * This fixed table lives in the app and does not come from the server.
 */
private val gameRates = listOf(
    GameRate(1, "Single Digit", "10 ka 95"),
    GameRate(2, "Jodi Digit", "10 ka 950"),
    GameRate(3, "Single Pana", "10 ka 1500"),
    GameRate(4, "Double Pana", "10 ka 3000"),
    GameRate(5, "Triple Pana", "10 ka 7000"),
    GameRate(6, "Half Sangam", "10 ka 10000"),
    GameRate(7, "Full Sangam", "10 ka 100000")
)

@Composable
fun GameRatesScreen(navController: NavController) {
    SubScreen("Game Rates", navController) {
        // The fixed list is wrapped as loaded ListUiState items, so ServerList skips its spinner
        // and draws a row per rate.
        ServerList(ListUiState(gameRates), "") { InfoRow(it.name, "Min bet ${it.minBet} · Max bet ${it.maxBet}", it.rate) }
    }
}

@Composable
fun NotificationsScreen(navController: NavController, viewModel: NotificationViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    SubScreen("Notifications", navController) {
        // Each notification draws two pieces: an InfoRow with its title and time and an empty
        // value, then the message text under it.
        ServerList(uiState, "No notifications") { InfoRow(it.title, it.createdAt, "") ; Text(it.message, Modifier.padding(horizontal = 12.dp)) }
    }
}
