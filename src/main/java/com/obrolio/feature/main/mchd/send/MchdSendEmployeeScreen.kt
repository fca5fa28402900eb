/*
 * Renders a screen for sending an employee a personal link, with an entry form or a result view
 * depending on which MchdSendEmployeeUiState variant it receives. It holds no state of its own.
 * Every shown value is read from the state argument, and every user action goes out through one of
 * the callback lambdas, so nothing changes until the caller supplies a new state. In the form, the
 * selected MchdSendChannel decides which contact field is composed, and ChannelToggle reports
 * channel taps back up. In the result view, the channel picks the wording, the button label and
 * the badge, and the Success object itself is passed back when the user asks to send.
 */
package com.obrolio.feature.main.mchd.send

import androidx.compose.ui.graphics.vector.rememberVectorPainter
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.component.AppTextField
import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.form.RussianPhoneVisualTransformation
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.QrCode2


/**
 * Top-level entry point that splits the layout into a fixed top bar and a scrolling body, and
 * chooses the body by the runtime type of state.
 */
@Composable
fun MchdSendEmployeeScreen(
    state: MchdSendEmployeeUiState,
    onBack: () -> Unit,
    onFullNameChange: (String) -> Unit,
    onChannelSelect: (MchdSendChannel) -> Unit,
    onPhoneChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onCopyLink: (String) -> Unit,
    onSendLink: (MchdSendEmployeeUiState.Success) -> Unit,
    onSendAnother: () -> Unit,
    onDone: () -> Unit,
) {
    Column(modifier = Modifier.fillMaxSize()) {
        BackTopBar(onBack = onBack)
        // FormContent and SuccessContent emit their pieces straight into this Column, so the 16dp
        // spacedBy gap separates each of them, for example the banner, the recipient card, the
        // submit button, the error line and the footnote.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            when (state) {
                is MchdSendEmployeeUiState.Form -> FormContent(
                    state = state,
                    onFullNameChange = onFullNameChange,
                    onChannelSelect = onChannelSelect,
                    onPhoneChange = onPhoneChange,
                    onEmailChange = onEmailChange,
                    onSubmit = onSubmit,
                )
                is MchdSendEmployeeUiState.Success -> SuccessContent(
                    state = state,
                    onCopyLink = onCopyLink,
                    onSendLink = onSendLink,
                    onSendAnother = onSendAnother,
                    onDone = onDone,
                )
            }
            // The arrangement adds a 16dp gap before this spacer and the spacer adds 16dp of
            // height, which leaves 32dp of room below the last item when the body is scrolled to
            // its end.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

/**
 * Has no wrapping layout of its own, so it depends on the caller's Column for vertical stacking,
 * spacing and scrolling; calling it from a Row or Box would lay its children out differently.
 */
@Composable
private fun FormContent(
    state: MchdSendEmployeeUiState.Form,
    onFullNameChange: (String) -> Unit,
    onChannelSelect: (MchdSendChannel) -> Unit,
    onPhoneChange: (String) -> Unit,
    onEmailChange: (String) -> Unit,
    onSubmit: () -> Unit,
) {
    InfoBanner(
        title = AnnotatedString(
            "Отправьте сотруднику персональную ссылку — он откроет её на " +
                "своём телефоне и загрузит свою МЧД прямо в приложении."
        ),
        icon = Icons.AutoMirrored.Filled.Send,
        tone = InfoBannerTone.Neutral,
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(White, RoundedCornerShape(14.dp))
            .border(1.dp, Slate200, RoundedCornerShape(14.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(14.dp),
    ) {
        Text(text = "Получатель", style = MaterialTheme.typography.titleMedium, color = Slate900)

        AppTextField(
            value = state.fullName,
            onValueChange = onFullNameChange,
            label = "ФИО",
            placeholder = "Иванов Иван Иванович",
        )

        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = "Способ отправки", style = MaterialTheme.typography.bodyMedium, color = Slate700)
            ChannelToggle(selected = state.channel, onSelect = onChannelSelect)
        }

        // Only the field for the current channel is composed; the value of the other field is left
        // in state as the caller holds it, and this screen neither clears nor checks it when the
        // channel changes.
        when (state.channel) {
            // One nullable phoneError drives both the error styling and the helper text, so
            // isError is true exactly when there is a message to show beneath the field.
            MchdSendChannel.Sms -> AppTextField(
                value = state.phone,
                onValueChange = onPhoneChange,
                label = "Телефон",
                placeholder = "+7 (900) 123-45-67",
                keyboardType = KeyboardType.Phone,
                visualTransformation = RussianPhoneVisualTransformation(),
                isError = state.phoneError != null,
                helper = state.phoneError,
            )
            // Same pattern as the phone field, with emailError deciding both isError and the
            // helper line.
            MchdSendChannel.Email -> AppTextField(
                value = state.email,
                onValueChange = onEmailChange,
                label = "Email",
                placeholder = "ivanov@example.ru",
                keyboardType = KeyboardType.Email,
                isError = state.emailError != null,
                helper = state.emailError,
            )
        }
    }

    // canSubmit and sending are passed separately and never combined here, so what a tap does
    // while a request is running depends on how the state sets canSubmit.
    PrimaryButton(
        text = "Отправить ссылку",
        onClick = onSubmit,
        enabled = state.canSubmit,
        loading = state.sending,
        icon = rememberVectorPainter(Icons.AutoMirrored.Filled.Send),
    )

    // The error line is composed only when errorMessage is non-null; an empty string would still
    // add an empty Text plus its 16dp gap in the parent column.
    state.errorMessage?.let {
        Text(
            text = it,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.error,
            textAlign = TextAlign.Center,
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 4.dp),
        )
    }

    // Shown in every form state no matter the channel or errors; its text is fixed and not read
    // from state.
    Text(
        text = "Ссылка действительна 7 дней. После перехода по ней сотрудник " +
            "увидит форму загрузки XML-МЧД.",
        style = MaterialTheme.typography.bodySmall,
        color = Slate500,
        textAlign = TextAlign.Center,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 4.dp),
    )
}

