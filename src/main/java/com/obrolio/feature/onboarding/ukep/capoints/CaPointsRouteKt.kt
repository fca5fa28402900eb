/*
 * Shows a searchable list of offices grouped by city, taking all data from the view model's
 * uiState and passing a tapped office back through onSelect. CaPointsRoute keeps the info note,
 * search field and result count fixed at the top. Below them it shows a spinner, an error with
 * retry, or a lazy list. Text edits go straight to onQueryChange, and retry calls load, so the
 * model owns filtering and reloading. A group with more than one office gets a CityHeader worded
 * by officesWord, while a single-office group puts the city on the card itself.
 */
package com.obrolio.feature.onboarding.ukep.capoints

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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.obrolio.core.data.ca.model.CaOffice
import com.obrolio.core.designsystem.component.AppTextField
import com.obrolio.core.designsystem.component.LoadingSpinner
import com.obrolio.core.designsystem.component.SecondaryButton
import com.obrolio.core.designsystem.theme.Amber50
import com.obrolio.core.designsystem.theme.Amber700
import com.obrolio.core.designsystem.theme.Slate200
import com.obrolio.core.designsystem.theme.Slate400
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import com.obrolio.core.designsystem.theme.Violet100
import com.obrolio.core.designsystem.theme.Violet50
import com.obrolio.core.designsystem.theme.Violet600
import com.obrolio.core.designsystem.theme.White
import com.obrolio.feature.onboarding.component.ScreenTopBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material.icons.filled.Place


/**
 * The model defaults to a Hilt-provided instance scoped to the current navigation destination, so
 * callers normally pass only the two callbacks; the uiState fields read here are its only input.
 */
@Composable
internal fun CaPointsRoute(
    onBack: () -> Unit,
    onSelect: (CaOffice) -> Unit,
    model: CaOfficesViewModel = hiltViewModel(),
) {
    val typo = MaterialTheme.typography
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
    // updates arriving in the background are picked up when the screen returns.
    val state by model.uiState.collectAsStateWithLifecycle()
    Column(Modifier.fillMaxSize()) {
        ScreenTopBar("Где получить подпись", onBack)
        Column(Modifier.padding(horizontal = 16.dp)) {
            Spacer(Modifier.height(4.dp))
            // The two notes differ only in colour and text; which one appears depends solely on
            // hasApplication, and the office list below is shown either way.
            if (state.hasApplication) InfoNote() else NoApplicationNote()
            Spacer(Modifier.height(12.dp))
            AppTextField(
                value = state.query,
                onValueChange = model::onQueryChange,
                label = "Город или адрес",
            )
            Spacer(Modifier.height(4.dp))
            // The count line is hidden while loading or after an error, so a stale total never
            // appears beside the spinner or error text; a total of 0 shows the not-found message
            // instead of a zero count.
            if (!state.loading && state.error == null) {
                Text(
                    text = if (state.total == 0) "Ничего не найдено" else "Офисов: ${state.total}",
                    style = typo.bodySmall,
                    color = Slate500,
                    modifier = Modifier.padding(vertical = 6.dp),
                )
            }
        }
        when {
            // Loading is checked before error, so if both are set the spinner wins and the error
            // stays hidden until loading ends.
            state.loading -> Box(
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) { LoadingSpinner() }

            // orEmpty turns the nullable error into the non-null String that LoadFailed takes,
            // even though this branch is only reached when error is non-null.
            state.error != null -> LoadFailed(
                message = state.error.orEmpty(),
                onRetry = { model.load() },
            )

            else -> LazyColumn(
                Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                // LazyColumn needs every item key to be unique across the whole list, so this
                // relies on city names and office ids not repeating between groups; the "city-"
                // prefix keeps header keys apart from office keys.
                state.groups.forEach { section ->
                    if (section.offices.size > 1) {
                        item(key = "city-${section.city}") {
                            CityHeader(section.city, section.offices.size)
                        }
                    }
                    // showCity is true only when a group has one office, because no header names
                    // its city then; for a group of 3, the header reads "city · 3 офиса" and each
                    // card is titled with its address prefix instead.
                    items(
                        items = section.offices,
                        key = { it.id },
                    ) { office ->
                        CaOfficeCard(
                            office = office,
                            showCity = section.offices.size == 1,
                            onClick = { onSelect(office) },
                        )
                    }
                }
                // A trailing item adds 4dp after the last card, on top of the 10dp item spacing,
                // so the list does not end flush with the bottom edge.
                item { androidx.compose.foundation.layout.Spacer(Modifier.height(4.dp)) }
            }
        }
    }
}

