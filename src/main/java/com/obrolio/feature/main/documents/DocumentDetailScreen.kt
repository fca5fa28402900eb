package com.obrolio.feature.main.documents

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.FileDownload
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.documents.model.CargoReservations
import com.obrolio.core.data.documents.model.DocumentFile
import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.KeyValueRow
import com.obrolio.core.designsystem.component.LoadingSpinner
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.component.SoftCard
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900

/**
 * Карточка документа: реквизиты, QR рейса, файлы, история и действия подписи. Без пакета
 * предлагается оплата, без оформленной подписи — её оформление, без МЧД — её добавление.
 */
@Composable
fun DocumentDetailScreen(
    state: DocumentDetailUiState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onSign: () -> Unit,
    onCargoSign: (CargoReservations) -> Unit,
    onDeflect: (String) -> Unit,
    onOpenMchdCreateFlow: () -> Unit,
    onOpenPayment: () -> Unit,
    onSignIntro: () -> Unit,
    onDownloadFile: (DocumentFile) -> Unit,
    onCodeChange: (String) -> Unit,
    onCodeCancel: () -> Unit,
    onTokenPinChanged: (String) -> Unit,
    onTokenPinCancelled: () -> Unit,
    onRetryTokenSign: () -> Unit,
    onTokenMissingDismissed: () -> Unit,
) {
    var cargoDialog by remember { mutableStateOf(false) }
    var refuseDialog by remember { mutableStateOf(false) }
    if (cargoDialog) CargoDialog(onDismiss = { cargoDialog = false }) { cargoDialog = false; onCargoSign(it) }
    if (refuseDialog) {
        TextDialog({ renderDetailReasonLabel() }, { TextButton(onClick = it) { renderDetailActionReject(this) } }, onDismiss = { refuseDialog = false }) {
            refuseDialog = false
            onDeflect(it)
        }
    }
    if (state.tokenPinAsk) {
        TextDialog({ renderDetailPinLabel() }, { TextButton(onClick = it) { Text("Подписать") } }, onTokenPinCancelled, state.tokenPinError, secret = true, onConfirm = onTokenPinChanged)
    }
    if (state.awaitingCode) {
        TextDialog({ renderDetailCodeLabel() }, { TextButton(onClick = it) { Text("Подтвердить") } }, onCodeCancel, onConfirm = onCodeChange)
    }
    if (state.tokenMissing) {
        AlertDialog(
            onDismissRequest = onTokenMissingDismissed,
            title = { renderDetailAddFlashLabel() },
            text = { renderDetailTokenMissingMessage() },
            confirmButton = { TextButton(onClick = onRetryTokenSign) { renderDetailActionRepeat(this) } },
            dismissButton = { TextButton(onClick = onTokenMissingDismissed) { renderDetailActionCancel(this) } },
        )
    }

    Column(Modifier.fillMaxSize()) {
        BackTopBar(onBack)
        val detail = state.detail
        when {
            detail == null && state.loading -> Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { LoadingSpinner() }
            detail == null -> Column(
                Modifier.fillMaxSize().padding(24.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp, Alignment.CenterVertically),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(state.error ?: "Документ не найден", color = Slate700, style = MaterialTheme.typography.bodyLarge)
                PrimaryButton("Повторить", onRetry)
            }
            else -> Column(
                Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        humanWaybillNumber(detail.number)?.let { "№ $it" } ?: documentTypeLabel(detail.type),
                        modifier = Modifier.weight(1f),
                        color = Slate900,
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                    )
                    DocumentStatusChip(detail.status)
                }
                SoftCard {
                    KeyValueRow("Документ", documentTypeLabel(detail.type))
                    KeyValueRow("Отправитель", detail.senderName.ifBlank { "—" })
                    KeyValueRow("Получатель", detail.receiverName.ifBlank { "—" })
                    KeyValueRow("Маршрут", "${detail.routeFrom.ifBlank { "—" }} → ${detail.routeTo.ifBlank { "—" }}")
                    if (detail.cargoName.isNotBlank()) KeyValueRow("Груз", detail.cargoName)
                    if (detail.driverName.isNotBlank()) KeyValueRow("Водитель", detail.driverName)
                    if (detail.vehiclePlate.isNotBlank()) KeyValueRow("ТС", detail.vehiclePlate)
                    detail.edoOperator?.let { KeyValueRow("Оператор ЭДО", edoOperatorLabel(it)) }
                    KeyValueRow("Дата", formatIsoDate(detail.waybillDate ?: detail.createdAt).ifBlank { "—" })
                    detail.reservations?.let { KeyValueRow("Оговорки", it) }
                    detail.refusalReason?.let { KeyValueRow("Причина отказа", it) }
                }
                state.qrImage?.let {
                    Image(it.asImageBitmap(), "QR перевозки для инспектора", Modifier.fillMaxWidth().aspectRatio(1f))
                }
                detail.files.forEach { file ->
                    Row(
                        Modifier.fillMaxWidth().clickable { onDownloadFile(file) }.padding(vertical = 8.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        Text(file.filename.ifBlank { file.kind }, Modifier.weight(1f), color = Slate900)
                        Icon(Icons.Outlined.FileDownload, contentDescription = "Скачать", tint = Slate500)
                    }
                }
                detail.history.forEach { h ->
                    Text(
                        "${formatIsoDate(h.createdAt)} · ${historyActionLabel(h.action)}",
                        color = Slate500,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                if (detail.status == DocumentStatus.NeedSign) {
                    SignActions(state, onSign, { cargoDialog = true }, { refuseDialog = true }, onOpenMchdCreateFlow, onOpenPayment, onSignIntro)
                }
            }
        }
    }
}

@Composable
private fun SignActions(
    state: DocumentDetailUiState,
    onSign: () -> Unit,
    onCargo: () -> Unit,
    onRefuse: () -> Unit,
    onOpenMchdCreateFlow: () -> Unit,
    onOpenPayment: () -> Unit,
    onSignIntro: () -> Unit,
) {
    when {
        state.packageActive == false && !state.paidByCompany -> {
            Text("Нет активного пакета подписей", color = Amber700, style = MaterialTheme.typography.bodyMedium)
            PrimaryButton("Купить пакет", onOpenPayment)
        }
        state.introPending -> PrimaryButton("Оформить подпись", onSignIntro)
        else -> {
            if (state.mcdNudge) {
                Text("Нет действующей МЧД", color = Amber700, style = MaterialTheme.typography.titleSmall)
                renderDetailSignLabel()
                TextButton(onClick = onOpenMchdCreateFlow) { renderDetailActionAdd(this) }
            }
            PrimaryButton(if (state.mcdNudge) "Всё равно подписать" else "Подписать", onSign, loading = state.signing)
            SecondaryButton("Подписать с оговорками", onCargo, enabled = !state.signing)
        }
    }
    TextLinkButton("Отклонить", onRefuse, enabled = !state.refusing && !state.signing)
}

/** Диалог замечаний к грузу: четыре поля оговорок. */
@Composable
private fun CargoDialog(onDismiss: () -> Unit, onConfirm: (CargoReservations) -> Unit) {
    var cargo by remember { mutableStateOf(CargoReservations()) }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { renderDetailNoteLabel() },
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                OutlinedTextField(cargo.cargoState, { cargo = cargo.copy(cargoState = it) }, label = { Text("Состояние груза") })
                OutlinedTextField(cargo.mass, { cargo = cargo.copy(mass = it) }, label = { Text("Масса") })
                OutlinedTextField(cargo.places, { cargo = cargo.copy(places = it) }, label = { Text("Места") })
                OutlinedTextField(cargo.unloading, { cargo = cargo.copy(unloading = it) }, label = { Text("Выгрузка") })
            }
        },
        confirmButton = { TextButton(onClick = { onConfirm(cargo) }, enabled = !cargo.isEmpty) { renderDetailActionSignWithTerms(this) } },
        dismissButton = { TextButton(onClick = onDismiss) { renderDetailActionCancelOne(this) } },
    )
}

/** Диалог с одним полем ввода (причина, ПИН, код). */
@Composable
private fun TextDialog(
    title: @Composable () -> Unit,
    confirm: @Composable (() -> Unit) -> Unit,
    onDismiss: () -> Unit,
    error: String? = null,
    secret: Boolean = false,
    onConfirm: (String) -> Unit,
) {
    var text by remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = title,
        text = {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                OutlinedTextField(
                    text,
                    { text = it },
                    isError = error != null,
                    visualTransformation = if (secret) PasswordVisualTransformation() else androidx.compose.ui.text.input.VisualTransformation.None,
                    keyboardOptions = if (secret) KeyboardOptions(keyboardType = KeyboardType.NumberPassword) else KeyboardOptions.Default,
                )
                error?.let { Text(it, color = Red600, style = MaterialTheme.typography.bodySmall) }
            }
        },
        confirmButton = { if (text.isNotBlank()) confirm { onConfirm(text.trim()) } },
        dismissButton = { TextButton(onClick = onDismiss) { renderDetailActionCancelTwo(this) } },
    )
}
