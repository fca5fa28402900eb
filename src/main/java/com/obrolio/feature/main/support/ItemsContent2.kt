/*
 * Turns an index into a lazy-list item: the entry at that index in items is drawn by
 * ObrashchenieRow, with a callback that hands that entry to onOpen.
 */
package com.obrolio.feature.main.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.obrolio.core.data.support.model.Obrashchenie

class ItemsContent2(private val items: List<Obrashchenie>, private val onOpen: Function1<Obrashchenie, Unit>) {
    val content: @Composable LazyItemScope.(index: Int) -> Unit = { index ->
        val obrashchenie = items[index]
        ObrashchenieRow(obrashchenie, { onOpen.invoke(obrashchenie) })
    }
}
