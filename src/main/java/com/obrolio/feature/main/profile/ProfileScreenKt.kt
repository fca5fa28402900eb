/*
 * Draws the profile screen in Jetpack Compose from a single ProfileUiState. ProfileScreen stacks a
 * gradient header, a certificate card, an optional EDO operators card, a subscription card and a
 * help card in one scrolling column. Data flows one way: ProfileScreen reads fields from the state
 * and hands them, with the caller's click callbacks, to private composables that keep no state and
 * only call back when tapped. CertificateCard holds most of the branching, choosing among
 * pending-application, no-signature and issued-signature views from hasCertificate,
 * pendingApplicationId and introPending. SectionHeader, StatusPill and the chip and row helpers
 * give the cards a shared look, and String.initials builds the avatar letters.
 */
package com.obrolio.feature.main.profile

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Apartment
import androidx.compose.material.icons.filled.Badge
import androidx.compose.material.icons.filled.Description
import androidx.compose.material.icons.filled.VpnKey
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.component.SoftCard
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet500
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.White

/**
 * Entry composable for the screen; every callback defaults to a no-op except two.
 * onOpenApplication defaults to onIssueCertificate, so a caller that wires only the issue action
 * also gets it on the "open application" button. onHiredDriver defaults to null, which hides the
 * hired-driver link in CertificateCard.
 */
@Composable
fun ProfileScreen(
    state: ProfileUiState,
    onManageSubscription: () -> Unit = {},
    onOpenHelp: () -> Unit = {},
    onConnectEdo: () -> Unit = {},
    onIssueCertificate: () -> Unit = {},
    onOpenApplication: () -> Unit = onIssueCertificate,
    onSign: () -> Unit = {},
    onHiredDriver: (() -> Unit)? = null,
) {
    // verticalScroll comes before padding, so the 16/12 dp padding sits inside the scroll
    // container and scrolls with the cards instead of framing a fixed viewport.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        HeaderCard(state)
        // Passes the certificate fields from state one by one rather than the whole state.
        // onIssueCertificate arrives here as onLinkFlash, the action behind every "issue" or
        // "link" button in the card.
        CertificateCard(
            info = state.certificate,
            hasCertificate = state.hasCertificate,
            isBusiness = state.isBusiness,
            introPending = state.introPending,
            pendingApplicationId = state.pendingApplicationId,
            pendingBookingLine = state.pendingBookingLine,
            onOpenApplication = onOpenApplication,
            onSign = onSign,
            onLinkFlash = onIssueCertificate,
            onHiredDriver = onHiredDriver,
        )
        // The EDO card appears only when this flag is set. The header's EDO chip is controlled
        // separately by primaryEdoOperator.
        if (state.pokazatEdo) {
            EdoOperatorsCard(state.edoOperators, onConnectEdo)
        }
        SubscriptionCard(state.subscription, onManageSubscription)
        HelpFaqCard(onOpenHelp)
        // Adds 24 dp of blank space under the last card, on top of the 12 dp bottom padding and
        // the 14 dp spacing the column puts before it.
        Spacer(Modifier.height(24.dp))
    }
}

/**
 * Gradient banner with avatar initials, name, and optional phone, persona label and chips. Each
 * optional line or chip is dropped when its value is blank or null.
 */
