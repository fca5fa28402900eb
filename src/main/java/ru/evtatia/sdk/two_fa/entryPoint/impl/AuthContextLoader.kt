/*
 * Turns the repository's result for a process id into an entry-point action: a loaded auth context
 * becomes LoadingContextSuccess, an error becomes LoadingContextFailed carrying it as a Failure.
 */
package ru.evtatia.sdk.two_fa.entryPoint.impl

import ru.evtatia.sdk.auth.nickname.impl.AuthContextRepository
import ru.evtatia.sdk.two_fa.entryPoint.EntryPoint
import ru.evtatia.sdk.two_fa.exception.Failure

class AuthContextLoader(
    val service: AuthContextRepository
) : EntryPointInteractor {
    suspend fun loadAuthContext(processId: String): EntryPoint.Action {
        return service.getAuthContext(processId).fold(
            onSuccess = { authContext -> EntryPoint.Action.LoadingContextSuccess(authContext) },
            onFailure = { e -> EntryPoint.Action.LoadingContextFailed(e as Failure) }
        )
    }
}
