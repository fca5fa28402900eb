/*
 * Checks QrFrameDecoder against a QR matrix that zxing encodes for each test instance: as ARGB
 * pixels in both polarities, as a luma plane with padded rows, and with inputs too short or too
 * blank to hold a code. It also checks that QrInitDecoder returns null for a null QR value with no
 * image.
 */
package com.obrolio.feature.onboarding.ukep.common

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class QrFrameDecoderTest {

    private val payload = "https://ca.example/init?code=123456"
    /**
     * zxing scales the code to 240 by 240 cells; matrix[x, y] is true for a dark cell.
     */
    private val matrix = QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, 240, 240)

    /**
     * Dark gives 0 and light gives 255, and inverted swaps them: a dark cell with inverted = true
     * gives 255.
     */
    private fun luma(x: Int, y: Int, inverted: Boolean): Int =
        if (matrix[x, y] != inverted) 0 else 255

    @Test
    fun decodesRgbPixelsAndLightOnDarkCodes() {
        for (inverted in listOf(false, true)) {
            // Packs v into opaque grey ARGB, with alpha 0xFF and the same v in red, green and
            // blue, so v = 255 gives 0xFFFFFFFF.
            val pixels = IntArray(matrix.width * matrix.height) { i ->
                val v = luma(i % matrix.width, i / matrix.width, inverted)
                (0xFF shl 24) or (v shl 16) or (v shl 8) or v
            }
            assertEquals(payload, QrFrameDecoder.fromPixels(pixels, matrix.width, matrix.height))
        }
    }

    @Test
    fun decodesLumaPlaneWithRowPadding() {
        // Each row is 32 bytes wider than the image.
        val stride = matrix.width + 32
        // The last row carries only width bytes, as camera planes do.
        val plane = ByteArray((matrix.height - 1) * stride + matrix.width) { i ->
            val x = i % stride
            (if (x >= matrix.width) 0x7F else luma(x, i / stride, false)).toByte()
        }
        assertEquals(payload, QrFrameDecoder.fromCameraPlane(plane, stride, matrix.width, matrix.height))
    }

    @Test
    fun rejectsShortBuffersAndBlankFrames() {
        // Ten bytes cannot hold 100 rows of stride 100, so the decoder must return null rather
        // than read past the end.
        assertNull(QrFrameDecoder.fromCameraPlane(ByteArray(10), 100, 100, 100))
        // -1 is 0xFFFFFFFF, an all-white opaque frame with no code in it.
        assertNull(QrFrameDecoder.fromPixels(IntArray(100 * 100) { -1 }, 100, 100))
        // A JSON null under a QR key is no payload: with no image there is none.
        assertNull(QrInitDecoder.fromResponse("""{"initQr":null}""", null))
    }
}
