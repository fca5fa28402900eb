/*
 * Draws the support screen in Jetpack Compose from a SupportListUiState. SupportListScreen renders
 * a header with a back bar, a help icon, a title and an optional availability pill, then picks
 * exactly one body in priority order: loading skeleton, chat-unavailable notice, new-appeal form,
 * or the list of appeals. The caller owns every user action through callbacks; apart from scroll
 * positions, the composables keep no state and show whatever the state object holds. Smaller
 * pieces such as the contact row, hint and error cards, section headers and appeal rows are shared
 * between bodies. otkrytBezopasno starts the mailto intents.
 */
package com.obrolio.feature.main.support

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.outlined.HelpOutline
import androidx.compose.material.icons.outlined.Email
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.support.model.Kategoriya
import com.obrolio.core.data.support.model.Obrashchenie
import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SkeletonBox
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Red600
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import java.util.Locale

// ---------- Чат недоступен ----------

@Composable
private fun ChatNedostupen(onFaq: () -> Unit, onRetry: () -> Unit) {
    // Fallback body used when state.chatNedostupen is set and loading is not: a warning card with
    // a retry link, the mail contact card, and a centred link to the FAQ.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // The shadow modifier comes before background, so the shadow follows the same 16.dp
        // rounded shape, and padding comes last so the card colour runs under the padding.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .shadow(
                    6.dp,
                    RoundedCornerShape(16.dp),
                    ambientColor = Amber700.copy(alpha = 0.1f),
                    spotColor = Amber700.copy(alpha = 0.25f),
                )
                .background(
                    Amber50.copy(alpha = 0.94f),
                    RoundedCornerShape(16.dp),
                )
                .padding(14.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            Text(
                "Чат временно недоступен",
                color = Amber700,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.Medium),
            )
            Text(
                "Мы уже знаем и чиним. Пока напишите на почту — ответим письмом.",
                color = Slate700,
                style = MaterialTheme.typography.bodyMedium,
            )
            // This link is the only control here that calls onRetry; the caller decides whether
            // the chat is reachable again.
            TextLinkButton("Проверить ещё раз", onRetry)
        }
        // Mail is offered here as the way to reach support while chat is down, so this card has to
        // stay even if the chat body changes.
        KontaktKarta()
        // Modifier.align is available because this call is inside a ColumnScope; it centres only
        // this link and leaves the cards at full width.
        TextLinkButton("Частые вопросы", onFaq, Modifier.align(Alignment.CenterHorizontally))
    }
}

/**
 * Rounded status badge: green colours when online, amber otherwise, with a small dot drawn in the
 * foreground colour next to the text.
 */
@Composable
private fun DostupnostPill(text: String, online: Boolean) {
    // Destructuring the Pair gives background and foreground in one step. The shadow tints and the
    // dot below come from fg, so the whole pill switches palette at once.
    val (bg, fg) = if (online) Pair(Green100, Green700) else Pair(Amber50, Amber700)
    // A 999.dp corner radius is larger than half of any realistic pill height, so the ends are
    // fully round whatever the text length.
    Row(
        modifier = Modifier
            .shadow(
                4.dp,
                RoundedCornerShape(999.dp),
                ambientColor = fg.copy(alpha = 0.12f),
                spotColor = fg.copy(alpha = 0.3f),
            )
            .background(bg.copy(alpha = 0.94f), RoundedCornerShape(999.dp))
            .padding(horizontal = 12.dp, vertical = 6.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Цветная точка-индикатор.
        Box(Modifier.size(7.dp).background(fg, CircleShape))
        Text(
            text,
            color = fg,
            style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
        )
    }
}

/**
 * Category chip: when selected it uses brend with a 6.dp argument and white text, otherwise steklo
 * with 3.dp and Slate700 text.
 */
@Composable
private fun KategoriyaChip(text: String, selected: Boolean, onClick: () -> Unit) {
    val shape = RoundedCornerShape(999.dp)
    Box(
        modifier = (if (selected) Modifier.brend(shape, 6.dp) else Modifier.steklo(shape, 3.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 9.dp),
    ) {
        Text(
            text,
            color = if (selected) White else Slate700,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
        )
    }
}

// ---------- Контакты ----------

@Composable
private fun KontaktKarta() {
    // The context is read during composition and captured by the click lambda, because the lambda
    // runs outside composition where LocalContext cannot be read.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .steklo(RoundedCornerShape(18.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The card holds one row, which opens a mail client with an ACTION_SENDTO mailto intent;
        // otkrytBezopasno keeps a tap harmless when no app handles it.
        KontaktRow(
            icon = Icons.Outlined.Email,
            title = "Написать на почту",
            subtitle = "support@helpdesk.example",
            onClick = {
                context.otkrytBezopasno(
                    Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@helpdesk.example")),
                )
            },
        )
    }
}

/**
 * Tappable contact row: a tinted rounded background, a Violet600 icon and a two-line title and
 * subtitle; the whole padded row is the click target.
 */
@Composable
private fun KontaktRow(
    icon: ImageVector,
    title: String,
    subtitle: String,
    onClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Violet100.copy(alpha = 0.35f), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // contentDescription is null because the title text beside the icon already carries the
        // meaning for accessibility services.
        Icon(icon, contentDescription = null, modifier = Modifier.size(22.dp), tint = Violet600)
        Column {
            Text(
                title,
                color = Slate900,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Medium),
            )
            Text(subtitle, color = Slate500, style = MaterialTheme.typography.bodySmall)
        }
    }
}

