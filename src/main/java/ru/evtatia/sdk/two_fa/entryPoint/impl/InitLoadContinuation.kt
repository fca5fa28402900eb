/*
 * Loads from an Init state: it casts the view model's interactor to AuthContextLoader and fetches
 * the context for that state's process id.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint

class InitLoadContinuation(
    val outer: EntryPointViewModel,
    val init: EntryPoint.State.Init,
) {
    suspend operator fun invoke() =
        (outer.interactor as AuthContextLoader).loadAuthContext(init.processId)
}
