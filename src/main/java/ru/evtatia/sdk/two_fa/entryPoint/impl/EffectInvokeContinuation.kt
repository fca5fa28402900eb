/*
 * Holds a runtime and an output, and when invoked passes the output's state to that runtime's
 * showState as a deferred step.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import unnamed.FeatureRuntime
import unnamed.Output

class EffectInvokeContinuation(
    val source: FeatureRuntime<EntryPoint.State, EntryPoint.Action, EntryPoint.Effect>,
    val input: Output<EntryPoint.State>,
) {
    suspend operator fun invoke() =
        source.showState(input.state)
}
