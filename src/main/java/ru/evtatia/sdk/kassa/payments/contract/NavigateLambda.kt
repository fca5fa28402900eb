/*
 * Adapts navigateToSession to a one-argument function, so a session type can be passed in as Any?.
 */
package ru.evtatia.sdk.kassa.payments.contract

import androidx.navigation.NavHostController
import ru.evtatia.sdk.two_fa.domain.SessionType
import ru.evtatia.sdk.two_fa.navigateToSession

/** A navigation callback; kind 4 (the only one in use) opens the confirmation of the given session type. */
class NavigateLambda(
    private val kind: Int,
    private val navigation: NavHostController,
    private val options: MutableList<SessionType>,
) : (Any?) -> Unit {

    /**
     * The argument must be a SessionType, or the cast throws ClassCastException. A phone call may
     * remove the first entry of the shared options list.
     */
    override fun invoke(sessionType: Any?) = navigateToSession(navigation, sessionType as SessionType, options)
}
