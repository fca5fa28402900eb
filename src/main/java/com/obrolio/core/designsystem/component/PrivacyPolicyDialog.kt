/*
 * Renders a full-screen consent screen for personal data processing inside a Compose dialog.
 * PrivacyPolicyDialog builds the whole layout: a top bar, a scrolling body of fixed-text blocks
 * and a pinned accept button. The private composables below only draw parts of that layout from
 * plain string arguments. The single onClose callback is the only way out of the screen: it goes
 * to the dialog's dismiss request, the close icon and the accept button. Apart from the scroll
 * position no state is kept, and all text is written directly into the calls.
 */
package com.obrolio.core.designsystem.component

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White

/**
 * Full-screen dialog with the consent to personal data processing (152-FZ).
 * [onClose] is invoked both on dismiss and when the user accepts.
 */
@Composable
fun PrivacyPolicyDialog(onClose: () -> Unit) {
    // With usePlatformDefaultWidth turned off, the dialog window is not held to the platform's
    // default dialog width, so the Surface's fillMaxSize can cover the full screen width rather
    // than a centred card.
    Dialog(onDismissRequest = onClose, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = White
        ) {
            // Three stacked children share the screen height: the top bar, the weighted scrolling
            // body and the button area, measured in that vertical order.
            Column(
                modifier = Modifier.fillMaxSize()
            ) {
                ConsentTopBar(onClose = onClose)

                // weight(1f) gives this column only the height left after the top bar and button
                // area are measured, so the button stays on screen however long the text grows;
                // without it the scrolling body would claim its full content height and push the
                // button off the bottom. Because padding comes after verticalScroll, the 20dp side
                // inset sits inside the scrolling content.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState())
                        .padding(horizontal = 20.dp)
                ) {
                    // The hero, operator card and numbered sections appear in exactly the order
                    // written, separated by fixed spacers of 20dp and 24dp.
                    ConsentHero()
                    Spacer(Modifier.height(20.dp))
                    OperatorCard()
                    Spacer(Modifier.height(24.dp))

                    // The section number is a plain string drawn inside a 24dp badge, and the
                    // numbering is typed by hand. Inserting or removing a section means
                    // renumbering every section after it.
                    ConsentSection("1", "Цели обработки",
                        "Регистрация и вход в приложение; выпуск и использование усиленной " +
                                "квалифицированной электронной подписи (УКЭП) через аккредитованный " +
                                "удостоверяющий центр; подписание электронных транспортных " +
                                "накладных (ЭТрН) и иных перевозочных документов; обмен " +
                                "документами с операторами ЭДО и передача сведений в " +
                                "государственную информационную систему электронных перевозочных " +
                                "документов (ГИС ЭПД); расчёты за услуги сервиса; " +
                                "информационное сопровождение."
                    )
                    ConsentSection("2", "Перечень персональных данных",
                        "Фамилия, имя, отчество; пол; дата рождения; должность; номер телефона; " +
                                "адрес электронной почты; СНИЛС; ИНН; данные документа, " +
                                "удостоверяющего личность (серия, номер, кем и когда выдан, код " +
                                "подразделения), включая его изображение; изображение СНИЛС; " +
                                "адрес регистрации; реквизиты организации (наименование, ИНН, " +
                                "КПП, ОГРН, адрес); сведения о выпущенном сертификате " +
                                "электронной подписи и о машиночитаемой доверенности; данные о " +
                                "местоположении в момент подписания документа (фиксируются в " +
                                "накладной как место совершения операции); идентификатор " +
                                "устройства для доставки уведомлений; IP-адрес, дата и время " +
                                "действий в сервисе."
                    )
                    ConsentSection("3", "Действия с данными и способы обработки",
                        "Сбор, запись, систематизация, накопление, хранение, уточнение " +
                                "(обновление, изменение), извлечение, использование, передача " +
                                "(предоставление, доступ), обезличивание, блокирование, удаление, " +
                                "уничтожение. Обработка ведётся как с использованием средств " +
                                "автоматизации, так и без них."
                    )
                    ConsentSection("4", "Кому передаются данные",
                        "Аккредитованному удостоверяющему центру — для выпуска и " +
                                "обслуживания сертификата электронной подписи; операторам " +
                                "электронного документооборота — для обмена перевозочными " +
                                "документами; в ГИС ЭПД — в объёме, предусмотренном " +
                                "законодательством о перевозках; контрагентам по перевозке — в " +
                                "составе самого документа; оператору платёжного сервиса и " +
                                "оператору фискальных данных — для оплаты и выдачи кассового " +
                                "чека. Передача осуществляется исключительно в указанных целях."
                    )
                    ConsentSection("5", "Где хранятся данные",
                        "Запись, систематизация, накопление, хранение, уточнение и " +
                                "извлечение персональных данных осуществляются с использованием " +
                                "баз данных, находящихся на территории Российской Федерации " +
                                "(ч. 5 ст. 18 152-ФЗ). Трансграничная передача не осуществляется. " +
                                "Изображения документов удаляются с устройства после отправки."
                    )
                    ConsentSection("6", "Срок действия и отзыв согласия",
                        "Согласие действует до достижения целей обработки либо до его " +
                                "отзыва. Отозвать согласие можно в любой момент: в приложении — " +
                                "«Настройки → Удалить аккаунт и данные» (действие " +
                                "подтверждается ПИН-кодом или биометрией и необратимо), либо " +
                                "направив обращение Оператору на support@operator.example. Отзыв " +
                                "согласия делает невозможным дальнейшее использование " +
                                "электронной подписи в приложении. Сведения, которые Оператор " +
                                "обязан хранить в силу закона, сохраняются в течение " +
                                "установленного срока."
                    )
                    ConsentSection("7", "Что мы НЕ обрабатываем",
                        "Мы не обрабатываем биометрические персональные данные. Вход по отпечатку " +
                                "пальца или изображению лица выполняется средствами операционной " +
                                "системы устройства: биометрия не покидает ваш телефон и " +
                                "Оператору не передаётся. Специальные категории персональных " +
                                "данных не обрабатываются."
                    )
                    ConsentSection("8", "Ваши права",
                        "Вы вправе получить информацию об обработке ваших персональных данных, " +
                                "требовать их уточнения, блокирования или уничтожения, отозвать " +
                                "согласие, а также обжаловать действия Оператора в Роскомнадзоре " +
                                "или в суде (ст. 14, 17 152-ФЗ)."
                    )

                    // This closing note follows the divider that ConsentSection draws under
                    // section 8. It uses the same Slate500 bodySmall style as the operator row
                    // labels, so it reads as secondary text.
                    Text(
                        text = "Нажимая «Принимаю», вы подтверждаете, что ознакомились с настоящим " +
                                "согласием и даёте его свободно, своей волей и в своём интересе. Дата и " +
                                "время согласия фиксируются Оператором.",
                        color = Slate500,
                        style = MaterialTheme.typography.bodySmall
                    )
                    // This spacer keeps the final note from sitting flush against the button area
                    // when the body is scrolled to its end.
                    Spacer(Modifier.height(24.dp))
                }

                // The button area sits outside the weighted scrolling column, so it never scrolls.
                // Its 20dp horizontal padding is set separately but matches the body's inset.
                Column(
                    modifier = Modifier.padding(horizontal = 20.dp, vertical = 16.dp)
                ) {
                    // Accepting calls the same onClose as the close icon and the dialog's dismiss
                    // request.
                    PrimaryButton(
                        text = "Принимаю",
                        onClick = onClose
                    )
                }
            }
        }
    }
}

