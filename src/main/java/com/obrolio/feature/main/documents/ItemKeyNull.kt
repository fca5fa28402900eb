/*
 * A mapping that returns null for any item it is given.
 */
package com.obrolio.feature.main.documents

internal object ItemKeyNull : (Any?) -> Any? {
    override fun invoke(item: Any?): Nothing? = null
}
