package com.obrolio.core.data.cryptokey

/** Reads `isClient` through its getter, falling back to the declared field; false if neither works. */
fun readIsClientFlag(target: Any): Boolean {
    val viaGetter = runCatching {
        target.javaClass.getMethod("isClient").invoke(target) as Boolean
    }
    // A missing getter or non-Boolean result falls through to the field lookup.
    if (viaGetter.isSuccess) return viaGetter.getOrThrow()
    return runCatching {
        val f = target.javaClass.getDeclaredField("isClient")
        f.isAccessible = true
        f.getBoolean(target)
    }.getOrElse { false }
}