/** Строка со ссылками на частые вопросы и почту поддержки. */
@Composable
fun KontaktyStroka(onFaq: () -> Unit) {
    // Used at the bottom of both the list body and the new-appeal form, so changes to the links
    // affect both screens.
    val context = LocalContext.current
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        TextLinkButton("Частые вопросы", onFaq)
        Text("·", modifier = Modifier.padding(horizontal = 6.dp), color = Slate500)
        // This link repeats the mail intent from KontaktKarta; both use the same address string,
        // so a change has to be made in both places.
        TextLinkButton("support@helpdesk.example", {
            context.otkrytBezopasno(
                Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@helpdesk.example")),
            )
        })
    }
}

// ---------- Новое обращение ----------

@OptIn(ExperimentalLayoutApi::class)
@Composable
private fun NovoeObrashchenieContent(
    state: SupportListUiState,
    onCategorySelected: (Kategoriya) -> Unit,
    onTextChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onBackToList: () -> Unit,
    onFaq: () -> Unit,
) {
    // imePadding on the outer column lifts the whole form, the Send button included, above the
    // on-screen keyboard.
    Column(modifier = Modifier.fillMaxSize().imePadding()) {
        // weight(1f) gives the scrolling part all height left over after the button box, so the
        // button stays pinned at the bottom while the form scrolls.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            Text(
                "О чём вопрос?",
                color = Slate900,
                style = MaterialTheme.typography.titleLarge.copy(fontWeight = FontWeight.Bold),
            )
            Text(
                "Тип можно не выбирать — просто напишите, что случилось.",
                color = Slate500,
                style = MaterialTheme.typography.bodySmall,
            )

            // FlowRow wraps the chips onto more lines when they do not fit the width, which is why
            // the ExperimentalLayoutApi opt-in is needed.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // One chip per enum entry in declaration order. A chip is selected when it equals
                // state.kategoriya, so a null category leaves every chip unselected.
                for (kategoriya in Kategoriya.entries) {
                    KategoriyaChip(
                        text = kategoriya.nazvanie,
                        selected = state.kategoriya == kategoriya,
                        onClick = { onCategorySelected(kategoriya) },
                    )
                }
            }

            // Плашка вне рабочих часов, иначе — обычная подсказка.
            Text(
                plashkaVneChasov(state.dostupnost) ?: "Ответим здесь, в приложении.",
                color = Slate700,
                style = MaterialTheme.typography.bodySmall,
            )

            // The field always shows state.tekst; each keystroke goes to onTextChanged, and the
            // text only changes on screen once the caller puts the new value back into the state.
            val tekst = state.tekst
            OutlinedTextField(
                value = tekst,
                onValueChange = onTextChanged,
                modifier = Modifier
                    .fillMaxWidth()
                    .shadow(
                        6.dp,
                        RoundedCornerShape(14.dp),
                        ambientColor = Slate900.copy(alpha = 0.06f),
                        spotColor = Slate900.copy(alpha = 0.14f),
                    ),
                placeholder = {
                    Text(
                        when (state.kategoriya) {
                            Kategoriya.TEKHNICHESKAYA -> "Опишите, что случилось: какая накладная, что на экране…"
                            Kategoriya.KONSULTACIYA -> "Что нужно узнать?"
                            Kategoriya.PREDLOZHENIE -> "Что бы вы улучшили?"
                            null -> "Опишите вопрос…"
                        },
                        color = Slate500,
                    )
                },
                isError = state.tekst.length > 4000,
                maxLines = 10,
                minLines = 4,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = White,
                    unfocusedContainerColor = White.copy(alpha = 0.88f),
                    cursorColor = Violet600,
                    focusedBorderColor = Violet600,
                    unfocusedBorderColor = White.copy(alpha = 0.6f),
                ),
            )
            // schetchik can return null, and then no counter is drawn; when text is returned it is
            // right-aligned under the field.
            schetchik(state.tekst)?.let { schetchik ->
                Text(
                    schetchik,
                    modifier = Modifier.align(Alignment.End),
                    color = if (state.tekst.length > 4000) Red600 else Slate500,
                    style = MaterialTheme.typography.labelMedium,
                )
            }

            // Карточка версий — только для технической категории.
            if (state.kategoriya == Kategoriya.TEKHNICHESKAYA) {
                // The card appears and disappears as soon as the selected category changes,
                // because it depends only on state.kategoriya.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .steklo(RoundedCornerShape(12.dp), 2.dp)
                        .padding(horizontal = 12.dp, vertical = 10.dp),
                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    Icon(
                        Icons.Outlined.Info,
                        contentDescription = null,
                        modifier = Modifier.size(18.dp),
                        tint = Slate500,
                    )
                    Text(
                        "К обращению приложим версию приложения, Android и модель телефона — чтобы не переспрашивать.",
                        color = Slate700,
                        style = MaterialTheme.typography.bodySmall,
                    )
                }
            }

            // In this form zametka is shown in the error style, while the list body shows the same
            // field as a neutral hint.
            state.zametka?.let { zametka -> Podskazka(zametka, isError = true) }

            // The link back to the list appears only when the state allows it; onBackToList goes
            // to the caller, which changes rezhimNovogo.
            if (state.mozhnoVernutsyaKSpisku) {
                TextLinkButton("К обращениям", onBackToList, Modifier.align(Alignment.CenterHorizontally))
            }

            KontaktyStroka(onFaq)
            Spacer(modifier = Modifier.height(4.dp))
        }

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 8.dp),
        ) {
            // Whether Send is enabled comes entirely from state.mozhnoSozdat; the form does not
            // check text length or category itself. sozdanie turns on the button's loading state.
            PrimaryButton(
                text = "Отправить",
                onClick = onSubmit,
                enabled = state.mozhnoSozdat,
                loading = state.sozdanie,
            )
        }
        Spacer(modifier = Modifier.height(12.dp))
    }
}