@Composable
private fun HeaderCard(state: ProfileUiState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                Brush.horizontalGradient(listOf(Violet600, Violet500)),
                RoundedCornerShape(24.dp),
            ),
    ) {
        // Декоративный круг в правом верхнем углу
        Box(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .size(150.dp)
                .background(
                    Brush.radialGradient(listOf(White.copy(alpha = 0.16f), Color.Transparent)),
                    CircleShape,
                ),
        )
        // Declared after the decorative circle; Box draws children in order, so the text and chips
        // sit on top of the circle.
        Column(
            modifier = Modifier.padding(20.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(14.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Modifier order matters here: border is drawn at the full 66 dp, then padding
                // shrinks the area by 3 dp on each side before background fills it. The result is
                // a translucent ring with a 3 dp gap around a filled 60 dp circle.
                Box(
                    modifier = Modifier
                        .size(66.dp)
                        .border(2.dp, White.copy(alpha = 0.4f), CircleShape)
                        .padding(3.dp)
                        .background(White.copy(alpha = 0.20f), CircleShape),
                    contentAlignment = Alignment.Center,
                ) {
                    // Shows the initials of fullName, for example "Иван Петров" → "ИП". A blank
                    // name gives an empty circle.
                    Text(
                        text = state.fullName.initials(),
                        color = White,
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                    )
                }
                // weight(1f) lets the text column take whatever width is left after the 66 dp
                // avatar and 14 dp gap, so long names wrap instead of pushing past the card.
                Column(
                    modifier = Modifier.weight(1f),
                    verticalArrangement = Arrangement.spacedBy(3.dp),
                ) {
                    Text(
                        state.fullName,
                        color = White,
                        style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
                    )
                    if (state.phone.isNotBlank()) {
                        Text(
                            state.phone,
                            color = White.copy(alpha = 0.85f),
                            style = MaterialTheme.typography.bodyMedium,
                        )
                    }
                    if (state.personaLabel.isNotBlank()) {
                        Text(
                            state.personaLabel,
                            color = White.copy(alpha = 0.9f),
                            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                        )
                    }
                }
            }

            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Each chip is shown only when its value is present; if both are absent, the row
                // stays in the column with no content.
                if (state.inn.isNotBlank()) {
                    HeaderChip(Icons.Filled.Badge, "ИНН ${state.inn}")
                }
                // Copied into a local first so the null check below smart-casts to non-null. A
                // smart cast is not always allowed on a property read through another object.
                val primaryEdoOperator = state.primaryEdoOperator
                if (primaryEdoOperator != null) {
                    HeaderChip(Icons.Filled.Description, "ЭДО: $primaryEdoOperator")
                }
            }
        }
    }
}

/**
 * Pill-shaped label for the header. The 999 dp corner radius is larger than any chip height, so
 * the ends are always fully round.
 */
