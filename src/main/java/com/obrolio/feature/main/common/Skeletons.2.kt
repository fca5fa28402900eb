package com.obrolio.feature.main.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.SoftCard
import com.obrolio.core.designsystem.theme.white

/**
 * Скелетон карточки документа.
 */
@Composable
fun DocumentCardSkeleton() {
    SoftCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // With the 8dp column spacing this puts the header row 9dp below the card's top edge
            // rather than flush with it.
            Spacer(modifier = Modifier.height(1.dp))
            // Шапка карточки: бейдж + статус + дата
            Row(verticalAlignment = Alignment.CenterVertically) {
                SkeletonBox(width = 26.dp, height = 22.dp, modifier = Modifier.background(white, RectangleShape))
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    SkeletonBox(width = 60.dp, height = 12.dp)
                    Spacer(modifier = Modifier.height(4.dp))
                    SkeletonBox(width = 72.dp, height = 10.dp)
                }
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
                SkeletonBox(
                    width = 80.dp,
                    height = 22.dp,
                    modifier = Modifier.padding(0.dp).background(white, RectangleShape)
                )
            }
            // Название документа
            SkeletonBox(width = 220.dp, height = 18.dp)
            // Together with the bar above, the title placeholder spans two 18dp lines.
            SkeletonBox(width = 180.dp, height = 18.dp)
            // Код проекта
            SkeletonBox(width = 120.dp, height = 14.dp)
        }
    }
}

/**
 * Four cards by default with 12dp between them, so the gaps add 36dp.
 */
@Composable
fun DocumentListSkeleton(count: Int = 4) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // A zero or negative count draws no cards; the column and its 8dp top padding are still
        // laid out.
        repeat(count) { DocumentCardSkeleton() }
    }
}

/** Скелетон простой карточки. */
@Composable
fun SimpleCardSkeleton() {
    SoftCard {
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Заголовок с иконкой
            Row(verticalAlignment = Alignment.CenterVertically) {
                SkeletonBox(width = 36.dp, height = 22.dp, modifier = Modifier.background(white, RectangleShape))
                Spacer(modifier = Modifier.width(8.dp))
                SkeletonBox(width = 150.dp, height = 16.dp)
            }
            // Заголовок 2-й строки
            SkeletonBox(width = 180.dp, height = 14.dp)
            SkeletonBox(width = 120.dp, height = 12.dp, modifier = Modifier.background(white, RectangleShape))
        }
    }
}

/**
 * Three cards by default with 12dp gaps, 24dp of spacing in total.
 */
@Composable
fun SimpleListSkeleton(count: Int = 3) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Same as DocumentListSkeleton for a count of zero or less, but without the top padding.
        repeat(count) { SimpleCardSkeleton() }
    }
}
