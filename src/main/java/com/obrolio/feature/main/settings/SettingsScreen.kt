/*
 * Renders the settings screen from three SettingsViewModel state flows and sends each user action
 * back to the model as a method call. The deletion stage picks the overlay: CONFIRM shows a yes/no
 * alert, REAUTH and DELETING share one PIN dialog, and reaching DONE calls onLogout. The biometric
 * button needs a FragmentActivity, which is found by unwrapping the context. The system prompt's
 * success or error callback reports to the model, which decides the next stage. The integrity
 * state drives the button label, a haptic cue and a result panel that is hidden only while IDLE.
 */
package com.obrolio.feature.main.settings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate500
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.net.Uri
import androidx.biometric.BiometricManager
import androidx.biometric.BiometricPrompt
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.automirrored.filled.OpenInNew
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.Help
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Policy
import androidx.compose.material.icons.filled.VerifiedUser
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.hilt.navigation.compose.hiltViewModel
import com.obrolio.core.designsystem.component.KubLogo
import com.obrolio.core.designsystem.component.PinDots
import com.obrolio.core.designsystem.component.PinKeypad
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.PrivacyPolicyDialog
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.component.rememberHaptics
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White

// Содержимое кнопки подтверждения удаления аккаунта.
internal val DeleteButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Удалить", color = Red600)
}

/**
 * The RowScope receiver lets this lambda be passed directly as a Material button's content slot.
 */
internal val CancelButtonContent: @Composable RowScope.() -> Unit = {
    Text(text = "Отмена")
}

internal val CloseButtonContent: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Закрыть",
        modifier = Modifier.padding(18.dp),
        tint = Slate500,
    )
}

/**
 * A plain () -> Unit composable lambda like this fits title or text slots, such as those of
 * AlertDialog.
 */
internal val DeleteAccountPromptContent: @Composable () -> Unit = {
    Text(text = "Удалить аккаунт и данные?")
}

internal val PersonalDataNoticeContent: @Composable () -> Unit = {
    Text(text = "Ваши персональные данные будут удалены (152-ФЗ, ст. 21), сертификат электронной подписи стёрт с устройства, доступ к документам прекращён.\n\nДействие необратимо.")
}

/// Settings: app info and environment, code integrity check, help and legal
/// links, sign-out, and account deletion confirmed by PIN or biometrics.

