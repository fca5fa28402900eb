package com.obrolio.core.data.localsign.usb

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.obrolio.core.data.localsign.LocalSignError
import com.obrolio.core.data.localsign.token.NativeTokenSigner
import device.CcidTokenDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralvitor.rtcore.usb.ccid.ShadowGrantingUsbManager
import ru.ralvitor.rtcore.usb.ccid.ShadowQuietLocalServerSocket
import ru.ralvitor.rtcore.usb.ccid.ShadowTokenConnection
import ru.ralvitor.rtcore.usb.ccid.plugInToken
import ru.ralvitor.rtpcscbridge.RtPcscBridge

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTokenConnection::class, ShadowGrantingUsbManager::class, ShadowQuietLocalServerSocket::class])
class RalvitorLocalSignGatewayTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() {
        RtPcscBridge.getTransport().finalize(context)
    }

    @Test
    fun listingTheTokensCertificatesBringsItsReaderUpThroughThePcscBridge() = runBlocking {
        val token = CcidTokenDevice()
        plugInToken(token, granted = true)
        val gateway = RalvitorLocalSignGateway(UsbTokenWatcher(context), NativeTokenSigner(context, Dispatchers.IO))

        val availability = gateway.availability().first()
        assertTrue(availability.statusMessage, availability.isReady)

        val result = gateway.listCertificates("12345678")

        // The native library's stand-in holds no CSP key containers: listing ends with its refusal...
        val error = result.exceptionOrNull()
        assertTrue(error is LocalSignError.CryptoFailure)
        assertTrue(error?.message, error?.message.orEmpty().startsWith("Не удалось перечислить контейнеры"))
        // ...after the signer restarted the PC/SC transport through RtPcscBridge: the token's reader
        // came up over CCID and T=1, reading the card's ATR with GET DATA.
        repeat(50) {
            if (token.apdus.isEmpty()) {
                Thread.sleep(100)
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
        assertArrayEquals(byteArrayOf(0x00, 0xCA.toByte(), 0x5F, 0x51, 0x00), token.apdus.first())
    }
}
