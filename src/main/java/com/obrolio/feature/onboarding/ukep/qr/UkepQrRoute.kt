/*
 * Renders the confirmation step shown once a certificate application exists. It shows a success
 * badge, the application ID from UkepQrViewModel, instructions to sign the application by scanning
 * a code in a separate signing app, and a code image. The route holds no navigation logic: the top
 * bar's back action forwards to onClose and the primary button forwards to onDone, so the caller
 * decides where each leads. The ID is read from the ViewModel during composition and placed into
 * the text.
 */
package com.obrolio.feature.onboarding.ukep.qr

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.QrCode
import androidx.compose.material.icons.filled.Smartphone
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import androidx.hilt.navigation.compose.hiltViewModel
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.feature.onboarding.component.ScreenTopBar

@Composable
fun UkepQrRoute(
    onClose: () -> Unit,
    onDone: () -> Unit,
    vm: UkepQrViewModel = hiltViewModel(),
) {
    // Read once while composing, because the button's onClick lambda is not composable and cannot
    // read LocalContext itself; the Toast below uses this value.
    val context = LocalContext.current
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        ScreenTopBar(title = "Выпуск сертификата УКЭП", onBack = onClose)

        // Only this inner column scrolls, so the top bar stays fixed while the content, buttons
        // included, can still be reached on short screens.
        Column(
            modifier = Modifier
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Spacer(Modifier.height(8.dp))
            // The 30dp check icon sits centered in a 56dp circle; its null content description
            // leaves it silent to accessibility services because the title text next to it says
            // the same.
            Box(
                modifier = Modifier
                    .size(56.dp)
                    .background(Green100, CircleShape),
                contentAlignment = Alignment.Center,
            ) { Icon(Icons.Filled.Check, null, modifier = Modifier.size(30.dp), tint = Green600) }

            Text(
                text = "Заявка создана",
                color = Green600,
                style = MaterialTheme.typography.titleLarge,
            )
            // The ViewModel returns 0 when the repository had no pending ID, so the text reads
            // "ID: 0" in that case.
            Text(
                text = "ID: ${vm.getApplicationId()}",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodyMedium,
            )

            Spacer(Modifier.height(12.dp))
            Text(
                text = "Откройте КриптоКлюч",
                style = MaterialTheme.typography.headlineMedium,
            )
            Text(
                text = "Отсканируйте QR-код в приложении КриптоКлюч для подписания заявления",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )

            // QR placeholder
            Box(
                modifier = Modifier
                    .size(220.dp)
                    .background(Slate100, MaterialTheme.shapes.medium)
                    .border(1.dp, Slate200, MaterialTheme.shapes.medium),
                contentAlignment = Alignment.Center,
            ) {
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    // Unlike the check mark, this icon carries a content description, so screen
                    // readers announce the code image.
                    Icon(
                        Icons.Filled.QrCode,
                        "QR-код",
                        modifier = Modifier.size(140.dp),
                        tint = MaterialTheme.colorScheme.onSurface,
                    )
                    Text(
                        text = "QR для КриптоКлюч",
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            Spacer(Modifier.height(4.dp))
            // onDone fires on tap alone; nothing here checks whether signing actually took place
            // in the other app.
            PrimaryButton(
                text = "Подписал в КриптоКлюч",
                onClick = onDone,
                icon = rememberVectorPainter(Icons.Filled.Smartphone),
            )
            // Shows a short toast through the Context captured at the top of the route.
            SecondaryButton(
                text = "Сохранить QR-код",
                onClick = { Toast.makeText(context, "QR-код сохранён", Toast.LENGTH_SHORT).show() },
            )

            Spacer(Modifier.height(4.dp))
            // fillMaxWidth together with centered alignment keeps the wrapped hint lines centered
            // under the buttons.
            Text(
                text = "Нажмите после подписания заявления в приложении КриптоКлюч",
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodySmall,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 8.dp),
            )
            // Adds space after the last text so it does not sit flush against the end of the
            // scroll area.
            Spacer(Modifier.height(16.dp))
        }
    }
}
