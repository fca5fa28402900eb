/*
 * Renders a screen for loading an МЧД file: a back bar above one scrolling column that shows one
 * of six content blocks, picked by the MchdXmlFlowUiState it receives. It holds no state of its
 * own. Each user action goes out through a callback, so the caller moves the flow on by passing a
 * new state. The review and success blocks share the same row and permission-list layout. The
 * verifying block marks each step by comparing VerificationStage ordinals in stepState, and the
 * upload area uses a dashed outline drawn behind the content at draw time.
 */
package com.obrolio.feature.main.mchd.xml

import androidx.compose.ui.graphics.vector.rememberVectorPainter
import android.graphics.DashPathEffect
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
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material.icons.outlined.VerifiedUser
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toComposePathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.InfoBanner
import com.obrolio.core.designsystem.component.InfoBannerTone
import com.obrolio.core.designsystem.component.KeyValueRow
import com.obrolio.core.designsystem.component.PrimaryButton
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.component.StatusChip
import com.obrolio.core.designsystem.component.StatusChipTone
import com.obrolio.core.designsystem.component.StepProgressItem
import com.obrolio.core.designsystem.component.StepProgressState
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green600
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White

/**
 * Stateless entry point: nothing is remembered here except the scroll position, so the same state
 * always renders the same block, and a tap only calls the matching lambda.
 */
@Composable
fun MchdXmlFlowScreen(
    state: MchdXmlFlowUiState,
    onBack: () -> Unit,
    onPickFile: () -> Unit,
    onBind: () -> Unit,
    onLoadAnother: () -> Unit,
    onOpenProfile: () -> Unit,
    onRetry: () -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The top bar sits outside the scrolling column, so it stays in place while the content
        // below it scrolls.
        BackTopBar(onBack = onBack)

        // The content blocks emit their children straight into this column rather than wrapping
        // them, so the 16dp spacedBy gap falls between every header, card and button they produce,
        // not just between blocks.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // PickFile and Parsing are matched by plain equality, while the other four are matched
            // with is and smart-cast, so their data can be read. Error hands on only its message,
            // and the retry callback goes to ErrorContent.
            when (state) {
                MchdXmlFlowUiState.PickFile -> PickFileContent(onPickFile)
                MchdXmlFlowUiState.Parsing -> ParsingContent()
                is MchdXmlFlowUiState.Review -> ReviewContent(state, onBind)
                is MchdXmlFlowUiState.Verifying -> VerifyingContent(state)
                is MchdXmlFlowUiState.Success -> SuccessContent(state, onLoadAnother, onOpenProfile)
                is MchdXmlFlowUiState.Error -> ErrorContent(state.message, onRetry)
            }
            // Counting the spacedBy gap before it, this leaves 32dp of empty space below the last
            // child at the end of the scroll.
            Spacer(Modifier.height(16.dp))
        }
    }
}

// ----- Content blocks ---------------------------------------------------------------

