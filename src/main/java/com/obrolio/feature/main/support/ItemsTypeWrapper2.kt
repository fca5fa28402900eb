/*
 * Turns a per-item content-type function into a per-index one: the entry at index in items goes to
 * contentType, and its result is returned, null included.
 */
package com.obrolio.feature.main.support

import com.obrolio.core.data.support.model.Obrashchenie

class ItemsTypeWrapper2(private val contentType: Function1<Obrashchenie, Any?>, private val items: List<Obrashchenie>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
