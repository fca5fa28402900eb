/*
 * Emits a navigation effect that carries the loaded context's available session options. The held
 * action must be LoadingContextSuccess, because it is cast to that type.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint

class NavigateToConfirmationContinuation(
    val outer: EntryPointViewModel,
    val action: EntryPoint.Action,
) {
    suspend operator fun invoke() {
        outer.showEffect(
            EntryPoint.Effect.NavigateToConfirmation(
                (action as EntryPoint.Action.LoadingContextSuccess).context.availableSessionOptions
            )
        )
    }
}
