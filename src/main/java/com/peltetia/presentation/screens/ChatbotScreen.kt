/*
 * Renders a support chat screen that answers questions locally, with no network call for replies.
 * Typed text or a tapped FAQ chip goes to sendMessage. It appends the user's message, picks a
 * canned reply by keyword in getAIResponse, then reveals that reply one character at a time. The
 * conversation lives in a remembered list state owned by ChatbotScreen and passed by reference to
 * sendMessage, which replaces the whole list on every change so Compose recomposes. MessageBubble
 * draws each entry, with a blinking cursor while a reply is still being typed, and padding,
 * spacing and text size follow the window width class.
 */
package com.peltetia.presentation.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.Send
import androidx.compose.material.icons.filled.SmartToy
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.SuggestionChip
import androidx.compose.material3.SuggestionChipDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.peltetia.R
import com.peltetia.data.model.ContactSettings
import com.peltetia.presentation.components.SharedHeader
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.viewmodel.ContactUiState
import com.peltetia.presentation.viewmodel.ContactViewModel
import com.peltetia.presentation.viewmodel.WalletViewModel
import com.peltetia.utils.WindowSize
import com.peltetia.utils.WindowSizeClass
import com.peltetia.utils.getPadding
import com.peltetia.utils.getSpacing
import com.peltetia.utils.rememberWindowSize
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds all chat state for the screen and wires it into the header, the message list and the input
 * bar. Both view models default to Hilt-provided instances, so callers can pass their own.
 */
