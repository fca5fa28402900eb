/*
 * Reports SMS code entry to the logger as a fixed-name event.
 */
package ru.evtatia.sdk.two_fa.smsConfirm.impl

import ru.evtatia.sdk.two_fa.analytics.AnalyticsEvent
import ru.evtatia.sdk.two_fa.analytics.AnalyticsLogger

class SmsConfirmAnalytics(private val logger: AnalyticsLogger) {

    fun onCodeEntered() = logger.onNewEvent(AnalyticsEvent("RegistrationEnterSmsCode"))
}
