/*
 * Trip QR dialog state: the image (null while loading or if unavailable), waybill number, route
 * and loading flag.
 */
package com.obrolio.feature.main.home

import android.graphics.Bitmap

data class TripQrDialog(
    val qr: Bitmap?,
    val number: String?,
    val route: String,
    val loading: Boolean
)