@Composable
fun ChatbotScreen(
    navController: NavController,
    walletViewModel: WalletViewModel = hiltViewModel(),
    contactViewModel: ContactViewModel = hiltViewModel()
) {
    // The context is captured once and handed to sendMessage and the reply builders, which run
    // outside composition and so cannot call stringResource.
    val context = LocalContext.current
    // Read through delegation, so a new balance recomposes the screen and reaches SharedHeader.
    val walletBalance by walletViewModel.walletBalance.collectAsStateWithLifecycle()
    // Kept as the State object rather than its value. sendMessage reads contactUiState.value only
    // when a reply is built, about 500 ms after the send, so it sees the contact settings current
    // at that moment instead of those captured when the button was composed.
    val contactUiState = contactViewModel.uiState.collectAsStateWithLifecycle()
    
    // Responsive values
    val windowSize = rememberWindowSize()
    val widthSizeClass = windowSize.widthSizeClass
    // Each helper picks one of three values by width class; in a compact window the list and input
    // bar get 16 dp side padding, and the list gets 12 dp vertical content padding.
    val horizontalPadding = getPadding(widthSizeClass, compact = 16.dp, medium = 24.dp, expanded = 32.dp)
    val verticalSpacing = getSpacing(widthSizeClass, compact = 12.dp, medium = 16.dp, expanded = 20.dp)
    
    // The conversation is an immutable list that is only replaced, never mutated in place, so
    // every assignment is seen by Compose. It is held by remember rather than saved state, so it
    // starts empty again whenever the screen re-enters composition.
    val messages = remember { mutableStateOf<List<Message>>(emptyList()) }
    // Shared with sendMessage, which clears it on every accepted send.
    val inputText = remember { mutableStateOf("") }
    val listState = rememberLazyListState()
    // Scrolling and reply typing both run in this scope. It is cancelled when the screen leaves
    // composition, which stops any reply still being typed.
    val coroutineScope = rememberCoroutineScope()
    
    // Frequently Asked Questions
    val faqQuestions = listOf(
        context.getString(R.string.faq_market_rates),
        context.getString(R.string.faq_min_deposit),
        context.getString(R.string.faq_min_withdrawal),
        context.getString(R.string.faq_withdrawal_time),
        context.getString(R.string.faq_trusted),
        context.getString(R.string.faq_helpline),
        context.getString(R.string.faq_max_withdrawal),
        context.getString(R.string.faq_withdrawal_count),
        context.getString(R.string.faq_address),
        context.getString(R.string.faq_support_24_7),
        context.getString(R.string.faq_min_bid)
    )
    
    // Welcome message
    LaunchedEffect(Unit) {
        // Runs once when the screen enters composition and replaces the list outright with the
        // single welcome entry.
        val welcomeMessage = context.getString(R.string.chatbot_welcome)
        messages.value = listOf(
            Message(welcomeMessage, isUser = false)
        )
    }
    
    // Auto scroll to latest message
    LaunchedEffect(messages.value.size) {
        // Guards the empty list, where size - 1 would be -1 and not a valid index.
        if (messages.value.isNotEmpty()) {
            // Launched in the screen scope instead of run directly here. When the size key changes
            // again and this effect restarts, a scroll already under way is therefore not
            // cancelled with it.
            coroutineScope.launch {
                // Targets the last message. When only the welcome entry exists, the FAQ block sits
                // after it at index 1 but is not scrolled to.
                listState.animateScrollToItem(messages.value.size - 1)
            }
        }
    }
    
    // The message list takes weight 1f, so the header and info card stay at the top and the input
    // bar stays at the bottom while only the messages scroll.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0xFFF5F7FA)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shared Header Section
        SharedHeader(
            title = context.getString(R.string.ai_support),
            onMenuClick = { },
            onWalletClick = { navController.navigate("wallet") },
            onNotificationClick = { navController.navigate("notifications") },
            walletBalance = walletBalance,
            showBackButton = true,
            onBackClick = { navController.navigateUp() }
        )
        
        // Assistant info card
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = horizontalPadding, vertical = 8.dp),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(containerColor = Color.White),
            elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
        ) {
            Row(
                modifier = Modifier.padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    imageVector = Icons.Default.SmartToy,
                    contentDescription = null,
                    tint = AppColors.primary
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = stringResource(R.string.ai_support),
                    fontWeight = FontWeight.Bold,
                    color = Color.Black
                )
            }
        }
        
        // Chat Messages
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .padding(horizontal = horizontalPadding),
            state = listState,
            contentPadding = PaddingValues(vertical = verticalSpacing),
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Entries are drawn in list order. A reply being typed keeps its index, so its bubble
            // stays in place while its text grows.
            items(messages.value) { message ->
                MessageBubble(message, windowSize)
            }
            
            // FAQ Suggestions (show when no user messages)
            if (messages.value.size <= 1) {
                item {
                    Column(
                        modifier = Modifier.fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        Text(
                            text = stringResource(R.string.frequently_asked_questions),
                            style = MaterialTheme.typography.titleSmall,
                            fontWeight = FontWeight.Bold,
                            color = Color.Black
                        )
                        
                        // The chips sit in one horizontally scrolling row, so all eleven questions
                        // stay reachable on narrow screens.
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .horizontalScroll(rememberScrollState()),
                            horizontalArrangement = Arrangement.spacedBy(8.dp)
                        ) {
                            // Each chip sends its own label as the query. Its reply therefore
                            // depends on getAIResponse finding a keyword inside that localized
                            // string; a label containing none gets the default reply.
                            faqQuestions.forEach { question ->
                                SuggestionChip(
                                    onClick = {
                                        sendMessage(
                                            coroutineScope = coroutineScope,
                                            messages = messages,
                                            inputText = inputText,
                                            context = context,
                                            contactUiState = contactUiState,
                                            query = question
                                        )
                                    },
                                    label = {
                                        Text(
                                            text = question,
                                            fontSize = 12.sp,
                                            color = Color.Black
                                        )
                                    },
                                    colors = SuggestionChipDefaults.suggestionChipColors(
                                        containerColor = AppColors.primary.copy(alpha = 0.1f),
                                        labelColor = Color.Black
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }
        
        // Input Bar
        Surface(
            modifier = Modifier.fillMaxWidth(),
            color = Color.White,
            shadowElevation = 8.dp
        ) {
            // navigationBarsPadding adds the system navigation bar's inset below the 12 dp
            // padding, so the field and button sit above that bar.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = horizontalPadding, vertical = 12.dp)
                    .navigationBarsPadding(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Bound to inputText in both directions; the field grows up to three lines and
                // then scrolls its content.
                OutlinedTextField(
                    value = inputText.value,
                    onValueChange = { inputText.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { 
                        Text(
                            context.getString(R.string.ask_question),
                            color = Color.Gray.copy(alpha = 0.7f),
                            fontSize = 14.sp
                        )
                    },
                    maxLines = 3,
                    shape = RoundedCornerShape(24.dp),
                    colors = OutlinedTextFieldDefaults.colors(
                        focusedTextColor = Color.Black,
                        unfocusedTextColor = Color.Black,
                        focusedContainerColor = Color.White,
                        unfocusedContainerColor = Color(0xFFF8F9FA),
                        cursorColor = AppColors.primary,
                        focusedBorderColor = AppColors.primary,
                        unfocusedBorderColor = Color.LightGray.copy(alpha = 0.5f)
                    )
                )
                
                // Circular Send Button with gradient
                val canSend = inputText.value.isNotBlank()
                // Modifier order matters here: the shadow and gradient are drawn first, then clip
                // keeps the click ripple inside the circle. With blank input the click is disabled
                // and the button turns flat grey with no shadow.
                Box(
                    modifier = Modifier
                        .size(50.dp)
                        .shadow(
                            elevation = if (canSend) 4.dp else 0.dp,
                            shape = CircleShape,
                            spotColor = AppColors.primary.copy(alpha = 0.3f)
                        )
                        .background(
                            brush = if (canSend) {
                                Brush.linearGradient(
                                    colors = listOf(
                                        AppColors.primary,
                                        AppColors.primary.copy(alpha = 0.8f)
                                    )
                                )
                            } else {
                                Brush.linearGradient(
                                    colors = listOf(
                                        Color.LightGray,
                                        Color.LightGray
                                    )
                                )
                            },
                            shape = CircleShape
                        )
                        .clip(CircleShape)
                        .clickable(enabled = canSend) {
                            // Passes the field's text as read at click time. sendMessage clears
                            // the field right away, before its reply coroutine starts.
                            sendMessage(
                                coroutineScope = coroutineScope,
                                messages = messages,
                                inputText = inputText,
                                context = context,
                                contactUiState = contactUiState,
                                query = inputText.value
                            )
                        },
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = Icons.Default.Send,
                        contentDescription = context.getString(R.string.send),
                        modifier = Modifier.size(22.dp),
                        tint = Color.White
                    )
                }
            }
        }
    }
}

/**
 * Draws one message as a row. A bot message has the robot avatar on the left and a user message
 * has the person avatar on the right. Each bubble's bottom corner next to its avatar is cut to 4
 * dp.
 */
@Composable
fun MessageBubble(message: Message, windowSize: WindowSize) {
    // The when has no else branch, so it relies on these three cases covering every width class. A
    // new class must get a size here before the code compiles.
    val textSize = when (windowSize.widthSizeClass) {
        WindowSizeClass.COMPACT -> 14.sp
        WindowSizeClass.MEDIUM -> 15.sp
        WindowSizeClass.EXPANDED -> 16.sp
    }
    // Cursor blinking animation
    var showCursor by remember { mutableStateOf(true) }
    
    // Keyed on isTyping. While it is true, the loop flips the cursor every 500 ms. When
    // sendMessage marks the reply finished the key changes, the loop is cancelled, and the cursor
    // is no longer drawn whatever showCursor holds.
    LaunchedEffect(message.isTyping) {
        if (message.isTyping) {
            // Only cancellation ends this loop, either through the key change or when the bubble
            // leaves composition.
            while (true) {
                delay(500)
                showCursor = !showCursor
            }
        }
    }
    
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = if (message.isUser) Arrangement.End else Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        if (!message.isUser) {
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .shadow(
                        elevation = 2.dp,
                        shape = CircleShape
                    )
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                AppColors.primary,
                                AppColors.primary.copy(alpha = 0.8f)
                            )
                        ),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.SmartToy,
                    contentDescription = "AI",
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
            Spacer(modifier = Modifier.width(10.dp))
        }
        
        // Worked case: a bot bubble gets bottomStart 4 dp and bottomEnd 18 dp, so the sharp corner
        // points at the avatar on its left; a user bubble mirrors this toward its right-hand
        // avatar.
        val bubbleShape = RoundedCornerShape(
            topStart = 18.dp,
            topEnd = 18.dp,
            bottomStart = if (message.isUser) 18.dp else 4.dp,
            bottomEnd = if (message.isUser) 4.dp else 18.dp
        )
        
        // Width is capped at 280 dp, so long replies wrap inside the bubble instead of spanning
        // the row.
        Card(
            modifier = Modifier
                .widthIn(max = 280.dp)
                .shadow(
                    elevation = 2.dp,
                    shape = bubbleShape,
                    spotColor = Color.Black.copy(alpha = 0.1f)
                ),
            shape = bubbleShape,
            colors = CardDefaults.cardColors(
                containerColor = if (message.isUser) {
                    AppColors.primary
                } else {
                    Color.White
                }
            )
        ) {
            Column(
                modifier = Modifier.padding(14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Text(
                        text = message.text,
                        color = if (message.isUser) Color.White else Color.Black,
                        fontSize = textSize,
                        lineHeight = 22.sp
                    )
                    // Blinking cursor for typing messages
                    if (message.isTyping && showCursor) {
                        // The cursor is a separate Text beside the message text in a top-aligned
                        // Row. On a wrapped reply it therefore sits beside the whole text block at
                        // the top, not after the last character.
                        Text(
                            text = "▋",
                            color = if (message.isUser) Color.White else AppColors.primary,
                            fontSize = textSize
                        )
                    }
                }
            }
        }
        
        // For user messages the spacer and avatar come after the card, putting the avatar at the
        // end of the row.
        if (message.isUser) {
            Spacer(modifier = Modifier.width(10.dp))
            Box(
                modifier = Modifier
                    .size(38.dp)
                    .shadow(
                        elevation = 2.dp,
                        shape = CircleShape
                    )
                    .background(
                        brush = Brush.linearGradient(
                            colors = listOf(
                                Color(0xFF333333),
                                Color(0xFF1A1A1A)
                            )
                        ),
                        shape = CircleShape
                    ),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = Icons.Default.Person,
                    contentDescription = "User",
                    modifier = Modifier.size(20.dp),
                    tint = AppColors.primary
                )
            }
        }
    }
}

