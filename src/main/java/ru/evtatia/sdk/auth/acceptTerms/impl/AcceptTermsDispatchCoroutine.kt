/*
 * Routes accept-terms actions inside an Effects receiver. A load action calls the repository's
 * retrying accept with the action's value. Accept and decline requests are sent as matching
 * events.
 */
package ru.evtatia.sdk.auth.acceptTerms.impl

import ru.evtatia.sdk.auth.acceptTerms.AcceptTermsAction
import ru.evtatia.sdk.auth.acceptTerms.AcceptTermsEvent
import ru.evtatia.sdk.auth.acceptTerms.AcceptTermsRequestAction
import ru.evtatia.sdk.auth.acceptTerms.DeclineTermsAction
import ru.evtatia.sdk.auth.acceptTerms.DeclineTermsEvent
import ru.evtatia.sdk.auth.acceptTerms.LoadTermsAction
import unnamed.Effects

internal suspend fun Effects.acceptTermsDispatchCoroutine(action: AcceptTermsAction): Any? {
    return when (action) {
        is LoadTermsAction -> repository.acceptTermsWithRetry(action.value)
        is AcceptTermsRequestAction -> send(AcceptTermsEvent(action.value))
        is DeclineTermsAction -> send(DeclineTermsEvent(action.value))
    }
}
