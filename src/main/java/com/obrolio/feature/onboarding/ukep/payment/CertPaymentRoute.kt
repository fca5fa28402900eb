/*
 * Renders the payment screen for issuing an electronic signature and connects it to a payment SDK
 * through activity-result launchers. CertPaymentViewModel owns the state and emits three kinds of
 * one-off effects, which this route turns into Android launches: Tokenize opens the SDK checkout,
 * Confirm3ds opens bank confirmation, and OpenUrl opens an external viewer. Launcher results go
 * back to the model through onTokenized, onTokenizeCancelled and on3dsFinished. The model's stage
 * picks the visible content: a spinner, the price card with a pay button, waiting, paid, or
 * failure with retry. Snackbar text comes from a separate messages flow.
 */
package com.obrolio.feature.onboarding.ukep.payment

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.obrolio.core.designsystem.component.LoadingSpinner
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.White
import com.obrolio.feature.onboarding.component.ScreenTopBar
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.Amount
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.checkoutParameters.SavePaymentMethod
import java.math.BigDecimal
import java.util.Currency

/** Экран оплаты выпуска электронной подписи (ЮKassa: СБП или карта). */
@Composable
fun CertPaymentRoute(
    onBack: () -> Unit,
    onContinue: () -> Unit,
    viewModel: CertPaymentViewModel = hiltViewModel(),
) {
    // Collection pauses while the lifecycle is below STARTED, so the stage shown after returning
    // from the SDK or browser comes from the latest emitted state.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    // The host is remembered so queued snackbars are not lost when the screen recomposes.
    val snackbar = remember { SnackbarHostState() }
    // The context is captured here because the effect collector builds intents outside composable
    // scope.
    val context = LocalContext.current

    // SDK ЮKassa считается настроенным, только если заданы ключ приложения и shopId.
    val sdkConfigured = "".isNotBlank() && "".isNotBlank()

    // Экран SDK ЮKassa (выбор SBP / карта), возвращает paymentToken.
    val tokenizeLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            // The non-null check on result.data in the condition is what permits the !! here. The
            // SDK turns the returned intent into a result whose paymentToken goes straight to the
            // model.
            val tok = Checkout.createTokenizationResult(result.data!!)
            viewModel.onTokenized(tok.paymentToken)
        } else {
            // A non-OK result code and an OK result with no data intent are both reported as a
            // cancellation.
            viewModel.onTokenizeCancelled()
        }
    }
    // Подтверждение 3DS; по возврату сообщаем модели.
    val confirmLauncher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The result code is ignored, so the model is told the confirmation finished whether the
        // user completed it or backed out.
        viewModel.on3dsFinished()
    }

    // The Unit key runs the initial load once per entry into composition. Later reloads come only
    // from the retry button in the failed stage.
    LaunchedEffect(Unit) { viewModel.load() }
    // Each flow gets its own LaunchedEffect because collect suspends until the flow completes. If
    // both collectors shared one coroutine, the second collect might never start.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar is dismissed, so messages are shown one at a
        // time, in emission order.
        viewModel.messages.collect { snackbar.showSnackbar(it) }
    }
    LaunchedEffect(Unit) {
        // Effects are handled only while this composable is in composition. Whether effects
        // emitted while it is absent are kept depends on the flow type the model uses.
        viewModel.effects.collect { effect ->
            when (effect) {
                is CertPaymentEffect.Tokenize -> {
                    // The price is wrapped as a ruble amount; for example, priceRub 1500 gives an
                    // Amount of 1500 RUB. A blank or empty title falls back to the default issue
                    // title. Only bank card and SBP are offered, and saving the payment method is
                    // turned off.
                    val checkoutParams = PaymentParameters(
                        amount = Amount(BigDecimal(effect.priceRub), Currency.getInstance("RUB")),
                        title = effect.title.ifBlank { "Выпуск электронной подписи" },
                        subtitle = "Ромашка Логистик",
                        clientApplicationKey = "",
                        shopId = "",
                        savePaymentMethod = SavePaymentMethod.OFF,
                        paymentMethodTypes = setOf(PaymentMethodType.BANK_CARD, PaymentMethodType.SBP),
                    )
                    // The tokenize result arrives in tokenizeLauncher's callback above, not here.
                    tokenizeLauncher.launch(Checkout.createTokenizeIntent(context, checkoutParams))
                }
                is CertPaymentEffect.Confirm3ds -> {
                    // The payment method type is always BANK_CARD here, whatever method was chosen
                    // during tokenization.
                    val intent = Checkout.createConfirmationIntent(
                        context = context,
                        confirmationUrl = effect.url,
                        paymentMethodType = PaymentMethodType.BANK_CARD,
                        clientApplicationKey = "",
                        shopId = "",
                    )
                    confirmLauncher.launch(intent)
                }
                is CertPaymentEffect.OpenUrl -> {
                    // runCatching swallows any exception from startActivity, such as
                    // ActivityNotFoundException when no app can handle the URL, so the user sees
                    // nothing happen.
                    runCatching { context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(effect.url))) }
                }
            }
        }
    }

    // The outer Box lets the SnackbarHost overlay the content column instead of taking space in
    // it.
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            ScreenTopBar(title = "Оплата выпуска", onBack = onBack)
            when (state.stage) {
                CertPaymentStage.Loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                    LoadingSpinner()
                }
                // When credit is null, the price falls back to 0, so the card and button show 0 ₽.
                // sdkConfigured is passed through, leaving the decision of whether to request
                // tokenization to the model.
                CertPaymentStage.Ready -> ReadyContent(
                    priceRub = state.credit?.priceRub ?: 0,
                    busy = state.busy,
                    onPay = { viewModel.pay(sdkConfigured) },
                )
                CertPaymentStage.WaitingPayment -> WaitingContent()
                // A payment made in this session and one found already paid lead to the same
                // continue screen.
                CertPaymentStage.Paid, CertPaymentStage.AlreadyPaid -> PaidContent(onContinue)
                // A null error renders as empty text. Retry calls load again, which is expected to
                // move the stage back to Loading or Ready.
                CertPaymentStage.Failed -> FailedContent(error = state.error.orEmpty(), onRetry = viewModel::load, onBack = onBack)
            }
        }
        // The host is aligned to the bottom centre with 16dp padding so snackbars sit above the
        // fixed pay button area.
        SnackbarHost(hostState = snackbar, modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp))
    }
}