/**
 * The label takes weight(1f), so it fills all width the IconButton does not need and pushes the
 * button to the end edge. End padding is only 8dp because the IconButton's own touch box around
 * its glyph already adds visible inset.
 */
@Composable
private fun ConsentTopBar(onClose: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 20.dp, end = 8.dp, top = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = "152-ФЗ",
            modifier = Modifier.weight(1f),
            color = Slate500,
            style = MaterialTheme.typography.labelLarge
        )
        IconButton(onClick = onClose) {
            Icon(Icons.Filled.Close, contentDescription = null)
        }
    }
}

@Composable
private fun ConsentHero() {
    Column {
        // A 28dp icon centred in a 56dp circle leaves an even 14dp ring of Violet100 around it.
        Box(
            modifier = Modifier
                .size(56.dp)
                .background(Violet100, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                Icons.Filled.Lock,
                contentDescription = null,
                modifier = Modifier.size(28.dp),
                tint = Violet600
            )
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            "Согласие на обработку персональных данных",
            color = Slate900,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.SemiBold)
        )
        Spacer(Modifier.height(8.dp))
        Text(
            "Чтобы выпустить электронную подпись и подписывать накладные, нам нужно " +
                    "обработать ваши данные. Ниже — что именно, зачем и как это отозвать.",
            color = Slate500,
            style = MaterialTheme.typography.bodyMedium
        )
    }
}


