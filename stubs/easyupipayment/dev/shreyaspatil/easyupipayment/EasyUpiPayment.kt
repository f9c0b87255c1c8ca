// Stand-in for the UPI payment library (dev.shreyaspatil.easyupipayment), which is not served here.
// It opens no UPI app: a payment ends as cancelled, unless a test sets EasyUpiPayment.testOutcome.
package dev.shreyaspatil.easyupipayment

import android.app.Activity
import dev.shreyaspatil.easyupipayment.listener.PaymentStatusListener
import dev.shreyaspatil.easyupipayment.model.PaymentApp
import dev.shreyaspatil.easyupipayment.model.TransactionDetails
import dev.shreyaspatil.easyupipayment.model.TransactionStatus

class EasyUpiPayment private constructor(private val builder: Builder) {
    private var listener: PaymentStatusListener? = null

    class Builder(val activity: Activity) {
        var paymentApp: PaymentApp = PaymentApp.ALL
        var payeeVpa: String? = null
        var payeeName: String? = null
        var transactionId: String? = null
        var transactionRefId: String? = null
        var description: String? = null
        var amount: String? = null
        var payeeMerchantCode: String? = null

        fun build() = EasyUpiPayment(this)
    }

    fun setPaymentStatusListener(listener: PaymentStatusListener) {
        this.listener = listener
    }

    /** Reports the outcome to the listener at once. */
    fun startPayment() {
        val listener = listener ?: return
        val status = testOutcome ?: return listener.onTransactionCancelled()
        listener.onTransactionCompleted(
            TransactionDetails(
                transactionId = builder.transactionId,
                responseCode = if (status == TransactionStatus.SUCCESS) "00" else "ZD",
                approvalRefNo = if (status == TransactionStatus.SUCCESS) "REF${builder.transactionId}" else null,
                transactionStatus = status,
                transactionRefId = builder.transactionRefId,
                amount = builder.amount
            )
        )
    }

    companion object {
        /** The outcome the next payments report; null (the default) cancels them. Only tests set it. */
        var testOutcome: TransactionStatus? = null
    }
}

fun EasyUpiPayment(activity: Activity, initializer: EasyUpiPayment.Builder.() -> Unit): EasyUpiPayment =
    EasyUpiPayment.Builder(activity).apply(initializer).build()
