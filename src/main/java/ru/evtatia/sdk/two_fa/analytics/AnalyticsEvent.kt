/*
 * An analytics event identified only by its name string.
 */
package ru.evtatia.sdk.two_fa.analytics

open class AnalyticsEvent(val eventName: String)
