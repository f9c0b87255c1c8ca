/*
 * MarketsScreen is the home screen. It keeps its UI flags in remembered MutableState holders and
 * passes those holders, and the uiState State itself, to helper functions. Those helpers read or
 * write the values when they run. The market list helpers can set a closed-market name and show
 * its dialog. The back key only raises the exit dialog. MarketCard draws one market with a tint in
 * the given shape. ChartScreen loads the chart of one market from the same MarketViewModel type
 * and shows its results as rows.
 */
package com.peltetia.presentation.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DrawerValue
import androidx.compose.material3.ModalDrawerSheet
import androidx.compose.material3.ModalNavigationDrawer
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDrawerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.peltetia.data.model.Market
import com.peltetia.data.model.MarketResult
import com.peltetia.presentation.components.SharedHeader
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.viewmodel.MarketUiState
import com.peltetia.presentation.viewmodel.MarketViewModel
import com.peltetia.utils.WindowSize
import com.peltetia.utils.WindowSizeClass
import com.peltetia.utils.getPadding
import com.peltetia.utils.getSpacing
import com.peltetia.utils.rememberWindowSize

/**
 * The helper reads the current value. A read made during composition subscribes the caller to
 * later changes.
 */
internal fun marketUiState(uiStateDelegate: State<MarketUiState>): MarketUiState = uiStateDelegate.value

/**
 * The helper returns the shape the holder has when it is called.
 */
internal fun cardShape(cardShapeDelegate: MutableState<Shape>): Shape = cardShapeDelegate.value

/**
 * Writing the holder recomposes every reader of the closed market name.
 */
internal fun setClosedMarketName(closedMarketName: MutableState<String>, name: String) {
    closedMarketName.value = name
}

/**
 * Setting the flag to true makes MarketsScreen show the closed-market dialog on its next
 * composition.
 */
internal fun setShowClosedMarketDialog(showClosedMarketDialog: MutableState<Boolean>, show: Boolean) {
    showClosedMarketDialog.value = show
}

/** Home: the day's markets with their live results, the drawer, support buttons and the exit dialog. */
@Composable
fun MarketsScreen(navController: NavController, viewModel: MarketViewModel = hiltViewModel()) {
    val context = LocalContext.current
    // uiState is kept as a State rather than a delegated value. Helpers and click lambdas receive
    // the holder, so they read the value at the time they run.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val windowSize = rememberWindowSize()
    val drawerState = rememberDrawerState(DrawerValue.Closed)
    val scope = rememberCoroutineScope()
    // The card shape starts as WavyCornerShape and is remembered, so it is not rebuilt on each
    // recomposition.
    val cardShape = remember { mutableStateOf<Shape>(WavyCornerShape()) }
    // remember keeps these values across recompositions but not across a configuration change.
    val closedMarketName = remember { mutableStateOf("") }
    val showClosedMarketDialog = remember { mutableStateOf(false) }
    val showExitDialog = remember { mutableStateOf(false) }

    // The Unit key runs the refresh once, when the screen enters composition.
    LaunchedEffect(Unit) { RefreshMarketsLaunch(viewModel) }
    // While this screen is composed, system back opens the exit dialog instead of leaving.
    BackHandler { showExitDialog.value = true }

    // The Box stacks the dialogs below on top of the drawer and its content.
    Box(Modifier.fillMaxSize()) {
        ModalNavigationDrawer(
            drawerState = drawerState,
            drawerContent = { ModalDrawerSheet { MarketSelectionDrawerContent(navController, scope, drawerState, uiState).invoke(this) } }
        ) {
            Column(Modifier.fillMaxSize().background(Color.White).drawBehind(CurveBackground)) {
                SharedHeader(
                    title = "Markets",
                    onMenuClick = MarketDrawerOpenAction(scope, drawerState),
                    onWalletClick = { NavigateToWallet(navController) },
                    onNotificationClick = { NavigateToNotifications(navController) },
                    walletBalance = uiState.value.walletBalance
                )
                Row(Modifier.fillMaxWidth().padding(8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    // Each button passes the State holder, so it acts on the data current at the
                    // moment of the tap.
                    Button(onClick = { OpenWhatsAppChat(context, uiState) }, Modifier.weight(1f)) { Text("WhatsApp", fontSize = 12.sp) }
                    Button(onClick = { CallSupportOrOpenGameRates(context, navController, uiState) }, Modifier.weight(1f)) { Text("Call") }
                    Button(onClick = { RefreshMarketsOnClick(viewModel) }, Modifier.weight(1f)) {
                        // The label switches to "Loading" while isRefreshing is true.
                        Text(if (uiState.value.isRefreshing) "Loading" else "Refresh")
                    }
                }
                // When uiState has an error, the error text shows with a Retry button under it.
                uiState.value.error?.let { error ->
                    Text(error, Modifier.padding(horizontal = 16.dp), color = Color.Red)
                    TextButton(onClick = { RefreshMarketsOnRetry(viewModel) }) { Text("Retry") }
                }
                // Padding and spacing grow with the width class: 12/8 dp when compact, 24/12 dp
                // when medium and 48/16 dp when expanded.
                val padding = getPadding(windowSize.widthSizeClass, compact = 12.dp, medium = 24.dp, expanded = 48.dp)
                val spacing = getSpacing(windowSize.widthSizeClass, compact = 8.dp, medium = 12.dp, expanded = 16.dp)
                MarketListColumn(padding, spacing, uiState, windowSize, cardShape, context, navController, closedMarketName, showClosedMarketDialog)
            }
        }

        // The closed-market notice is shown in a Dialog window of its own, on a black card.
        if (showClosedMarketDialog.value) {
            Dialog(onDismissRequest = { CloseMarketDialogDismiss(showClosedMarketDialog) }) {
                Column(
                    Modifier.background(Color.Black, RoundedCornerShape(16.dp)).padding(vertical = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp)
                ) {
                    ClosedMarketMessage(closedMarketName)
                    CloseMarketDialogButton(showClosedMarketDialog)
                }
            }
        }
        // The exit dialog is drawn in this window. As the last child of the Box, it sits above
        // everything else.
        if (showExitDialog.value) {
            InWindowDialog(onDismiss = { ExitDialogDismiss(showExitDialog) }) {
                Text("Exit the app?", fontSize = 20.sp, fontWeight = FontWeight.Bold)
                MarketActionButtonsRow(showExitDialog, context)
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // ExitDialogCancel returns a function, and the trailing call runs that
                    // function on tap.
                    TextButton(onClick = { ExitDialogCancel(showExitDialog)() }) { Text("Stay") }
                    // ExitDialogConfirm is built and invoked in the same way, with only the
                    // context.
                    TextButton(onClick = { ExitDialogConfirm(context)() }) { Text("Exit") }
                }
            }
        }
    }
}