@Composable
private fun CenterHeader(title: String, subtitle: String) {
    // Shared centred title and subtitle pair, used at the head of the pick-file, review, success
    // and error blocks; the error block puts its message in the subtitle slot.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        Text(title, color = Slate900, textAlign = TextAlign.Center, style = MaterialTheme.typography.titleLarge)
        Text(subtitle, color = Slate500, textAlign = TextAlign.Center, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Emits three siblings (header, drop zone and format banner) into the parent column. The caller's
 * onPickFile is reached only through a tap on the drop zone.
 */
@Composable
private fun PickFileContent(onPickFile: () -> Unit) {
    CenterHeader(
        title = "Загрузка МЧД",
        subtitle = "Приложите файл доверенности — XML или архив от оператора",
    )
    UploadDropZone(onPick = onPickFile)
    // The banner title is one annotated string: a bold first line ended by a newline, then the
    // plain explanation. The icon is passed by position as the second argument.
    InfoBanner(
        title = buildAnnotatedString {
            withStyle(SpanStyle(fontWeight = FontWeight.SemiBold)) {
                append("Формат файла\n")
            }
            append("Принимаем XML доверенности из личного кабинета ФНС или удостоверяющего центра — и ZIP-архив оператора целиком: внутри доверенность и подпись. Полномочия и срок действия мы определим автоматически.")
        },
        Icons.Outlined.Info,
        tone = InfoBannerTone.Neutral,
    )
}

@Composable
private fun UploadDropZone(onPick: () -> Unit) {
    // Modifier order matters here. Clip comes first, so the click ripple and the dashed outline
    // stay inside the rounded shape. The outline is drawn at full size before the padding, so it
    // traces the outer edge. Padding comes after clickable, so the whole padded area, 44dp above
    // and below, takes taps.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(16.dp))
            .dashedBorder(Slate200, 16.dp)
            .clickable(onClick = onPick)
            .padding(horizontal = 24.dp, vertical = 44.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Icon(
            imageVector = Icons.Outlined.UploadFile,
            contentDescription = null,
            modifier = Modifier.size(44.dp),
            tint = Slate500,
        )
        Text("Нажмите, чтобы выбрать файл", color = Slate900, style = MaterialTheme.typography.titleMedium)
        // The type and size limits shown here are text only; nothing in this composable reads the
        // chosen file.
        Text("XML или ZIP · до 10 МБ", color = Slate500, style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun ParsingContent() {
    // Only a spinner and a label; the 80dp vertical padding keeps them away from the top bar while
    // the file is read.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 80.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(18.dp),
    ) {
        CircularProgressIndicator(color = Violet600)
        Text("Читаем файл…", color = Slate900, style = MaterialTheme.typography.titleMedium)
    }
}

/**
 * Lays out the parsed fields in one bordered card, then the bind button. The card's background and
 * border share the 14dp shape, so the fill and outline line up.
 */
@Composable
private fun ReviewContent(state: MchdXmlFlowUiState.Review, onBind: () -> Unit) {
    CenterHeader(
        title = "Проверьте данные",
        subtitle = "Мы распознали эти сведения из файла",
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(White, RoundedCornerShape(14.dp))
            .border(1.dp, Slate200, RoundedCornerShape(14.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        // The file name comes from the state itself, not from the parsed data, and a divider sets
        // it apart from the parsed fields.
        FileRow(state.fileName)
        Divider(color = Slate200)
        KeyValueRow("Номер МЧД", state.parsed.number)
        KeyValueRow("Доверитель", state.parsed.grantorName)
        KeyValueRow("ИНН доверителя", state.parsed.grantorInn)
        // The grantee is shown through GranteeRow rather than KeyValueRow, so its value appears in
        // bold green.
        GranteeRow(state.parsed.granteeName)
        KeyValueRow("Срок действия", state.parsed.validTo)

        // With no permissions, both the divider and the list are skipped, so the card never ends
        // on a lone divider.
        if (state.parsed.permissions.isNotEmpty()) {
            Divider(color = Slate200)
            PermissionsList(state.parsed.permissions)
        }
    }

    // A tap only reports onBind; moving to the verifying state is left to the caller.
    PrimaryButton(text = "Привязать к аккаунту", onClick = onBind, icon = rememberVectorPainter(Icons.Filled.Check))
}

@Composable
private fun FileRow(fileName: String) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        Icon(
            imageVector = Icons.Outlined.Description,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Slate500,
        )
        Text(
            text = fileName,
            color = Slate900,
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun GranteeRow(granteeName: String) {
    // Weights 1 and 1.4 split the width left after the 12dp gap about 42% to 58% (1/2.4 and
    // 1.4/2.4), so long names wrap in the right-hand column. Top alignment keeps the label level
    // with the name's first line.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 6.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(
            text = "Доверенное лицо",
            color = Slate500,
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f),
        )
        Text(
            text = granteeName,
            color = Green700,
            textAlign = TextAlign.End,
            style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            modifier = Modifier.weight(1.4f),
        )
    }
}

@Composable
private fun VerifyingContent(state: MchdXmlFlowUiState.Verifying) {
    // Shows a badge, a title and four step rows. Only the step marks depend on the state, through
    // state.stage.
    Column(
        modifier = Modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        // Extra top space, because this block has no CenterHeader above it.
        Spacer(Modifier.height(24.dp))

        Box(
            modifier = Modifier
                .size(72.dp)
                .background(Violet50, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Outlined.VerifiedUser,
                contentDescription = null,
                modifier = Modifier.size(34.dp),
                tint = Violet600,
            )
        }

        Text(
            "Проверка МЧД…",
            color = Slate900,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge,
        )

        // The rows are always listed in this order, but each mark comes from comparing enum
        // ordinals. The marks therefore follow the order in which VerificationStage declares these
        // constants, not the order of these calls.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 8.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            StepProgressItem(
                "Проверка формата файла",
                stepState(state.stage, VerificationStage.FileFormat),
            )
            StepProgressItem(
                "Проверка ЭП доверителя",
                stepState(state.stage, VerificationStage.GrantorSignature),
            )
            StepProgressItem(
                "Проверка в реестре ФНС",
                stepState(state.stage, VerificationStage.FnsRegistry),
            )
            StepProgressItem(
                "Привязка к аккаунту",
                stepState(state.stage, VerificationStage.AccountLink),
            )
        }
    }
}

@Composable
private fun SuccessContent(
    state: MchdXmlFlowUiState.Success,
    onLoadAnother: () -> Unit,
    onOpenProfile: () -> Unit,
) {
    // Like the other blocks, these children go straight into the parent column, so this 8dp is
    // added to the 16dp gaps on either side.
    Spacer(Modifier.height(8.dp))
    // A full-width Box centres the 64dp circle, since the parent column does not centre its
    // children horizontally.
    Box(
        modifier = Modifier.fillMaxWidth(),
        contentAlignment = Alignment.Center,
    ) {
        Box(
            modifier = Modifier
                .size(64.dp)
                .background(Green100, CircleShape),
            contentAlignment = Alignment.Center,
        ) {
            Icon(
                imageVector = Icons.Filled.Check,
                contentDescription = null,
                modifier = Modifier.size(42.dp),
                tint = Green600,
            )
        }
    }
    CenterHeader(
        title = "МЧД привязана!",
        subtitle = "Доверенность успешно загружена и проверена",
    )

    // One card per linked entry in list order; an empty list shows no cards, and the buttons come
    // straight after the header.
    state.linked.forEach { view -> LinkedMchdCard(view) }

    Spacer(Modifier.height(4.dp))
    // The secondary button reports onLoadAnother and the primary reports onOpenProfile; neither
    // changes state here.
    SecondaryButton(
        text = "Загрузить ещё одну МЧД",
        onClick = onLoadAnother,
    )
    PrimaryButton(text = "В профиль", onClick = onOpenProfile)
}

@Composable
private fun LinkedMchdCard(view: LinkedMchdView) {
    // Uses the same card framing as the review block, plus a header row with an index and a
    // validity chip.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(White, RoundedCornerShape(14.dp))
            .border(1.dp, Slate200, RoundedCornerShape(14.dp))
            .padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            Icon(
                imageVector = Icons.Outlined.Description,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = Violet600,
            )
            // Takes weight 1, so the status chip is pushed to the right edge. The title reads e.g.
            // "МЧД #2" when displayIndex is 2.
            Text(
                text = "МЧД #${view.displayIndex}",
                color = Slate900,
                style = MaterialTheme.typography.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                modifier = Modifier.weight(1f),
            )
            // Validity picks both the label and the tone: valid gives the Success tone, and
            // anything else gives the Neutral tone, not an error tone.
            StatusChip(
                text = if (view.valid) "Действительна" else "Недействительна",
                tone = if (view.valid) StatusChipTone.Success else StatusChipTone.Neutral,
            )
        }
        KeyValueRow("Номер", view.number)
        KeyValueRow("Доверитель", view.grantorName)
        KeyValueRow("ИНН", view.grantorInn)
        KeyValueRow("Доверенное лицо", view.granteeName)
        KeyValueRow("Действует до", view.validTo)

        // Same rule as on the review card: the divider and list appear only when there are
        // permissions.
        if (view.permissions.isNotEmpty()) {
            Divider(color = Slate200)
            PermissionsList(view.permissions)
        }
    }
}

