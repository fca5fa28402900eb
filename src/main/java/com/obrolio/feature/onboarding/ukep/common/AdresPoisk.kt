/*
 * Builds the address search UI for an onboarding step: a tappable address field and a full-screen
 * overlay with a text field, suggestions and a manual-entry link, plus a helper that joins address
 * parts into one line. The field reports its vertical position in root coordinates, and the caller
 * passes it to the overlay as startY. The overlay is driven by AdresPoiskUi (otkryt, zapros,
 * ishchem, podskazki) and reports back through callbacks. On opening, the text field is measured
 * at rest and then slid from startY to that spot; on closing, it slides back and only then leaves
 * composition.
 */
package com.obrolio.feature.onboarding.ukep.common

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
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
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.LocationOn
import androidx.compose.material.icons.filled.Search
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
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
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.dadata.model.AddressSuggestion
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Slate100
import com.obrolio.core.designsystem.theme.Slate50
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import kotlinx.coroutines.launch

/**
 * Trims each part, drops empty ones and joins the rest with ", " in the fixed order settlement,
 * city, street, house; for example ("", " Moscow ", "Tverskaya", "7") gives "Moscow, Tverskaya,
 * 7", and all-blank input gives an empty string.
 */
fun adresOdnoyStrokoy(
    settlement: String,
    city: String,
    street: String,
    house: String,
): String =
    listOf(settlement, city, street, house)
        .map(String::trim)
        .filter(String::isNotEmpty)
        .joinToString(", ")

