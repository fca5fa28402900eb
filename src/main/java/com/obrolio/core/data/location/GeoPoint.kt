package com.obrolio.core.data.location

/**
 * Геоточка устройства: широта и долгота.
 */
data class GeoPoint(
    val lat: Double,
    val lon: Double,
)