/**
 * Turns the single selected enum into two booleans, so for Sms or Email exactly one button is
 * highlighted. Each button reports its own fixed channel on click, even when it is already
 * selected, so onSelect can receive the current value again.
 */
@Composable
private fun ChannelToggle(
    selected: MchdSendChannel,
    onSelect: (MchdSendChannel) -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        ChannelButton(
            text = "SMS на телефон",
            selected = selected == MchdSendChannel.Sms,
            onClick = { onSelect(MchdSendChannel.Sms) },
            modifier = Modifier.weight(1f),
        )
        ChannelButton(
            text = "Email",
            selected = selected == MchdSendChannel.Email,
            onClick = { onSelect(MchdSendChannel.Email) },
            modifier = Modifier.weight(1f),
        )
    }
}

/**
 * selected picks the fill, text and border colours together; when selected, the border matches the
 * violet fill, so the outline merges into the background, and when not selected, a light outline
 * frames the white box.
 */
@Composable
private fun ChannelButton(
    text: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val shape = RoundedCornerShape(12.dp)
    val bg = if (selected) Violet600 else White
    val fg = if (selected) White else Slate900
    val border = if (selected) Violet600 else Slate200
    // The caller's modifier comes first in the chain, so the weight from ChannelToggle sizes the
    // box before height, background, border and click handling are added.
    Box(
        modifier = modifier
            .height(48.dp)
            .background(bg, shape)
            .border(1.dp, border, shape)
            .clickable(onClick = onClick),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            text = text,
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
            color = fg,
        )
    }
}

/**
 * The header (icon, title and hint) sits in its own centred Column with 10dp spacing, while the
 * cards and buttons after it go straight into the parent's 16dp column and keep its start
 * alignment.
 */