/**
 * Adds the query as a user message and clears the input synchronously. In a coroutine it then
 * waits 500 ms, appends an empty bot entry marked as typing, and grows that entry by one character
 * every 20 ms until the full reply is shown. For example, a 50-character reply completes after
 * about 500 + 50 × 20 = 1,500 ms, plus frame time.
 */
private fun sendMessage(
    coroutineScope: CoroutineScope,
    messages: MutableState<List<Message>>,
    inputText: MutableState<String>,
    context: Context,
    contactUiState: State<ContactUiState>,
    query: String
) {
    // Blank queries change nothing: no message is added and the input is not cleared. This also
    // backs up the send button's own check on blank input.
    if (query.isBlank()) return
    
    // Add user message
    messages.value = messages.value + Message(query, isUser = true)
    inputText.value = ""
    
    // Simulate AI response with typing effect
    coroutineScope.launch {
        delay(500) // Initial delay
        
        // Built after the delay, so contact settings that load during the wait are used.
        val response = getAIResponse(query, context, contactUiState.value.contactSettings)
        
        // Add empty AI message that will be filled character by character
        val typingMessage = Message("", isUser = false, isTyping = true)
        messages.value = messages.value + typingMessage
        // The index is taken right after appending, with no suspension in between, so it points at
        // this reply. Later sends only add entries after it, so the index stays valid while
        // typing, and two replies typing at once each update their own entry.
        val typingIndex = messages.value.lastIndex
        
        // Type out the response character by character
        var typedText = ""
        // Iterates UTF-16 chars. A character outside the basic plane, such as the 📞 in the contact
        // reply, is therefore added in two steps, with its first half shown alone for one 20 ms
        // tick.
        response.forEach { char ->
            typedText += char
            // Each step swaps this reply's entry for a longer copy instead of appending, so the list
            // size stays fixed while typing and messages sent meanwhile stay in place. The
            // auto-scroll effect keyed on size therefore fires for the user message and for the
            // empty typing bubble, not once per character.
            messages.value = messages.value.toMutableList().apply { this[typingIndex] = Message(
                text = typedText,
                isUser = false,
                isTyping = true
            ) }
            delay(20) // Typing speed: 20ms per character
        }
        
        // Mark as complete
        messages.value = messages.value.toMutableList().apply { this[typingIndex] = Message(
            text = response,
            isUser = false,
            isTyping = false
        ) }
    }
}