// Полноэкранный оверлей поиска адреса: поле ввода «выезжает» с места поля-кнопки
// (startY) на своё место, под ним подсказки и кнопка ручного ввода.
@Composable
fun AdresPoiskOverlay(
    ui: AdresPoiskUi,
    startY: Float,
    onZapros: (String) -> Unit,
    onVybrat: (AddressSuggestion) -> Unit,
    onZakryt: () -> Unit,
) {
    // vidim keeps the overlay composed; it turns true as soon as otkryt does, but turns false only
    // after the closing slide ends, so the exit stays visible.
    var vidim by remember { mutableStateOf(false) }
    // startovali makes the opening animation run once per opening, even if vidim or mestoPokoya
    // change again; it is reset only when closing finishes.
    var startovali by remember { mutableStateOf(false) }
    // Положение поля ввода по вертикали в покое; от него считается сдвиг анимации.
    var mestoPokoya by remember { mutableStateOf<Float?>(null) }
    // sdvig is the text field's translationY in pixels, where 0 is its resting place.
    val sdvig = remember { Animatable(0f) }
    // prozrachnost fades the backdrop and everything below the field between 0 and 1.
    val prozrachnost = remember { Animatable(0f) }
    val focusRequester = remember { FocusRequester() }
    val keyboard = LocalSoftwareKeyboardController.current

    // Back closes only while otkryt is true; during the closing animation the handler is disabled.
    BackHandler(enabled = ui.otkryt) { onZakryt() }

    // Keyed on otkryt, so each change restarts the effect, and a new value cancels a closing
    // animation still in progress.
    LaunchedEffect(ui.otkryt) {
        if (ui.otkryt) {
            vidim = true
        } else if (vidim) {
            keyboard?.hide()
            // Target is the distance back to the field-button: with startY 400 and mestoPokoya 120
            // the field slides to +280; if the resting place was never measured, it stays put and
            // only fades.
            val cel = mestoPokoya?.let { startY - it } ?: 0f
            // The fade runs in a child coroutine alongside the 300 ms slide, and vidim is cleared
            // only after the slide completes.
            launch { prozrachnost.animateTo(0f, tween(200)) }
            sdvig.animateTo(cel, tween(300, easing = FastOutSlowInEasing))
            vidim = false
            // mestoPokoya is kept, so later openings can start at once with the stored resting Y.
            startovali = false
        }
    }

    // Runs once vidim is true and the resting Y is known; on the first opening the field is
    // composed invisibly just to be measured, and that measurement restarts this effect.
    LaunchedEffect(vidim, mestoPokoya) {
        val mesto = mestoPokoya ?: return@LaunchedEffect
        if (!vidim || startovali) return@LaunchedEffect
        startovali = true
        // Puts the field exactly over the field-button, e.g. startY 400 and resting 120 gives
        // +280, then slides it to 0 over 360 ms while the backdrop fades in over 260 ms.
        sdvig.snapTo(startY - mesto)
        launch { prozrachnost.animateTo(1f, tween(260)) }
        sdvig.animateTo(0f, tween(360, easing = FastOutSlowInEasing))
        // Focus and keyboard come only after the slide; if closing starts mid-slide, the closing
        // animateTo on sdvig cancels this one and this coroutine ends before focusing.
        focusRequester.requestFocus()
        keyboard?.show()
    }

    // While hidden nothing is drawn, but the state above survives because it is remembered before
    // this return.
    if (!vidim) return

    val forma = RoundedCornerShape(16.dp)
    // Taps that reach the backdrop, rather than being consumed by a child, close the overlay.
    Box(
        Modifier
            .fillMaxSize()
            .background(Slate50.copy(alpha = prozrachnost.value * 0.97f))
            .pointerInput(Unit) { detectTapGestures(onTap = { onZakryt() }) },
    ) {
        // imePadding keeps the field and suggestions above the soft keyboard.
        Column(
            Modifier
                .fillMaxSize()
                .statusBarsPadding()
                .imePadding()
                .padding(horizontal = 16.dp),
        ) {
            Spacer(Modifier.height(12.dp))
            TextField(
                value = ui.zapros,
                onValueChange = onZapros,
                modifier = Modifier
                    .fillMaxWidth()
                    .onGloballyPositioned {
                        // Records the resting Y only once; this modifier sits before
                        // graphicsLayer, so the animated translationY is not part of the measured
                        // position.
                        if (mestoPokoya == null) mestoPokoya = it.positionInRoot().y
                    }
                    .graphicsLayer {
                        translationY = sdvig.value
                        // Hidden until startovali, so the frames before the snap don't show the
                        // field at its resting place.
                        alpha = if (startovali) 1f else 0f
                    }
                    .shadow(
                        10.dp,
                        forma,
                        ambientColor = Slate900.copy(alpha = 0.06f),
                        spotColor = Slate900.copy(alpha = 0.16f),
                    )
                    .focusRequester(focusRequester),
                placeholder = { Text("Найти адрес") },
                leadingIcon = { Icon(Icons.Filled.Search, contentDescription = null) },
                trailingIcon = {
                    // Непустой запрос — очистить, пустой — закрыть оверлей.
                    IconButton(onClick = { if (ui.zapros.isNotEmpty()) onZapros("") else onZakryt() }) {
                        Icon(Icons.Filled.Close, contentDescription = null)
                    }
                },
                singleLine = true,
                shape = forma,
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Violet600,
                    unfocusedIndicatorColor = White,
                    focusedContainerColor = White,
                    unfocusedContainerColor = White,
                    cursorColor = Violet600,
                ),
            )
            // The hint, suggestions and manual-entry link fade with the backdrop but do not slide.
            Column(Modifier.graphicsLayer { alpha = prozrachnost.value }) {
                Spacer(Modifier.height(10.dp))
                Text(
                    "Начните с города — подставим индекс, регион, улицу и дом. Не нашли — введите адрес вручную.",
                    modifier = Modifier.padding(horizontal = 4.dp),
                    color = Slate500,
                    style = MaterialTheme.typography.bodySmall,
                )
                Spacer(Modifier.height(10.dp))
                // The spinner shows only while a search runs and nothing is listed yet; existing
                // suggestions stay visible during a new search.
                if (ui.ishchem && ui.podskazki.isEmpty()) {
                    Row(
                        Modifier.padding(horizontal = 4.dp, vertical = 6.dp),
                        horizontalArrangement = Arrangement.spacedBy(10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        CircularProgressIndicator(Modifier.size(16.dp), color = Violet600, strokeWidth = 2.dp)
                        Text("Ищем адрес…", color = Slate500, style = MaterialTheme.typography.bodySmall)
                    }
                }
                if (ui.podskazki.isNotEmpty()) {
                    Column(
                        Modifier
                            .fillMaxWidth()
                            .shadow(
                                8.dp,
                                forma,
                                ambientColor = Slate900.copy(alpha = 0.05f),
                                spotColor = Slate900.copy(alpha = 0.12f),
                            )
                            .clip(forma)
                            .background(White),
                    ) {
                        // Weight with fill = false gives the LazyColumn the bounded height it
                        // needs, while letting it be shorter when there are few items.
                        LazyColumn(Modifier.weight(1f, fill = false)) {
                            // Keys combine the position and the label, so suggestions with the
                            // same label still get distinct keys.
                            itemsIndexed(ui.podskazki, key = { i, it -> "$i:${it.label}" }) { _, podskazka ->
                                Row(
                                    Modifier
                                        .fillMaxWidth()
                                        .clickable { onVybrat(podskazka) }
                                        .padding(horizontal = 14.dp, vertical = 13.dp),
                                    horizontalArrangement = Arrangement.spacedBy(10.dp),
                                    verticalAlignment = Alignment.Top,
                                ) {
                                    Icon(Icons.Filled.LocationOn, null, Modifier.size(18.dp), tint = Slate500)
                                    Column {
                                        Text(
                                            podskazka.label,
                                            color = Slate900,
                                            fontWeight = FontWeight.Medium,
                                            style = MaterialTheme.typography.bodyMedium,
                                        )
                                        // Postal code and region are joined with " · ", skipping
                                        // blank ones; a blank postal code with region "Moscow"
                                        // gives "Moscow", and if both are blank the line is
                                        // omitted.
                                        val meta = listOf(podskazka.postalCode, podskazka.region)
                                            .filter { !it.isBlank() }
                                            .joinToString(" · ")
                                        if (!meta.isBlank()) {
                                            Text(meta, color = Slate700, style = MaterialTheme.typography.bodySmall)
                                        }
                                    }
                                }
                                // A divider follows every item, including the last.
                                HorizontalDivider(color = Slate100)
                            }
                        }
                    }
                }
                Spacer(Modifier.height(10.dp))
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    // Manual entry only calls onZakryt; what happens next is up to the caller.
                    TextLinkButton("Ввести адрес вручную", onZakryt)
                }
            }
        }
    }
}

