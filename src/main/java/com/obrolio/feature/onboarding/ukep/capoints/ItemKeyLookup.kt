package com.obrolio.feature.onboarding.ukep.capoints

/** Ключ элемента LazyRow по индексу. */
class ItemKeyLookup(
    private val key: (Any?) -> Any,
    private val items: List<Any?>,
) : (Int) -> Any {
    /**
     * Index must be within items or this throws; the key must be non-null.
     */
    override fun invoke(index: Int): Any = key(items[index])
}
