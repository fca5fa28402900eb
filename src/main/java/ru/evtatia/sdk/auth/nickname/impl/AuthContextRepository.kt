/*
 * Suspending contract of the two-fa backend, keyed by process id: load the context, start a
 * session, then check its code. Each call returns a Result, which the interactors pass on
 * unchanged and the screens branch on with onSuccess and onFailure.
 */
package ru.evtatia.sdk.auth.nickname.impl

import ru.evtatia.sdk.two_fa.domain.AuthContext
import ru.evtatia.sdk.two_fa.domain.Session
import ru.evtatia.sdk.two_fa.domain.SessionType

/** The two-fa service; every failure comes as a ru.evtatia.sdk.two_fa.exception.Failure. */
interface AuthContextRepository {

    suspend fun getAuthContext(processId: String): Result<AuthContext>

    /** Starts a session of [type] for the process, which sends a new code. */
    suspend fun startSession(processId: String, type: SessionType): Result<Session>

    /** Checks the code of the process's current session. */
    suspend fun checkSession(processId: String, code: String): Result<Unit>
}
