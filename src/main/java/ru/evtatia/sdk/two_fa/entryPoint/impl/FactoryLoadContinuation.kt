/*
 * Deferred initial load that fetches the auth context for the factory's configured process id.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

class FactoryLoadContinuation(
    val factory: EntryPointViewModelFactory,
) {
    suspend operator fun invoke() =
        factory.contextLoader.loadAuthContext(factory.config.processId)
}
