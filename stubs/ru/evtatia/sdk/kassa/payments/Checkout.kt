// Stand-in for the payment SDK entry (Checkout) that the certificate payment step calls: the billing SDK
// is not rebuilt here. It has no payment screen, so nothing ever hands back a payment token: the
// answer is "unpaid". Only a result Intent that a test builds itself can carry a token.
package ru.evtatia.sdk.kassa.payments

import android.content.Context
import android.content.Intent
import android.net.Uri
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters

class TokenizationResult(val paymentToken: String)

object Checkout {
    const val ACTION_TOKENIZE = "ru.evtatia.sdk.kassa.payments.TOKENIZE"
    const val EXTRA_PAYMENT_TOKEN = "ru.evtatia.sdk.kassa.payments.PAYMENT_TOKEN"

    fun createTokenizeIntent(context: Context, paymentParameters: PaymentParameters): Intent =
        Intent(ACTION_TOKENIZE).setPackage(context.packageName)
            .putExtra("amount", paymentParameters.amount.value.toPlainString())
            .putExtra("currency", paymentParameters.amount.currency.currencyCode)
            .putExtra("title", paymentParameters.title)

    /** Reads the token from the result; without one the payment was not made. */
    fun createTokenizationResult(data: Intent): TokenizationResult {
        val token = data.getStringExtra(EXTRA_PAYMENT_TOKEN)
            ?: throw IllegalStateException("unpaid: no payment token in the result")
        return TokenizationResult(token)
    }

    /** The confirmation (3-D Secure) page opens in the browser. */
    fun createConfirmationIntent(
        context: Context,
        confirmationUrl: String,
        paymentMethodType: PaymentMethodType,
        clientApplicationKey: String,
        shopId: String,
    ): Intent = Intent(Intent.ACTION_VIEW, Uri.parse(confirmationUrl))
}
