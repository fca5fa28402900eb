/*
 * When invoked, passes the input's value to the owner's scope and returns its result.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.impl

import unnamed.TokenInput

internal class EsiaTokenLambda(private val owner: EsiaEventHandler, private val input: TokenInput) : suspend () -> Any? {
    override suspend fun invoke(): Any? = owner.scope(input.value)
}