@Composable
private fun PermissionsList(list: List<ParsedPermission>) {
    // Used by both the review card and the linked cards, so a change here affects both.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The count comes from list.size, so three permissions give "Полномочия (3):". The callers
        // only reach here with a non-empty list.
        Text(
            text = "Полномочия (${list.size}):",
            color = Slate500,
            style = MaterialTheme.typography.bodyMedium,
        )
        list.forEach { permission ->
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // The background is set before the padding, so the violet fill covers the padded
                // area and the code looks like a small chip.
                Text(
                    text = permission.shortCode,
                    color = Violet600,
                    style = MaterialTheme.typography.labelLarge.copy(fontWeight = FontWeight.SemiBold),
                    modifier = Modifier
                        .background(Violet100, RoundedCornerShape(6.dp))
                        .padding(horizontal = 8.dp, vertical = 3.dp),
                )
                // Weight 1 lets long titles wrap beside the chip. With the Row's Top alignment,
                // the chip stays at the title's first line.
                Text(
                    text = permission.title,
                    color = Slate900,
                    style = MaterialTheme.typography.bodyMedium,
                    modifier = Modifier.weight(1f),
                )
            }
        }
    }
}

@Composable
private fun ErrorContent(message: String, onRetry: () -> Unit) {
    // The error message is shown as the subtitle; a tap on the button only reports onRetry.
    CenterHeader(title = "Не получилось", subtitle = message)
    PrimaryButton(text = "Попробовать снова", onClick = onRetry)
}

