/*
 * Robolectric tests that send PcscApi method calls as protobuf-encoded requests and check both the
 * answers and the raw T=1 blocks the token logged. plugIn attaches a CcidTokenDevice before each
 * test and hands the resulting reader list to PcscApi. connect and transmit encode the
 * SCARD_CONNECT and SCARD_TRANSMIT arguments by protobuf field number. The tests count
 * token.blocks before a call and drop that many, so only that call's traffic is checked.
 */
package ru.ralvitor.rtcore.network

import android.content.Context
import android.hardware.usb.UsbManager
import androidx.test.core.app.ApplicationProvider
import com.google.protobuf.ByteString
import com.google.protobuf.CodedOutputStream
import device.CcidTokenDevice
import java.io.ByteArrayOutputStream
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvitor.proto.`PcscResult$ConnectResult`
import ru.ralvitor.proto.`PcscResult$TransmitResult`
import ru.ralvitor.rtcore.network.api.Parameters
import ru.ralvitor.rtcore.network.api.PcscApi
import ru.ralvitor.rtcore.network.methodhandler.Method
import ru.ralvitor.rtcore.pcsc.PcscErrorCodes
import ru.ralvitor.rtcore.reader.AllPcscReaderManagerImpl
import ru.ralvitor.rtcore.usb.ccid.CcidPcscReaderManager
import ru.ralvitor.rtcore.usb.ccid.ShadowTokenConnection
import ru.ralvitor.rtcore.usb.ccid.plugInToken

/** The PC/SC calls a client sends, carried by CCID and T=1 blocks to the stand-in token. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTokenConnection::class])
class PcscApiT1Test {
    private val token = CcidTokenDevice()
    private lateinit var api: PcscApi

    @Before
    fun plugIn() {
        val usbDevice = plugInToken(token)
        val usbManager = ApplicationProvider.getApplicationContext<Context>().getSystemService(UsbManager::class.java)
        val readers = AllPcscReaderManagerImpl()
        // The reader list is registered as a listener before the attach, so the token's reader is
        // already in it when PcscApi is built from it.
        CcidPcscReaderManager(usbManager).apply { addListener(readers) }.onDeviceAttached(usbDevice)
        api = PcscApi(Parameters(readers))
    }

    private fun encode(write: CodedOutputStream.() -> Unit): ByteString {
        val bytes = ByteArrayOutputStream()
        // flush is needed because CodedOutputStream buffers its writes; without it the returned
        // ByteString could miss bytes.
        CodedOutputStream.newInstance(bytes).apply(write).flush()
        return ByteString.copyFrom(bytes.toByteArray())
    }

    private fun call(method: Method, write: CodedOutputStream.() -> Unit): Any =
        api.processMethodCall(method, encode(write)).get()

    /**
     * Field 1 is the reader name, with the number the reader manager gives the first attached
     * token. shareMode is a parameter so a test can send a value the API must reject.
     */
    private fun connect(shareMode: Int = 2) = call(Method.SCARD_CONNECT) {
        writeString(1, "Aktiv Ralvitor ECP 1")
        writeFixed32(2, shareMode)
        writeFixed32(3, 3)
    } as `PcscResult$ConnectResult`

    private fun transmit(card: Int, apdu: ByteArray) = call(Method.SCARD_TRANSMIT) {
        writeFixed32(1, card)
        writeByteArray(2, apdu)
        // The send PCI is itself a nested message: it is encoded separately and then written as
        // the length-delimited field 3.
        writeBytes(3, encode { writeFixed32(1, 2); writeByteArray(2, ByteArray(0)) }) // T=1 send PCI
    } as `PcscResult$TransmitResult`

    @Test
    fun apdusLongerThanABlockAreChainedBothWays() {
        val card = connect()
        assertEquals(0, card.result)
        assertEquals(2, card.activeProtocol)

        // 40 bytes to a card whose IFSC is 16: I-blocks of 16, 16 and 8 bytes, the first two with M set.
        val command = byteArrayOf(0x00, 0x2A, 0x9E.toByte(), 0x9A.toByte(), 35) + ByteArray(35) { it.toByte() }
        // Blocks logged during connect are left out by counting them first.
        val sent = token.blocks.size
        val result = transmit(card.card, command)
        assertEquals(0, result.result)
        assertArrayEquals(command, token.apdus.last())
        // In a T=1 block, byte 0 is NAD, byte 1 PCB and byte 2 LEN. A PCB with the top bit clear
        // marks an I-block, and 0x20 in it is the more-data bit checked below.
        val iBlocks = token.blocks.drop(sent).filter { it[1].toInt() and 0x80 == 0 }
        assertEquals(listOf(16, 16, 8), iBlocks.map { it[2].toInt() })
        assertEquals(listOf(true, true, false), iBlocks.map { it[1].toInt() and 0x20 != 0 })
        // A signature with no PIN verified: the card refuses it (security status not satisfied).
        assertArrayEquals(byteArrayOf(0x69, 0x82.toByte()), result.recvBuffer.toByteArray())

        // The ATR and its status word (22 bytes) come back from the card in two chained blocks.
        val atr = transmit(card.card, byteArrayOf(0x00, 0xCA.toByte(), 0x5F, 0x51, 0x00))
        assertArrayEquals(token.atr + byteArrayOf(0x90.toByte(), 0x00), atr.recvBuffer.toByteArray())
    }

    @Test
    fun aBlockWithABadChecksumIsAskedForAgain() {
        val card = connect().card
        token.corruptNextReply()
        val sent = token.blocks.size

        // The whole ATR still arrives, which means the token sent the garbled block again after
        // the host's R-block.
        val atr = transmit(card, byteArrayOf(0x00, 0xCA.toByte(), 0x5F, 0x51, 0x00))

        assertArrayEquals(token.atr + byteArrayOf(0x90.toByte(), 0x00), atr.recvBuffer.toByteArray())
        // The host answered the garbled block with an R-block carrying an error code.
        assertTrue(token.blocks.drop(sent).any { it[1].toInt() and 0xC0 == 0x80 && it[1].toInt() and 0x0F != 0 })
    }

    @Test
    fun aConnectWithAnUnknownShareModeIsRefused() {
        // An unknown share mode must come back as the PC/SC error code in the result, not as a
        // thrown exception.
        assertEquals(PcscErrorCodes.SCARD_E_INVALID_VALUE.value, connect(shareMode = 7).result)
    }
}
