/*
 * Compose screens for the wallet: the balance with a notice, adding money through a UPI payment
 * app, withdrawing, the passbook and the bank details. Balance, notice, merchants and transactions
 * come from WalletViewModel's flows, and bank details come from BankViewModel. Add Money keeps its
 * form and dialog flags in remembered MutableState objects. It hands them, with the coroutine
 * scope and the view model, to a PaymentStatusHandler that is set as the payment's listener before
 * startPayment is called. Bank details are copied into editable field states once loading ends,
 * and an edit flag decides whether those fields are read-only.
 */
package com.peltetia.presentation.screens

import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import com.peltetia.data.model.BankDetails
import com.peltetia.data.model.UpiMerchant
import com.peltetia.presentation.ui.theme.AppColors
import com.peltetia.presentation.viewmodel.BankViewModel
import com.peltetia.presentation.viewmodel.WalletViewModel
import dev.shreyaspatil.easyupipayment.EasyUpiPayment

/**
 * Each helper reads or writes the one MutableState it is given; the object is the same one the
 * screen remembered, so a write here recomposes that screen.
 */
fun getSelectedMerchant(selectedMerchant: MutableState<UpiMerchant?>): UpiMerchant? = selectedMerchant.value
fun setIsProcessing(isProcessing: MutableState<Boolean>, value: Boolean) { isProcessing.value = value }
fun setSuccessMessage(successMessage: MutableState<String>, value: String) { successMessage.value = value }
fun setNewBalance(newBalance: MutableState<Double?>, value: Double?) { newBalance.value = value }
fun setShowSuccessDialog(showSuccessDialog: MutableState<Boolean>, value: Boolean) { showSuccessDialog.value = value }
fun setErrorMessage(errorMessage: MutableState<String>, value: String) { errorMessage.value = value }
fun setShowErrorDialog(showErrorDialog: MutableState<Boolean>, value: Boolean) { showErrorDialog.value = value }

@Composable
fun WalletScreen(navController: NavController, viewModel: WalletViewModel = hiltViewModel()) {
    // The balance is 0.0 until the view model's initial fetch succeeds, so the screen shows ₹0.00
    // first.
    val balance by viewModel.walletBalance.collectAsStateWithLifecycle()
    val notice by viewModel.notice.collectAsStateWithLifecycle()
    // Keyed on Unit, the notice is fetched once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) { viewModel.loadNotice() }
    SubScreen("Wallet", navController) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Balance", color = Color.Gray)
            // With a dot as the locale's decimal separator, a balance of 1234.5 shows as ₹1234.50.
            Text("₹%.2f".format(balance), fontSize = 32.sp, fontWeight = FontWeight.Bold, color = AppColors.primaryDark)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                Button(onClick = { NavigateToAddMoney(navController) }, Modifier.weight(1f)) { Text("Add Money") }
                Button(onClick = { NavigateToWithdraw(navController) }, Modifier.weight(1f)) { Text("Withdraw") }
            }
            // The notice stays empty if loading fails, so no line is shown then.
            if (notice.isNotEmpty()) Text(notice, color = Color.DarkGray)
        }
    }
}

/**
 * Only all-digit input is accepted, so amounts are whole rupees; "12a" or "1.5" keeps the previous
 * text, while "" passes, so the field can be cleared.
 */
@Composable
private fun AmountField(amount: MutableState<String>) = OutlinedTextField(
    value = amount.value,
    onValueChange = { if (it.all(Char::isDigit)) amount.value = it },
    label = { Text("Amount") },
    singleLine = true,
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
    modifier = Modifier.fillMaxWidth()
)

