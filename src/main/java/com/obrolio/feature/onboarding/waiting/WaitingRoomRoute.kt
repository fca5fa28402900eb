package com.obrolio.feature.onboarding.waiting

import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Business
import androidx.compose.material.icons.outlined.Info
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.feature.onboarding.component.ScreenSectionHeader

@Composable
fun WaitingRoomRoute(
  onInviteAccepted: () -> Unit,
  onChangeAccount: () -> Unit,
  viewModel: WaitingRoomViewModel = hiltViewModel(),
) {
  // checking drives both the button label and its enabled flag, so taps are ignored while a check
  // is running.
  val checking by viewModel.checking.collectAsState()
  val context = LocalContext.current
  Column(
    modifier = Modifier
      .fillMaxSize()
      .verticalScroll(rememberScrollState()),
  ) {
    Spacer(Modifier.height(32.dp))
    Column(
      modifier = Modifier.padding(horizontal = 24.dp),
      verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
      ScreenSectionHeader(
        icon = Icons.Filled.Business,
        title = "Аккаунт водителю создаёт организация",
        subtitle = "Накладные приходят от работодателя — попросите добавить ваш номер",
      )
      InfoBanner(
        title = AnnotatedString(
          "Как это происходит: логист в кабинете компании жмёт «Пригласить водителя» " +
            "и вводит ваш номер. Вам придёт SMS, а приложение само всё настроит при следующем входе.",
        ),
        icon = Icons.Outlined.Info,
        tone = InfoBannerTone.Info,
      )

      // The button is disabled during a check, which stops a second checkInvite starting before
      // the first finishes.
      PrimaryButton(
        text = if (checking) "Проверяем…" else "Проверить приглашение",
        enabled = !checking,
        onClick = {
          viewModel.checkInvite(
            onLinked = onInviteAccepted,
            onNotFound = { showInviteNotFoundToast(context) },
          )
        },
        modifier = Modifier.fillMaxWidth(),
      )

      SecondaryButton(
        text = "Отправить работодателю",
        onClick = { shareInviteWithOwner(context) },
        modifier = Modifier.fillMaxWidth(),
      )

      Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
      ) {
        TextLinkButton(
          text = "Я ИП или руководитель — выбрать заново",
          onClick = onChangeAccount,
        )
      }

      Spacer(Modifier.height(16.dp))
    }
  }
}

/**
 * LENGTH_LONG gives the longer display time this message needs.
 */
private fun showInviteNotFoundToast(context: Context) {
  Toast.makeText(
    context,
    "Приглашение пока не найдено — попросите организацию добавить ваш номер",
    Toast.LENGTH_LONG,
  ).show()
}

private fun shareInviteWithOwner(context: Context) {
  // ACTION_SEND with text/plain lets any app that accepts shared text receive the message.
  val intent = Intent(Intent.ACTION_SEND).apply {
    type = "text/plain"
    putExtra(
      Intent.EXTRA_TEXT,
      "Я уже в «Маршрут Плюс» — подключи компанию и добавь мой номер водителем, " +
        "накладные поедут без бумаги: https://cabinet.example",
    )
  }
  // A chooser shows the app picker on every share rather than opening a remembered default.
  context.startActivity(Intent.createChooser(intent, "Отправить работодателю"))
}
