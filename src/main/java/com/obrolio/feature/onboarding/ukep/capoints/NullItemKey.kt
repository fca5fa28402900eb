package com.obrolio.feature.onboarding.ukep.capoints

/** Возвращает null для любого элемента. */
object NullItemKey : (Any?) -> Any? {
    /**
     * The argument is ignored; one shared instance serves every caller.
     */
    override fun invoke(it: Any?): Any? = null
}
