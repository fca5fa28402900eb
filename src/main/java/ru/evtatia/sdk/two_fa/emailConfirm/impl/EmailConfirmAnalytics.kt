/*
 * Reports e-mail code entry to the logger as a fixed-name event.
 */
package ru.evtatia.sdk.two_fa.emailConfirm.impl

import ru.evtatia.sdk.two_fa.analytics.AnalyticsEvent
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger

class EmailConfirmAnalytics(private val logger: AnalyticsLogger) {

    fun onCodeEntered() = logger.onNewEvent(AnalyticsEvent("RegistrationEnterEmailCode"))
}
