/*
 * Draws the home dashboard from a single HomeUiState and sends every tap back through the lambdas
 * passed to HomeScreen, so the screen keeps no state of its own beyond scroll positions.
 * HomeScreen stacks these sections top to bottom: greeting, quick chips, a pending signature
 * application card, an update banner, a hero card, summary rows and recent actions. Hero picks one
 * of four layouts from the HomeHero subtype, and HeroBox draws the shared gradient card for three
 * of them. RestToSign and TripsRow check the current hero so they don't repeat what it already
 * shows. The full-screen trip QR dialog is driven only by state.tripQr being non-null.
 */
package com.obrolio.feature.main.home

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material.icons.filled.ChevronRight
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material.icons.filled.Gesture
import androidx.compose.material.icons.filled.LocalShipping
import androidx.compose.material.icons.filled.QrCode2
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material.icons.outlined.Badge
import androidx.compose.material.icons.outlined.CreditCard
import androidx.compose.material.icons.outlined.Visibility
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.obrolio.core.designsystem.component.CappedFontScale
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.component.SoftCard
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Blue50
import com.obrolio.core.designsystem.theme.Blue700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate400
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet500
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White

/**
 * Each callback defaults to a no-op except onUkep, which defaults to onConnectSignature, so the
 * pending-application card behaves like the hero's connect-signature action unless the caller
 * passes its own handler. action receives a documentId and is shared by the Sign hero, the Trip
 * hero's QR row and every recent-action row. onDismissTripQr must clear state.tripQr, because the
 * dialog stays up as long as that value is non-null.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun HomeScreen(
    state: HomeUiState,
    onRefresh: () -> Unit = {},
    onTrips: () -> Unit = {},
    action: (String) -> Unit = {},
    onMcd: () -> Unit = {},
    onSign: () -> Unit = {},
    onHeroAction: () -> Unit = {},
    onPackage: () -> Unit = {},
    onShowTripQr: () -> Unit = {},
    onDismissTripQr: () -> Unit = {},
    onConnectSignature: () -> Unit = {},
    onUkep: () -> Unit = onConnectSignature,
    onSignIntro: () -> Unit = {},
    onSoftUpdate: () -> Unit = {},
    onSoftLater: () -> Unit = {},
) {
    // Полноэкранный QR поверх экрана.
    state.tripQr?.let { TripQrFullScreen(dialog = it, onClose = onDismissTripQr) }

    // The refresh indicator follows state.refreshing alone, so after onRefresh starts a load the
    // caller has to set refreshing back to false for the spinner to disappear.
    PullToRefreshBox(
        isRefreshing = state.refreshing,
        onRefresh = onRefresh,
        modifier = Modifier.fillMaxSize(),
    ) {
        // verticalScroll comes before padding, so the 16dp side padding belongs to the scrolled
        // content. The whole column, including its padded edges, scrolls as one piece.
        Column(
            modifier = Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            // The spacer is a child like any other, so the Column's 12dp spacing still follows it.
            // The first visible gap is 4dp above the greeting.
            Spacer(Modifier.height(4.dp))
            Greeting(state.greetingName, state.greetingSubtitle)

            // Each chip reports only its kind, and this when turns the kind into one of the
            // screen-level callbacks.
            QuickChipsRow(state.chips) { kind ->
                when (kind) {
                    QuickChipKind.Sign, QuickChipKind.Trips -> onSign()
                    QuickChipKind.Mcd -> onMcd()
                    QuickChipKind.Package -> onPackage()
                }
            }

            // The card appears only while an application id exists. Its tap goes to onUkep, which
            // is onConnectSignature unless the caller overrides it.
            state.pendingUkepApplicationId?.let { id ->
                PendingUkepCard(id = id, stepLine = state.ukepBookingLine, onClick = onUkep)
            }

            // Without a banner in the state, nothing is emitted and no extra spacing is added.
            state.updateBanner?.let { SoftUpdateCard(it, onSoftUpdate, onSoftLater) }

            // signingAll is forwarded only to change the Sign hero's button text. The other hero
            // types ignore it.
            Hero(
                hero = state.hero,
                signingAll = state.signingAll,
                action = action,
                onMcd = onMcd, onPackage = onPackage,
                onShowTripQr = onShowTripQr, onConnectSignature = onConnectSignature,
                onSignIntro = onSignIntro,
            )

            // Both rows get the whole state so they can compare against state.hero, and both open
            // the same onSign destination when tapped.
            RestToSign(state, onSign)
            TripsRow(state, onSign)

            // With no recent actions, both the header and its "Все" link are left out. The link
            // reuses onSign, and each row passes its documentId to action, just like the Sign hero
            // button.
            if (state.lastActions.isNotEmpty()) {
                SectionHeader("Последние действия", action = "Все", onAction = onSign)
                state.lastActions.forEach { item -> ActionListItem(item) { action(item.documentId) } }
            }
            Spacer(Modifier.height(80.dp))
        }
    }
}

/** Приветствие по имени и подзаголовок. */
@Composable
private fun Greeting(name: String, subtitle: String) {
    // A tight 2dp spacing keeps the subtitle visually attached to the greeting, apart from the
    // Column's wider 12dp gaps.
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // isBlank treats an empty or whitespace-only name, such as "  ", as missing and shows the
        // greeting without a name.
        Text(
            text = if (name.isBlank()) "Здравствуйте!" else "Здравствуйте, $name",
            color = Slate900,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
        )
        // A blank subtitle is skipped entirely, so no empty text line takes up height.
        if (subtitle.isNotBlank()) {
            Text(text = subtitle, color = Slate500, style = MaterialTheme.typography.bodyMedium)
        }
    }
}

