/*
 * Sealed type that wraps each contact channel's model in its own data class, so mixed contacts can
 * share one list and a when over them can be exhaustive.
 */
package com.peltetia.presentation.screens

import com.peltetia.data.model.EmailAddress
import com.peltetia.data.model.SupportNumber
import com.peltetia.data.model.TelegramGroup
import com.peltetia.data.model.WhatsappNumber

sealed class ContactItem {
    data class EmailItem(val email: EmailAddress) : ContactItem()
    data class SupportItem(val support: SupportNumber) : ContactItem()
    data class WhatsAppItem(val whatsapp: WhatsappNumber) : ContactItem()
    data class TelegramItem(val group: TelegramGroup) : ContactItem()
}
