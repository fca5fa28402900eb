package ru.evtatia.sdk.auth.ui.compose

import com.google.crypto.tink.subtle.Base64
import java.nio.ByteBuffer
import java.nio.ByteOrder
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import ru.evtatia.sdk.auth.utils.Cryptogram

/**
 * Each test builds its input with credential, so the parser sees exactly the layout described
 * there.
 */
class CredentialParserTest {

    /**
     * Layout: a 2-byte indicator, a 2-byte ticket length in chars, the ticket as UTF-16 chars, the
     * raw nonce, and then the Base64 text of the payload as UTF-16 chars. For "ticket" and a
     * 32-byte nonce, the size is 4 + 12 + 32 + twice the Base64 length.
     */
    private fun credential(indicator: Int, ticket: String, nonce: ByteArray, payload: ByteArray): String {
        val text = Base64.encode(payload)
        val buffer = ByteBuffer.allocate(4 + 2 * ticket.length + nonce.size + 2 * text.length).order(ByteOrder.LITTLE_ENDIAN)
        // The length is counted in characters, not bytes; each character then takes 2 bytes.
        buffer.putShort(indicator.toShort()).putShort(ticket.length.toShort())
        ticket.forEach { buffer.putChar(it) }
        buffer.put(nonce)
        text.forEach { buffer.putChar(it) }
        return Base64.urlSafeEncode(buffer.array())
    }

    @Test
    fun credentialSplitsIntoTicketNonceAndPayload() {
        val nonce = ByteArray(32) { it.toByte() }
        // Indicator 1 matches the 1 the parser is built with, so parsing succeeds.
        val cryptogram = CredentialParser(credential(1, "ticket", nonce, "{\"a\":1}".toByteArray()), 1).invoke() as Cryptogram

        assertEquals("ticket", cryptogram.sessionTicket)
        assertArrayEquals(nonce, cryptogram.initialVector)
        // The payload comes back as the original bytes, so the parser undoes the inner Base64.
        assertArrayEquals("{\"a\":1}".toByteArray(), cryptogram.encryptedJson)
    }

    @Test
    fun unknownFormatIsRejected() {
        // Indicator 2 against an expected 1 must make the parser throw IllegalStateException.
        val credential = credential(2, "ticket", ByteArray(32), ByteArray(3))
        assertThrows(IllegalStateException::class.java) { CredentialParser(credential, 1).invoke() }
    }
}
