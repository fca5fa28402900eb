/*
 * Holds three fixed composable lambdas for lazy-list items on the FAQ screen: a bold heading, the
 * support contacts card, and an 8 dp spacer. Each is an object property, so it is built once and
 * the same lambda instance is reused wherever it is passed.
 */
package com.obrolio.feature.main.faq

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.obrolio.core.designsystem.theme.Slate900

internal object ComposableSingletonsFaqScreenKt {
    /**
     * The heading keeps a 4 dp bottom gap and bolds the theme's headlineSmall style rather than
     * defining a separate text style.
     */
    val faqTitleContent: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = "Частые вопросы",
            modifier = Modifier.padding(bottom = 4.dp),
            color = Slate900,
            style = MaterialTheme.typography.headlineSmall.copy(fontWeight = FontWeight.Bold),
        )
    }

    val supportContactsContent: @Composable LazyItemScope.() -> Unit = {
        SupportContactsCard()
    }

    /**
     * Adds a fixed 8 dp vertical gap between list items.
     */
    val spacerContent: @Composable LazyItemScope.() -> Unit = {
        Spacer(Modifier.height(8.dp))
    }
}
