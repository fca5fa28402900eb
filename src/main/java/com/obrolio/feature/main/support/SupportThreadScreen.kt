/*
 * Renders a support conversation from a SupportThreadUiState. Apart from opening the overflow menu
 * and clearing focus, it changes nothing itself and passes every user action out through the
 * callback parameters. stroki merges delivered messages and local drafts into one flat row list,
 * with day dividers between messages. The LazyColumn keys those rows with klyuch and jumps to the
 * last row whenever the row count changes. Below the list, an open request gets the Composer and a
 * closed one gets a panel with a button for a new request; this bottom area is hidden while
 * loading.
 */
package com.obrolio.feature.main.support

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.support.model.Soobshchenie
import com.obrolio.core.data.support.model.Uchastnik
import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SkeletonBox
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White

/**
 * Screen layout from top to bottom: header, then one of skeleton, error panel or row list, then
 * hint, off-hours banner and composer or closed panel. The close confirmation dialog is drawn on
 * top whenever podtverzhdenieZakrytiya is set.
 */
@Composable
fun SupportThreadScreen(
    state: SupportThreadUiState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit,
    onRetryDraft: (Long) -> Unit,
    onDeleteDraft: (Long) -> Unit,
    onCloseRequest: () -> Unit,
    onConfirmClose: () -> Unit,
    onDismissClose: () -> Unit,
    onNewRequest: () -> Unit
) {
    // Menu visibility lives only in this composition, not in the UI state. Both the menu item and
    // dismissal set it back to false.
    var menuExpanded by remember { mutableStateOf(false) }
    val listState = rememberLazyListState()
    // remember is keyed on the two lists, so the rows are rebuilt only when soobshcheniya or
    // chernoviki change by equality, not on every keystroke in the composer.
    val stroki = remember(state.soobshcheniya, state.chernoviki) { stroki(state) }
    // Keyed on the row count, not on contents. It runs on first composition and whenever rows are
    // added or removed. A change that keeps the count, such as one draft replaced by one delivered
    // message on the same day, does not re-scroll.
    LaunchedEffect(stroki.size) {
        // The guard avoids passing index -1 for an empty list. With 5 rows it jumps to index 4,
        // the last one.
        if (stroki.isNotEmpty()) listState.scrollToItem(stroki.size - 1)
    }

    // The dialog is driven only by the state flag. Both the outside-tap dismissal and the cancel
    // button call onDismissClose, so the dialog stays up until the caller clears the flag.
    if (state.podtverzhdenieZakrytiya) {
        AlertDialog(
            onDismissRequest = onDismissClose,
            confirmButton = {
                TextButton(onClick = onConfirmClose) { Text("Закрыть") }
            },
            dismissButton = {
                TextButton(onClick = onDismissClose) { Text("Отмена") }
            },
            title = { Text("Закрыть обращение?") },
            text = { Text("Вы сможете создать новое обращение") }
        )
    }

    val focusManager = LocalFocusManager.current
    // A tap anywhere in the column clears focus, which hides the keyboard. imePadding lifts the
    // bottom composer above the keyboard once the status bar inset is applied.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .pointerInput(Unit) { detectTapGestures { focusManager.clearFocus() } }
            .statusBarsPadding()
            .imePadding()
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The back bar has a fixed 56dp width, and the title column takes all the remaining
            // width through weight.
            BackTopBar(onBack, Modifier.width(56.dp))
            Column(modifier = Modifier.weight(1f)) {
                // Falls back to a generic title while obrashchenie is still null.
                Text(
                    text = state.obrashchenie?.nazvanieKategorii ?: "Обращение",
                    color = Slate900,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.SemiBold)
                )
                // The subtitle depends on both the request and the support availability data.
                val podzagolovok = podzagolovokPerepiski(state.obrashchenie, state.dostupnost)
                // Only OFFLINE adds a connection note; connecting and online add nothing.
                val svyazTekst = when (state.svyaz) {
                    Svyaz.OFFLINE -> "нет связи, переподключаемся…"
                    Svyaz.PODKLYUCHENIE, Svyaz.ONLINE -> null
                }
                // Non-blank parts are joined with " · ". For example, a subtitle plus offline
                // gives "subtitle · нет связи, переподключаемся…", and a blank subtitle while
                // online gives an empty line. The line turns amber only when offline.
                Text(
                    text = listOfNotNull(
                        if (podzagolovok.isBlank()) null else podzagolovok,
                        svyazTekst
                    ).joinToString(" · "),
                    color = if (state.svyaz == Svyaz.OFFLINE) Amber700 else Slate500,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.labelMedium
                )
            }
            // The overflow menu exists only for open requests. Its single item collapses the menu
            // before calling onCloseRequest, and the actual close goes through the dialog's
            // onConfirmClose.
            if (state.otkryto) {
                Box {
                    IconButton(onClick = { menuExpanded = true }) {
                        Icon(Icons.Filled.MoreVert, contentDescription = null)
                    }
                    DropdownMenu(
                        expanded = menuExpanded,
                        onDismissRequest = { menuExpanded = false }
                    ) {
                        DropdownMenuItem(
                            text = { Text("Закрыть обращение") },
                            onClick = {
                                menuExpanded = false
                                onCloseRequest()
                            }
                        )
                    }
                }
            }
        }

        // Первая загрузка показывается скелетоном.
        if (state.loading) {
            // Loading placeholder: two fake bubbles, a left one at 70% width and a right-aligned
            // one at 80% width.
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                SkeletonBox(Modifier.fillMaxWidth(0.7f).height(56.dp), RoundedCornerShape(16.dp))
                SkeletonBox(
                    Modifier.fillMaxWidth(0.8f).height(72.dp).align(Alignment.End),
                    RoundedCornerShape(16.dp)
                )
            }
        } else if (state.error != null && state.soobshcheniya.isEmpty()) {
            // The full-screen error appears only when there are no messages to show. If messages
            // are already loaded, an error leaves the list visible.
            Box(modifier = Modifier.weight(1f).padding(16.dp)) {
                OshibkaStroka(state.error, onRetry)
            }
        } else {
            // weight(1f) lets the list fill the space between header and bottom area, which keeps
            // the composer pinned to the bottom.
            LazyColumn(
                modifier = Modifier.weight(1f),
                state = listState,
                contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // LazyColumn requires keys that are unique within the list. The d-, m- and c-
                // prefixes in klyuch keep a day key, a message id and a draft localId with the
                // same value from colliding.
                items(stroki.size, key = { i -> stroki[i].klyuch() }) { idx ->
                    val it = stroki[idx]
                    when (it) {
                        is Stroka.Den -> DenRazdelitel(it.tekst)
                        is Stroka.Soobsh -> Puzyr(it.s)
                        is Stroka.Chern -> ChernovikPuzyr(
                            c = it.c,
                            onRetry = { onRetryDraft(it.c.localId) },
                            onDelete = { onDeleteDraft(it.c.localId) }
                        )
                    }
                }
            }
        }

        // The whole bottom area, including hint and composer, is skipped while loading.
        if (!state.loading) {
            // The zametka hint is shown above the bottom area for both open and closed requests.
            state.zametka?.let {
                Box(modifier = Modifier.padding(horizontal = 12.dp)) {
                    Podskazka(it, true)
                }
            }

            if (state.otkryto) {
                // The off-hours banner appears only for open requests, and only when
                // plashkaVneChasov returns text for the current availability.
                plashkaVneChasov(state.dostupnost)?.let { plashka ->
                    Text(
                        text = plashka,
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 4.dp)
                            .fillMaxWidth()
                            .shadow(
                                4.dp,
                                RoundedCornerShape(14.dp),
                                spotColor = Amber700.copy(alpha = 0.22f),
                                ambientColor = Amber700.copy(alpha = 0.08f)
                            )
                            .background(Amber50.copy(alpha = 0.94f), RoundedCornerShape(14.dp))
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        color = Amber700,
                        style = MaterialTheme.typography.bodySmall.copy(fontWeight = FontWeight.Medium)
                    )
                }
                Composer(
                    state = state,
                    onTextChange = onTextChange,
                    onSend = onSend
                )
            } else {
                // Panel for a closed request: a stage text and a button that starts a new request
                // through onNewRequest.
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 12.dp, vertical = 10.dp)
                        .steklo(RoundedCornerShape(22.dp), 10.dp, null, 0.94f, 0.8f)
                        .padding(14.dp),
                    verticalArrangement = Arrangement.spacedBy(10.dp)
                ) {
                    // Falls back to the fixed closed text when obrashchenie, the stadiya result or
                    // its tekst is null anywhere along the chain.
                    Text(
                        text = state.obrashchenie?.let { stadiya(it) }?.tekst ?: "Обращение закрыто",
                        modifier = Modifier.fillMaxWidth(),
                        color = Slate500,
                        textAlign = TextAlign.Center,
                        style = MaterialTheme.typography.bodyMedium
                    )
                    PrimaryButton("Новое обращение", onNewRequest)
                }
            }
        }
    }
}

