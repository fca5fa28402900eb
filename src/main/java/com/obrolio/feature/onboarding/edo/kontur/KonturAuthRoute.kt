/*
 * Renders the Kontur sign-in screen from the view model's KonturAuthUiState: a spinner while
 * loading, an error or expiry banner with a retry button, or otherwise the user code, a link to
 * the verification page and a waiting note. Retry buttons call vm.start(). The screen calls onDone
 * once the state reports done. Cancel and the top bar's back action both call onBack.
 */
package com.obrolio.feature.onboarding.edo.kontur

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.Schedule
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.feature.onboarding.component.ScreenSectionHeader
import com.obrolio.feature.onboarding.component.ScreenTopBar

@Composable
fun KonturAuthRoute(
    onBack: () -> Unit,
    onDone: () -> Unit,
    vm: KonturAuthViewModel = hiltViewModel(),
) {
    // collectAsState recomposes the screen on every new state emission, and st always holds the
    // latest snapshot.
    val st by vm.state.collectAsState()
    val ctx = LocalContext.current
    // Keyed on st.done, so the effect restarts only when done changes. onDone runs once when done
    // becomes true, including on the first composition if done is already true, and not again on
    // later recompositions.
    LaunchedEffect(st.done) { if (st.done) onDone() }

    Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState())) {
        ScreenTopBar("Вход в кабинет Контура", onBack)
        Column(
            Modifier.padding(horizontal = 24.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            ScreenSectionHeader(
                Icons.Outlined.Info,
                title = "Войдите по коду Контур.ID",
                subtitle = "Пароль и сертификат остаются у Контура — мы получаем доступ только к накладным",
            )

            // The branch order sets priority. Loading hides everything else, and an error wins
            // over expiry. For example, loading=true with an error set still shows only the
            // spinner. The code section appears only when all three are off.
            when {
                st.loading -> Column(
                    Modifier.fillMaxWidth().padding(vertical = 32.dp),
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircularProgressIndicator()
                    Text("Получаем код…", color = MaterialTheme.colorScheme.onSurfaceVariant)
                }

                st.error != null -> {
                    // The branch condition ensures error is non-null here. The !! is needed
                    // because a by-delegated local like st cannot be smart-cast.
                    InfoBanner(AnnotatedString(st.error!!), Icons.Outlined.Info, Modifier, InfoBannerTone.Danger)
                    PrimaryButton("Получить новый код", { vm.start() }, Modifier.fillMaxWidth())
                }

                st.expired -> {
                    InfoBanner(
                        AnnotatedString("Код истёк или подтверждение отклонено — получите новый."),
                        Icons.Outlined.Info,
                        Modifier,
                        InfoBannerTone.Warning,
                    )
                    // Retry works the same way as in the error branch: it calls vm.start().
                    PrimaryButton("Получить новый код", { vm.start() }, Modifier.fillMaxWidth())
                }

                else -> {
                    // The code is copied into a local so the null check smart-casts. If it is
                    // null, this branch draws nothing, and only the Cancel link shows below the
                    // header.
                    val code = st.userCode
                    if (code != null) {
                        Text(
                            "Введите код",
                            style = MaterialTheme.typography.labelLarge,
                        )
                        Text(
                            code,
                            fontFamily = FontFamily.Monospace,
                            style = MaterialTheme.typography.headlineMedium,
                        )
                        // The button appears only when a verification URI is present. It opens the
                        // URI with ACTION_VIEW in whatever app handles that link.
                        st.verificationUri?.let { uri ->
                            PrimaryButton(
                                "Открыть Контур.ID →",
                                {
                                    ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
                                },
                                Modifier.fillMaxWidth(),
                            )
                        }
                        // A positive expiresInMin appends an approximate lifetime, so 5 reads "~5
                        // мин.". At the default 0, the sentence just ends with a period.
                        InfoBanner(
                            AnnotatedString(
                                "Ждём подтверждения — окно можно не закрывать" +
                                    if (st.expiresInMin > 0) ", код живёт ~${st.expiresInMin} мин." else ".",
                            ),
                            Icons.Outlined.Schedule,
                            Modifier,
                            InfoBannerTone.Info,
                        )
                    }
                }
            }
            // Shown in every branch, including the spinner, so the user can always leave through
            // the same onBack as the top bar.
            TextLinkButton("Отмена", onClick = onBack)
            Spacer(Modifier.height(16.dp))
        }
    }
}
