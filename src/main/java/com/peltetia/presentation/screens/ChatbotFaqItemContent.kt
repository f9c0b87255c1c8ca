/*
 * Renders one lazy-list item: a header followed by a two-column grid of tappable FAQ cards built
 * from faqQuestions. The class is itself the item's composable lambda, so the list calls it with
 * its LazyItemScope. Each card gets its own ChatbotFaqClickAction, which receives that card's
 * question plus the shared coroutine scope, Context, message and input states and contactUiState.
 * Each card's body comes from ChatbotFaqCardContent.
 */
package com.peltetia.presentation.screens

import android.content.Context
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.HelpOutline
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.peltetia.R
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.viewmodel.ContactUiState

import kotlinx.coroutines.CoroutineScope

/**
 * messages and inputText arrive as MutableState holders rather than values, and every card's click
 * action receives those same holders, so all cards share the two states.
 */
private class ChatbotFaqItemContent(
    private val faqQuestions: List<String>,
    private val context: Context,
    private val coroutineScope: CoroutineScope,
    private val messages: MutableState<List<Message>>,
    private val inputText: MutableState<String>,
    private val contactUiState: State<ContactUiState>
) : @Composable LazyItemScope.() -> Unit {
    /**
     * [androidx.compose.foundation.lazy.LazyColumn] item: the common questions header and the
     * FAQ cards, with the questions laid out in rows of two.
     */
    @Composable
    override operator fun invoke(item: LazyItemScope) {
        // The same 10.dp gap separates the header from the first card row and each card row from
        // the next, matching the horizontal gap between cards.
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(10.dp)
        ) {

            // Header
            Row(
                modifier = Modifier.padding(vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // A null content description marks the icon as decorative, since the text beside
                // it carries the meaning.
                Icon(
                    Icons.Outlined.HelpOutline,
                    null,
                    modifier = Modifier.size(18.dp),
                    tint = AppColors.primary
                )
                Spacer(Modifier.width(8.dp))
                // The label is a string resource read through the held Context, so it follows that
                // Context's locale.
                Text(
                    context.getString(R.string.common_questions),
                    color = Color.DarkGray,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold
                )
            }


            // FAQ cards
            faqQuestions.chunked(2).forEach { row ->
                Row(
                    Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top
                ) {
                    // With weight 1f on each card, two cards split the width left after the 10.dp
                    // gap equally. A new click action bound to the card's question is built on
                    // every composition.
                    row.forEach { question ->
                        Card(
                            modifier = Modifier
                                .weight(1f)
                                .shadow(2.dp, RoundedCornerShape(14.dp), spotColor = Color.Black.copy(0.1f))
                                .clickable(onClick = ChatbotFaqClickAction(question, coroutineScope, messages, inputText, context, contactUiState)),
                            shape = RoundedCornerShape(14.dp),
                            colors = CardDefaults.cardColors(containerColor = Color.White),
                            content = ChatbotFaqCardContent(question)
                        )
                    }

                    // Fills the empty half of a row left with one question
                    if (row.size == 1) {
                        // With five questions, chunked(2) gives rows of 2, 2 and 1. In the last
                        // row this spacer takes the second half, so the lone card keeps the width
                        // of the cards above instead of stretching.
                        Spacer(Modifier.weight(1f))
                    }
                }
            }
        }
    }
}
