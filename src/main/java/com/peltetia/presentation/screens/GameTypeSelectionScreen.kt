/*
 * Shows one market's game-type menu: a wavy colored header with back, chart and status controls,
 * above a two-column grid of image cards, one per entry in gameTypes. The screen asks
 * MarketViewModel to load markets, finds the market whose id equals marketId in the collected
 * state, and passes its open time to isMarketOpenTimePassed. When that returns true, cards whose
 * type is in a fixed set are greyed with a CLOSED overlay and ignore taps. Every other card
 * navigates to a bet route built from the market id and the card's type string.
 */
package com.peltetia.presentation.screens

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.IconButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.peltetia.R
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.viewmodel.MarketViewModel
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlin.math.sin

/**
 * Game type data class with drawable resource
 */
data class GameTypeItem(
    val type: String,
    val name: String,
    val description: String,
    val imageRes: Int? = null
)

// GameType Item for Grid
val gameTypes = listOf(
    GameTypeItem("single_digit", "Single Digit", "Bet on single digit (0-9)", R.drawable.single_digit),
    GameTypeItem("single_digit_bulk", "Single Digit Bulk", "Bulk bet on digits", R.drawable.single_digit_bulk),
    GameTypeItem("jodi_digit", "Jodi Digit", "Bet on two digits (00-99)", R.drawable.jodi_digit),
    GameTypeItem("jodi_bulk", "Jodi Bulk", "Bulk bet on jodis", R.drawable.jodi_bulk_digit),
    GameTypeItem("single_pana", "Single Pana", "Three different digits", R.drawable.single_pana),
    GameTypeItem("double_pana", "Double Pana", "Two same digits", R.drawable.double_pana),
    GameTypeItem("triple_pana", "Triple Pana", "Three same digits", R.drawable.triple_pana),
    GameTypeItem("half_sangam", "Half Sangam", "Digit + Pana combo", R.drawable.half_sangam),
    GameTypeItem("full_sangam", "Full Sangam", "Pana + Pana combo", R.drawable.full_sangam),
    GameTypeItem("sp_motor", "SP Motor", "Single Pana Motor", R.drawable.sp_motor),
    GameTypeItem("dp_motor", "DP Motor", "Double Pana Motor", R.drawable.dp_motor),
    GameTypeItem("sp_common", "SP Common", "Single Pana Common", R.drawable.sp_common),
    GameTypeItem("dp_common", "DP Common", "Double Pana Common", R.drawable.dp_common),
    GameTypeItem("tp_common", "TP Common", "Triple Pana Common", R.drawable.tp_common),
    GameTypeItem("red_jodi", "Red Jodi", "Special Jodi combinations", R.drawable.red_jodi),
    GameTypeItem("digit_based_jodi", "Digit Based Jodi", "Jodi from digit", R.drawable.digit_based_jodi)
)

// Check if market open time has passed
fun isMarketOpenTimePassed(openTime: String): Boolean {
    // Any exception thrown while parsing is swallowed, and the function falls through to return
    // false.
    try {
        // Reading the clock once means the hour and the minute come from the same instant.
        val currentTime = Calendar.getInstance()
        val currentHour = currentTime.get(Calendar.HOUR_OF_DAY)
        val currentMinute = currentTime.get(Calendar.MINUTE)

        // Try to parse time in multiple formats
        val timeFormat = if (openTime.contains("AM", true) || openTime.contains("PM", true)) {
            // Chosen when AM or PM appears anywhere in the text, in any case. English locale lets
            // the marker parse whatever the device language is, so "07:15 pm" yields hour 19.
            SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        } else {
            // Used for 24-hour text, for example "18:00" gives hour 18.
            SimpleDateFormat("HH:mm", Locale.getDefault())
        }

        // parse(String) throws ParseException on text it cannot read, and the catch block handles
        // it.
        val marketTime = timeFormat.parse(openTime)
        marketTime?.let {
            val marketCalendar = Calendar.getInstance()
            // Only the hour and minute of the parsed date are read below, so its calendar date
            // plays no part.
            marketCalendar.time = it
            val marketHour = marketCalendar.get(Calendar.HOUR_OF_DAY)
            val marketMinute = marketCalendar.get(Calendar.MINUTE)

            // Check if current time is past market open time
            if (currentHour > marketHour) return true
            // Only clock time of the current day is compared. For an open time of 10:30, 10:30 and
            // 10:45 give true, 10:29 gives false, and just after midnight the result is false
            // again.
            if (currentHour == marketHour && currentMinute >= marketMinute) return true
        }
    } catch (e: Exception) {
        // If parsing fails, assume market is still available
    }
    // Reached when parsing failed or the open time has not yet arrived today.
    return false
}

