/*
 * Builds a Compose screen for assembling a list of simple bets: a number field with prefix
 * suggestions, a points field, an add button, a table of pending bets and a footer with totals and
 * a submit button. Only the entry being typed lives in local state. The pending list, the session
 * and the placing flag come from the caller, and every change goes back through the
 * onSessionChange, onAddBid, onRemoveBid and onPlaceBet callbacks. Validation rules come from
 * per-game helpers keyed on gameType and are recomputed on each recomposition. The footer is
 * overlaid on the bottom of an outer Box, above the scrolling content.
 */
package com.peltetia.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.zIndex
import com.peltetia.data.model.MarketResult
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.viewmodel.PendingBet

/**
 * Stateless for the bet list: the pending bids are only read here, and adding or removing a bid
 * just calls the caller's callbacks, so the table only changes when the caller passes a new
 * pendingBids list.
 */
@Composable
fun NewSimpleBetLayout(
    gameType: String,
    selectedSession: String,
    onSessionChange: (String) -> Unit,
    pendingBids: List<PendingBet>,
    onAddBid: (String, Double, String) -> Unit,
    onRemoveBid: (Int) -> Unit,
    isOpenSessionRestricted: Boolean,
    restrictionReason: String,
    liveResult: MarketResult?,
    isPlacingBet: Boolean,
    onPlaceBet: () -> Unit
) {
    // Entry state is held with remember, so it survives recomposition but is reset when this
    // composable leaves the composition or the configuration changes.
    var selectedNumber by remember { mutableStateOf("") }
    var pointsInput by remember { mutableStateOf("") }
    // showDropdown controls the session menu and showNumberDropdown controls the suggestion card;
    // they are separate so that opening one never affects the other.
    var showDropdown by remember { mutableStateOf(false) }
    var showNumberDropdown by remember { mutableStateOf(false) }

    // Validation Logic
    val validNumbers = getValidNumbersForGame(gameType)
    // selectionLimit caps how many pending bids may exist, and maxInputLength caps how many digits
    // the number field will accept.
    val selectionLimit = getSelectionLimit(gameType)
    val maxInputLength = getMaxInputLength(gameType)
    // All four values are derived from gameType on every recomposition, so changing the game type
    // changes the rules without clearing the fields.
    val placeholder = getPlaceholderText(gameType)

    // Filtered Suggestions
    val filteredNumbers =
        if (selectedNumber.isEmpty()) emptyList()
        else validNumbers.filter { it.startsWith(selectedNumber) }.take(15)

    // --- Validation States ---
    // 1. Is the current number valid?
    val isNumberValid = selectedNumber.isNotEmpty() && validNumbers.contains(selectedNumber)

    // 2. Is it a definitely wrong number? (Only if length is exactly max and not in valid list)
    val isWrongNumber = selectedNumber.length == maxInputLength && !isNumberValid

    // 3. Error state for the OutlinedTextField
    val isInputError = isWrongNumber

    // 4. Can we add the bid?
    val canAddBid = isNumberValid && pointsInput.isNotEmpty() && pendingBids.size < selectionLimit

    Box(modifier = Modifier.fillMaxSize().background(Color.White)) {
        Column(modifier = Modifier.fillMaxSize().padding(bottom = 100.dp)) {
            // Main Content Form
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // Session Selector (Only for non-Jodi games)
                if (!gameType.contains("jodi", ignoreCase = true)) {
                    // The session row is composed only when gameType does not contain "jodi" in
                    // any letter case, so a type such as "Jodi Digit" shows no session choice.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The pill's Box is the anchor that positions the DropdownMenu below it.
                        Text("Select Game Type", color = Color.Black, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        Box {
                            Box(
                                modifier = Modifier
                                    .background(AppColors.primary, RoundedCornerShape(25.dp))
                                    .clickable { showDropdown = !showDropdown }
                                    .padding(horizontal = 20.dp, vertical = 12.dp)
                            ) {
                                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.CenterVertically) {
                                    // While the open session is restricted the label is forced to
                                    // CLOSE, whatever selectedSession holds, so the screen never
                                    // shows OPEN as the choice.
                                    Text(if (isOpenSessionRestricted) "CLOSE" else selectedSession.uppercase(), color = Color.White, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                                    // Rotating the back arrow by 270 degrees turns it to point
                                    // downward, so it reads as a dropdown chevron.
                                    Icon(Icons.Default.ArrowBack, contentDescription = null, modifier = Modifier.rotate(270f), tint = Color.White)
                                }
                            }
                            // When restricted, the menu is not composed at all, so tapping the
                            // pill only toggles showDropdown and nothing opens.
                            if (!isOpenSessionRestricted) {
                                DropdownMenu(expanded = showDropdown, onDismissRequest = { showDropdown = false }) {
                                    // The callback receives "Open" or "Close" in title case; only
                                    // the label is upper-cased.
                                    listOf("Open", "Close").forEach { session ->
                                        DropdownMenuItem(text = { Text(session) }, onClick = { onSessionChange(session); showDropdown = false })
                                    }
                                }
                            }
                        }
                    }
                }

                // Number Input with Suggestions
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    // Both children take weight 1f, so the label and the input each get half the
                    // row's width.
                    Text(gameType, modifier = Modifier.weight(1f), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    Box(modifier = Modifier.weight(1f)) {
                        OutlinedTextField(
                            value = selectedNumber,
                            onValueChange = { newVal ->
                                if (newVal.all { it.isDigit() } && newVal.length <= maxInputLength) {
                                    // The whole edit is rejected if any character is not a digit
                                    // or the text would exceed maxInputLength, so pasting "12a"
                                    // keeps the previous value.
                                    selectedNumber = newVal
                                    // Any edit that leaves text reopens the suggestions, even
                                    // after a suggestion was picked earlier.
                                    showNumberDropdown = newVal.isNotEmpty()
                                }
                            },
                            modifier = Modifier.fillMaxWidth(),
                            isError = isInputError,
                            placeholder = { Text(placeholder, color = Color.Gray) },
                            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                            singleLine = true,
                            shape = RoundedCornerShape(12.dp),
                            colors = OutlinedTextFieldDefaults.colors(
                                focusedBorderColor = if (isInputError) Color.Red else AppColors.primary,
                                unfocusedBorderColor = if (isInputError) Color.Red else Color.Gray
                            )
                        )
                        
                        // Suggestions Dropdown
                        if (showNumberDropdown && filteredNumbers.isNotEmpty()) {
                            // The card shares the Box with the text field, and the 56dp top
                            // padding places it just below the field, while zIndex draws it above
                            // the field.
                            Card(
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .padding(top = 56.dp)
                                    .heightIn(max = 200.dp)
                                    .zIndex(1000f),
                                colors = CardDefaults.cardColors(containerColor = Color.White),
                                elevation = CardDefaults.cardElevation(8.dp)
                            ) {
                                LazyColumn {
                                    // Suggestions come only from validNumbers, so tapping one
                                    // always yields a number that passes isNumberValid.
                                    items(filteredNumbers) { num ->
                                        Row(
                                            modifier = Modifier
                                                .fillMaxWidth()
                                                .clickable {
                                                    selectedNumber = num
                                                    showNumberDropdown = false
                                                }
                                                .padding(horizontal = 16.dp, vertical = 12.dp),
                                            verticalAlignment = Alignment.CenterVertically
                                        ) {
                                            Text(num, fontSize = 16.sp, color = Color.Black)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                
                // Error Helper Text
                if (isInputError) {
                    // Shown only together with the red border, so a partially typed number never
                    // gets this message.
                    Text(
                        text = "Invalid number for $gameType",
                        color = Color.Red,
                        fontSize = 12.sp,
                        modifier = Modifier.padding(start = 4.dp)
                    )
                }

                // Points Input
                Row(modifier = Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Text("Enter Points", modifier = Modifier.weight(1f), color = Color.Black, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                    // Only digits are accepted, so decimal points cannot be entered, and no length
                    // cap applies here.
                    OutlinedTextField(
                        value = pointsInput,
                        onValueChange = { if (it.all { c -> c.isDigit() }) pointsInput = it },
                        modifier = Modifier.weight(1f),
                        placeholder = { Text("enter point") },
                        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                        singleLine = true,
                        shape = RoundedCornerShape(12.dp),
                        colors = OutlinedTextFieldDefaults.colors(focusedBorderColor = Color.Gray, unfocusedBorderColor = Color.Gray)
                    )
                }
                
                // Bids Count Display
                Text(
                    text = "Bids: ${pendingBids.size} / $selectionLimit",
                    color = if (pendingBids.size >= selectionLimit) Color.Red else Color.Gray,
                    fontSize = 12.sp,
                    fontWeight = if (pendingBids.size >= selectionLimit) FontWeight.Bold else FontWeight.Normal
                )

                // Add More Button
                Button(
                    onClick = {
                        if (canAddBid) {
                            // The points text holds only digits and is non-empty at this point, so
                            // parsing normally succeeds; for example, "250" becomes 250.0. The
                            // session is passed as it is held in selectedSession, even if the
                            // label above reads CLOSE.
                            onAddBid(selectedNumber, pointsInput.toDoubleOrNull() ?: 0.0, selectedSession)
                            // Both fields are cleared after adding, but the session is kept, so
                            // several bids can be entered in a row for the same session.
                            selectedNumber = ""
                            pointsInput = ""
                            showNumberDropdown = false
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    enabled = canAddBid,
                    shape = RoundedCornerShape(25.dp),
                    colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                ) {
                    // The label switches to "Limit Reached" on the same size check that disables
                    // the button.
                    Text(
                        text = if (pendingBids.size >= selectionLimit) "Limit Reached" else "Add More", 
                        modifier = Modifier.padding(vertical = 8.dp), 
                        color = Color.White, 
                        fontSize = 16.sp, 
                        fontWeight = FontWeight.Bold
                    )
                }
            }

            // Table Header & List
            if (pendingBids.isNotEmpty()) {
                // weight(1f) gives the table the height left after the form, so the LazyColumn
                // scrolls within that space instead of pushing the footer's reserved area.
                Column(modifier = Modifier.fillMaxWidth().weight(1f)) {
                    Row(
                        modifier = Modifier.fillMaxWidth().background(Color(0xFFF5F5F5)).padding(16.dp),
                        horizontalArrangement = Arrangement.SpaceBetween,
                        verticalAlignment = Alignment.Top
                    ) {
                        Text("Number", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Text("Points", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Text("Session", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                        Text("Action", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    }
                    LazyColumn {
                        // The index passed to onRemoveBid is the bid's position in pendingBids as
                        // rendered, so the caller must remove by position in that same list.
                        itemsIndexed(pendingBids) { index, bid ->
                            Row(
                                modifier = Modifier.fillMaxWidth().background(if (index % 2 == 0) Color.White else Color(0xFFF9FAFB)).padding(16.dp),
                                horizontalArrangement = Arrangement.SpaceBetween,
                                verticalAlignment = Alignment.CenterVertically
                            ) {
                                Text(bid.number, fontSize = 16.sp, fontWeight = FontWeight.Medium)
                                Text("${bid.points}", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                                Text(bid.session, fontSize = 14.sp, color = Color.Gray)
                                IconButton(onClick = { onRemoveBid(index) }, modifier = Modifier.size(32.dp).background(Color.Red.copy(alpha = 0.1f), CircleShape)) {
                                    Icon(Icons.Default.Delete, contentDescription = "Remove", tint = Color.Red, modifier = Modifier.size(16.dp))
                                }
                            }
                            // A divider follows every row, including the last one.
                            Divider(color = Color.LightGray.copy(alpha = 0.5f), thickness = 1.dp)
                        }
                    }
                }
            } else Spacer(modifier = Modifier.weight(1f))
        }

        // Bottom Footer
        Surface(modifier = Modifier.fillMaxWidth().align(Alignment.BottomCenter), color = Color.White, shadowElevation = 8.dp) {
            val totalBids = pendingBids.size
            // totalPoints is the sum of every pending bid's points, and the display drops any
            // fraction through toInt(), so 150.0 is shown as 150.
            val totalPoints = pendingBids.sumOf { it.points }
            Column {
                Divider(color = Color(0xFFE0E0E0))
                Row(modifier = Modifier.fillMaxWidth().background(Color(0xFFF8F8F8)).padding(16.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.CenterVertically) {
                    Column {
                        Text("Total Bids: $totalBids", fontSize = 14.sp, fontWeight = FontWeight.Medium)
                        Text("Total Points: ${totalPoints.toInt()}", fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    }
                    Button(
                        onClick = onPlaceBet, 
                        enabled = !isPlacingBet && pendingBids.isNotEmpty(), 
                        shape = RoundedCornerShape(12.dp), 
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primary)
                    ) {
                        // The spinner replaces the label while isPlacingBet is true, so the
                        // button's content changes but its place in the row does not.
                        if (isPlacingBet) CircularProgressIndicator(modifier = Modifier.size(20.dp), color = Color.White, strokeWidth = 2.dp)
                        else Text("Submit", fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                }
            }
        }
    }
}

/**
 * Matching is done on the lower-cased game type, so "Single Pana" gives "Enter 3 digits". Any game
 * type not listed here falls back to "Enter number".
 */
private fun getPlaceholderText(gameType: String): String {
    return when (gameType.lowercase()) {
        "single digit" -> "Enter digit (0-9)"
        "single pana", "double pana", "triple pana" -> "Enter 3 digits"
        else -> "Enter number"
    }
}