/** Pays a merchant of the server's through the UPI library, then has the server credit the wallet. */
@Composable
fun AddMoneyScreen(navController: NavController, viewModel: WalletViewModel = hiltViewModel()) {
    // The context is cast to ComponentActivity when paying, so this screen must be hosted in one
    // or the tap throws ClassCastException.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val merchants by viewModel.merchants.collectAsStateWithLifecycle()
    // These are remember states, not rememberSaveable, so the form and dialog flags reset when the
    // screen leaves composition or the activity is recreated.
    val amount = remember { mutableStateOf("") }
    val selectedMerchant = remember { mutableStateOf<UpiMerchant?>(null) }
    val isProcessing = remember { mutableStateOf(false) }
    val successMessage = remember { mutableStateOf("") }
    val newBalance = remember { mutableStateOf<Double?>(null) }
    val showSuccessDialog = remember { mutableStateOf(false) }
    val errorMessage = remember { mutableStateOf("") }
    val showErrorDialog = remember { mutableStateOf(false) }
    // Until loadMerchants succeeds the list is empty and no merchant rows appear, so Pay can only
    // show the error dialog.
    LaunchedEffect(Unit) { viewModel.loadMerchants() }

    SubScreen("Add Money", navController) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            AmountField(amount)
            Text("Pay to", fontWeight = FontWeight.Bold)
            merchants.forEach { merchant ->
                Row(Modifier.fillMaxWidth().clickable { selectedMerchant.value = merchant }, verticalAlignment = Alignment.CenterVertically) {
                    // The row and its radio button both select the merchant; selection is found by
                    // comparing each merchant with == against the stored one.
                    RadioButton(selected = selectedMerchant.value == merchant, onClick = { selectedMerchant.value = merchant })
                    Text("${merchant.name} (${merchant.upiId})")
                }
            }
            // An empty field gives 0.0 and fails the check. With "500" and a merchant chosen,
            // isProcessing is set first, which disables the button. The transaction ID is "TXN"
            // followed by the current epoch milliseconds, and the listener is attached before
            // startPayment so it is in place when the payment app reports back.
            Button(
                onClick = {
                    val value = amount.value.toDoubleOrNull() ?: 0.0
                    val merchant = getSelectedMerchant(selectedMerchant)
                    if (value <= 0 || merchant == null) {
                        setErrorMessage(errorMessage, "Enter an amount and choose whom to pay.")
                        setShowErrorDialog(showErrorDialog, true)
                        // Leaves only the click lambda, so nothing is set to processing and no
                        // payment starts.
                        return@Button
                    }
                    setIsProcessing(isProcessing, true)
                    val transactionId = "TXN${System.currentTimeMillis()}"
                    val payment = EasyUpiPayment(context as ComponentActivity, EasyUpiPaymentConfig(merchant.upiId, merchant.name, transactionId, value))
                    payment.setPaymentStatusListener(
                        PaymentStatusHandler(
                            scope, value, transactionId, viewModel, selectedMerchant, isProcessing,
                            successMessage, newBalance, showSuccessDialog, errorMessage, showErrorDialog
                        )
                    )
                    payment.startPayment()
                },
                enabled = !isProcessing.value,
                modifier = Modifier.fillMaxWidth()
            ) { Text(if (isProcessing.value) "Processing..." else "Pay") }
        }
    }
    // OK closes the dialog and navigates up, while dismissing outside it only closes it; a null
    // newBalance shows as ₹0.00.
    if (showSuccessDialog.value) {
        AlertDialog(
            onDismissRequest = { setShowSuccessDialog(showSuccessDialog, false) },
            title = { Text("Success") },
            text = { Text("${successMessage.value}\nNew balance: ₹%.2f".format(newBalance.value ?: 0.0)) },
            confirmButton = { TextButton(onClick = { setShowSuccessDialog(showSuccessDialog, false); navController.navigateUp() }) { Text("OK") } }
        )
    }
    // Both dismissal paths use a DismissErrorDialog built around the same flag.
    if (showErrorDialog.value) {
        AlertDialog(
            onDismissRequest = DismissErrorDialog(showErrorDialog),
            title = { Text("Payment") },
            text = { Text(errorMessage.value) },
            confirmButton = { TextButton(onClick = DismissErrorDialog(showErrorDialog)) { Text("OK") } }
        )
    }
}

@Composable
fun WithdrawScreen(navController: NavController, viewModel: WalletViewModel = hiltViewModel()) {
    // hiltViewModel here belongs to this destination's back stack entry, so this screen gets its
    // own WalletViewModel and its own balance fetch.
    val balance by viewModel.walletBalance.collectAsStateWithLifecycle()
    val amount = remember { mutableStateOf("") }
    val message = remember { mutableStateOf("") }
    SubScreen("Withdraw", navController) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(12.dp)) {
            Text("Balance: ₹%.2f".format(balance), fontWeight = FontWeight.Bold)
            AmountField(amount)
            // An empty field sends 0.0 with no local check; only the reply's text is kept, and its
            // success flag is ignored.
            Button(
                onClick = { viewModel.withdraw(amount.value.toDoubleOrNull() ?: 0.0) { _, text -> message.value = text } },
                modifier = Modifier.fillMaxWidth()
            ) { Text("Withdraw") }
            // The last reply's text stays on screen until the next withdrawal replaces it.
            if (message.value.isNotEmpty()) Text(message.value, color = AppColors.primaryDark)
            // Bank details are reached from here by the "bank-details" route.
            TextButton(onClick = { navController.navigate("bank-details") }) { Text("Bank details") }
        }
    }
}

