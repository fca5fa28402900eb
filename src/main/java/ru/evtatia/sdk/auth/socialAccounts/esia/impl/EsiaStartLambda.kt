package ru.evtatia.sdk.auth.socialAccounts.esia.impl

import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaFallbackEvent
import ru.evtatia.sdk.auth.socialAccounts.esia.EsiaInitEvent

// variants 0 and 1 emit the init effect, any other variant the fallback effect
internal class EsiaStartLambda(private val variant: Int, private val owner: EsiaEventHandler) : suspend () -> Unit {
    /**
     * Any variant outside 0 and 1, negative ones included, takes the fallback branch.
     */
    override suspend fun invoke() = when (variant) {

        in setOf(0,1) -> { owner.effectHandler(EsiaInitEvent) }
        else -> {
            owner.effectHandler(EsiaFallbackEvent)
        }
    }
}
