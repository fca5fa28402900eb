/*
 * Holds a process-wide location service, which stays null until initLocationService sets it, and
 * one location header manager that is built on first request and reused afterwards.
 */
package ru.evtatia.sdk.auth

import ru.evtatia.sdk.auth.location.LocationHeaderManager
import ru.evtatia.sdk.auth.location.LocationHeaders

internal object LocationProvider {

    fun initLocationService(locationService: LocationService) {
        this.locationService = locationService
    }

    var locationService: LocationService? = null
        private set

    private val headerManager: LocationHeaderManager by lazy { createHeaderManager() }


    fun provideLocationHeaderManager(): LocationHeaderManager = headerManager

    private fun createHeaderManager(): LocationHeaders {
        return LocationHeaders().apply { location = "" }
    }
}