/**
 * Shows the price-fetch failure title, the model's error text, a retry button and a back button.
 */
@Composable
private fun FailedContent(error: String, onRetry: () -> Unit, onBack: () -> Unit) {
    Column(Modifier.fillMaxSize().padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Spacer(Modifier.height(60.dp))
        Text("Не удалось получить цену", color = Slate900, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
        Spacer(Modifier.height(6.dp))
        Text(error, color = Slate500, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
        Spacer(Modifier.height(18.dp))
        PrimaryButton(text = "Попробовать ещё раз", onClick = onRetry)
        Spacer(Modifier.height(8.dp))
        SecondaryButton(text = "Назад", onClick = onBack)
    }
}

/**
 * Lays out a scrollable price and benefits card above a pay button pinned to the bottom.
 */
@Composable
private fun ReadyContent(priceRub: Long, busy: Boolean, onPay: () -> Unit) {
    Column(Modifier.fillMaxSize()) {
        // weight(1f) gives the scroll area only the height left after the bottom button block,
        // which keeps the button fixed while the card scrolls.
        Column(
            Modifier.weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        ) {
            Column(
                Modifier.fillMaxWidth()
                    .background(White, RoundedCornerShape(16.dp))
                    .border(1.dp, Slate200, RoundedCornerShape(16.dp))
                    .padding(18.dp),
            ) {
                Text("Выпуск электронной подписи", color = Slate900, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
                Spacer(Modifier.height(4.dp))
                Text("$priceRub ₽", color = Slate900, style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold))
                Spacer(Modifier.height(12.dp))
                listOf(
                    "Выпуск квалифицированной подписи для ЭТрН",
                    "Запись в офис и сопровождение до готового ключа",
                    "Ключ на вашем телефоне — без флешек и токенов",
                    "Если удостоверяющий центр откажет — оплата не сгорает",
                ).forEach { line ->
                    Row(
                        Modifier.padding(vertical = 3.dp),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        Icon(Icons.Default.Check, contentDescription = null, tint = Green600, modifier = Modifier.size(18.dp))
                        Text(line, color = Slate700, style = MaterialTheme.typography.bodyMedium)
                    }
                }
            }
            Spacer(Modifier.height(12.dp))
            Row(
                Modifier.fillMaxWidth()
                    .background(Violet50, RoundedCornerShape(12.dp))
                    .padding(12.dp),
                verticalAlignment = Alignment.Top,
            ) { Text("Оплата один раз — за один выпущенный ключ. Платёж проводит ЮKassa, чек придёт на телефон или почту.", color = Slate700, style = MaterialTheme.typography.bodySmall) }
            // Extra trailing space keeps the last content from ending flush against the pinned
            // button area.
            Spacer(Modifier.height(90.dp))
        }
        // Нижний фиксированный блок с кнопкой оплаты.
        Column(Modifier.fillMaxWidth().background(White, RectangleShape).padding(16.dp)) {
            // While busy, the button is disabled and shows its loading state, so repeated taps
            // cannot start a second payment request.
            PrimaryButton(text = "Оплатить $priceRub ₽", onClick = onPay, enabled = !busy, loading = busy)
        }
    }
}

/**
 * Shown while the model waits for payment confirmation after tokenization or 3DS.
 */
@Composable
private fun WaitingContent() = Column(Modifier.fillMaxSize().padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    Spacer(Modifier.height(80.dp))
    LoadingSpinner()
    Spacer(Modifier.height(16.dp))
    Text("Ждём подтверждение оплаты…", color = Slate900, style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold))
    Spacer(Modifier.height(6.dp))
    Text("Обычно это несколько секунд. Если банк спросил код из SMS — подтвердите платёж.", color = Slate500, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
}

/**
 * Success screen whose continue button hands control back to the caller through onContinue.
 */
@Composable
private fun PaidContent(onContinue: () -> Unit) = Column(Modifier.fillMaxSize().padding(horizontal = 24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
    Spacer(Modifier.height(60.dp))
    Box(Modifier.size(72.dp).background(Green100, CircleShape), contentAlignment = Alignment.Center) {
        Icon(Icons.Default.CheckCircle, contentDescription = null, tint = Green600, modifier = Modifier.size(40.dp))
    }
    Spacer(Modifier.height(16.dp))
    Text("Выпуск оплачен", color = Slate900, style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold))
    Spacer(Modifier.height(6.dp))
    Text("Можно продолжать: оплата закрепится за вашим ключом, когда он выпустится.", color = Slate500, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
    // The weighted spacer takes all free height, pushing the continue button to the bottom of the
    // screen.
    Spacer(Modifier.weight(1f))
    PrimaryButton(text = "Продолжить выпуск", onClick = onContinue)
    Spacer(Modifier.height(24.dp))
}