// ----- Helpers ----------------------------------------------------------------------

private fun stepState(current: VerificationStage, item: VerificationStage): StepProgressState {
    // Compares declaration positions. With the current stage at ordinal 2, stages 0 and 1 are
    // Done, 2 is Active, and 3 is Pending. Since the current stage is always Active, there is no
    // case in which every step is Done.
    val currentIndex = current.ordinal
    val itemIndex = item.ordinal
    return when {
        itemIndex < currentIndex -> StepProgressState.Done
        itemIndex == currentIndex -> StepProgressState.Active
        else -> StepProgressState.Pending
    }
}

/**
 * Draws a rounded dashed border behind the content.
 */
private fun Modifier.dashedBorder(color: Color, cornerRadius: Dp): Modifier =
    this.drawBehind {
        // The stroke is centred on the outline, so half of the 1.5dp width lies outside the
        // bounds; in UploadDropZone the earlier clip removes that outer half.
        val widthPx = 1.5.dp.toPx()
        val cornerPx = cornerRadius.toPx()
        // The dash intervals are raw pixels, 12 drawn and 10 skipped with phase 0, so the dashes
        // look shorter on denser screens. The effect is built anew on every draw.
        val dash = Stroke(
            width = widthPx,
            pathEffect = DashPathEffect(floatArrayOf(12f, 10f), 0f).toComposePathEffect(),
        )
        // The corner radius matches the value the caller passes for the clip (16dp), so the dashes
        // follow the same rounded shape as the ripple and the click area.
        drawRoundRect(
            color = color,
            size = size,
            cornerRadius = CornerRadius(cornerPx, cornerPx),
            style = dash,
        )
    }
