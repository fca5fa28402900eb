package com.obrolio.feature.onboarding.ukep.common

import com.google.zxing.BarcodeFormat
import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.LuminanceSource
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.GlobalHistogramBinarizer
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * Decodes a QR code out of a camera frame's luma plane or an RGB pixel buffer.
 */
object QrFrameDecoder {

    /**
     * Only QR is searched; the reader is asked to spend more effort per frame.
     */
    private val HINTS: Map<DecodeHintType, Any> = mapOf(
        DecodeHintType.POSSIBLE_FORMATS to listOf(BarcodeFormat.QR_CODE),
        DecodeHintType.TRY_HARDER to true,
    )

    /**
     * Decode a QR from the Y (luma) plane of a YUV camera frame.
     *
     * @param data     the plane bytes
     * @param rowStride bytes per row in [data] (>= width; padding ignored)
     * @param width width of the region to decode
     * @param height height of the region to decode
     * @return the QR payload text, or null if none found
     */
    fun fromCameraPlane(data: ByteArray, rowStride: Int, width: Int, height: Int): String? {
        if (width <= 0 || height <= 0) return null
        if (rowStride < width) return null
        // The last row needs only width bytes, not a full stride. Example: stride 1280, width
        // 1200, height 720 needs 719*1280+1200 = 921520 bytes.
        if (data.size < (height - 1) * rowStride + width) return null
        // A constructor throw is reported as "no code", like a failed decode.
        val source = runCatching {
            PlanarYUVLuminanceSource(data, rowStride, height, 0, 0, width, height, false)
        }.getOrNull() ?: return null
        return decode(source)
    }

    /**
     * Decode a QR from an RGB pixel buffer of the given size.
     */
    fun fromPixels(pixels: IntArray, width: Int, height: Int): String? {
        // The buffer may be larger than width*height; extra pixels are ignored.
        if (width <= 0 || height <= 0 || pixels.size < width * height) return null
        return decode(RGBLuminanceSource(width, height, pixels))
    }

    /**
     * Try [source] straight, then inverted, for codes printed light-on-dark.
     */
    private fun decode(source: LuminanceSource): String? {
        read(source)
            ?.let { return it }
        // The inverted pass runs only when the straight pass finds nothing, so up to four reads
        // per call.
        return read(source.invert())
    }

    // Tries the hybrid binarizer first, then the fallback one.
    private fun read(source: LuminanceSource): String? {
        decodeBitmap(BinaryBitmap(HybridBinarizer(source)))
            ?.let { return it }
        return decodeBitmap(BinaryBitmap(GlobalHistogramBinarizer(source)))
    }

    /**
     * Any reader exception or blank text becomes null, so the next binarizer or inversion gets its
     * turn.
     */
    private fun decodeBitmap(bitmap: BinaryBitmap): String? = runCatching {
        QRCodeReader().decode(bitmap, HINTS).text?.takeIf { it.isNotBlank() }
    }.getOrNull()
}
