package com.obrolio.core.data.location

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import javax.inject.Inject
import androidx.core.content.ContextCompat

/**
 * Простейший [LocationProvider] через [LocationManager.getLastKnownLocation] по всем
 * подключённым провайдерам. Не бросает без разрешения, не падает на пустом LocationManager /
 * SecurityException: любая проблема/отсутствие прав → null.
 */
class AndroidLocationProvider @Inject constructor(
    private val context: Context,
) : LocationProvider {

    /** Есть ли хотя бы одно из разрешений на геолокацию: точное или грубое. */
    private fun hasPermission(): Boolean {
        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
        val coarse = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
        return fine == PackageManager.PERMISSION_GRANTED || coarse == PackageManager.PERMISSION_GRANTED
    }

    override fun lastKnown(): GeoPoint? {
        // Without fine or coarse location permission, null is returned before the system service
        // is touched.
        if (!hasPermission()) return null
        // A missing or unexpected location service also yields null.
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
            ?: return null
        // Any exception while querying providers, such as SecurityException, becomes null instead
        // of propagating.
        return runCatching {
            // Only enabled providers are queried. Providers with no fix are dropped, and the fix
            // with the newest timestamp wins.
            locationManager.getProviders(true)
                .mapNotNull { provider -> locationManager.getLastKnownLocation(provider) }
                .maxByOrNull { it.time }
        }.getOrNull()?.let { GeoPoint(lat = it.latitude, lon = it.longitude) }
    }
}