@Composable
private fun SuccessContent(
    state: MchdSendEmployeeUiState.Success,
    onCopyLink: (String) -> Unit,
    onSendLink: (MchdSendEmployeeUiState.Success) -> Unit,
    onSendAnother: () -> Unit,
    onDone: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(modifier = Modifier.height(8.dp))

        Box(
            modifier = Modifier
                .size(64.dp)
                .background(Green100, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.CheckCircle,
                contentDescription = null,
                modifier = Modifier.size(42.dp),
                tint = Green600,
            )
        }

        Text(
            text = "Ссылка готова",
            style = MaterialTheme.typography.titleLarge,
            color = Slate900,
            textAlign = TextAlign.Center,
        )

        // The contact itself is emphasised inside the hint sentence.
        Text(
            text = buildAnnotatedString {
                // The check is equality with Sms, so every other channel takes the email wording;
                // the button label and the badge below use the same test.
                append(
                    if (state.channel == MchdSendChannel.Sms) "Отправьте её SMS-сообщением на "
                    else "Отправьте её письмом на "
                )
                withStyle(SpanStyle(color = Slate900, fontWeight = FontWeight.SemiBold)) {
                    append(state.contact)
                }
            },
            style = MaterialTheme.typography.bodyMedium,
            color = Slate500,
            textAlign = TextAlign.Center,
        )
    }

    // The card shows recipientName, while the hint above shows contact; they are separate fields
    // of Success, so the name and the phone or email can differ.
    RecipientCard(name = state.recipientName, channel = state.channel)

    PrimaryButton(
        text = if (state.channel == MchdSendChannel.Sms) "Отправить SMS" else "Отправить письмо",
        onClick = { onSendLink(state) },
    )

    // The lambda captures state.link, so QrCard needs no knowledge of the callback's parameter and
    // copies the same link it displays.
    QrCard(link = state.link, onCopy = { onCopyLink(state.link) })

    // Neither button changes anything on this screen; the form comes back only if the caller
    // answers onSendAnother with a Form state.
    SecondaryButton(text = "Отправить ещё одну", onClick = onSendAnother)
    SecondaryButton(text = "Готово", onClick = onDone)
}

@Composable
private fun RecipientCard(name: String, channel: MchdSendChannel) {
    // The name column takes weight(1f), so the channel badge keeps its natural width at the right
    // edge, and a long name wraps rather than pushing the badge out.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(White, RoundedCornerShape(14.dp))
            .border(1.dp, Slate200, RoundedCornerShape(14.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            Text(text = "Получатель", style = MaterialTheme.typography.bodyMedium, color = Slate500)
            Text(
                text = name,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = Slate900,
            )
        }
        Text(
            text = if (channel == MchdSendChannel.Sms) "SMS" else "Email",
            style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
            color = Violet600,
            modifier = Modifier
                .background(Violet100, RoundedCornerShape(999.dp))
                .padding(horizontal = 12.dp, vertical = 5.dp),
        )
    }
}

/**
 * Lays out a fixed 200dp framed icon area above a row that pairs the link text with a copy
 * control; the copy lambda is supplied by the caller.
 */
@Composable
private fun QrCard(link: String, onCopy: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(White, RoundedCornerShape(14.dp))
            .border(1.dp, Slate200, RoundedCornerShape(14.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(text = "Или покажите QR-код", style = MaterialTheme.typography.titleMedium, color = Slate900)

        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = Modifier
                    .size(200.dp)
                    .background(White, RoundedCornerShape(12.dp))
                    .border(1.dp, Slate200, RoundedCornerShape(12.dp)),
                contentAlignment = Alignment.Center,
            ) {
                // This icon has a content description for screen readers, while the check and copy
                // icons pass null because the text next to them already carries the meaning.
                Icon(
                    imageVector = Icons.Filled.QrCode2,
                    contentDescription = "QR-код",
                    modifier = Modifier.size(160.dp),
                    tint = Slate900,
                )
            }
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With maxLines 1 and an ellipsis, a long link is cut visually, but onCopy still hands
            // over the full string, since copying never reads from this Text.
            Text(
                text = link,
                style = MaterialTheme.typography.bodySmall,
                color = Slate700,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier
                    .weight(1f)
                    .background(White, RoundedCornerShape(10.dp))
                    .border(1.dp, Slate200, RoundedCornerShape(10.dp))
                    .padding(horizontal = 10.dp, vertical = 10.dp),
            )
            // clickable comes before padding in the chain, so the tappable area covers the 14dp by
            // 10dp padding as well as the icon and label, and matches the violet background.
            Row(
                modifier = Modifier
                    .background(Violet600, RoundedCornerShape(10.dp))
                    .clickable(onClick = onCopy)
                    .padding(horizontal = 14.dp, vertical = 10.dp),
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    imageVector = Icons.Filled.ContentCopy,
                    contentDescription = null,
                    tint = White,
                    modifier = Modifier.size(16.dp),
                )
                Text(
                    text = "Копировать",
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
                    color = White,
                )
            }
        }
    }
}