// Поле-кнопка адреса; сообщает своё положение по вертикали, чтобы оверлей
// начинал анимацию с этого места.
@Composable
fun AdresPoiskPole(
    adres: String,
    onClick: () -> Unit,
    onY: (Float) -> Unit,
) {
    val forma = RoundedCornerShape(14.dp)
    // The position is reported on every global layout change, in root coordinates, so it matches
    // the resting Y the overlay measures.
    Row(
        Modifier
            .fillMaxWidth()
            .onGloballyPositioned { onY(it.positionInRoot().y) }
            .shadow(
                6.dp,
                forma,
                ambientColor = Slate900.copy(alpha = 0.05f),
                spotColor = Slate900.copy(alpha = 0.12f),
            )
            .clip(forma)
            .background(White)
            .border(1.dp, if (adres.isBlank()) Violet600.copy(alpha = 0.45f) else Slate100, forma)
            .clickable(onClick = onClick)
            .padding(horizontal = 14.dp, vertical = 14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(Icons.Filled.Search, null, Modifier.size(20.dp), tint = Violet600)
        Column(Modifier.weight(1f)) {
            // A blank address shows the prompt and a muted hint; otherwise it shows the label
            // "Адрес" and the address, up to two lines.
            Text(
                text = if (adres.isBlank()) "Найти адрес" else "Адрес",
                color = Slate500,
                style = MaterialTheme.typography.labelMedium,
            )
            Text(
                text = if (adres.isBlank()) "Город, улица, дом — подставим индекс и регион" else adres,
                color = if (adres.isBlank()) Slate500 else Slate900,
                maxLines = 2,
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}

/**
 * Hint text, in the muted Slate500 colour.
 */
@Composable
private fun addressPlaceholder() {
    Text(
        text = "Город, улица, дом",
        color = Slate500,
    )
}

@Composable
private fun addressClearIcon() {
    // Unlike the overlay's close icon, this one carries the spoken description "Закрыть".
    Icon(
        imageVector = Icons.Filled.Close,
        contentDescription = "Закрыть",
        tint = Slate500,
    )
}

@Composable
private fun addressInfoIcon() {
    // Decorative icon with no content description, tinted Violet600.
    Icon(
        imageVector = Icons.Outlined.Info,
        contentDescription = null,
        tint = Violet600,
    )
}
