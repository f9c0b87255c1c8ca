/*
 * Renders a lazy dropdown list of matching numbers. Tapping one writes it into the shared
 * selectedNumber state and closes the dropdown by setting showDropdown to false.
 */
package com.peltetia.presentation.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Divider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
private fun EasyModeNumberListContent(
    filteredNumbers: List<String>,
    selectedNumber: MutableState<String>,
    showDropdown: MutableState<Boolean>
) = LazyColumn {
    // Only the first 20 matches are offered in the dropdown
    items(filteredNumbers.take(20)) { number ->
        val onClick = remember(number) {
            {
                selectedNumber.value = number
                showDropdown.value = false
            }
        }
        Text(
            text = number,
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick)
                .padding(16.dp)
        )
        // A divider follows every row, including the last one.
        Divider()
    }
}