/**
 * One tappable office row; clickable comes before padding in the modifier chain, so the whole card
 * including its inner padding responds to taps.
 */
@Composable
private fun CaOfficeCard(
    office: CaOffice,
    showCity: Boolean,
    onClick: () -> Unit,
) {
    val typo = MaterialTheme.typography
    Row(
        Modifier
            .fillMaxWidth()
            .background(White, RoundedCornerShape(14.dp))
            .border(1.dp, Slate200, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            Modifier
                .size(40.dp)
                .background(Violet100, CircleShape),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                Icons.Filled.Place,
                contentDescription = null,
                modifier = Modifier.size(22.dp),
                tint = Violet600,
            )
        }
        Column(Modifier.weight(1f)) {
            Text(
                text = if (showCity) office.city else {
                    // substringBefore returns the whole string when there is no comma, so an
                    // address "Lenina st, 5" gives the title "Lenina st" and an address with no
                    // comma is shown twice.
                    office.address.substringBefore(",")
                },
                style = typo.titleMedium.copy(fontWeight = FontWeight.SemiBold),
                color = Slate900,
            )
            Spacer(Modifier.height(2.dp))
            Text(
                text = office.address,
                style = typo.bodySmall,
                color = Slate500,
            )
        }
        // Both icons have a null contentDescription, so screen readers announce only the card's
        // two texts.
        Icon(
            Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Slate400,
        )
    }
}

/**
 * Separates groups inside the single lazy list; it carries no click handling and is only emitted
 * for groups with two or more offices.
 */
@Composable
private fun CityHeader(city: String, count: Int) {
    Text(
        text = "$city · ${officesWord(count)}",
        style = MaterialTheme.typography.bodySmall,
        color = Slate400,
        modifier = Modifier.padding(start = 2.dp, top = 6.dp),
    )
}

/** «4 офиса» / «5 офисов» / «1 офис». */
fun officesWord(count: Int): String {
    // Russian plurals: 11 to 14 take "офисов" whatever the last digit is, so 12 gives "12 офисов",
    // 21 gives "21 офис", 23 gives "23 офиса", and 0 or 25 give "офисов". A negative count keeps
    // its sign under %, so -1 falls through to "офисов".
    val mod100 = count % 100
    val mod10 = count % 10
    val word = when {
        mod100 in 11..14 -> "офисов"
        mod10 == 1 -> "офис"
        mod10 in 2..4 -> "офиса"
        else -> "офисов"
    }
    return "$count $word"
}

/**
 * Amber warning shown when there is no application yet, telling the user that booking becomes
 * possible only after applying.
 */
@Composable
private fun NoApplicationNote() {
    val typo = MaterialTheme.typography
    Row(
        Modifier
            .fillMaxWidth()
            .background(Amber50, RoundedCornerShape(12.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Amber700,
        )
        Text(
            text = "Офисы можно посмотреть сейчас, но записаться получится только после " +
                "заявки — удостоверяющий центр принимает запись к конкретной заявке.",
            style = typo.bodyMedium,
            color = Slate700,
        )
    }
}

/**
 * Violet note shown once an application exists, explaining that choosing an office leads straight
 * to free time slots.
 */
@Composable
private fun InfoNote() {
    val typo = MaterialTheme.typography
    Row(
        Modifier
            .fillMaxWidth()
            .background(Violet50, RoundedCornerShape(12.dp))
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            Icons.Outlined.Info,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Violet600,
        )
        Text(
            text = "Первый раз личность подтверждают в офисе удостоверяющего центра. Выберите " +
                "удобный — сразу покажем свободное время и запишем.",
            style = typo.bodyMedium,
            color = Slate700,
        )
    }
}

/**
 * Shows the error message as given, with no mapping, followed by a retry button; content starts
 * 40dp from the top rather than being centred vertically.
 */
@Composable
private fun LoadFailed(message: String, onRetry: () -> Unit) {
    val typo = MaterialTheme.typography
    Column(
        Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Spacer(Modifier.height(40.dp))
        Text(text = message, style = typo.bodyMedium, color = Slate700)
        Spacer(Modifier.height(16.dp))
        SecondaryButton(text = "Попробовать ещё раз", onClick = onRetry)
    }
}
