/*
 * Supplies a fixed 16 dp vertical spacer that list items can emit inside a lazy list's item scope.
 */
package com.obrolio.feature.main.mchd.list

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun LazyItemScope.renderSpacer() {
    Spacer(Modifier.height(16.dp))
}
