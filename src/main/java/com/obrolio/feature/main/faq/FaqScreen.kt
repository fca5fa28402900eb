/*
 * Renders a fixed help screen from an in-memory list of question sections, followed by a card that
 * opens a mail app addressed to support. FaqScreen puts a back bar over a LazyColumn, and
 * buildFaqList fills that list in a fixed order: the page heading, then for each section its title
 * and one FaqRow per question, then a spacer and the contact card. Each FaqRow keeps its own
 * expanded flag, so opening one answer leaves the others unchanged. The mail tap goes through
 * startActivitySafely, so a device with no matching app does not crash.
 */
package com.obrolio.feature.main.faq

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Email
import androidx.compose.material.icons.filled.KeyboardArrowDown
import androidx.compose.material.icons.filled.KeyboardArrowUp
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White

/**
 * Shown as the contact row's secondary text and also used as the mailto recipient, so the visible
 * address and the actual target stay the same.
 */
private const val SUPPORT_EMAIL = "support@helpdesk.example"

/**
 * Display order follows this list exactly. Four sections holding three, two, two and two items
 * give nine question rows.
 */
private val FAQ_SECTIONS = listOf(
    FaqSection(
        title = "Подпись документов",
        items = listOf(
            FaqItem(
                question = "Как подписать транспортную накладную?",
                answer = "Откройте документ со статусом «Требует подписи», нажмите «Подписать». Приложение сформирует ГОСТ-подпись локально на устройстве и отправит её оператору. Документ перейдёт в статус «Подписан» и попадёт в архив.",
            ),
            FaqItem(
                question = "Что значит «подписать с оговорками»?",
                answer = "Если груз принят с замечаниями (повреждение упаковки, недостача), вы подписываете накладную, но добавляете текст оговорки. Документ получает статус «С оговорками», отправитель видит замечание.",
            ),
            FaqItem(
                question = "Как отказаться от подписания?",
                answer = "В карточке документа нажмите «Отказать» и укажите причину. Подпись из пакета не списывается, отправитель получает уведомление с текстом причины.",
            ),
        ),
    ),
    FaqSection(
        title = "Сертификат (КЭП)",
        items = listOf(
            FaqItem(
                question = "Что такое КЭП?",
                answer = "Квалифицированная электронная подпись — аналог собственноручной подписи. Выпускается через ФНС и хранится в защищённом контейнере на устройстве. Нужна, чтобы подписывать ЭТрН.",
            ),
            FaqItem(
                question = "Где хранится ключ подписи?",
                answer = "Закрытый ключ хранится локально в контейнере КриптоПро на вашем устройстве и не покидает его. Подпись формируется на устройстве, наружу уходит только готовая подпись.",
            ),
        ),
    ),
    FaqSection(
        title = "МЧД",
        items = listOf(
            FaqItem(
                question = "Что такое МЧД?",
                answer = "Машиночитаемая доверенность — электронный документ, подтверждающий полномочия сотрудника подписывать от имени организации. Привязывается в разделе «Профиль».",
            ),
            FaqItem(
                question = "Как загрузить МЧД?",
                answer = "В профиле нажмите «Добавить МЧД» и загрузите XML-файл доверенности, либо отправьте сотруднику ссылку — он загрузит свою МЧД сам.",
            ),
        ),
    ),
    FaqSection(
        title = "ЭДО и оплата",
        items = listOf(
            FaqItem(
                question = "Зачем подключать оператора ЭДО?",
                answer = "Оператор ЭДО (СБИС, Контур, Астрал, СберКорус) доставляет вам входящие накладные от контрагентов. Без подключённого оператора документы не появятся в приложении.",
            ),
            FaqItem(
                question = "Как оплатить пакет подписей?",
                answer = "В профиле откройте «Управление подпиской», выберите пакет и нажмите «Оплатить». Оплата проходит через ЮKassa в браузере — данные карты в приложение не вводятся.",
            ),
        ),
    ),
)

/**
 * FAQ screen: expandable questions grouped by section, followed by a
 * support contact card.
 */
@Composable
fun FaqScreen(
    onBack: () -> Unit,
) {
    // The back bar sits outside the LazyColumn, so it stays fixed while only the list below it
    // scrolls.
    Column(modifier = Modifier.fillMaxSize()) {
        BackTopBar(onBack)
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            buildFaqList()
        }
    }
}

/**
 * The total item count is 1 heading, plus for each section 1 title and n rows, plus spacer and
 * card. With the current data that is 1 + 4 + 9 + 2 = 16 lazy items. No keys are given, so items
 * are identified by their position.
 */
