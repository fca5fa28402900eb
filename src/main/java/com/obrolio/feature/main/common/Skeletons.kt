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

/**
 * Loading placeholder for a list row: two text bars beside a pill, then two shorter lines below.
 * The Card content stacks its children vertically.
 */
@Composable
internal fun rowSkeleton() {
    Card(modifier = Modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f) gives the text bars the width left over after the 12dp gap and the fixed
            // 76dp pill. Their fillMaxWidth fractions are taken from that remainder.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                SkeletonBox(Modifier.height(16.dp).fillMaxWidth(0.5f))
                SkeletonBox(Modifier.height(12.dp).fillMaxWidth(0.7f))
            }
            Spacer(Modifier.width(12.dp))
            // A 999dp radius is larger than half the 24dp height. Compose shrinks the corners to
            // fit, which gives fully round pill ends.
            SkeletonBox(Modifier.size(76.dp, 24.dp), shape = RoundedCornerShape(999.dp))
        }
        Spacer(Modifier.height(12.dp))
        SkeletonBox(Modifier.height(12.dp).fillMaxWidth(0.8f))
        Spacer(Modifier.height(8.dp))
        SkeletonBox(Modifier.height(12.dp).fillMaxWidth(0.45f))
    }
}

/**
 * Loading placeholder for a plan card: an icon, two text bars and a pill, then two bulleted lines,
 * then a footer row.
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
                // The 8dp circles stand in for bullet dots.
                SkeletonBox(Modifier.size(8.dp), shape = CircleShape)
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
            // The weighted spacer pushes the last bar to the trailing edge.
            Spacer(Modifier.weight(1f))
            SkeletonBox(Modifier.size(56.dp, 12.dp))
        }
    }
}