@Composable
fun SettingsScreen(
    /// Called on sign-out and once the account has been deleted.
    onLogout: () -> Unit,
    onHelp: () -> Unit = {},
    model: SettingsViewModel = hiltViewModel(),
) {
    val ctx = LocalContext.current
    // collectAsState makes the screen recompose whenever the integrity result, its check time or
    // the deletion state changes.
    val integrity by model.integrity.collectAsState()
    val integrityCheckedAt by model.integrityCheckedAt.collectAsState()
    val del by model.delete.collectAsState()
    // This flag is UI-only. remember keeps it across recompositions, but not across configuration
    // changes or process recreation.
    var showPrivacy by remember { mutableStateOf(false) }
    // The policy dialog is emitted before the column, and closing it only resets the local flag.
    if (showPrivacy) {
        PrivacyPolicyDialog(onClose = { showPrivacy = false })
    }

    // Leave the screen once the account has been deleted.
    LaunchedEffect(del.stage) {
        // The effect is keyed on the stage, so onLogout runs once per transition into DONE rather
        // than on every recomposition.
        if (del.stage == DeleteStage.DONE) onLogout()
    }

    // BiometricPrompt needs a FragmentActivity host.
    val activity = remember(ctx) { ctx.findFragmentActivity() }

    // At most one dialog is emitted per stage, and IDLE and DONE emit none. The confirm alert
    // therefore disappears as soon as the model leaves CONFIRM.
    when (del.stage) {
        DeleteStage.CONFIRM -> DeleteConfirmDialog(
            onConfirm = model::onConfirmDelete,
            onDismiss = model::onDismissDelete,
        )
        // REAUTH and DELETING map to the same dialog, so it stays on screen while the delete
        // request runs. ReauthDialog swaps the keypad for a progress line in DELETING.
        DeleteStage.REAUTH, DeleteStage.DELETING -> ReauthDialog(
            state = del,
            pinLength = model.pinLength,
            biometryAvailable = model.biometryAvailable,
            onPinDigit = model::onPinDigit,
            onPinBackspace = model::onPinBackspace,
            onBiometry = {
                if (activity == null) {
                    // With no FragmentActivity in the context chain, the prompt cannot be built.
                    // The failure goes through the same model error path as a prompt error.
                    model.onBiometricError("Не удалось открыть биометрию")
                } else {
                    promptBiometric(activity, model, ctx)
                }
            },
            onDismiss = model::onDismissDelete,
        )
        DeleteStage.IDLE, DeleteStage.DONE -> Unit
    }

    // verticalScroll lets the cards scroll when they are taller than the screen. spacedBy(14.dp)
    // also applies to the top and bottom spacers, so each of them sits 14dp from its neighbour.
    Column(
        Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Spacer(Modifier.height(8.dp))
        AboutCard()
        // integrityManifest is passed as read, without collectAsState, unlike integrity and
        // integrityCheckedAt.
        IntegrityCard(
            state = integrity,
            manifest = model.integrityManifest,
            checkedAt = integrityCheckedAt,
            onCheck = model::checkIntegrity,
            onDismiss = model::dismissIntegrityResult,
        )
        SettingsRow(
            Icons.Default.Help,
            "Помощь и поддержка",
            external = false,
            onClick = onHelp,
        )
        // This row opens the in-app consent dialog through the local flag instead of calling a
        // navigation callback.
        SettingsRow(
            Icons.Default.Lock,
            "Согласие на обработку данных",
            external = false,
            onClick = { showPrivacy = true },
        )
        SettingsRow(
            Icons.Default.Policy,
            "Политика конфиденциальности",
            external = true,
            onClick = { openUrl(ctx, "https://account.example/privacy") },
        )
        SettingsRow(
            Icons.Default.Description,
            "Условия использования",
            external = true,
            onClick = { openUrl(ctx, "https://account.example/terms") },
        )
        // Sign-out calls onLogout directly, the same callback the DONE effect uses after deletion.
        SecondaryButton("Выйти из аккаунта", onLogout)
        // A clickable Text stands in for a button here. It only notifies the model, and the
        // dialogs above react to whatever stage the model sets.
        Text(
            "Удалить аккаунт и данные",
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = { model.onDeleteClick() })
                .padding(16.dp),
            color = Red600,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * A card showing the logo, the app version and the build environment. It reads everything from the
 * context and nothing from the model.
 */
@Composable
private fun AboutCard() {
    Column(
        Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 2.dp,
                shape = RoundedCornerShape(18.dp),
                ambientColor = Slate900.copy(alpha = 0.08f),
                spotColor = Slate900.copy(alpha = 0.14f),
            )
            .clip(RoundedCornerShape(18.dp))
            .background(White),
    ) {
        val ctx = LocalContext.current
        // remember without a key looks the version up once while the card stays in composition.
        // runCatching plus orEmpty turn a failed lookup or a null versionName into an empty
        // string, which is then shown as "v—".
        val versionName = remember {
            runCatching {
                ctx.packageManager.getPackageInfo(ctx.packageName, 0).versionName
            }.getOrNull().orEmpty()
        }
        // The FLAG_DEBUGGABLE bit of the installed app's flags decides the pill and the wording
        // below. A debuggable build gets the amber test-stand style, any other build the green
        // one.
        val isDebug = (ctx.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0

        Row(
            Modifier
                .fillMaxWidth()
                .background(Brush.horizontalGradient(listOf(Violet50, White)))
                .padding(horizontal = 18.dp, vertical = 18.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The logo takes 46% of the row width, and SpaceBetween pushes the version chip to the
            // right edge.
            KubLogo(Modifier.fillMaxWidth(0.46f))
            Text(
                "v${versionName.ifBlank { "—" }}",
                modifier = Modifier
                    .background(Violet100, RoundedCornerShape(999.dp))
                    .padding(horizontal = 10.dp, vertical = 5.dp),
                color = Violet600,
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
            )
        }
        HorizontalDivider(color = Slate100)
        Column(
            Modifier.padding(horizontal = 18.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                EnvironmentPill(isDebug)
                Text(
                    if (isDebug) "данные не боевые" else "боевые документы и подписи",
                    color = Slate500,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(9.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    Icons.Default.VerifiedUser,
                    contentDescription = null,
                    modifier = Modifier.size(16.dp),
                    tint = Slate500,
                )
                Text(
                    "Подпись: КриптоПро CSP и КриптоКлюч",
                    color = Slate500,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * One Boolean picks the background, the foreground and the label, so the pill's colour and text
 * cannot disagree.
 */
@Composable
private fun EnvironmentPill(isDebug: Boolean) {
    val bg = if (isDebug) Amber50 else Green100
    val fg = if (isDebug) Amber700 else Green700
    Row(
        modifier = Modifier
            .background(bg, RoundedCornerShape(999.dp))
            .padding(horizontal = 10.dp, vertical = 5.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // A small dot drawn in the text colour. The 999dp corner radius rounds the 6dp box into a
        // circle.
        Box(
            Modifier
                .size(6.dp)
                .background(fg, RoundedCornerShape(999.dp)),
        )
        Text(
            if (isDebug) "Тестовый стенд" else "Промышленная среда",
            color = fg,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * A stateless card: state, manifest and time come in as parameters, and actions go out through
 * onCheck and onDismiss.
 */
@Composable
private fun IntegrityCard(
    state: IntegrityUiState,
    manifest: IntegrityManifest?,
    checkedAt: String?,
    onCheck: () -> Unit,
    onDismiss: () -> Unit,
) {
    val haptics = rememberHaptics()
    // Haptic feedback for the check result.
    LaunchedEffect(state) {
        // The effect is keyed on state, so one cue plays per change into a result state, while
        // IDLE and CHECKING stay silent. A repeated check cues again only because the state passes
        // through CHECKING, e.g. INTACT → CHECKING → INTACT.
        when (state) {
            IntegrityUiState.INTACT -> haptics.confirm()
            IntegrityUiState.COMPROMISED,
            IntegrityUiState.UNAVAILABLE,
            -> haptics.reject()
            else -> Unit
        }
    }
    Column(
        Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(20.dp),
                ambientColor = Slate900.copy(alpha = 0.1f),
                spotColor = Slate900.copy(alpha = 0.2f),
            )
            .clip(RoundedCornerShape(20.dp))
            .background(White.copy(alpha = 0.72f))
            .border(1.dp, White.copy(alpha = 0.85f), RoundedCornerShape(20.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text("Контроль целостности кода", color = Slate900, style = MaterialTheme.typography.titleMedium)
        Text(
            "СКЗИ КриптоКлюч: проверка, что код приложения не подменён (ГОСТ-хэши dex).",
            color = Slate500,
            style = MaterialTheme.typography.bodyMedium,
        )
        // While CHECKING, the button is both loading and disabled, so a second check cannot start
        // from this card. After any result, the label switches to the re-check text.
        PrimaryButton(
            text = when (state) {
                IntegrityUiState.CHECKING -> "Проверяем…"
                IntegrityUiState.IDLE -> "Проверить целостность"
                else -> "Проверить заново"
            },
            onClick = onCheck,
            loading = state == IntegrityUiState.CHECKING,
            enabled = state != IntegrityUiState.CHECKING,
        )
        // The panel is visible for CHECKING and for every result; only IDLE hides it. The close
        // button therefore hides the panel only if onDismiss leads the model back to IDLE.
        AnimatedVisibility(
            visible = state != IntegrityUiState.IDLE,
            enter = fadeIn() + expandVertically(),
            exit = fadeOut() + shrinkVertically(),
        ) {
            IntegrityResultPanel(state, manifest, checkedAt, onDismiss)
        }
    }
}

/**
 * Builds the panel from state alone. CHECKING shows a spinner line with no close button or
 * details, and every other state shows a coloured headline, a close button, the check time and a
 * detail block.
 */
@Composable
private fun IntegrityResultPanel(
    state: IntegrityUiState,
    manifest: IntegrityManifest?,
    checkedAt: String?,
    onDismiss: () -> Unit,
) {
    // This flag decides both the header layout and whether the time and details below are drawn.
    val checking = state == IntegrityUiState.CHECKING
    // Only INTACT and COMPROMISED get their own colour; every other state falls back to grey. The
    // chosen tint is reused at 8% alpha for the panel background.
    val tint = when (state) {
        IntegrityUiState.INTACT -> Green600
        IntegrityUiState.COMPROMISED -> Red600
        else -> Slate500
    }
    Column(
        Modifier
            .fillMaxWidth()
            .background(tint.copy(alpha = 0.08f), RoundedCornerShape(12.dp))
            .padding(start = 14.dp, top = 10.dp, end = 6.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (checking) {
                CircularProgressIndicator(Modifier.size(16.dp), color = tint, strokeWidth = 2.dp)
                Text(
                    "Проверяем целостность кода приложения…",
                    modifier = Modifier.weight(1f),
                    color = Slate900,
                    style = MaterialTheme.typography.bodyMedium,
                )
            } else {
                val mainText = when (state) {
                    IntegrityUiState.INTACT -> "✓ Код цел — целостность пройдена"
                    IntegrityUiState.COMPROMISED -> "⚠ Целостность нарушена — код подменён"
                    else -> "Проверка недоступна"
                }
                Text(
                    mainText,
                    modifier = Modifier.weight(1f),
                    color = tint,
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.bodyMedium,
                )
                IconButton(onClick = onDismiss, modifier = Modifier.size(28.dp)) {
                    Icon(Icons.Default.Close, contentDescription = null, tint = Slate500)
                }
            }
        }
        if (!checking) {
            // The time line appears only when checkedAt is non-null, so a result can be shown
            // without it.
            checkedAt?.let {
                Text("Проверено в $it", color = Slate500, style = MaterialTheme.typography.bodySmall)
            }
            // Any state other than INTACT and COMPROMISED reaches the last branch, including
            // UNAVAILABLE.
            when (state) {
                // INTACT details need a manifest with at least one dex entry; otherwise INTACT
                // shows only the headline and the time. For example, a manifest with dexCount 2
                // prints "2/2" followed by its shortened fingerprint.
                IntegrityUiState.INTACT -> if (manifest != null && manifest.dexCount > 0) {
                    Text(
                        "Проверено dex: ${manifest.dexCount}/${manifest.dexCount} — совпали с эталоном",
                        color = Slate500,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        "Отпечаток эталона: ${manifest.fingerprint}",
                        color = Slate500,
                        style = MaterialTheme.typography.bodySmall,
                    )
                    Text(
                        "Криптомодуль CSP: самоконтроль при инициализации — OK",
                        color = Slate500,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // COMPROMISED shows one fixed explanation whatever the manifest holds.
                IntegrityUiState.COMPROMISED -> Text(
                    "ГОСТ-хэши dex не совпали с эталоном (verifyCkeyIntegrity = 59). Подпись документов заблокирована.",
                    color = Slate500,
                    style = MaterialTheme.typography.bodySmall,
                )
                else -> Text(
                    "Дев-сборка без печати dexdigests или SDK не готов — контроль не активен.",
                    color = Slate500,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
    }
}

/**
 * A card-styled row. external only swaps the trailing icon and adds its content description; the
 * click handler is passed through unchanged.
 */
@Composable
private fun SettingsRow(
    icon: ImageVector,
    label: String,
    external: Boolean = false,
    onClick: () -> Unit,
) {
    // clickable comes after clip, so the ripple stays inside the rounded shape. It comes before
    // padding, so the whole card, padding included, reacts to taps.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                elevation = 8.dp,
                shape = RoundedCornerShape(20.dp),
                ambientColor = Slate900.copy(alpha = 0.1f),
                spotColor = Slate900.copy(alpha = 0.2f),
            )
            .clip(RoundedCornerShape(20.dp))
            .background(White.copy(alpha = 0.72f))
            .border(1.dp, White.copy(alpha = 0.85f), RoundedCornerShape(20.dp))
            .clickable(onClick = onClick)
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            icon,
            contentDescription = null,
            modifier = Modifier
                .background(Violet100, RoundedCornerShape(10.dp))
                .padding(8.dp),
            tint = Violet600,
        )
        Text(
            label,
            modifier = Modifier.weight(1f),
            color = Slate900,
            style = MaterialTheme.typography.titleMedium,
        )
        Icon(
            if (external) Icons.AutoMirrored.Filled.OpenInNew else Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = if (external) "Откроется в браузере" else null,
            tint = Slate500,
        )
    }
}

/**
 * The first deletion step. Both an outside tap and Cancel call onDismiss, so only the confirm
 * button moves deletion forward.
 */
@Composable
private fun DeleteConfirmDialog(onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = onConfirm) {
                Text("Удалить аккаунт", color = Red600, fontSize = 13.sp, fontWeight = FontWeight.Bold)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) { Text("Отмена", fontSize = 13.sp) }
        },
        title = {
            Text(
                "Вы действительно хотите удалить аккаунт?",
                color = Slate900,
                fontSize = 16.sp,
                fontWeight = FontWeight.SemiBold,
            )
        },
        text = {
            Text(
                "Удалятся все документы, подписи и данные. Восстановить аккаунт будет невозможно.",
                color = Slate500,
                fontSize = 13.sp,
            )
        },
    )
}

/**
 * The re-authentication step, used for both REAUTH and DELETING. Digits and backspace go to the
 * model, which owns the PIN, and the dialog only draws state.pin's length.
 */
@Composable
private fun ReauthDialog(
    state: DeleteUiState,
    pinLength: Int,
    biometryAvailable: Boolean,
    onPinDigit: (Int) -> Unit,
    onPinBackspace: () -> Unit,
    onBiometry: () -> Unit,
    onDismiss: () -> Unit,
) {
    Dialog(
        onDismissRequest = {
            // Keep the dialog open while the deletion request is running.
            if (state.stage != DeleteStage.DELETING) onDismiss()
        },
    ) {
        Surface(shape = MaterialTheme.shapes.large, color = White) {
            Column(
                Modifier.fillMaxWidth().padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    "Подтвердите удаление",
                    color = Slate900,
                    style = MaterialTheme.typography.titleLarge,
                )
                Text(
                    if (biometryAvailable) {
                        "Введите ПИН-код приложения или подтвердите биометрией."
                    } else {
                        "Введите ПИН-код приложения."
                    },
                    color = Slate500,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
                // In DELETING, the dots, keypad and biometric button are not composed, so no PIN
                // or biometric input can reach the model while the request runs.
                if (state.stage == DeleteStage.DELETING) {
                    Text("Удаляем аккаунт…", color = Slate500)
                } else {
                    // The dots show how many digits state.pin holds out of pinLength, e.g. 2
                    // filled of 4.
                    PinDots(pinLength, state.pin.length)
                    val error = state.error
                    // The error text sits between the dots and the keypad and disappears once the
                    // model clears it.
                    if (error != null) {
                        Text(
                            error,
                            color = Red600,
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    PinKeypad(onPinDigit, onPinBackspace)
                    // The biometric option is offered only when the model reports
                    // biometryAvailable. The hint text above follows the same flag.
                    if (biometryAvailable) {
                        SecondaryButton("Отпечаток / Face ID", onBiometry)
                    }
                }
            }
        }
    }
}

/// Shows the system biometric prompt; the outcome is reported to [model].
private fun promptBiometric(
    activity: FragmentActivity,
    model: SettingsViewModel,
    ctx: android.content.Context,
) {
    // The main executor delivers the callbacks on the UI thread, so the model methods below run
    // there.
    val executor = ContextCompat.getMainExecutor(ctx)
    val callback = object : BiometricPrompt.AuthenticationCallback() {
        override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) {
            model.onBiometricSuccess()
        }

        // Errors include the user cancelling and the negative button, and each one is forwarded to
        // the model as its message text. onAuthenticationFailed is not overridden, so an
        // unrecognised biometric leaves the prompt open without reporting anything.
        override fun onAuthenticationError(errorCode: Int, errString: CharSequence) {
            model.onBiometricError(errString.toString())
        }
    }
    // A new prompt is built on each tap, bound to the given activity.
    val prompt = BiometricPrompt(activity, executor, callback)

    // A negative button text is required when device credentials are not among the allowed
    // authenticators. BIOMETRIC_WEAK accepts weak-class sensors or stronger.
    val promptInfo = BiometricPrompt.PromptInfo.Builder()
        .setTitle("Удаление аккаунта")
        .setSubtitle("Подтвердите отпечатком или Face ID")
        .setNegativeButtonText("Отмена")
        .setAllowedAuthenticators(BiometricManager.Authenticators.BIOMETRIC_WEAK)
        .build()

    prompt.authenticate(promptInfo)
}

/**
 * Walks ContextWrapper.baseContext links until a FragmentActivity appears. It returns null at the
 * first context that is neither, e.g. a plain non-wrapper context.
 */
private fun android.content.Context.findFragmentActivity(): FragmentActivity? {
    var ctx: android.content.Context? = this
    while (ctx != null) {
        if (ctx is FragmentActivity) return ctx
        if (ctx is android.content.ContextWrapper) ctx = ctx.baseContext else return null
    }
    return null
}

/**
 * Any failure to start the view intent, such as no app handling the link, is caught and dropped,
 * so the tap simply does nothing.
 */
private fun openUrl(ctx: android.content.Context, url: String) {
    runCatching {
        ctx.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
