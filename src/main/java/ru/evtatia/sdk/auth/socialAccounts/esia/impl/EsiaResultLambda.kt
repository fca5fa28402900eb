/*
 * When invoked, turns a DeeplinkReceived event's uri into a FinishWithData effect for the owner's
 * effectHandler; the source must be a DeeplinkReceived.
 */
package ru.evtatia.sdk.auth.socialAccounts.esia.impl

import ru.evtatia.sdk.auth.socialAccounts.esia.DeeplinkReceived
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaEvent
import ru.evtatia.sdk.auth.socialAccounts.esia.FinishWithData

internal class EsiaResultLambda(private val owner: EsiaEventHandler, private val source: EsiaEvent) : suspend () -> Unit {
    override suspend fun invoke() {
        owner.effectHandler(FinishWithData((source as DeeplinkReceived).uri))
    }
}
