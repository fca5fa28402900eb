/*
 * Draws a selection screen: a back bar over a scrolling column with a header, two selection cards,
 * a text link and a footer. The screen holds no state; each tap goes straight to one of the four
 * caller-supplied callbacks, so navigation lives entirely outside it.
 */
package com.obrolio.feature.main.mchd

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.BackTopBar
import com.obrolio.core.designsystem.component.SelectionCard
import com.obrolio.core.designsystem.component.TextLinkButton
import com.obrolio.core.designsystem.theme.Slate500
import com.obrolio.core.designsystem.theme.Slate900
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.UploadFile
import androidx.compose.material.icons.outlined.PersonAdd
import androidx.compose.material3.MaterialTheme

@Composable
fun MchdSelectorScreen(
    onBack: () -> Unit,
    onXmlClick: () -> Unit,
    onEmployeeClick: () -> Unit,
    onMyTrustClick: () -> Unit,
) {
    // This outer column does not scroll, so BackTopBar stays in place while the inner column
    // scrolls beneath it.
    Column(modifier = Modifier.fillMaxSize()) {
        BackTopBar(onBack = onBack)
        // Padding comes after verticalScroll, so the 16.dp inset lies inside the scrolled content;
        // spacedBy(16.dp) also puts gaps around each Spacer below.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            Header()
            SelectionCard(
                title = "У меня есть XML-файл",
                icon = Icons.Outlined.UploadFile,
                onClick = onXmlClick,
                subtitle = "Загрузите файл МЧД — привяжем к вашему аккаунту",
            )
            SelectionCard(
                title = "Отправить сотруднику",
                icon = Icons.Outlined.PersonAdd,
                onClick = onEmployeeClick,
                subtitle = "Сотрудник сам загрузит МЧД по ссылке",
            )
            // With spacedBy on both sides, the real gap above the link is 16 + 4 + 16 = 36.dp.
            Spacer(Modifier.height(4.dp))
            TextLinkButton(
                text = "Мои доверенности — список привязанных МЧД",
                onClick = onMyTrustClick,
                modifier = Modifier.fillMaxWidth(),
            )
            // Likewise the footer sits 16 + 12 + 16 = 44.dp below the link, and the last Spacer
            // leaves 16 + 16 = 32.dp after it.
            Spacer(Modifier.height(12.dp))
            Footer()
            Spacer(Modifier.height(16.dp))
        }
    }
}

@Composable
private fun Header() {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = "Добавить МЧД",
            style = MaterialTheme.typography.titleLarge,
            color = Slate900,
        )
        // TextAlign.Center keeps the subtitle centred even when it wraps onto several lines.
        Text(
            text = "Выберите подходящий сценарий",
            style = MaterialTheme.typography.bodyMedium,
            color = Slate500,
            textAlign = TextAlign.Center,
        )
    }
}

@Composable
private fun Footer() {
    // fillMaxWidth lets TextAlign.Center centre across the full width, since the parent column
    // does not centre its children.
    Text(
        text = "КУБ · Машиносчитаемая доверенность",
        style = MaterialTheme.typography.bodySmall,
        color = Slate500,
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Center,
    )
}