@Composable
fun GameTypeSelectionScreen(
    marketId: String,
    navController: NavController,
    viewModel: MarketViewModel = hiltViewModel()
) {
    // Collection pauses while the lifecycle is below STARTED, and the screen recomposes whenever
    // the state emits.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Keyed on marketId, so the whole market list is reloaded when the screen first composes and
    // again whenever the id changes.
    LaunchedEffect(marketId) {
        viewModel.loadMarkets()
    }

    // Stays null until the loaded list holds a matching id. Meanwhile the header shows
    // "Loading..." and "Closed", and no card is disabled.
    val market = uiState.markets.find { it.id == marketId }

    // Check if market open time has passed
    val isOpenTimePassed = remember(market) {
        // Keyed only on market, so this is computed when the market arrives or changes, not as the
        // clock advances. A screen left open across the open time keeps the cards enabled until
        // the market value changes.
        market?.let { isMarketOpenTimePassed(it.marketOpenTime) } ?: false
    }

    // Games that should be disabled after open time
    val disabledGamesAfterOpen = setOf("jodi_digit", "half_sangam", "full_sangam", "red_jodi", "digit_based_jodi", "jodi_bulk")

    // Box stacks its children in declaration order. The grid starts 120dp from the top, so it is
    // drawn over the lower part of the 180dp header.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
    ) {
        // Wavy Header
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(180.dp)
        ) {
            // Wavy Background
            Canvas(modifier = Modifier.fillMaxSize()) {
                drawWavyBackground(this)
            }

            // Header Content
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp, vertical = 12.dp)
                    .statusBarsPadding(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Left icons
                IconButton(onClick = { navController.popBackStack() }) {
                    BackIcon(maxWidth = 360.dp)()
                }

                // Title Section
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = market?.marketName ?: "Loading...",
                        color = Color.White,
                        fontSize = 20.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Text(
                        text = stringResource(R.string.select_market),
                        color = Color.White.copy(alpha = 0.8f),
                        fontSize = 14.sp
                    )
                }

                // Right icons
                IconButton(onClick = { navController.navigate("chart/$marketId") }) {
                    // Opens the chart route for this market, for example "chart/42".
                    Text(text = "Chart", color = Color.White, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                }

                Spacer(modifier = Modifier.width(8.dp))

                // Market status badge
                val statusColor = if (market?.marketStatus == "Open") Color(0xFF4CAF50) else Color(0xFFE91E63)
                // The first badge color is used only when marketStatus equals "Open" exactly, case
                // included. Any other status, or a missing market, gets the second color.
                Surface(
                    shape = RoundedCornerShape(12.dp),
                    color = statusColor
                ) {
                    Text(
                        text = market?.marketStatus ?: "Closed",
                        modifier = Modifier.padding(horizontal = 12.dp, vertical = 6.dp),
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }
            }
        }

        // Games Grid - 2 Columns
        LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier = Modifier
                .fillMaxSize()
                .padding(start = 16.dp, top = 120.dp, end = 16.dp),
            contentPadding = PaddingValues(bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Cells fill row by row across two columns, so the 16 entries make 8 rows.
            items(gameTypes) { gameType ->
                val isDisabled = isOpenTimePassed && gameType.type in disabledGamesAfterOpen

                GameTypeCard(
                    gameType = gameType,
                    isDisabled = isDisabled,
                    onClick = {
                        if (!isDisabled) {
                            // Builds a route such as "bet/42/jodi_digit". The check repeats the
                            // card's own disabled click handling.
                            navController.navigate("bet/$marketId/${gameType.type}")
                        }
                    }
                )
            }
        }
    }
}