@Composable
private fun HeaderChip(icon: ImageVector, text: String) {
    Row(
        modifier = Modifier
            .background(White.copy(alpha = 0.18f), RoundedCornerShape(999.dp))
            .padding(horizontal = 11.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(5.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(icon, contentDescription = null, modifier = Modifier.size(14.dp), tint = White)
        Text(
            text,
            color = White,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * Shows the signature certificate state. The status pill and body are both derived from the flags
 * below. pendingApplicationId and pendingBookingLine are used only while hasCertificate is false,
 * and introPending only while it is true.
 */
@Composable
private fun CertificateCard(
    info: CertificateInfo,
    hasCertificate: Boolean,
    isBusiness: Boolean,
    introPending: Boolean = false,
    pendingApplicationId: Int? = null,
    pendingBookingLine: String = "",
    onOpenApplication: () -> Unit = {},
    onSign: () -> Unit = {},
    onLinkFlash: () -> Unit,
    onHiredDriver: (() -> Unit)? = null,
) {
    // The pill is green only when a certificate exists, is active and is not waiting for the intro
    // signing. For example, hasCertificate=true, info.active=true, introPending=true gives
    // active=false and the pill text "Заблокирована".
    val active = hasCertificate && info.active && !introPending
    // Branch order decides the text. A pending application wins over "нет" only when there is no
    // certificate. introPending is checked before info.active, so a blocked certificate never
    // reads as valid even if it is active.
    val pill = when {
        !hasCertificate && pendingApplicationId != null -> "заявка в работе"
        !hasCertificate -> "нет"
        introPending -> "Заблокирована"
        info.active -> "Действителен"
        else -> "Недействителен"
    }
    SoftCard {
        SectionHeader(Icons.Filled.VpnKey, "Сертификат ЭП") {
            StatusPill(
                text = pill,
                active = active,
            )
        }
        Spacer(Modifier.height(10.dp))
        // Extra block placed above the normal body. It requires hasCertificate, so it always falls
        // into the else branch below, where the details are also drawn but dimmed.
        if (hasCertificate && introPending) {
            // Подпись выпущена, но до подписания ознакомления пользоваться ей нельзя.
            Text(
                text = "Осталось подписать ознакомление с составом сертификата ключом с " +
                    "флешки — до этого удостоверяющий центр подпись не выдаёт и " +
                    "подписывать накладные нельзя.",
                color = Slate500,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(12.dp))
            PrimaryButton(
                text = "Подписать ознакомление",
                onClick = onSign,
                modifier = Modifier.fillMaxWidth(),
            )
            Spacer(Modifier.height(12.dp))
        }
        when {
            // Must stay before the plain !hasCertificate case, because both match when there is no
            // certificate. With pendingApplicationId = 42, the row reads "№ 42".
            !hasCertificate && pendingApplicationId != null -> {
                // Заявка на выпуск подана, подписи ещё нет — показываем номер заявки.
                Text(
                    "Заявка на выпуск подписи в работе — подпись появится здесь после выпуска.",
                    color = Slate500,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(10.dp))
                CertKeyValueRow(label = "Заявка", value = "№ $pendingApplicationId", bold = true)
                // Booking line is optional; a blank string hides the row rather than showing an
                // empty value.
                if (pendingBookingLine.isNotBlank()) {
                    CertKeyValueRow(label = "Запись в офис", value = pendingBookingLine)
                }
                Spacer(Modifier.height(12.dp))
                PrimaryButton(
                    text = "Открыть заявку",
                    onClick = onOpenApplication,
                    modifier = Modifier.fillMaxWidth(),
                )
            }
            // No certificate and no application. Business users get text and a button about
            // linking an existing key from a flash drive, while others get an "issue" button; both
            // buttons call onLinkFlash.
            !hasCertificate -> {
                Text(
                    text = if (isBusiness)
                        "Подпись не привязана. Ключ ИП и юрлица выдаёт налоговая — привяжите готовую флешку с КЭП"
                    else
                        "Подпись не выпущена — подписывать накладные нечем",
                    color = Slate500,
                    style = MaterialTheme.typography.bodyMedium,
                )
                Spacer(Modifier.height(12.dp))
                PrimaryButton(
                    text = if (isBusiness) "Привязать подпись с флешки" else "Выпустить подпись",
                    onClick = onLinkFlash,
                    modifier = Modifier.fillMaxWidth(),
                )
                // The hired-driver escape link needs both a business persona and a non-null
                // callback. A null callback is the caller's way to hide it.
                if (isBusiness && onHiredDriver != null) {
                    Spacer(Modifier.height(6.dp))
                    TextLinkButton(
                        text = "Я наёмный водитель, не ИП",
                        onClick = onHiredDriver,
                    )
                }
            }
            else -> {
                // Certificate details are drawn at 45% opacity while the intro signing is pending,
                // so they read as unavailable.
                Column(
                    modifier = if (introPending) Modifier.alpha(0.45f) else Modifier,
                ) {
                    CertKeyValueRow(label = "Владелец", value = info.owner, bold = true)
                    CertKeyValueRow(label = "Удостоверяющий центр", value = info.authority)
                    CertKeyValueRow(label = "Серийный №", value = info.serialNumber, monospace = true)
                    CertKeyValueRow(label = "Провайдер", value = info.provider)
                    CertKeyValueRow(label = "Действует", value = "${info.validFrom} — ${info.validTo}")
                }
                if (introPending) {
                    Spacer(Modifier.height(4.dp))
                    Text(
                        "Подпись заблокирована до подписания ознакомления",
                        color = Slate500,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                // An inactive certificate always offers a replacement link, worded by persona. An
                // active one offers relinking only to business users; active non-business
                // certificates get no link at all.
                if (!info.active) {
                    Spacer(Modifier.height(4.dp))
                    TextLinkButton(
                        text = if (isBusiness) "Срок истёк — привязать новую подпись" else "Выпустить новую подпись",
                        onClick = onLinkFlash,
                    )
                } else if (isBusiness) {
                    // Действующую КЭП тоже можно перепривязать.
                    Spacer(Modifier.height(4.dp))
                    TextLinkButton(
                        text = "Привязать другую подпись",
                        onClick = onLinkFlash,
                    )
                }
            }
        }
    }
}

/**
 * Label on the left, value right-aligned on the right. Weights 1 : 1.4 split the width left after
 * the 12 dp gap, so with 240 dp left the label gets 100 dp and the value 140 dp. Long values wrap
 * within their share.
 */
@Composable
private fun CertKeyValueRow(label: String, value: String, bold: Boolean = false, monospace: Boolean = false) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Text(
            text = label,
            modifier = Modifier.weight(1f),
            color = Slate500,
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = value,
            modifier = Modifier.weight(1.4f),
            color = Slate900,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontWeight = if (bold) FontWeight.SemiBold else FontWeight.Medium,
                fontFamily = if (monospace) FontFamily.Monospace else null,
            ),
        )
    }
}

/**
 * Subscription summary: status pill, company, period, tariff, usage count with percentage and a
 * progress bar, then a manage button that calls onManage.
 */
@Composable
private fun SubscriptionCard(info: SubscriptionInfo, onManage: () -> Unit) {
    SoftCard(
        content = {
            SectionHeader(Icons.Filled.Apartment, "Подписка") {
                StatusPill(
                    text = if (info.active) "Активна" else "Неактивна",
                    active = info.active,
                )
            }
            Spacer(Modifier.height(12.dp))
            Text(
                text = "${info.companyName} · ИНН ${info.companyInn}",
                color = Slate700,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(4.dp))
            Text(
                text = "Период: ${info.periodFrom} — ${info.periodTo}",
                color = Slate700,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(4.dp))
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(text = "Тариф: ", color = Slate700, style = MaterialTheme.typography.bodyMedium)
                Text(
                    text = info.tariff,
                    color = Slate900,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
            }
            Spacer(Modifier.height(16.dp))
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.Bottom,
            ) {
                // Takes the remaining width so the percentage text is pushed to the right edge.
                // Bottom alignment plus the 3 dp bottom padding lines the small " / total" text up
                // with the large used count.
                Row(
                    modifier = Modifier.weight(1f),
                    verticalAlignment = Alignment.Bottom,
                ) {
                    Text(
                        text = info.used.toString(),
                        color = Slate900,
                        style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
                    )
                    Text(
                        text = " / ${info.total} подписей",
                        modifier = Modifier.padding(bottom = 3.dp),
                        color = Slate500,
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
                // usagePercent is shown as given. The code does not compute it from used and total
                // here, so the number and the count beside it come from separate fields.
                Text(
                    text = "${info.usagePercent}%",
                    color = Violet600,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
            }
            Spacer(Modifier.height(8.dp))
            LinearProgressIndicator(
                progress = { info.usagePercent / 100f },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(8.dp)
                    .clip(RoundedCornerShape(999.dp)),
                color = Violet600,
                trackColor = Slate100,
                strokeCap = StrokeCap.Butt,
                gapSize = 0.dp,
                drawStopIndicator = {},
            )
            Spacer(Modifier.height(14.dp))
            SecondaryButton(
                text = "Управление подпиской",
                onClick = onManage,
            )
        },
    )
}

/**
 * The whole card is the tap target, because onClick goes to SoftCard rather than to a button
 * inside it.
 */
@Composable
private fun HelpFaqCard(onClick: () -> Unit) {
    SoftCard(
        onClick = onClick,
        content = {
            androidx.compose.foundation.layout.Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(text = "", color = Violet600)
                Spacer(Modifier.width(10.dp))
                // weight(1f) stretches the title column so the "›" arrow stays at the right edge
                // whatever the text length.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = "Помощь и FAQ",
                        color = Slate900,
                        style = MaterialTheme.typography.titleSmall,
                    )
                    Text(
                        text = "Частые вопросы и справка по разделам",
                        color = Slate500,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
                Text(text = "›", color = Slate500, style = MaterialTheme.typography.titleMedium)
            }
        },
    )
}

/**
 * FlowRow is marked experimental in this Compose layout version, so the opt-in is needed to
 * compile.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun EdoOperatorsCard(
    operators: List<String>,
    onConnect: () -> Unit,
) {
    SoftCard {
        SectionHeader(Icons.Filled.Description, "Операторы ЭДО") {
            // The pill counts connected operators, for example 2 operators → "2 подкл." in green.
            // An empty list gives a grey "нет".
            StatusPill(
                text = if (operators.isEmpty()) "нет" else "${operators.size} подкл.",
                active = operators.isNotEmpty(),
            )
        }
        Spacer(Modifier.height(12.dp))
        // An empty list swaps the chips for a warning and a full-width connect button. Otherwise
        // the chips are followed by a smaller link to the same onConnect.
        if (operators.isEmpty()) {
            Text(
                text = "Оператор ЭДО не подключён — накладные не будут приходить",
                color = Slate500,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(12.dp))
            PrimaryButton(
                text = "Подключить оператора",
                onClick = onConnect,
                modifier = Modifier.fillMaxWidth(),
            )
        } else {
            // Chips wrap onto new lines when they do not fit across, with 8 dp between chips in
            // both directions.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One chip per list entry in list order. Duplicate names are not merged and
                // produce duplicate chips.
                operators.forEach { op ->
                    OperatorChip(op)
                }
            }
            Spacer(Modifier.height(4.dp))
            TextLinkButton(
                text = "Подключить ещё оператора",
                onClick = onConnect,
            )
        }
    }
}

/**
 * Operator name on a light violet pill, preceded by a 6 dp green dot.
 */
@Composable
private fun OperatorChip(text: String) {
    Row(
        modifier = Modifier
            .background(Violet50, RoundedCornerShape(999.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(6.dp)
                .background(Green600, CircleShape),
        )
        Text(
            text = text,
            color = Violet600,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

/**
 * Shared card header: icon tile, title, then a trailing slot that callers fill with a StatusPill.
 * The title's weight(1f) pushes the trailing content to the right edge.
 */
@Composable
private fun SectionHeader(icon: ImageVector, title: String, trailing: @Composable () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(30.dp)
                .background(Violet50, RoundedCornerShape(9.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(icon, contentDescription = null, modifier = Modifier.size(17.dp), tint = Violet600)
        }
        Text(
            text = title,
            modifier = Modifier.weight(1f),
            color = Slate900,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        )
        trailing()
    }
}

/**
 * Green background and text when active, slate otherwise. The small dot uses the same foreground
 * color, so it matches the text.
 */
@Composable
private fun StatusPill(text: String, active: Boolean) {
    val background = if (active) Green100 else Slate100
    val foreground = if (active) Green700 else Slate500
    Row(
        modifier = Modifier
            .background(background, RoundedCornerShape(999.dp))
            .padding(horizontal = 10.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Box(
            modifier = Modifier
                .size(6.dp)
                .background(foreground, CircleShape),
        )
        Text(
            text = text,
            color = foreground,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold),
        )
    }
}

// Первые буквы первых двух слов имени, заглавными.
private fun String.initials(): String {
    // Splits on single spaces and drops blank pieces, so repeated spaces do nothing: "  anna
    // maria lee" → ["anna", "maria", "lee"] → "AM". Words beyond the second are ignored.
    val parts = trim().split(" ").filter { it.isNotBlank() }
    // A blank or empty name leaves no parts, so no initials are shown.
    if (parts.isEmpty()) {
        return ""
    }
    // A one-word name gives one letter, for example "anna" → "A", instead of failing on parts[1].
    if (parts.size == 1) {
        return parts[0].take(1).uppercase()
    }
    return (parts[0].take(1) + parts[1].take(1)).uppercase()
}