// Builds the helpline answer from the active contact settings
private fun buildContactResponse(contactSettings: ContactSettings?, context: Context): String {
    // Without loaded settings the answer falls back to the helpline string resource. Otherwise the
    // text is built from the fixed English labels below.
    if (contactSettings == null) {
        return context.getString(R.string.response_helpline)
    }
    val response = StringBuilder()
    response.append("📞 Helpline Number:\n\n")
    
    // Add first active WhatsApp number
    val activeWhatsApp = contactSettings.whatsappNumbers.firstOrNull { it.isActive }
    // Only the first WhatsApp entry flagged active is shown. If none is active, the line is left
    // out.
    if (activeWhatsApp != null) {
        response.append("WhatsApp: ${activeWhatsApp.number}\n")
    }
    
    // Add first active support number
    val activeSupport = contactSettings.supportNumbers.firstOrNull { it.isActive == true }
    // The same rule applies to support numbers: only the first entry whose flag equals true is
    // shown, or no line at all.
    if (activeSupport != null) {
        response.append("Support: ${activeSupport.number}\n")
    }
    
    // This heading is added even when no Telegram line or email follows it.
    response.append("\nYou can also reach us via:\n")
    // Any Telegram group at all adds one generic line; neither group details nor any per-group
    // flag are included.
    if (contactSettings.telegramGroups.isNotEmpty()) {
        response.append("• Telegram Support\n")
    }
    // Unlike the numbers, every email whose flag equals true is listed, each on its own line.
    val activeEmails = contactSettings.emailAddresses.filter { it.isActive == true }
    if (activeEmails.isNotEmpty()) {
        activeEmails.forEach { email ->
            response.append("• Email: ${email.email}\n")
        }
    }
    
    // Worked case: with one inactive then one active WhatsApp entry, no active support number, one
    // Telegram group and one active email, the text holds the header, the active WhatsApp line, a
    // blank line, the reach-us heading, the Telegram line and the email line.
    return response.toString()
}

