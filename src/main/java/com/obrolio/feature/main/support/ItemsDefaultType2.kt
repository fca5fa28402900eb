/*
 * Default content type for Obrashchenie items, returning null for every item whatever it holds.
 */
package com.obrolio.feature.main.support

import com.obrolio.core.data.support.model.Obrashchenie

object ItemsDefaultType2 : Function1<Obrashchenie, Any?> {
    override fun invoke(item: Obrashchenie): Any? {
        return null
    }
}