// ---------- Список ----------

@Composable
internal fun ObrashchenieRow(obrashchenie: Obrashchenie, onClick: () -> Unit) {
    // stadiya is worked out once per row and used twice: as the status line and as the preview
    // fallback for closed appeals.
    val stadiya = stadiya(obrashchenie)
    // The unread badge and highlight need both an open appeal and a positive count; a closed
    // appeal with unread messages shows neither.
    val neprochitano = obrashchenie.otkryto && obrashchenie.neprochitano > 0
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .steklo(
                RoundedCornerShape(18.dp),
                if (obrashchenie.otkryto) 8.dp else 2.dp,
                if (neprochitano) Violet600 else null,
                if (obrashchenie.otkryto) 0.92f else 0.62f,
                if (obrashchenie.otkryto) 0.7f else 0.46f,
            )
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        // weight(1f) on the category name lets the time text keep its natural width, and a long
        // name is cut with an ellipsis on one line.
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                obrashchenie.nazvanieKategorii,
                modifier = Modifier.weight(1f),
                color = if (obrashchenie.otkryto) Violet600 else Slate500,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.Bold),
            )
            // Time fallback chain: posledneeSoobshchenie if set, otherwise obnovleno, otherwise
            // sozdano. For an appeal with no messages and no update, the creation time is shown.
            Text(
                vremyaKorotko(
                    obrashchenie.posledneeSoobshchenie ?: obrashchenie.obnovleno ?: obrashchenie.sozdano,
                ),
                color = Slate500,
                style = MaterialTheme.typography.labelMedium,
            )
        }
        // isBlank also treats whitespace-only previews as empty. A closed appeal with an empty
        // preview therefore shows its stage text twice, here and on the status line.
        val preview = if (obrashchenie.preview.isBlank()) {
            // Пустое превью заменяется словом-заменителем или текстом стадии.
            if (obrashchenie.otkryto) "Без сообщений" else stadiya.tekst
        } else {
            obrashchenie.preview
        }
        Text(
            preview,
            color = if (obrashchenie.otkryto) Slate900 else Slate500,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Normal),
        )
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(
                stadiya.tekst,
                modifier = Modifier.weight(1f),
                color = when (stadiya.ton) {
                    TonStadii.OTVETILI -> Green700
                    TonStadii.ZAKRYTO -> Slate500
                    TonStadii.OBYCHNYY -> Slate500
                },
                style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Medium),
            )
            // The badge shows the raw unread count with no upper cap, so large numbers make the
            // badge wider.
            if (neprochitano) {
                Box(
                    modifier = Modifier
                        .brend(RoundedCornerShape(11.dp), 4.dp)
                        .padding(horizontal = 7.dp, vertical = 2.dp),
                ) {
                    Text(
                        obrashchenie.neprochitano.toString(),
                        color = White,
                        style = MaterialTheme.typography.labelMedium.copy(fontWeight = FontWeight.Bold),
                    )
                }
            }
        }
    }
}

