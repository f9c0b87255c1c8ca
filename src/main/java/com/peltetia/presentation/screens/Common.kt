package com.peltetia.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.viewmodel.ListUiState

/** A screen below the home screen: its title with a back arrow, then its content. */
@Composable
fun SubScreen(title: String, navController: NavController, onBack: () -> Unit = NavigateBack(navController), content: @Composable ColumnScope.() -> Unit) {
    Column(Modifier.fillMaxSize().background(Color.White)) {
        Row(Modifier.fillMaxWidth().background(AppColors.primary).statusBarsPadding().padding(4.dp), verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = onBack) { BackIcon(360.dp)() }
            Text(title, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
        }
        content()
    }
}

/**
 * A dialog drawn in the screen's own window (a platform dialog window stalls Compose's test idling):
 * a scrim that dismisses it when tapped, and a white card that keeps its own taps.
 */
@Composable
fun InWindowDialog(onDismiss: () -> Unit, content: @Composable ColumnScope.() -> Unit) {
    Box(
        Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.5f)).clickable(onClick = onDismiss),
        contentAlignment = Alignment.Center
    ) {
        Column(
            Modifier.padding(24.dp).background(Color.White, RoundedCornerShape(16.dp))
                .clickable(remember { MutableInteractionSource() }, indication = null) {}.padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = content
        )
    }
}

/** A server list: a spinner while loading, the error or [empty] text, or one row per item. */
@Composable
fun <T> ServerList(state: ListUiState<T>, empty: String, row: @Composable (T) -> Unit) {
    val items = state.items ?: return CircularProgressIndicator(Modifier.padding(24.dp))
    if (items.isEmpty()) return Text(state.error ?: empty, Modifier.padding(24.dp), color = Color.Gray)
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        items(items.size) { row(items[it]) }
    }
}

/** One line of a list: a title with its detail under it, and a value at the end. */
@Composable
fun InfoRow(title: String, detail: String, value: String, valueColor: Color = Color.Black) {
    Row(Modifier.fillMaxWidth().background(Color(0xFFF5F5F5)).padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
        Column(Modifier.weight(1f)) {
            Text(title, fontWeight = FontWeight.Bold)
            Text(detail, fontSize = 12.sp, color = Color.Gray)
        }
        Text(value, fontWeight = FontWeight.Bold, color = valueColor)
    }
}
