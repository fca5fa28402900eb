/*
 * Supplies item content for a lazy support list: two section headers that pass fixed labels to
 * Razdel, and a hint shown when the list has no requests. As LazyItemScope extensions, they can
 * only be called inside a lazy list item.
 */
package com.obrolio.feature.main.support

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate500

/** Заголовок секции «Открытые». */
@Composable
internal fun LazyItemScope.openSection() = Razdel("Открытые")

/** Подсказка, когда обращений ещё нет. */
@Composable
internal fun LazyItemScope.emptyListText() {
    // The 24 dp vertical padding spaces the hint above and below within its item. Its colour comes
    // from the design-system Slate500 and its text style from the Material theme's bodyMedium.
    Text(
        text = "Обращений пока нет. Напишите нам — ответим здесь, в приложении.",
        color = Slate500, style = MaterialTheme.typography.bodyMedium,
        modifier = Modifier.padding(vertical = 24.dp),
    )
}

/** Заголовок секции «Закрытые». */
@Composable
internal fun LazyItemScope.closedSection() = Razdel("Закрытые")