// ---------- Вспомогательное ----------

@Composable
fun OshibkaStroka(message: String, onRetry: () -> Unit) {
    // Error card: the message sits above a retry link that calls onRetry. Podskazka uses the same
    // red-tinted shadow and background when isError is true.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .shadow(
                4.dp,
                RoundedCornerShape(14.dp),
                ambientColor = Red600.copy(alpha = 0.08f),
                spotColor = Red600.copy(alpha = 0.18f),
            )
            .background(Color(0xFFFFF1F2).copy(alpha = 0.96f), RoundedCornerShape(14.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
    ) {
        Text(message, color = Slate900, style = MaterialTheme.typography.bodyMedium)
        TextLinkButton("Повторить", onRetry)
    }
}

@Composable
fun Podskazka(text: String, isError: Boolean = false) {
    // isError changes both the text colour and the background: a red-tinted shadow and fill
    // instead of steklo with 3.dp.
    val color = if (isError) Red600 else Slate700
    val fon = if (isError) {
        Modifier
            .shadow(
                4.dp,
                RoundedCornerShape(14.dp),
                ambientColor = Red600.copy(alpha = 0.08f),
                spotColor = Red600.copy(alpha = 0.18f),
            )
            .background(Color(0xFFFFF1F2).copy(alpha = 0.96f), RoundedCornerShape(14.dp))
    } else {
        Modifier.steklo(RoundedCornerShape(14.dp), 3.dp)
    }
    // fon is placed after fillMaxWidth and before padding, so the background covers the full width
    // and the 12.dp padding sits inside it.
    Text(
        text = text,
        modifier = Modifier
            .fillMaxWidth()
            .then(fon)
            .padding(12.dp),
        color = color,
        style = MaterialTheme.typography.bodyMedium,
    )
}

@Composable
internal fun Razdel(text: String) {
    // Locale.ROOT makes the uppercasing the same on every device locale, and the labelMedium
    // letter spacing is doubled for the section header look.
    Text(
        text = text.uppercase(Locale.ROOT),
        modifier = Modifier.padding(top = 6.dp),
        color = Slate500,
        style = MaterialTheme.typography.labelMedium.copy(
            fontWeight = FontWeight.Bold,
            letterSpacing = MaterialTheme.typography.labelMedium.letterSpacing * 2f,
        ),
    )
}

// ---------- Скелет загрузки ----------

@Composable
private fun Skelet() {
    // The loading placeholder is three full-width 84.dp skeleton boxes, shown in place of any body
    // while state.loading is true.
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        repeat(3) {
            SkeletonBox(
                Modifier
                    .fillMaxWidth()
                    .height(84.dp),
                RoundedCornerShape(14.dp),
            )
        }
    }
}