/**
 * Draws one delivered message according to its author. KLIENT messages are right-aligned, on the
 * brand background, with a 6dp bottom-end corner as the tail. SISTEMA messages are centered plain
 * text with no bubble. Every other author gets a left-aligned glass bubble with a 6dp bottom-start
 * corner.
 */
@Composable
private fun Puzyr(s: Soobshchenie) {
    when (s.avtor) {
        Uchastnik.KLIENT -> Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterEnd
        ) {
            // Bubbles are capped at 300dp so long texts wrap instead of spanning the screen.
            Column(
                modifier = Modifier
                    .widthIn(max = 300.dp)
                    .brend(RoundedCornerShape(18.dp, 18.dp, 6.dp, 18.dp), 6.dp)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                Text(
                    text = s.tekst,
                    color = White,
                    style = MaterialTheme.typography.bodyMedium
                )
                // vremyaSoobshcheniya formats the creation time shown under the text.
                Text(
                    text = vremyaSoobshcheniya(s.sozdano),
                    modifier = Modifier.align(Alignment.End).padding(top = 2.dp),
                    color = White.copy(alpha = 0.75f),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }

        // System notices have no time stamp and no bubble.
        Uchastnik.SISTEMA -> Text(
            text = s.tekst,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 24.dp, vertical = 2.dp),
            color = Slate500,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.labelMedium
        )

        else -> Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.CenterStart
        ) {
            Column(
                modifier = Modifier
                    .widthIn(max = 300.dp)
                    .steklo(RoundedCornerShape(18.dp, 18.dp, 18.dp, 6.dp), 6.dp, null, 0.96f, 0.84f)
                    .padding(horizontal = 12.dp, vertical = 8.dp)
            ) {
                // The support label gets the agent name appended after " · " only when imya is not
                // blank.
                Text(
                    text = if (s.imya.isNotBlank()) "Поддержка · ${s.imya}" else "Поддержка",
                    color = Violet600,
                    style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.SemiBold)
                )
                Text(
                    text = s.tekst,
                    modifier = Modifier.padding(top = 2.dp),
                    color = Slate900,
                    style = MaterialTheme.typography.bodyMedium
                )
                Text(
                    text = vremyaSoobshcheniya(s.sozdano),
                    modifier = Modifier.align(Alignment.End).padding(top = 2.dp),
                    color = Slate500,
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Draws a local draft on the client side. It is a failed draft when oshibka is non-null: a glass
 * bubble with a red accent, the error text, and retry and delete links. Otherwise it is pending: a
 * dimmed brand bubble with a sending note.
 */
@Composable
private fun ChernovikPuzyr(c: Chernovik, onRetry: () -> Unit, onDelete: () -> Unit) {
    val fail = c.oshibka != null
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
        val shape = RoundedCornerShape(18.dp, 18.dp, 6.dp, 18.dp)
        Column(
            modifier = Modifier
                .widthIn(max = 300.dp)
                .then(
                    if (fail) Modifier.steklo(shape, 4.dp, Red600)
                    else Modifier.alpha(0.72f).brend(shape, 2.dp)
                )
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            Text(
                text = c.tekst,
                color = if (fail) Slate900 else White,
                style = MaterialTheme.typography.bodyMedium
            )
            if (fail) {
                // fail already means oshibka is non-null. Because the check goes through the
                // separate boolean, the compiler cannot smart-cast, and the elvis only satisfies
                // the nullable type.
                Text(
                    text = c.oshibka ?: "",
                    modifier = Modifier.padding(top = 4.dp),
                    color = Red600,
                    style = MaterialTheme.typography.labelSmall
                )
                // Retry and delete are offered only for failed drafts; a pending draft has no
                // actions.
                Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                    TextLinkButton("Повторить", onRetry)
                    TextLinkButton("Удалить", onDelete)
                }
            } else {
                Text(
                    text = "Отправляем…",
                    modifier = Modifier.align(Alignment.End).padding(top = 2.dp),
                    color = White.copy(alpha = 0.85f),
                    style = MaterialTheme.typography.labelSmall
                )
            }
        }
    }
}

/**
 * Композер: многострочное поле + кнопка «Отправить».
 * Под полем — счётчик символов (лимит 4000).
 */
@Composable
private fun Composer(
    state: SupportThreadUiState,
    onTextChange: (String) -> Unit,
    onSend: () -> Unit
) {
    // A glass panel holding the input row and an optional character counter below it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 12.dp, vertical = 8.dp)
            .steklo(RoundedCornerShape(24.dp), 10.dp, null, 0.94f, 0.84f)
            .padding(8.dp)
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.Bottom
        ) {
            // The field does not trim input past the limit. It only switches to error colors once
            // the text is longer than 4000 characters, so 4001 characters is flagged while exactly
            // 4000 is not. The field grows up to 6 visible lines.
            TextField(
                value = state.tekst,
                onValueChange = onTextChange,
                modifier = Modifier.weight(1f),
                placeholder = { Text("Напишите сообщение") },
                isError = state.tekst.length > 4000,
                maxLines = 6,
                shape = RoundedCornerShape(16.dp),
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Violet600,
                    unfocusedIndicatorColor = Color.Transparent,
                    focusedContainerColor = White,
                    unfocusedContainerColor = White.copy(alpha = 0.55f),
                    cursorColor = Violet600
                )
            )
            // Enablement and look come only from mozhnoOtpravit. An over-limit or empty text
            // blocks sending only if that flag reflects it.
            IconButton(
                onClick = onSend,
                modifier = Modifier
                    .size(48.dp)
                    .then(
                        if (state.mozhnoOtpravit) Modifier.brend(RoundedCornerShape(14.dp), 6.dp)
                        else Modifier.background(Slate200.copy(alpha = 0.8f), RoundedCornerShape(14.dp))
                    ),
                enabled = state.mozhnoOtpravit
            ) {
                Icon(
                    Icons.AutoMirrored.Filled.Send,
                    contentDescription = "Отправить",
                    tint = if (state.mozhnoOtpravit) White else Slate500
                )
            }
        }
        // The counter appears only when schetchik returns text. It turns red under the same
        // 4000-character rule as the field's error state.
        schetchik(state.tekst)?.let {
            Text(
                text = it,
                modifier = Modifier.align(Alignment.End).padding(top = 2.dp),
                color = if (state.tekst.length > 4000) Red600 else Slate500,
                style = MaterialTheme.typography.labelMedium
            )
        }
        Spacer(Modifier.height(2.dp))
    }
}

