/*
 * Receives the payment library's result for one UPI payment and turns it into state changes. A
 * SUCCESS status launches addMoneyAfterPayment on the given coroutine scope, so the backend is
 * asked to credit the wallet. FAILURE, SUBMITTED and an explicit cancellation skip the backend.
 * Each of them clears isProcessing and shows the error dialog with its own message. Any other
 * status leaves every state unchanged.
 */
package com.peltetia.presentation.screens

import android.util.Log
import androidx.compose.runtime.MutableState
import com.peltetia.data.model.UpiMerchant
import com.peltetia.presentation.viewmodel.WalletViewModel
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Carries the amount and transaction id fixed before the payment started, so the credit request
 * uses these rather than the ids reported in the callback.
 */
class PaymentStatusHandler(
    private val coroutineScope: CoroutineScope,
    private val amount: Double,
    private val transactionId: String,
    private val viewModel: WalletViewModel,
    private val selectedMerchant: MutableState<UpiMerchant?>,
    private val isProcessing: MutableState<Boolean>,
    private val successMessage: MutableState<String>,
    private val newBalance: MutableState<Double?>,
    private val showSuccessDialog: MutableState<Boolean>,
    private val errorMessage: MutableState<String>,
    private val showErrorDialog: MutableState<Boolean>
) : PaymentStatusListener {
    override fun onTransactionCompleted(transactionDetails: TransactionDetails) {
        Log.d("AddMoneyScreen", "=== Step 2: Transaction callback received ===")
        Log.d("AddMoneyScreen", "Transaction Details: $transactionDetails")
        Log.d("AddMoneyScreen", "Transaction ID: ${transactionDetails.transactionId}")
        Log.d("AddMoneyScreen", "Transaction Status: ${transactionDetails.transactionStatus}")
        Log.d("AddMoneyScreen", "Response Code: ${transactionDetails.responseCode}")

        when(transactionDetails.transactionStatus){
            TransactionStatus.SUCCESS -> {
                Log.d("AddMoneyScreen", "✅ Payment SUCCESS - Calling API")
                // The listener callback is not a suspend function, so the suspending credit call
                // runs in a coroutine on the supplied scope. isProcessing stays set until that
                // call finishes.
                coroutineScope.launch {
                    addMoneyAfterPayment(
                        amount = amount,
                        transactionId = transactionId,
                        transactionDetails = transactionDetails,
                        viewModel = viewModel,
                        selectedMerchant = selectedMerchant,
                        isProcessing = isProcessing,
                        successMessage = successMessage,
                        newBalance = newBalance,
                        showSuccessDialog = showSuccessDialog,
                        errorMessage = errorMessage,
                        showErrorDialog = showErrorDialog
                    )
                }
            }
            // A failed payment skips the credit request; it only resets processing and shows the
            // error.
            TransactionStatus.FAILURE -> {
                Log.d("AddMoneyScreen", "❌ Payment FAILURE - No API call")
                setIsProcessing(isProcessing, false)
                setErrorMessage(errorMessage, "Payment failed. Please try again.")
                setShowErrorDialog(showErrorDialog, true)
            }
            // SUBMITTED is treated as a cancellation or decline: no credit request, only the error
            // dialog with its own message.
            TransactionStatus.SUBMITTED -> {
                Log.d("AddMoneyScreen", "🚫 Payment SUBMITTED/CANCELLED (Response Code: ${transactionDetails.responseCode}) - No API call")
                setIsProcessing(isProcessing, false)
                setErrorMessage(errorMessage, "Payment was cancelled or declined. Please try again.")
                setShowErrorDialog(showErrorDialog, true)
            }
            else -> Unit
        }

    }

    /**
     * A cancellation reported by the payment library gets the same reset as the failure cases,
     * with a cancel-specific message.
     */
    override fun onTransactionCancelled() {
        Log.d("AddMoneyScreen", "🚫 Transaction Cancelled - No API call")
        setIsProcessing(isProcessing, false)
        setErrorMessage(errorMessage, "Payment was cancelled. Please try again.")
        setShowErrorDialog(showErrorDialog, true)
    }
}
