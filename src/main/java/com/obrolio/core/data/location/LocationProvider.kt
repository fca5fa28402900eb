package com.obrolio.core.data.location

/**
 * Последняя известная геолокация устройства.
 */
interface LocationProvider {
    /** null — нет разрешения, провайдер недоступен или ещё не было фиксации. */
    fun lastKnown(): GeoPoint?
}
