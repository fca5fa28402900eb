/*
 * States, actions and effects of the entry point's loop. Every state carries processId, so the
 * view model can build the next state for the same process. Retry is the only user action, and the
 * single effect passes the loaded session types on to navigation.
 */
package ru.evtatia.sdk.two_fa.entryPoint

import ru.evtatia.sdk.two_fa.domain.AuthContext
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.exception.Failure

/** The first two-fa step: loads the process's context and sends the user to its first confirmation. */
object EntryPoint {

    sealed interface State {
        val processId: String

        class Init(override val processId: String) : State

        class InitialError(override val processId: String, val failure: Failure) : State
    }

    sealed interface Action {
        class LoadingContextSuccess(val context: AuthContext) : Action

        class LoadingContextFailed(val failure: Failure) : Action

        object Retry : Action
    }

    sealed interface Effect {
        class NavigateToConfirmation(val options: List<SessionType>) : Effect
    }
}
