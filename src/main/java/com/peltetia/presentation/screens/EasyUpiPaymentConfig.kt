/*
 * Fills an EasyUpiPayment builder with the payee, transaction and amount for a wallet top-up, with
 * the payment app set to ALL.
 */
package com.peltetia.presentation.screens

import dev.shreyaspatil.easyupipayment.EasyUpiPayment.Builder
import dev.shreyaspatil.easyupipayment.model.PaymentApp

class EasyUpiPaymentConfig(
    private val upiId: String,
    private val merchantName: String,
    private val transactionId: String,
    private val amount: Double
) : (Builder) -> Unit {
    override fun invoke(builder: Builder) {
        builder.paymentApp = PaymentApp.ALL
        builder.payeeVpa = upiId
        builder.payeeName = merchantName
        builder.transactionId = transactionId
        // The same id is used as both the transaction id and the reference id.
        builder.transactionRefId = transactionId
        builder.description = "Add money to wallet"
        // The amount is sent as a two-decimal string, so 99.5 becomes "99.50".
        builder.amount = "%.2f".format(amount)
        builder.payeeMerchantCode = ""
    }
}