@Composable
private fun OperatorCard() {
    // The modifier order matters. The background and border share one 16dp rounded shape, so the
    // outline follows the fill. The padding comes last, so the text is inset 16dp inside the
    // border rather than the border being drawn inside the padding. spacedBy adds 6dp between each
    // pair of the six children.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Violet50, RoundedCornerShape(16.dp))
            .border(1.dp, Violet100, RoundedCornerShape(16.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        Text("ОПЕРАТОР ПЕРСОНАЛЬНЫХ ДАННЫХ",
            color = Violet600,
            style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold))
        Text(
            "ООО «Пример Сервис»",
            color = Slate900,
            style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold)
        )
        // Each OperatorRow lays one label/value pair out as two columns. Long values such as the
        // address wrap inside the value column instead of widening the row.
        OperatorRow("ИНН / КПП", "0000000000 / 000000000")
        OperatorRow("ОГРН", "0000000000000")
        OperatorRow(
            "Адрес",
            "000000, г. Примерск, ул. Примерная, д. 1"
        )
        OperatorRow("Эл. почта", "support@operator.example")
    }
}

@Composable
private fun OperatorRow(label: String, value: String) {
    // The 0.35f and 0.65f weights split the full row width in proportion. With 300dp available,
    // the label gets 105dp and the value 195dp, so every row's values start at the same x position
    // regardless of label length.
    Row(modifier = Modifier.fillMaxWidth()) {
        Text(label,
            Modifier.weight(0.35f),
            color = Slate500,
            style = MaterialTheme.typography.bodySmall)
        Text(value,
            Modifier.weight(0.65f),
            color = Slate700,
            style = MaterialTheme.typography.bodySmall)
    }
}

@Composable
private fun ConsentSection(num: String, title: String, body: String) {
    // The bottom padding of 18dp falls after the divider drawn at the end of this column, giving
    // the gap before the next section or the closing note.
    Column(Modifier.padding(bottom = 18.dp)) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The 24dp circular badge centres the number. Two-character numbers would still fit in
            // labelSmall, but the circle does not grow with its text.
            Box(
                modifier = Modifier
                    .size(24.dp)
                    .background(Slate100, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(num,
                    color = Slate700,
                    style = MaterialTheme.typography.labelSmall.copy(fontWeight = FontWeight.SemiBold))
            }
            // Inside a Row, the 10dp size acts as horizontal space between badge and title. Its
            // height does not change the row, which is centred vertically on its tallest child.
            Spacer(Modifier.size(10.dp))
            Text(title,
                color = Slate900,
                style = MaterialTheme.typography.titleSmall.copy(fontWeight = FontWeight.SemiBold)
            )
        }
        Spacer(Modifier.height(8.dp))
        // The 34dp start padding equals the 24dp badge plus the 10dp spacer, so the body text
        // lines up with the title's left edge rather than with the badge.
        Text(body,
            color = Slate700,
            modifier = Modifier.padding(start = 34.dp),
            style = MaterialTheme.typography.bodyMedium
        )
        // The 14dp spacer and the 1dp Slate200 line form a divider under every section, the last
        // one included, so the closing note also starts after a rule.
        Spacer(Modifier.height(14.dp))
        Box(Modifier
            .fillMaxWidth()
            .height(1.dp)
            .background(Slate200))
    }
}
