/*
 * Credits the wallet once a UPI payment has gone through. It builds an add-money request from the
 * amount, the transaction id and the payment details, then passes it to the view model. On either
 * outcome it clears the processing flag and fills in the message and dialog state. It is a suspend
 * function, so callers must run it inside a coroutine.
 */
package com.peltetia.presentation.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import com.peltetia.data.model.AddMoneyRequest
import com.peltetia.data.model.UpiMerchant
import com.peltetia.presentation.viewmodel.WalletViewModel
import dev.shreyaspatil.easyupipayment.model.TransactionDetails

suspend fun addMoneyAfterPayment(
    amount: Double,
    transactionId: String,
    transactionDetails: TransactionDetails,
    viewModel: WalletViewModel,
    selectedMerchant: MutableState<UpiMerchant?>,
    isProcessing: MutableState<Boolean>,
    successMessage: MutableState<String>,
    newBalance: MutableState<Double?>,
    showSuccessDialog: MutableState<Boolean>,
    errorMessage: MutableState<String>,
    showErrorDialog: MutableState<Boolean>
) {
    Log.d("AddMoneyScreen", "=== Step 3: Calling /api/addMoney API ===")
    // The request's upiId comes from the payment's approval reference number, with a fixed
    // fallback string when that is null.
    val request = AddMoneyRequest(
        amount = amount,
        transactionId = transactionId,
        upiId = transactionDetails.approvalRefNo ?: "user@upi",
        paymentMethod = "UPI",
        merchantName = getSelectedMerchant(selectedMerchant)?.name ?: ""
    )

    // Both branches reset isProcessing first, so the busy state ends whatever the outcome; only
    // success writes the new balance.
    viewModel.addMoney(request)
        .onSuccess { response ->
            Log.d("AddMoneyScreen", "✅ Step 3 Complete: API call successful")
            Log.d("AddMoneyScreen", "Response: $response")
            setIsProcessing(isProcessing, false)
            // The amount is shown with two decimals, so 150.5 becomes ₹150.50.
            setSuccessMessage(successMessage, "Payment successful! Wallet credited with ₹${"%.2f".format(amount)}")
            setNewBalance(newBalance, response.newBalance)
            setShowSuccessDialog(showSuccessDialog, true)
        }
        .onFailure { error ->
            Log.e("AddMoneyScreen", "❌ Step 3 Failed: API call failed")
            Log.e("AddMoneyScreen", "Error: ${error.message}")
            setIsProcessing(isProcessing, false)
            setErrorMessage(
                errorMessage,
                "Payment received but wallet update failed. Please contact support if amount was deducted."
            )
            setShowErrorDialog(showErrorDialog, true)
        }
}
