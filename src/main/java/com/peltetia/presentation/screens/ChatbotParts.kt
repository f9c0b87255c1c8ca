package com.peltetia.presentation.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/** One chat bubble; isTyping while the reply is still being written out. */
data class Message(val text: String, val isUser: Boolean, val isTyping: Boolean = false)

/** The inside of one FAQ card: the question. */
fun ChatbotFaqCardContent(question: String): @Composable ColumnScope.() -> Unit = {
    Text(question, Modifier.padding(12.dp), color = Color.Black, fontSize = 13.sp)
}