/**
 * Picks a canned reply by substring matching against keyword lists in English and several Indian
 * languages. Branches are tried top to bottom, the first match wins, and response_default is
 * returned when none matches. contactSettings defaults to null, which sends the helpline branch to
 * its resource fallback.
 */
private fun getAIResponse(query: String, context: Context, contactSettings: ContactSettings? = null): String {
    // lowercase() only changes cased scripts such as Latin, so "Min Deposit" matches "min
    // deposit". The Devanagari, Tamil, Telugu and Kannada keywords must match exactly.
    val lowerQuery = query.lowercase()
    
    // Worked cases: "What are today's rates?" hits the first branch through "rates", and "What is
    // the minimum withdrawal amount?" stops at the minimum-withdrawal branch. "Is my phone safe?"
    // contains "phone", so it gets the helpline answer rather than the trust one. Short keywords
    // such as "दर", "number" or "rules" also match inside longer words. The Telugu helpline
    // keyword includes a zero-width non-joiner, so only input carrying that same character matches
    // it.
    return when {
        // English, Hindi, and other language keywords for market rates
        lowerQuery.contains("market rate") || lowerQuery.contains("rates") || 
        lowerQuery.contains("बाजार दर") || lowerQuery.contains("दर") ||
        lowerQuery.contains("சந்தை விலை") || // Tamil
        lowerQuery.contains("మార్కెట్ రేట్లు") || // Telugu
        lowerQuery.contains("ಮಾರುಕಟ್ಟೆ ದರ") // Kannada
        -> context.getString(R.string.response_market_rates)
        
        // English, Hindi, and other language keywords for minimum deposit
        lowerQuery.contains("minimum deposit") || lowerQuery.contains("min deposit") ||
        lowerQuery.contains("न्यूनतम जमा") || lowerQuery.contains("किमान ठेव") || // Marathi
        lowerQuery.contains("குறைந்தபட்ச வைப்பு") || // Tamil
        lowerQuery.contains("కనిష్ఠ డిపాజిట్") || // Telugu
        lowerQuery.contains("ಕನಿಷ್ಠ ಠೇವಣಿ") // Kannada
        -> context.getString(R.string.response_min_deposit)
        
        // English, Hindi, and other language keywords for minimum withdrawal
        lowerQuery.contains("minimum withdrawal") || lowerQuery.contains("min withdrawal") ||
        lowerQuery.contains("न्यूनतम निकासी") || lowerQuery.contains("किमान पैसे") || // Marathi
        lowerQuery.contains("குறைந்தபட்ச திரும்பப்") || // Tamil
        lowerQuery.contains("కనిష్ఠ ఉపసంహరణ") || // Telugu
        lowerQuery.contains("ಕನಿಷ್ಠ ಹಿಂಪಡೆ") // Kannada
        -> context.getString(R.string.response_min_withdrawal)
        
        // English, Hindi, and other language keywords for max withdrawal
        lowerQuery.contains("max withdrawal") || lowerQuery.contains("maximum withdrawal") ||
        lowerQuery.contains("अधिकतम निकासी") || lowerQuery.contains("कमाल पैसे") || // Marathi
        lowerQuery.contains("அதிகபட்ச திரும்பப்") || // Tamil
        lowerQuery.contains("గరిష్ఠ ఉపసంహరణ") || // Telugu
        lowerQuery.contains("ಗರಿಷ್ಠ ಹಿಂಪಡೆ") // Kannada
        -> context.getString(R.string.response_max_withdrawal)
        
        // English, Hindi, and other language keywords for withdrawal count
        lowerQuery.contains("how many withdrawal") || lowerQuery.contains("withdrawal per day") ||
        lowerQuery.contains("कितनी निकासी") || lowerQuery.contains("किती पैसे") || // Marathi
        lowerQuery.contains("எத்தனை திரும்பப்") || // Tamil
        lowerQuery.contains("ఎన్ని ఉపసంహరణ") || // Telugu
        lowerQuery.contains("ಎಷ್ಟು ಹಿಂಪಡೆ") // Kannada
        -> context.getString(R.string.response_withdrawal_count)
        
        // This branch follows the minimum-, maximum-withdrawal and withdrawal-count ones, so a query
        // containing one of their keywords, such as "min withdrawal" or "अधिकतम निकासी", is answered
        // there and never reaches this one.
        lowerQuery.contains("withdrawal take") || lowerQuery.contains("withdrawal time") ||
        lowerQuery.contains("निकासी") || lowerQuery.contains("वेळ") || // Marathi
        lowerQuery.contains("திரும்பப் பெற") || // Tamil
        lowerQuery.contains("ఉపసంహరణ") || // Telugu
        lowerQuery.contains("ಹಿಂಪಡೆಯುವಿಕೆ") // Kannada
        -> context.getString(R.string.response_withdrawal_time)
        
        // Contact/helpline questions are checked before trust questions
        lowerQuery.contains("helpline") || lowerQuery.contains("contact") || 
        lowerQuery.contains("phone") || lowerQuery.contains("number") ||
        lowerQuery.contains("हेल्पलाइन") || lowerQuery.contains("संपर्क") || // Hindi
        lowerQuery.contains("உதவி எண்") || // Tamil
        lowerQuery.contains("హెల్ప్\u200Cలైన్") || // Telugu
        lowerQuery.contains("ಸಹಾಯವಾಣಿ") // Kannada
        -> buildContactResponse(contactSettings, context)
        
        // English, Hindi, and other language keywords for address
        lowerQuery.contains("address") || lowerQuery.contains("location") || lowerQuery.contains("office") ||
        lowerQuery.contains("पता") ||
        lowerQuery.contains("முகவரி") || // Tamil
        lowerQuery.contains("చిరునామా") || // Telugu
        lowerQuery.contains("ವಿಳಾಸ") // Kannada
        -> context.getString(R.string.response_address)
        
        // English, Hindi, and other language keywords for trusted
        lowerQuery.contains("trusted") || lowerQuery.contains("trust") || lowerQuery.contains("safe") || lowerQuery.contains("reliable") ||
        lowerQuery.contains("विश्वसनीय") || lowerQuery.contains("विश्वासार्ह") || // Marathi
        lowerQuery.contains("நம்பகமான") || // Tamil
        lowerQuery.contains("విశ్వసనీయ") || // Telugu
        lowerQuery.contains("ವಿಶ್ವಾಸಾರ್ಹ") // Kannada
        -> context.getString(R.string.response_trusted)
        
        // English, Hindi, and other language keywords for 24/7 support
        lowerQuery.contains("24/7") || lowerQuery.contains("support available") ||
        lowerQuery.contains("सहायता") || lowerQuery.contains("सहाय्य") || // Marathi
        lowerQuery.contains("ஆதரவு") || // Tamil
        lowerQuery.contains("మద్దతు") || // Telugu
        lowerQuery.contains("ಬೆಂಬಲ") // Kannada
        -> context.getString(R.string.response_support_24_7)
        
        // English, Hindi, and other language keywords for minimum bid
        lowerQuery.contains("minimum bid") || lowerQuery.contains("min bid") ||
        lowerQuery.contains("न्यूनतम दांव") || lowerQuery.contains("किमान बिड") || // Marathi
        lowerQuery.contains("குறைந்தபட்ச பந்தய") || // Tamil
        lowerQuery.contains("కనిష్ఠ బిడ్") || // Telugu
        lowerQuery.contains("ಕನಿಷ್ಠ ಬಿಡ್") // Kannada
        -> context.getString(R.string.response_min_bid)
        
        // English, Hindi, and other language keywords for how to play
        lowerQuery.contains("how to play") || lowerQuery.contains("rules") ||
        lowerQuery.contains("कैसे खेलें") || lowerQuery.contains("कसे खेळायचे") || // Marathi
        lowerQuery.contains("எப்படி விளையாடுவது") || // Tamil
        lowerQuery.contains("ఎలా ఆడాలి") || // Telugu
        lowerQuery.contains("ಹೇಗೆ ಆಡುವುದು") // Kannada
        -> context.getString(R.string.response_how_to_play)
        
        // English, Hindi, and other language keywords for thank you
        lowerQuery.contains("thank") || lowerQuery.contains("धन्यवाद") || // Hindi
        lowerQuery.contains("நன்றி") || // Tamil
        lowerQuery.contains("ధన్యవాదాలు") || // Telugu
        lowerQuery.contains("ಧನ್ಯವಾದ") // Kannada
        -> context.getString(R.string.response_thank_you)
        
        else -> context.getString(R.string.response_default)
    }
}

/** Sends [question] as a FAQ chip does. */
internal fun ChatbotFaqClickAction(
    question: String,
    coroutineScope: CoroutineScope,
    messages: MutableState<List<Message>>,
    inputText: MutableState<String>,
    context: Context,
    contactUiState: State<ContactUiState>
): () -> Unit = { sendMessage(coroutineScope, messages, inputText, context, contactUiState, question) }
