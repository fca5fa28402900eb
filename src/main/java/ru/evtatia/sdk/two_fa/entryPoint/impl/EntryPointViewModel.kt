/*
 * Reduces each EntryPoint action against the runtime's current state and publishes new states or
 * effects through that runtime.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import unnamed.FeatureRuntime
import unnamed.Output

/** The entry point's logic: what each action shows, loads or sends to the screen. */
class EntryPointViewModel(
    private val runtime: FeatureRuntime<EntryPoint.State, EntryPoint.Action, EntryPoint.Effect>,
    val interactor: EntryPointInteractor,
) : suspend (EntryPoint.Action) -> Unit {

    suspend fun showState(state: EntryPoint.State) = runtime.showState(state)

    suspend fun showEffect(effect: EntryPoint.Effect) = runtime.showEffect(effect)

    /**
     * A failed load becomes InitialError with the current processId; a successful load goes to
     * NavigateToConfirmationContinuation.
     */
    override suspend fun invoke(action: EntryPoint.Action) {
        val state = runtime.states.value
        when (action) {
            is EntryPoint.Action.LoadingContextSuccess -> NavigateToConfirmationContinuation(this, action)()
            is EntryPoint.Action.LoadingContextFailed ->
                ValueEmitContinuation(this, Output(EntryPoint.State.InitialError(state.processId, action.failure)))()
            // Retry acts only from InitialError and is dropped in Init. It shows Init for the same
            // process, then feeds the action returned by InitialErrorLoadContinuation back into
            // invoke, so the new success or failure is handled by the branches above.
            EntryPoint.Action.Retry -> if (state is EntryPoint.State.InitialError) {
                ValueInvokeContinuation(this, Output(EntryPoint.State.Init(state.processId)))()
                invoke(InitialErrorLoadContinuation(this, state)())
            }
        }
    }
}