// Разделитель смены даты в ленте.
@Composable
private fun DenRazdelitel(tekst: String) {
    // A 999dp corner radius is larger than half the label height, so the background renders as a
    // pill.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(
            text = tekst,
            modifier = Modifier
                .steklo(RoundedCornerShape(999.dp), 2.dp)
                .padding(horizontal = 10.dp, vertical = 3.dp),
            color = Slate500,
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

// Все сообщения и черновики в одной общей ленте, черновики — хвост,
// с разделителями смены даты между сообщениями.
private fun stroki(state: SupportThreadUiState): List<Stroka> {
    // Capacity covers every message and draft plus room for 4 dividers; more dividers just let the
    // list grow.
    val list = ArrayList<Stroka>(state.soobshcheniya.size + state.chernoviki.size + 4)
    // Empty day keys are skipped below, so the first non-empty day key always differs from this
    // starting value and gets a divider.
    var prevDate = ""
    for (s in state.soobshcheniya) {
        // klyuchDnya gives the day key that decides divider placement; denRazdelitel gives the
        // divider's shown text.
        val dk = klyuchDnya(s.sozdano)
        // A divider is added only when the day key changes from the last one seen. A message with
        // an empty key gets no divider and does not reset prevDate. For keys A, A, empty, B the
        // rows are Den(A), m1, m2, m3, Den(B), m4. Input order is kept, so keys A, B, A produce
        // three dividers.
        if (dk.isNotEmpty() && dk != prevDate) {
            list.add(Stroka.Den(dk, denRazdelitel(s.sozdano)))
            prevDate = dk
        }
        list.add(Stroka.Soobsh(s))
    }
    // Drafts always come after every message, with no day dividers, whatever their own time.
    for (c in state.chernoviki) {
        list.add(Stroka.Chern(c))
    }
    return list
}

// Стабильный ключ строки ленты: черновики по localId, сообщения по id, разделители по ключу дня.
private fun Stroka.klyuch(): String = when (this) {
    is Stroka.Den -> "d-$klyuch"
    is Stroka.Soobsh -> "m-${s.id}"
    is Stroka.Chern -> "c-${c.localId}"
}
