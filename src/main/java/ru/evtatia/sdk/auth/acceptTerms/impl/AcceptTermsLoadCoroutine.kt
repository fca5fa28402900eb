/*
 * Passes the referenced value to the request handler and returns its result.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl

import unnamed.Effects
import unnamed.ValueRef

internal suspend fun Effects.acceptTermsLoadCoroutine(request: ValueRef): Any? {
    return requestHandler(request.value)
}
