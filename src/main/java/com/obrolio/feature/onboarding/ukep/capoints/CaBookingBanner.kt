/*
 * Draws a tappable card for an existing booking: a calendar icon, a bold line with the slot
 * rendered through CaDates.slotTitle, a muted line with the place, and a trailing arrow. It keeps
 * no state of its own, so everything shown comes from the record, and a tap anywhere on the card
 * calls onClick.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.data.ca.model.CaBookingRecord
import com.obrolio.core.designsystem.theme.Green100
import com.obrolio.core.designsystem.theme.Green50
import com.obrolio.core.designsystem.theme.Green700
import com.obrolio.core.designsystem.theme.Slate700
import com.obrolio.core.designsystem.theme.Slate900
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.EventAvailable
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight

/** Баннер с текущей записью на приём; нажатие вызывает [onClick]. */
@Composable
fun CaBookingBanner(record: CaBookingRecord, onClick: () -> Unit) {
    // Background and border come before clickable, and clickable comes before padding. This keeps
    // the 14dp inset inside the rounded border while still counting it as touch area.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Green50, RoundedCornerShape(14.dp))
            .border(1.dp, Green100, RoundedCornerShape(14.dp))
            .clickable(onClick = onClick)
            .padding(14.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // This icon and the trailing arrow are decorative, so neither has a content description;
        // the two texts carry the meaning.
        Icon(
            imageVector = Icons.Filled.EventAvailable,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Green700,
        )
        // weight(1f) gives the texts all the width left over by the two fixed 20dp icons, which
        // keeps the arrow pinned to the end.
        Column(modifier = Modifier.weight(1f)) {
            // An unparsable slot is shown as stored; "2026-05-18 10:00" becomes "Вы записаны: Пн,
            // 18 мая, 10:00".
            Text(
                text = "Вы записаны: ${CaDates.slotTitle(record.slot)}",
                color = Slate900,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.SemiBold),
            )
            Spacer(Modifier.height(2.dp))
            // Blank parts are dropped so no stray comma appears. City "Казань" with a blank
            // address gives "Казань", and if both are blank the line is empty.
            val place = listOf(record.city, record.address).filter { it.isNotBlank() }
                .joinToString(", ")
            Text(text = place, color = Slate700, style = MaterialTheme.typography.bodySmall)
        }
        Icon(
            imageVector = Icons.AutoMirrored.Filled.KeyboardArrowRight,
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = Green700,
        )
    }
}