@Composable
fun GameTypeCard(
    gameType: GameTypeItem,
    isDisabled: Boolean = false,
    onClick: () -> Unit
) {
    // aspectRatio runs before padding, so the square matches the cell width and the card sits 8dp
    // inside it, on top of the grid's 8dp spacing.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .aspectRatio(1f)
            .padding(8.dp)
    ) {
        // The click is turned off when isDisabled is true, so a disabled card ignores taps even
        // without the caller's guard.
        Card(
            modifier = Modifier
                .fillMaxSize()
                .clickable(enabled = !isDisabled) { onClick() },
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.cardColors(
                containerColor = Color.White
            ),
            elevation = CardDefaults.cardElevation(8.dp)
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                // With a null imageRes no image is drawn and the card shows only its white
                // container. A disabled image is drawn at 0.4 alpha.
                gameType.imageRes?.let { imageRes ->
                    Image(
                        painter = painterResource(id = imageRes),
                        contentDescription = gameType.name,
                        modifier = Modifier.fillMaxSize(),
                        contentScale = ContentScale.Fit,
                        alpha = if (isDisabled) 0.4f else 1.0f
                    )
                }

                // Disabled Overlay with "CLOSED" message
                if (isDisabled) {
                    // Declared after the image, so it paints over it. The 16dp rounding matches
                    // the card's shape.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(
                                Color.Black.copy(alpha = 0.6f),
                                RoundedCornerShape(16.dp)
                            ),
                        contentAlignment = Alignment.Center
                    ) {
                        Text(
                            text = "CLOSED",
                            modifier = Modifier
                                .background(
                                    Color.White.copy(alpha = 0.9f),
                                    RoundedCornerShape(8.dp)
                                )
                                .padding(horizontal = 8.dp, vertical = 4.dp),
                            color = Color.Red,
                            fontSize = 14.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

/**
 * Draws the wavy header background
 */
private fun drawWavyBackground(drawScope: DrawScope) {
    // Width and height are in pixels of the Canvas, which fills the 180dp header box.
    val width = drawScope.size.width
    val height = drawScope.size.height

    // Draw base rectangle with primary color
    drawScope.drawRect(
        color = AppColors.primary,
        size = drawScope.size
    )

    // Create wavy path
    val path = Path()
    // The wave's baseline sits at 70% of the height, for example y = 126 for a 180px-tall canvas.
    path.moveTo(0f, height * 0.7f)

    // The sine below completes one period every waveLength pixels, so three full waves span the
    // width.
    val waveLength = width / 3
    val amplitude = height * 0.15f

    // Draw wavy line across the width
    for (x in 0..width.toInt() step 10) {
        // Int divided by Float gives a Float. Multiplying by 2 and π makes one period exactly
        // waveLength. With width 1080, waveLength is 360, and x = 90 gives 0.5, where sin = 1.
        val normalizedX = (x / waveLength) * 2
        // Canvas y grows downward, so a positive sine dips below the baseline. At x = 90 above, y
        // is 0.85 of the height; at x = 270 it is 0.55.
        val y = height * 0.7f + sin(normalizedX * Math.PI).toFloat() * amplitude
        // Points are plotted every 10 pixels, so the wave is made of straight segments.
        path.lineTo(x.toFloat(), y)
    }

    // The 10-pixel step can stop up to 9 pixels short of the right edge; this line reaches the
    // bottom-right corner regardless.
    path.lineTo(width, height)
    path.lineTo(0f, height)
    // Closing joins (0, height) back to the start point, so the filled region is everything below
    // the wave.
    path.close()

    // Draw wavy shape with the darker primary color
    drawScope.drawPath(
        path = path,
        color = AppColors.primaryDark
    )
}