/** Строка «последних действий» (violet/blue иконка по виду действия). */
@Composable
private fun ActionListItem(item: ActionItem, onClick: () -> Unit) {
    // The when is an expression that feeds a Triple. A new ActionKind will not compile until it
    // gets its own colours and icon here.
    val (tint, bg, icon) = when (item.kind) {
        ActionKind.Received -> Triple(Violet600, Violet50, Icons.Filled.AddCircle)
        ActionKind.Viewed -> Triple(Blue700, Blue50, Icons.Outlined.Visibility)
    }
    SoftCard(onClick = onClick, contentPadding = PaddingValues(12.dp)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A fixed 38dp tile with an 11dp corner radius. RestToSign and TripsRow use the same
            // size and radius, so these rows line up with them.
            Box(
                Modifier.size(38.dp).background(bg, RoundedCornerShape(11.dp)),
                contentAlignment = Alignment.Center,
            ) { Icon(icon, null, tint = tint, modifier = Modifier.size(19.dp)) }
            // weight(1f) gives the text all the width the tile and chevron leave free. A long
            // title is cut to one ellipsized line, which keeps the chevron at the right edge.
            Column(Modifier.weight(1f)) {
                Text(
                    text = item.title,
                    color = Slate900,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
                )
                // Rows without a date collapse to a single line instead of showing an empty second
                // line.
                if (item.date.isNotBlank()) {
                    Text(text = item.date, color = Slate500, style = MaterialTheme.typography.bodySmall)
                }
            }
            Icon(Icons.Filled.ChevronRight, null, tint = Slate400, modifier = Modifier.size(18.dp))
        }
    }
}

