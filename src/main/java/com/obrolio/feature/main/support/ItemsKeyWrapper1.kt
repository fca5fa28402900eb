/*
 * Turns a per-item key function into a per-index one: index picks the entry from items, and key
 * maps it.
 */
package com.obrolio.feature.main.support

import com.obrolio.core.data.support.model.Obrashchenie

class ItemsKeyWrapper1(private val key: Function1<Obrashchenie, Any>, private val items: List<Obrashchenie>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return key(items[index])
    }
}
