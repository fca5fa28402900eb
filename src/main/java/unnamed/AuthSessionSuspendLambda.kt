/*
 * Runs one of three suspend bodies chosen by label. Label 0 opens a resource on the owner's source
 * for sessionId, passes it to the argument function and closes it afterwards. Label 1 sends an
 * auth-session check request, and any other label sends an auth-session start request. create
 * copies every constructor value into a fresh instance bound to the given completion, and invoke
 * runs that copy's invokeSuspend with Unit. owner and argument are cast differently for each
 * label, so the label must be paired with matching objects.
 */
package unnamed

import ru.evtatia.sdk.two_fa.api.Class2faApi
import ru.evtatia.sdk.two_fa.api.method.CheckAuthSessionApiRequest
import ru.evtatia.sdk.two_fa.api.method.StartAuthSessionApiRequest
import ru.evtatia.sdk.two_fa.api.model.ApiSessionType
import ru.evtatia.sdk.two_fa.domain.SessionType

class AuthSessionSuspendLambda(
    val owner: Any?,
    val sessionId: String,
    val argument: Any?,
    completion: Continuation2<Any?>?,
    val label: Int
) : SuspendLambda(1, completion), Function1<Continuation2<Any?>, Any?> {

    override fun create(completion: Continuation2<*>): Continuation2<Unit> {
        // Any label other than 0 or 1 is copied as 2, and invokeSuspend sends 2 to the same else
        // branch, so the body that runs does not change.
        return when (label) {
            0 -> AuthSessionSuspendLambda(
                owner,
                sessionId,
                argument,
                completion as Continuation2<Any?>,
                0
            )

            1 -> AuthSessionSuspendLambda(
                owner,
                sessionId,
                argument,
                completion as Continuation2<Any?>,
                1
            )

            else -> AuthSessionSuspendLambda(
                owner,
                sessionId,
                argument,
                completion as Continuation2<Any?>,
                2
            )
        }
    }

    override fun invoke(completion: Continuation2<Any?>): Any? {
        // Works on a copy bound to the new completion, so this instance's fields are left as they
        // are.
        return (create(completion) as AuthSessionSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                ResultChecks.throwOnFailure(result)
                // The resource opened here is closed on both the normal path and the throwing path
                // below.
                val resource = (owner as ResourceOwner).source.open(sessionId)
                val invoke = try {
                    (argument as Function1<Any?, Any?>).invoke(resource)
                } catch (e: Throwable) {
                    // Rethrowing inside try lets the finally close the resource with the caught
                    // throwable passed along, after which that same throwable propagates to the
                    // caller.
                    try {
                        throw e
                    } finally {
                        Closeables.closeFinally(resource, e)
                    }
                }
                // This line is reached only on success, so the close gets null, and the function's
                // value is returned after the resource is closed.
                Closeables.closeFinally(resource, null)
                return invoke
            }

            1 -> {
                ResultChecks.throwOnFailure(result)
                val repository = owner as ru.evtatia.sdk.auth.nickname.impl.d
                val api = repository.b as Class2faApi
                // argument is the nullable String sent together with sessionId, and a null is
                // passed into the request unchanged.
                val checkAuthSessionApiRequest = CheckAuthSessionApiRequest(
                    sessionId,
                    argument as String?
                )
                return api.authSessionCheckPost(checkAuthSessionApiRequest).fold(
                    ru.evtatia.sdk.auth.api.registrationV2.b(9),
                    ru.evtatia.sdk.two_fa.repository.b(repository, 0),
                    ru.evtatia.sdk.two_fa.l(3)
                )
            }

            else -> {
                ResultChecks.throwOnFailure(result)
                val repository = owner as ru.evtatia.sdk.auth.nickname.impl.d
                val api = repository.b as Class2faApi
                // SessionType is mapped to ApiSessionType by constant name, so a SessionType name
                // with no matching ApiSessionType constant makes valueOf throw
                // IllegalArgumentException.
                val startAuthSessionApiRequest = StartAuthSessionApiRequest(
                    sessionId,
                    ApiSessionType.valueOf((argument as SessionType).name)
                )
                return api.authSessionStartPost(startAuthSessionApiRequest).fold(
                    ru.evtatia.sdk.auth.api.registrationV2.b(11),
                    ru.evtatia.sdk.two_fa.repository.b(repository, 2),
                    ru.evtatia.sdk.two_fa.l(5)
                )
            }
        }
    }
}