/** Hero зависит от состояния: blocked → sign → trip → всё готово. */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun Hero(
    hero: HomeHero,
    signingAll: Boolean,
    action: (String) -> Unit,
    onMcd: () -> Unit,
    onPackage: () -> Unit,
    onShowTripQr: () -> Unit = {},
    onConnectSignature: () -> Unit = {},
    onSignIntro: () -> Unit = {},
) {
    // Exactly one branch renders per HomeHero subtype. Blocked, Sign and Trip all go through
    // HeroBox, and only AllDone skips it.
    when (hero) {
        is HomeHero.Blocked -> {
            // HeroBox uses the first gradient colour for its shadow tint, and the same colour is
            // passed again below as the button text colour so the two match.
            val gradient = listOf(Color(0xFFB91C1C), Color(0xFFDC2626))
            HeroBox(
                gradient = gradient,
                header = "Нельзя подписать",
                title = hero.title,
                detail = hero.detail,
                actionLabel = hero.actionLabel,
                actionText = Color(0xFFB91C1C),
                onClick = {
                    when (hero.action) {
                        // The button's tap is routed by hero.action. The button itself appears
                        // whenever hero.actionLabel is non-null, whatever the action is.
                        HeroAction.AddMcd -> onMcd()
                        HeroAction.BuyPackage -> onPackage()
                        HeroAction.RenewCertificate -> onMcd()
                        HeroAction.ConnectSignature -> onConnectSignature()
                        HeroAction.SignIntro -> onSignIntro()
                        // With a null action, a visible button does nothing when tapped.
                        null -> Unit
                    }
                },
            )
        }
        is HomeHero.Sign -> {
            val gradient = listOf(Violet600, Violet500)
            // Only the label changes while signingAll is true. The button stays clickable and
            // still calls action with the same documentId.
            val label = if (signingAll) "Открываю…" else "Открыть и подписать"
            HeroBox(
                gradient = gradient,
                header = "Сейчас важно",
                title = hero.title,
                detail = hero.detail,
                actionLabel = label,
                actionText = Violet600,
                onClick = { action(hero.documentId) },
            )
        }
        is HomeHero.Trip -> {
            // This branch passes actionLabel = null, so HeroBox draws no button and never uses
            // onClick. The only interactive part is the content row below.
            val gradient = listOf(Color(0xFF059669), Color(0xFF10B981))
            HeroBox(
                gradient = gradient,
                header = "Вы в рейсе",
                title = hero.route,
                detail = hero.detail,
                actionLabel = null,
                actionText = Color(0xFF059669),
                onClick = {},
                content = {
                    // Тап открывает документ, удержание — QR на весь экран.
                    Row(
                        Modifier.fillMaxWidth()
                            .background(White.copy(alpha = 0.18f), RoundedCornerShape(12.dp))
                            .combinedClickable(
                                onLongClick = onShowTripQr,
                                onClick = { action(hero.documentId) },
                            )
                            .padding(12.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        // The QR glyph here is just an icon. The real code is shown only by
                        // TripQrFullScreen after a long press.
                        Icon(Icons.Filled.QrCode2, null, tint = White, modifier = Modifier.size(26.dp))
                        // weight(1f) pushes the chevron to the row's right edge, whatever length
                        // the two text lines have.
                        Column(Modifier.weight(1f)) {
                            Text(
                                text = "QR для инспектора",
                                color = White,
                                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                            )
                            Text(
                                text = "Удерживайте — QR на весь экран",
                                color = White.copy(alpha = 0.8f),
                                style = MaterialTheme.typography.bodySmall,
                            )
                        }
                        // The chevron sits on the tappable row, which opens the document on a tap.
                        Icon(Icons.Filled.ChevronRight, null, tint = White)
                    }
                },
            )
        }
        is HomeHero.AllDone -> {
            // The AllDone hero is a SoftCard that takes no action.
            SoftCard(content = ComposableSingletonsHomeScreenKt.allDoneContent)
        }
    }
}

/**
 * Shared gradient hero card. gradient.first() is read for the shadow colours, so an empty list
 * throws NoSuchElementException. The modifier order matters: shadow is drawn before clip so it
 * falls outside the rounded shape, clip comes before background so the gradient takes the corners,
 * border is drawn over the gradient, and padding is last so content sits inside the border.
 */
@Composable
private fun HeroBox(
    gradient: List<Color>,
    header: String,
    title: String,
    detail: String,
    actionLabel: String?,
    actionText: Color,
    onClick: () -> Unit,
    content: (@Composable () -> Unit)? = null,
) {
    // One shape instance is shared by shadow, clip and border, so all three follow the same 24dp
    // outline.
    val shape = RoundedCornerShape(24.dp)
    Column(
        Modifier.fillMaxWidth()
            .shadow(
                14.dp,
                shape,
                ambientColor = gradient.first().copy(alpha = 0.22f),
                spotColor = gradient.first().copy(alpha = 0.45f),
            )
            .clip(shape)
            .background(Brush.verticalGradient(gradient))
            .border(
                1.dp,
                Brush.linearGradient(listOf(White.copy(alpha = 0.4f), White.copy(alpha = 0.05f))),
                shape,
            )
            .padding(18.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The header is a small, dimmed label above the title, such as "Сейчас важно".
        Text(text = header, color = White.copy(alpha = 0.8f), style = MaterialTheme.typography.labelMedium)
        // The title is limited to two lines with an ellipsis, so a long route or document title
        // cannot push the button down without limit.
        Text(
            text = title,
            color = White,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
        )
        // A blank detail adds neither a line nor a 10dp gap.
        if (detail.isNotBlank()) {
            Text(
                text = detail,
                color = White.copy(alpha = 0.85f),
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
        // Optional slot placed after the texts and before the button. The Trip hero puts its QR
        // row here.
        content?.invoke()
        // A null label hides the button, and then onClick is never wired to anything.
        // RoundedCornerShape(999.dp) is larger than half the button's height, so the ends render
        // fully round.
        if (actionLabel != null) {
            // clickable comes after clip, so the ripple stays inside the rounded shape. Padding
            // comes after clickable, so the whole padded area reacts to taps.
            Box(
                Modifier
                    .fillMaxWidth()
                    .shadow(8.dp, RoundedCornerShape(999.dp), spotColor = Slate900.copy(alpha = 0.35f))
                    .clip(RoundedCornerShape(999.dp))
                    .background(White)
                    .clickable(onClick = onClick)
                    .padding(horizontal = 18.dp, vertical = 13.dp),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    text = actionLabel,
                    color = actionText,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
                )
            }
        }
    }
}

/** Карточка ожидающей заявки на УКЭП; тап продолжает оформление. */
@Composable
private fun PendingUkepCard(id: Int, stepLine: String, onClick: () -> Unit) {
    // clickable follows clip, so the ripple keeps the 16dp rounded corners. The padding sits
    // inside the tappable area.
    Row(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Violet50)
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Gesture, null, tint = Violet600, modifier = Modifier.size(22.dp))
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // The numeric id is inserted as-is. For example, id 42 reads "Заявка на подпись № 42".
            Text(
                text = "Заявка на подпись № $id",
                color = Slate900,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
            )
            // With a blank step line, a fixed "continue where you stopped" prompt is shown
            // instead.
            Text(
                text = if (stepLine.isBlank()) "Продолжить с того места, где остановились" else stepLine,
                color = Slate500,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        Icon(Icons.Filled.ChevronRight, null, tint = Violet600)
    }
}

/** Быстрые чипы под приветствием: до четырёх — в одну строку поровну, иначе строка прокручивается. */
@Composable
private fun QuickChipsRow(list: List<QuickChip>, onClick: (QuickChipKind) -> Unit) {
    // An empty list emits nothing, so the parent Column adds no gap for it.
    if (list.isEmpty()) return
    // Four or fewer chips share the width equally. For example, three chips each get a third of
    // the row minus the two 8dp gaps. A fifth chip switches the row to horizontal scrolling.
    val singleRow = list.size <= 4
    val rowModifier = if (singleRow) {
        Modifier.fillMaxWidth()
    } else {
        // The row scrolls horizontally only in the multi-chip case, so equal weights never have to
        // fit into unbounded width.
        Modifier.fillMaxWidth().horizontalScroll(rememberScrollState())
    }
    CappedFontScale(1f) {
        Row(
            rowModifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            list.forEach { chip ->
                val chipModifier = if (singleRow) Modifier.weight(1f) else Modifier.widthIn(min = 0.dp)
                QuickChipItem(chip, chipModifier) { onClick(chip.kind) }
            }
        }
    }
}

/** Одна ячейка быстрого чипа: иконка / значение / подпись. При alert всё красное. */
@Composable
private fun QuickChipItem(chip: QuickChip, modifier: Modifier, onClick: () -> Unit) {
    // Because this when is an expression over chip.kind, a new kind must get an icon here before
    // the file compiles.
    val icon = when (chip.kind) {
        QuickChipKind.Sign -> Icons.Filled.Edit
        QuickChipKind.Trips -> Icons.Filled.LocalShipping
        QuickChipKind.Mcd -> Icons.Outlined.Badge
        QuickChipKind.Package -> Icons.Outlined.CreditCard
    }
    // The alert flag switches the icon, background, value and label all to the red palette at
    // once.
    val iconTint = if (chip.alert) Red600 else Violet600
    val bg = if (chip.alert) Red600.copy(alpha = 0.12f) else White.copy(alpha = 0.62f)
    val shape = RoundedCornerShape(16.dp)
    // The caller's modifier comes first, so the weight or width from QuickChipsRow applies to the
    // outer box, before shadow and clip.
    Column(
        modifier = modifier
            .shadow(
                6.dp,
                shape,
                ambientColor = Slate900.copy(alpha = 0.07f),
                spotColor = Slate900.copy(alpha = 0.16f),
            )
            .clip(shape)
            .background(bg)
            .border(1.dp, White.copy(alpha = 0.75f), shape)
            .clickable(onClick = onClick)
            .padding(horizontal = 4.dp, vertical = 9.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(icon, null, tint = iconTint, modifier = Modifier.size(18.dp))
        // Only an Mcd chip in alert state replaces its value with "!". Other kinds in alert state
        // keep their value and only turn red.
        Text(
            text = if (chip.alert && chip.kind == QuickChipKind.Mcd) "!" else chip.value,
            color = if (chip.alert) Red600 else Slate900,
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Bold),
        )
        // The label is cut to one line with an ellipsis, so every chip keeps the same height in a
        // single row.
        Text(
            text = chip.label,
            color = if (chip.alert) Red600 else Slate500,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** Подсказка «ещё N документов»; документ, уже показанный в hero, не считается. */
@Composable
private fun RestToSign(state: HomeUiState, onClick: () -> Unit) {
    // A Sign hero already shows one signable document, so that one is subtracted. For example,
    // signableCount 3 with a Sign hero gives "Ещё 2", while 1 gives 0 and the row is hidden.
    val remaining = if (state.hero is HomeHero.Sign) state.signableCount - 1 else state.signableCount
    // The <= 0 check also hides the row when signableCount is 0 under a Sign hero, which would
    // otherwise give -1.
    if (remaining <= 0) return
    SoftCard(onClick = onClick, contentPadding = PaddingValues(12.dp)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier.size(38.dp).background(Amber50, RoundedCornerShape(11.dp)),
                contentAlignment = Alignment.Center,
            ) { Icon(Icons.Filled.Edit, null, tint = Amber700, modifier = Modifier.size(19.dp)) }
            Column(Modifier.weight(1f)) {
                // The count comes first, followed by the noun form chosen for it, as in "Ещё 2
                // документа".
                Text(
                    text = "Ещё $remaining ${remaining.plural("документ", "документа", "документов")}",
                    color = Slate900,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                Text(text = "можно подписать", color = Slate500, style = MaterialTheme.typography.bodySmall)
            }
            Icon(Icons.Filled.ChevronRight, null, tint = Slate400)
        }
    }
}

/** Строка «накладные в пути»; не показывается, если рейс уже в hero. */
@Composable
private fun TripsRow(state: HomeUiState, onClick: () -> Unit) {
    // The row is hidden when there are no trips, or when the Trip hero is already showing the trip
    // and its QR.
    if (state.tripsCount == 0 || state.hero is HomeHero.Trip) return
    SoftCard(onClick = onClick, contentPadding = PaddingValues(12.dp)) {
        Row(
            Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Box(
                Modifier.size(38.dp).background(Blue50, RoundedCornerShape(11.dp)),
                contentAlignment = Alignment.Center,
            ) { Icon(Icons.Filled.LocalShipping, null, tint = Blue700, modifier = Modifier.size(19.dp)) }
            Column(Modifier.weight(1f)) {
                // The count and its noun form are built from two string pieces and followed by "в
                // пути".
                Text(
                    text = "${state.tripsCount} " +
                        "${state.tripsCount.plural("накладная", "накладные", "накладных")} в пути",
                    color = Slate900,
                    style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
                )
                Text(text = "QR для инспектора — внутри", color = Slate500, style = MaterialTheme.typography.bodySmall)
            }
            Icon(Icons.Filled.ChevronRight, null, tint = Slate400)
        }
    }
}

/** Заголовок секции; action/onAction — необязательная ссылка справа. */
@Composable
private fun SectionHeader(title: String, action: String? = null, onAction: (() -> Unit)? = null) {
    // The 6dp top padding adds to the parent's 12dp spacing, so a section header sits a bit
    // further from the cards above it.
    Row(
        Modifier.fillMaxWidth().padding(top = 6.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = title,
            color = Slate900,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        )
        // The link appears only when both the text and the handler are given. Either one alone
        // hides it.
        if (action != null && onAction != null) {
            Row(
                Modifier.clickable(onClick = onAction).padding(4.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = action,
                    color = Violet600,
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
                )
                Icon(Icons.Filled.ChevronRight, null, tint = Violet600, modifier = Modifier.size(18.dp))
            }
        }
    }
}

/** Баннер доступного обновления: «Обновить» / «Позже». */
@Composable
private fun SoftUpdateCard(banner: SoftUpdateBanner, onUpdate: () -> Unit, onLater: () -> Unit) {
    // The card itself has no click handler. Only its two buttons react to taps.
    Column(
        Modifier.fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .background(Violet50)
            .padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(Icons.Filled.Refresh, null, tint = Violet600, modifier = Modifier.size(22.dp))
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Text(
                    text = "Доступно обновление",
                    color = Slate900,
                    style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.Bold),
                )
                Text(
                    text = "Версия ${banner.latestVersion}",
                    color = Slate500,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            // Both buttons take weight(1f), so they split the row equally.
            PrimaryButton(
                text = "Обновить",
                onClick = onUpdate,
                modifier = Modifier.weight(1f),
                loading = banner.updating,
            )
            // "Позже" is disabled while banner.updating is true, so the banner cannot be dismissed
            // during an update.
            SecondaryButton(
                text = "Позже",
                onClick = onLater,
                modifier = Modifier.weight(1f),
                enabled = !banner.updating,
            )
        }
    }
}

/** QR для инспектора на весь экран: номер, маршрут и крупный QR на белом фоне; закрыть — тап. */
@Composable
private fun TripQrFullScreen(dialog: TripQrDialog, onClose: () -> Unit) {
    // Both system dismissal and the in-content tap call onClose. The dialog stays up until the
    // caller clears state.tripQr. usePlatformDefaultWidth = false lets the content use the full
    // screen width instead of the standard dialog width.
    Dialog(
        onDismissRequest = onClose,
        properties = DialogProperties(usePlatformDefaultWidth = false),
    ) {
        // clickable is applied before padding on a full-size column, so a tap anywhere in the
        // dialog, including the margins, closes it.
        Column(
            Modifier.fillMaxSize().background(White).clickable(onClick = onClose).padding(24.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The trip number is optional. Without it, the route becomes the top line and the 4dp
            // spacer is skipped.
            dialog.number?.let {
                Text(
                    text = it,
                    color = Slate900,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.headlineMedium.copy(fontWeight = FontWeight.Bold),
                )
                Spacer(Modifier.height(4.dp))
            }
            Text(
                text = dialog.route,
                color = Slate500,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.bodyMedium,
            )
            Spacer(Modifier.height(24.dp))
            // A bitmap takes priority over the loading flag, so a code that is already available
            // is shown even while loading is still true. aspectRatio(1f) with full width renders
            // the QR as a square as wide as the screen minus 48dp of padding.
            if (dialog.qr != null) {
                Image(
                    bitmap = dialog.qr.asImageBitmap(),
                    contentDescription = "QR перевозки для инспектора",
                    modifier = Modifier.fillMaxWidth().aspectRatio(1f),
                )
            } else if (dialog.loading) {
                // This shows only when there is no bitmap and loading is true.
                Text(text = "Загружаем QR…", color = Slate500, style = MaterialTheme.typography.bodyLarge)
            } else {
                // With no bitmap and no loading in progress, the dialog explains how to get the
                // code instead of showing an empty area.
                Text(
                    text = "QR недоступен — откройте накладную при подключении к сети, код сохранится для офлайна",
                    color = Slate500,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyLarge,
                )
            }
            Spacer(Modifier.height(24.dp))
            Text(
                text = "Нажмите в любом месте, чтобы закрыть",
                color = Slate400,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}
