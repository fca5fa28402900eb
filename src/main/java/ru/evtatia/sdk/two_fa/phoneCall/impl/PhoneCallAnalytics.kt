/*
 * Reports phone-call code entry to the logger as a fixed-name event.
 */
package ru.evtatia.sdk.two_fa.phoneCall.impl

import ru.evtatia.sdk.two_fa.analytics.AnalyticsEvent
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger

class PhoneCallAnalytics(private val logger: AnalyticsLogger) {

    fun onCodeEntered() = logger.onNewEvent(AnalyticsEvent("RegistrationEnterCallCode"))
}
