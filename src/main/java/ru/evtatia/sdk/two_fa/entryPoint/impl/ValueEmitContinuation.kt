/*
 * Deferred step that, when invoked, publishes the held output's state through the view model's
 * showState.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import unnamed.Output

class ValueEmitContinuation(
    val outer: EntryPointViewModel,
    val input: Output<EntryPoint.State>,
) {
    suspend operator fun invoke() =
        outer.showState(input.state)
}