private fun LazyListScope.buildFaqList() {
    item(content = faqTitleContent)
    for (section in FAQ_SECTIONS) {
        item { sectionTitle(section.title) }
        // Rows are looked up by index into the section's list. A section with an empty items list
        // emits only its title.
        items(section.items.size) { index ->
            FaqRow(item = section.items[index])
        }
    }
    // The list's spacedBy(10.dp) applies between every pair of items, so this 4dp spacer yields 10
    // + 4 + 10 = 24dp between the last question and the card, before the card's own 8dp top
    // padding.
    item(content = spacerContent)
    item(content = supportContactsContent)
}

/**
 * Declared with the lazy item content lambda type so it can be passed directly as item(content =
 * ...), as the spacer and the card are.
 */
private val faqTitleContent: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = "Частые вопросы",
        color = Slate900,
        style = MaterialTheme.typography.titleLarge,
    )
}

/**
 * The 8dp top padding adds to the list's 10dp item gap, which separates a section from the
 * previous one more than rows within a section.
 */
@Composable
private fun sectionTitle(title: String) {
    Text(
        text = title,
        modifier = Modifier.padding(top = 8.dp, bottom = 2.dp),
        color = Violet600,
        style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
    )
}

private val spacerContent: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.height(4.dp))
}

private val supportContactsContent: @Composable LazyItemScope.() -> Unit = {
    SupportContactsCard()
}

@Composable
private fun FaqRow(item: FaqItem) {
    // Plain remember, not rememberSaveable. The flag is lost once the row leaves composition, for
    // example after scrolling far off screen or a configuration change, and the row then shows
    // collapsed again.
    var expanded by remember { mutableStateOf(false) }
    // Modifier order matters here. Background and border come before clickable, so the whole card
    // including its 14dp inner padding is the tap target. animateContentSize is last, so it
    // animates the height change when the answer appears or disappears.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(White, RoundedCornerShape(12.dp))
            .border(width = 1.dp, color = Slate200, shape = RoundedCornerShape(12.dp))
            .clickable { expanded = !expanded }
            .padding(14.dp)
            .animateContentSize(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the question all the width the arrow does not use. Long questions
            // wrap, and the arrow stays at the right edge.
            Text(
                text = item.question,
                modifier = Modifier.weight(1f),
                color = Slate900,
                style = MaterialTheme.typography.titleMedium,
            )
            // The arrow reflects the current state: up when open, down when closed. It has no
            // content description, so screen readers rely on the question text.
            Icon(
                imageVector = if (expanded) Icons.Filled.KeyboardArrowUp else Icons.Filled.KeyboardArrowDown,
                contentDescription = null,
                tint = Slate500,
            )
        }
        // The answer is composed only while expanded, so collapsed rows keep only the question
        // line in the layout.
        if (expanded) {
            Text(
                text = item.answer,
                color = Slate700,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

@Composable
private fun SupportContactsCard() {
    // The context is read during composition and captured by the click lambda below, because the
    // lambda itself runs outside composition.
    val context = LocalContext.current
    // The 8dp padding before background acts as an outer margin. The 16dp padding after border is
    // the inner padding of the card.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .background(White, RoundedCornerShape(14.dp))
            .border(width = 1.dp, color = Slate200, shape = RoundedCornerShape(14.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Text(
            text = "Не нашли ответ?",
            color = Slate900,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
        )
        // The SENDTO action with a mailto URI targets apps that handle email. The action string is
        // the value of Intent.ACTION_SENDTO.
        SupportContactRow(
            icon = Icons.Filled.Email,
            primary = "Написать на почту",
            secondary = SUPPORT_EMAIL,
            onClick = {
                context.startActivitySafely(
                    Intent("android.intent.action.SENDTO", Uri.parse("mailto:$SUPPORT_EMAIL")),
                )
            },
        )
    }
}

@Composable
private fun SupportContactRow(
    icon: ImageVector,
    primary: String,
    secondary: String,
    onClick: () -> Unit,
) {
    // The background is the accent colour at 35% alpha. The click applies to the whole padded row,
    // not just the text.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Violet100.copy(alpha = 0.35f), RoundedCornerShape(12.dp))
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // A 38dp white rounded tile centres the 20dp icon, leaving 9dp on each side.
        Box(
            modifier = Modifier
                .size(38.dp)
                .background(White, RoundedCornerShape(10.dp)),
            contentAlignment = Alignment.Center,
        ) {
            Icon(imageVector = icon, contentDescription = null, modifier = Modifier.size(20.dp), tint = Violet600)
        }
        Column {
            Text(
                text = primary,
                color = Slate900,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold),
            )
            Text(
                text = secondary,
                color = Slate500,
                style = MaterialTheme.typography.bodySmall,
            )
        }
    }
}

/**
 * Starts the intent from this context. If no activity can handle it, ActivityNotFoundException is
 * caught and the tap does nothing, with no message shown; any other exception still propagates to
 * the caller.
 */
private fun Context.startActivitySafely(intent: Intent) {
    try {
        startActivity(intent)
    } catch (e: ActivityNotFoundException) {
        // No app can handle the intent; nothing to do.
    }
}
