/*
 * Supplies a fixed vertical gap to place between items of a lazy list, called from inside an
 * item's scope.
 */
package com.obrolio.feature.onboarding.ukep.capoints

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/** Отступ в 16 dp между элементами списка. */
@Composable
internal fun itemSpacer(scope: LazyItemScope) {
    // Only the height is set, so the spacer adds 16 dp of vertical space and no width.
    Spacer(Modifier.height(16.dp))
}
