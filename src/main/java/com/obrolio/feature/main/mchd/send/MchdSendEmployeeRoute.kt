/*
 * Connects the employee invite screen to its view model and to Android delivery of the finished
 * link. State and form handlers pass straight through from the model. Copying and sending use the
 * current Context, and sending opens an SMS or email app, falling back to the clipboard when no
 * app is found.
 */
package com.obrolio.feature.main.mchd.send

import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun MchdSendEmployeeRoute(
    onBack: () -> Unit,
    onClose: () -> Unit,
    model: MchdSendEmployeeViewModel = hiltViewModel()
) {
    // Recomposes the screen each time the view model emits a new state.
    val state by model.uiState.collectAsState()
    val context = LocalContext.current

    MchdSendEmployeeScreen(
        state = state,
        onBack = onBack,
        onFullNameChange = model::onFullNameChange,
        onChannelSelect = model::onChannelChange,
        onPhoneChange = model::onPhoneChange,
        onEmailChange = model::onEmailChange,
        onSubmit = model::onSubmit,
        onCopyLink = { text -> copyToClipboard(context, text); Toast.makeText(context, "Ссылка скопирована", Toast.LENGTH_SHORT).show() },
        onSendLink = { data -> sendInviteLink(context, data) },
        onSendAnother = model::onSendAnother,
        onDone = onClose
    )
}

private fun copyToClipboard(context: Context, text: String) {
    // Returns quietly when the clipboard service is missing, and the caller still shows its toast.
    val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager ?: return
    clipboard.setPrimaryClip(ClipData.newPlainText("МЧД ссылка", text))
}

private fun sendInviteLink(context: Context, data: MchdSendEmployeeUiState.Success) {
    val message = "Вам направлена доверенность (МЧД) в приложении Пример Логистика. Откройте ссылку: ${data.link}"
    // The channel picks both the URI scheme and the extras that carry the message.
    val intent = when (data.channel) {
        // rawPhone gets a +7 prefix, so a 10-digit value such as 9001234567 becomes
        // smsto:+79001234567.
        MchdSendChannel.Sms -> Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:+7${data.rawPhone}"))
            .putExtra("sms_body", message)
        // A bare mailto: URI targets email apps, and EXTRA_EMAIL takes an array because that extra
        // holds a list of addresses.
        MchdSendChannel.Email -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"))
            .putExtra(Intent.EXTRA_EMAIL, arrayOf(data.contact))
            .putExtra(Intent.EXTRA_SUBJECT, "Доверенность (МЧД) в ПРИМЕР")
            .putExtra(Intent.EXTRA_TEXT, message)
    }
    // startActivity throws ActivityNotFoundException when no installed app can handle the intent.
    try {
        context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        // No app can handle the intent: fall back to copying the link
        copyToClipboard(context, data.link)
        Toast.makeText(context, "Нет приложения для отправки — ссылка скопирована в буфер", Toast.LENGTH_LONG).show()
    }
}
