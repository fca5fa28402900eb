/*
 * Compose placeholder layouts built from SkeletonBox shapes, standing in for list rows, plan
 * cards, document cards and simple cards while data loads. Each card skeleton is a fixed
 * arrangement of bars, dots and pills. Their sizes are fixed dp values or fractions of the width
 * left to them. The two list variants take only a count and stack that many cards 12dp apart; the
 * others take no parameters and hold no state.
 */
package com.obrolio.feature.main.common

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.component.SkeletonBox
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.graphics.RectangleShape
import com.obrolio.core.designsystem.component.SoftCard
import com.obrolio.core.designsystem.theme.White

/**
 * Two text bars on the left and a pill on the right, then two shorter bars stacked under the row
 * inside the same card.
 */
@Composable
internal fun rowSkeleton() {
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives this column whatever width is left after the 12dp spacer and the
            // 76dp pill, so fillMaxWidth(0.5f) is half of that remainder, not half of the card.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                SkeletonBox(Modifier.height(16.dp).fillMaxWidth(0.5f))
                SkeletonBox(Modifier.height(12.dp).fillMaxWidth(0.7f))
            }
            Spacer(Modifier.width(12.dp))
            // A 999dp corner radius far exceeds half of the 24dp height, which gives the shape
            // fully rounded ends like a pill.
            SkeletonBox(Modifier.size(76.dp, 24.dp), shape = RoundedCornerShape(999.dp))
        }
        Spacer(Modifier.height(12.dp))
        SkeletonBox(Modifier.height(12.dp).fillMaxWidth(0.8f))
        Spacer(Modifier.height(8.dp))
        SkeletonBox(Modifier.height(12.dp).fillMaxWidth(0.45f))
    }
}

/**
 * A square icon, a title column and a pill badge on top, then two bullet lines, then a footer with
 * a pill on the left and a short bar on the right.
 */
@Composable
internal fun planCardSkeleton() {
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkeletonBox(Modifier.size(42.dp), shape = RoundedCornerShape(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                SkeletonBox(Modifier.height(16.dp).fillMaxWidth(0.55f))
                SkeletonBox(Modifier.height(12.dp).fillMaxWidth(0.35f))
            }
            SkeletonBox(
                Modifier.size(76.dp, 24.dp),
                shape = RoundedCornerShape(999.dp),
            )
        }

        Spacer(Modifier.height(14.dp))
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SkeletonBox(Modifier.size(8.dp), shape = CircleShape)
                // Unlike the top row, this Row has no fillMaxWidth, so the fraction applies to the
                // width still free after the 8dp dot and the 10dp gap.
                SkeletonBox(Modifier.height(12.dp).fillMaxWidth(0.6f))
            }
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                SkeletonBox(Modifier.size(8.dp), shape = CircleShape)
                SkeletonBox(Modifier.height(12.dp).fillMaxWidth(0.5f))
            }
        }

        Spacer(Modifier.height(14.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SkeletonBox(
                Modifier.size(64.dp, 20.dp),
                shape = RoundedCornerShape(999.dp),
            )
            // The weighted spacer takes up all the free width, which pushes the 56dp bar against
            // the right edge.
            Spacer(Modifier.weight(1f))
            SkeletonBox(Modifier.size(56.dp, 12.dp))
        }
    }
}

/**
 * Скелетон карточки документа.
 */
@Composable
fun DocumentCardSkeleton() {
    SoftCard {
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Together with the 8dp spacedBy gap, this 1dp spacer moves the header row down to 9dp
            // from the top of the content.
            Spacer(modifier = Modifier.height(1.dp))
            // Шапка карточки: бейдж + статус + дата
            Row(verticalAlignment = Alignment.CenterVertically) {
                SkeletonBox(Modifier.background(White, RectangleShape).size(26.dp, 22.dp))
                Spacer(modifier = Modifier.width(8.dp))
                Column {
                    SkeletonBox(Modifier.size(60.dp, 12.dp))
                    Spacer(modifier = Modifier.height(4.dp))
                    SkeletonBox(Modifier.size(72.dp, 10.dp))
                }
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
                // The widest header bar comes after the two-line date column with an 8dp gap.
                SkeletonBox(Modifier.padding(0.dp).background(White, RectangleShape).size(80.dp, 22.dp))
            }
            // Название документа
            SkeletonBox(Modifier.size(220.dp, 18.dp))
            // The second title bar is shorter (180dp against 220dp).
            SkeletonBox(Modifier.size(180.dp, 18.dp))
            // Код проекта
            SkeletonBox(Modifier.size(120.dp, 14.dp))
        }
    }
}

/**
 * Stacks count document skeletons 12dp apart below an 8dp top padding. With the default of 4, that
 * is four cards plus 36dp of gaps. A count of zero or less leaves the column empty, since repeat
 * then runs no iterations.
 */
@Composable
fun DocumentListSkeleton(count: Int = 4) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        repeat(count) { DocumentCardSkeleton() }
    }
}

/** Скелетон простой карточки. */
@Composable
fun SimpleCardSkeleton() {
    SoftCard {
        // 10dp gaps separate the icon header row from the two narrower bars below it.
        Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
            // Заголовок с иконкой
            Row(verticalAlignment = Alignment.CenterVertically) {
                SkeletonBox(Modifier.background(White, RectangleShape).size(36.dp, 22.dp))
                Spacer(modifier = Modifier.width(8.dp))
                SkeletonBox(Modifier.size(150.dp, 16.dp))
            }
            // Заголовок 2-й строки
            SkeletonBox(Modifier.size(180.dp, 14.dp))
            SkeletonBox(Modifier.background(White, RectangleShape).size(120.dp, 12.dp))
        }
    }
}

/**
 * Stacks count simple card skeletons 12dp apart, three by default, with no top padding, unlike
 * DocumentListSkeleton.
 */
@Composable
fun SimpleListSkeleton(count: Int = 3) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        repeat(count) { SimpleCardSkeleton() }
    }
}