@Composable
fun SupportListScreen(
    state: SupportListUiState,
    onBack: () -> Unit,
    onRetry: () -> Unit,
    onOpenChat: (Obrashchenie) -> Unit,
    onStartNew: () -> Unit,
    onBackToList: () -> Unit,
    onCategorySelected: (Kategoriya) -> Unit,
    onTextChanged: (String) -> Unit,
    onSubmit: () -> Unit,
    onOpenFaq: () -> Unit,
) {
    // The focus manager is read here so the tap handler below can clear focus without reading a
    // CompositionLocal outside composition.
    val focusManager = LocalFocusManager.current

    Column(
        modifier = Modifier
            .fillMaxSize()
            // Тап мимо поля ввода снимает фокус и прячет клавиатуру.
            .pointerInput(Unit) { detectTapGestures(onTap = { focusManager.clearFocus() }) }
            .statusBarsPadding(),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // weight(1f) lets the back bar take all width not used by the 24.dp help icon on the
            // right.
            BackTopBar(
                onBack = onBack,
                modifier = Modifier.weight(1f),
            )
            // Padding comes before size and clickable, so the touch target is only the 24.dp icon
            // and not its 16.dp end margin.
            Icon(
                Icons.AutoMirrored.Outlined.HelpOutline,
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 16.dp)
                    .size(24.dp)
                    .clickable(onClick = onOpenFaq),
                tint = Slate500,
            )
        }
        Column(modifier = Modifier.padding(horizontal = 16.dp)) {
            // The title shows the new-appeal wording only when rezhimNovogo is set and the chat is
            // available, the same condition under which the form body can appear below, although
            // during loading the skeleton wins.
            Text(
                if (state.rezhimNovogo && !state.chatNedostupen) "Новое обращение" else "Помощь",
                color = Slate900,
                style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
            )
            Spacer(Modifier.height(8.dp))

            // Both the availability pill and the spacer after it are skipped when dostupnost is
            // null, so the header gets shorter.
            state.dostupnost?.let { dostupnost ->
                DostupnostPill(
                    text = tekstDostupnosti(dostupnost),
                    online = dostupnost.online,
                )
                Spacer(Modifier.height(8.dp))
            }
        }

        when {
            // The order of branches sets priority: loading hides everything else, and an
            // unavailable chat hides both the form and the list even when rezhimNovogo is set.
            state.loading -> Skelet()
            state.chatNedostupen -> ChatNedostupen(onOpenFaq, onRetry)
            state.rezhimNovogo -> NovoeObrashchenieContent(
                state = state,
                onCategorySelected = onCategorySelected,
                onTextChanged = onTextChanged,
                onSubmit = onSubmit,
                onBackToList = onBackToList,
                onFaq = onOpenFaq,
            )
            else -> Spisok(
                state = state,
                onRetry = onRetry,
                onOpenChat = onOpenChat,
                onStartNew = onStartNew,
                onOpenFaq = onOpenFaq,
            )
        }
    }
}

/** Открывает интент, молча пропуская случай, когда подходящего приложения нет. */
fun Context.otkrytBezopasno(intent: Intent) {
    // ActivityNotFoundException is caught and dropped, so tapping a mail link on a device with no
    // mail app does nothing and the app does not crash.
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
    }
}

@Composable
private fun Spisok(
    state: SupportListUiState,
    onRetry: () -> Unit,
    onOpenChat: (Obrashchenie) -> Unit,
    onStartNew: () -> Unit,
    onOpenFaq: () -> Unit,
) {
    // The list takes the height left above the bottom action column, which therefore stays visible
    // while the list scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        LazyColumn(
            modifier = Modifier.weight(1f),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Item order is error card, then zametka as a neutral hint, then the open section,
            // then the closed section, then the empty-state hint.
            state.error?.let { error ->
                item { OshibkaStroka(error, onRetry) }
            }
            state.zametka?.let { zametka ->
                item { Podskazka(zametka) }
            }
            if (state.otkrytye.isNotEmpty()) {
                item { Razdel("Открытые") }
                // The key prefixes o- and z- keep LazyColumn keys unique even if the same id shows
                // up in both lists; duplicate keys would make LazyColumn throw.
                items(state.otkrytye, key = { obrashchenie -> "o-${obrashchenie.id}" }) { obrashchenie ->
                    ObrashchenieRow(obrashchenie, { onOpenChat(obrashchenie) })
                }
            }
            if (state.zakrytye.isNotEmpty()) {
                item { Razdel("Закрытые") }
                items(state.zakrytye, key = { obrashchenie -> "z-${obrashchenie.id}" }) { obrashchenie ->
                    ObrashchenieRow(obrashchenie, { onOpenChat(obrashchenie) })
                }
            }
            // The empty hint depends on state.vsego, not on the two lists shown. It is held back
            // while an error is present, so a failed load does not also claim there are no
            // appeals.
            if (state.vsego == 0 && state.error == null) {
                item { Podskazka("Обращений пока нет.") }
            }
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // New appeals are blocked only through limitDostignut from the state; the explanatory
            // line below shows under the same condition, and its number is fixed text.
            PrimaryButton("Новое обращение", onStartNew, enabled = !state.limitDostignut)
            if (state.limitDostignut) {
                Text(
                    "Открытых обращений уже 3 — продолжите одно из них.",
                    color = Slate500,
                    style = MaterialTheme.typography.bodySmall,
                )
            }
            // The contact links sit under the button so they stay visible however long the list
            // is.
            KontaktyStroka(onOpenFaq)
        }
    }
}