@Composable
fun PassbookScreen(navController: NavController, viewModel: WalletViewModel = hiltViewModel()) {
    // Reading transactions first triggers the view model's lazy load of the passbook.
    val transactions by viewModel.transactions.collectAsStateWithLifecycle()
    SubScreen("Passbook", navController) {
        ServerList(transactions, "No transactions yet") { t ->
            val sign = if (t.amount >= 0) "+" else "-"
            InfoRow(
                t.description, "${t.createdAt} · balance ₹%.2f".format(t.balanceAfter), "$sign₹%.2f".format(kotlin.math.abs(t.amount)),
                if (t.amount >= 0) Color(0xFF2E7D32) else Color(0xFFC62828)
            )
        }
    }
}

/** Shows the saved bank details read-only; Edit (or no details yet) opens the form. */
@Composable
fun BankDetailsScreen(navController: NavController, viewModel: BankViewModel = hiltViewModel()) {
    val details by viewModel.bankDetails.collectAsStateWithLifecycle()
    val isLoaded by viewModel.isLoaded.collectAsStateWithLifecycle()
    val accountHolderName = remember { mutableStateOf("") }
    val accountNumber = remember { mutableStateOf("") }
    val bankName = remember { mutableStateOf("") }
    val ifscCode = remember { mutableStateOf("") }
    val upiId = remember { mutableStateOf("") }
    val isEditMode = remember { mutableStateOf(false) }
    val message = remember { mutableStateOf("") }
    // Keyed on isLoaded, this runs at first composition, while details are still null and edit
    // mode stays off, and again once loading ends. Then saved details fill the fields, and edit
    // mode turns on only when nothing was found. A later save changes details but not isLoaded, so
    // it does not rerun; the fields already hold the entered values.
    LaunchedEffect(isLoaded) {
        details?.let {
            accountHolderName.value = it.accountHolderName
            accountNumber.value = it.accountNumber
            bankName.value = it.bankName
            ifscCode.value = it.ifscCode
            upiId.value = it.upiId
        }
        // A failed fetch also leaves details null, so it too opens the form in edit mode after
        // loading.
        isEditMode.value = isLoaded && details == null
    }
    // The back action is built from whether saved details exist, the controller and the edit flag.
    SubScreen("Bank Details", navController, NavigateBackOrExitEdit(details != null, navController, isEditMode)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            val editing = isEditMode.value
            BankField("Account holder name", accountHolderName, editing, AccountHolderNameListener(accountHolderName))
            BankField("Account number", accountNumber, editing, AccountNumberListener(accountNumber))
            BankField("Bank name", bankName, editing, BankNameListener(bankName))
            BankField("IFSC code", ifscCode, editing, IfscCodeListener(ifscCode))
            BankField("UPI ID", upiId, editing, UpiIdListener(upiId))
            if (editing) {
                // The fields are passed to BankDetails by position in this order: holder name,
                // account number, bank name, IFSC, UPI ID.
                Button(onClick = {
                    val entered = BankDetails(accountHolderName.value, accountNumber.value, bankName.value, ifscCode.value, upiId.value)
                    viewModel.save(entered) { success, text ->
                        message.value = text
                        // On a refusal the form stays editable so the entries can be corrected;
                        // the message is shown in both cases.
                        if (success) isEditMode.value = false
                    }
                }, Modifier.fillMaxWidth()) { Text("Save") }
            } else {
                Button(onClick = EnterEditMode(isEditMode), Modifier.fillMaxWidth()) { Text("Edit") }
            }
            if (message.value.isNotEmpty()) Text(message.value, color = AppColors.primaryDark)
        }
    }
}

/**
 * readOnly keeps saved values visible and selectable while not in edit mode, rather than disabling
 * the field.
 */
@Composable
private fun BankField(label: String, state: MutableState<String>, editing: Boolean, onValueChange: (String) -> Unit) =
    OutlinedTextField(state.value, onValueChange, Modifier.fillMaxWidth(), readOnly = !editing, label = { Text(label) }, singleLine = true)
