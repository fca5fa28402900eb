/*
 * Sink for two-fa analytics; the screens' analytics wrappers call onNewEvent.
 */
package ru.evtatia.sdk.two_fa.analytics

/** Receives the two-fa screens' analytics events; set through EvtaTiaTwoFa.initTwoFaAnalyticsLogger. */
interface AnalyticsLogger {
    fun onNewEvent(analyticsEvent: AnalyticsEvent)
}