/** One market: name, times, status and today's result, with a wavy tint in the shape given. */
@Composable
fun MarketCard(
    market: Market,
    liveResult: MarketResult?,
    cardShape: Shape,
    windowSize: WindowSize,
    onClick: () -> Unit,
    onChartClick: () -> Unit
) {
    // The status is compared without case, so "OPEN" counts as open. A null status is not open.
    val isOpen = market.marketStatus.equals("Open", ignoreCase = true)
    // Compact width uses an 18 sp title, and every other width uses 22 sp.
    val titleSize = if (windowSize.widthSizeClass == WindowSizeClass.COMPACT) 18.sp else 22.sp
    Card(
        modifier = Modifier.fillMaxWidth().padding(vertical = 4.dp).clickable(onClick = onClick),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = Color.White),
        elevation = CardDefaults.cardElevation(4.dp)
    ) {
        Box {
            // This layer fills the card behind the row and paints a 15% primary tint in cardShape.
            Box(Modifier.matchParentSize().background(AppColors.primary.copy(alpha = 0.15f), cardShape))
            Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
                Column(Modifier.weight(1f)) {
                    Text(market.marketName, fontSize = titleSize, fontWeight = FontWeight.Bold)
                    // Without a live result, a placeholder pattern holds the result's place.
                    Text(liveResult?.displayResult ?: "***-**-***", fontSize = 20.sp, color = AppColors.primaryDark, fontWeight = FontWeight.Bold)
                    Text("Open ${market.marketOpenTime}  |  Close ${market.marketCloseTime}", fontSize = 12.sp, color = Color.DarkGray)
                }
                Column(horizontalAlignment = Alignment.End) {
                    // A null status reads "Closed". The text is green only when isOpen is true, so
                    // any other status, for example "Holiday", is red.
                    Text(
                        market.marketStatus ?: "Closed",
                        color = if (isOpen) Color(0xFF2E7D32) else Color(0xFFC62828),
                        fontWeight = FontWeight.Bold
                    )
                    Button(
                        onClick = { ChartClickAction(onChartClick) },
                        colors = ButtonDefaults.buttonColors(containerColor = AppColors.primaryDark)
                    ) { Text("Chart") }
                }
            }
        }
    }
}

@Composable
fun ChartScreen(marketId: String, navController: NavController, viewModel: MarketViewModel = hiltViewModel()) {
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // The chart data is loaded once for each marketId the screen is shown with.
    LaunchedEffect(marketId) { viewModel.loadChartData(marketId) }
    SubScreen("Chart", navController) {
        val results = uiState.chartData?.results
        // Checks run in order: loading wins over an error, and an error wins over results. If none
        // of them holds, the body stays empty.
        when {
            uiState.isChartLoading -> Text("Loading...", Modifier.padding(24.dp))
            uiState.chartError != null -> Text(uiState.chartError ?: "", Modifier.padding(24.dp), color = Color.Red)
            // verticalScroll composes every result row at once, with no lazy paging.
            results != null -> Column(Modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                results.forEach { InfoRow(it.displayResult, it.date, "") }
            }
        }
    }
}
