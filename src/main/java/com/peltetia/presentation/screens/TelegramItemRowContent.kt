/*
 * Draws one row of contact cards, picked by index from rows that are already grouped. Each
 * ContactItem in the row gets an equal-weight Box holding the card for its subtype. Each card's
 * click sends that item's link, number or address to a helper that takes the stored Context.
 * invoke is @Composable, so it must be called during composition.
 */
package com.peltetia.presentation.screens

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class TelegramItemRowContent(
    private val items: List<List<ContactItem>>,
    private val context: Context
) {

    @Composable
    operator fun invoke(index: Int) {

        // items[index] throws IndexOutOfBoundsException when index is outside 0 until items.size.
        // An empty row draws nothing.
        val rowItems = items[index]
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.Top
        ) {
            // Every Box has weight 1f, so n cards share the width left after the 12.dp gaps
            // equally; two cards each get (width − 12.dp) / 2.
            rowItems.forEach { item ->

                Box(
                    modifier = Modifier.weight(1f))
                {
                    // The card is chosen by the item's subtype, and each click lambda captures its
                    // own item, so a click acts only on that entry.
                    when (item) {
                        is ContactItem.TelegramItem -> {
                            // When group.link is null, the click does nothing.
                            TelegramGroupCard(
                                group = item.group,
                                onClick = {
                                    item.group.link?.let { url ->
                                        context.openUrl(url)
                                    }
                                }
                            )
                        }

                        is ContactItem.WhatsAppItem -> {
                            // Same null guard as above; a non-null link goes to openWhatsApp along
                            // with the Context.
                            WhatsAppCard(
                                whatsapp = item.whatsapp,
                                onClick = {
                                    item.whatsapp.link?.let { link ->
                                        openWhatsApp(context, link)
                                    }
                                }
                            )
                        }

                        is ContactItem.SupportItem -> {
                            // support.number is passed straight to openDialer.
                            SupportNumberCard(
                                support = item.support,
                                onClick = {
                                    context.openDialer(item.support.number)
                                }
                            )
                        }

                        is ContactItem.EmailItem -> {
                            // Every email card uses the same fixed subject text.
                            EmailCard(
                                email = item.email,
                                onClick = {
                                    context.openEmail(
                                        email = item.email.email,
                                        subject = "Support Request"
                                    )
                                }
                            )
                        }
                    }
                }
            }

            // A lone card keeps half the row width
            if (rowItems.size == 1) {
                // With weight 1f matching the lone card's, a single card gets (width − 12.dp) / 2
                // and the empty spacer takes the other half.
                Spacer(
                    modifier = Modifier
                        .weight(1f)
                )
            }
        }
    }
}
