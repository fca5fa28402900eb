package com.obrolio.feature.onboarding.ukep.common

import android.graphics.BitmapFactory
import android.util.Base64
import kotlin.math.max
import org.json.JSONObject

/**
 * Resolves a QR payload from an API response: either a QR string field or a
 * QR image decoded on the device.
 */
object QrInitDecoder {

    private const val MAX_SIDE = 1600

    // JSON keys checked in order; first non-blank string wins.
    private val QR_STRING_KEYS =
        listOf("initQr", "initQR", "qrString", "qrText", "link", "data")

    /**
     * Returns a power of two that brings the longest side to at most MAX_SIDE. Example: 4000 px
     * gives 4 (4000/2 = 2000 is still too big, 4000/4 = 1000 is not).
     */
    private fun sampleSizeFor(width: Int, height: Int): Int {
        val longest = max(width, height)
        var size = 1
        // An unreadable header leaves negative bounds, so the image is decoded at full size.
        if (longest <= 0) return 1
        while (longest / size > MAX_SIDE) size *= 2
        return size
    }

    /** Decodes a PNG/JPEG byte array to a QR payload string, or null. */
    fun decodeImage(bytes: ByteArray): String? = runCatching {
        if (bytes.isEmpty()) return@runCatching null

        // This pass reads only the dimensions and allocates no pixels.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeByteArray(bytes, 0, bytes.size, bounds)

        val options = BitmapFactory.Options().apply {
            inSampleSize = sampleSizeFor(bounds.outWidth, bounds.outHeight)
        }
        val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.size, options)
            ?: return@runCatching null

        val width = bitmap.width
        val height = bitmap.height
        val pixels = IntArray(width * height)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)
        // Pixels are already copied out, so the bitmap is released before decoding.
        bitmap.recycle()

        QrFrameDecoder.fromPixels(pixels, width, height)
    }.getOrElse { null }

    /** Decodes a base64-encoded image to a QR payload string, or null. */
    fun decodePng(pngBase64: String): String? = runCatching {
        // Invalid base64 throws and yields null.
        val bytes = Base64.decode(pngBase64, Base64.DEFAULT)
        decodeImage(bytes)
    }.getOrElse { null }

    /**
     * Resolve the payload from an API response body: explicit QR string keys
     * first, then the QR image as a fallback.
     */
    fun fromResponse(body: String, png: String?): String? {
        val fromJson = runCatching {
            val json = JSONObject(body)
            // Only string values count, so missing, null or non-string keys are skipped. A body that is not JSON
            // falls through to the image.
            QR_STRING_KEYS.firstNotNullOfOrNull { key ->
                (json.opt(key) as? String)?.takeIf { it.isNotBlank() }
            }
        }.getOrElse { null }
        // The image is decoded only when no string key matched.
        return fromJson ?: png?.let { decodePng(it) }
    }
}
