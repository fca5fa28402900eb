/*
 * Reloads from an InitialError state: it casts the view model's interactor to AuthContextLoader
 * and fetches the context for that state's process id.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint

class InitialErrorLoadContinuation(
    val outer: EntryPointViewModel,
    val initialError: EntryPoint.State.InitialError,
) {
    suspend operator fun invoke() =
        (outer.interactor as AuthContextLoader).loadAuthContext(initialError.processId)
}
