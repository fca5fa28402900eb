/*
 * Runs the whole transport through RtPcscBridge on a plugged-in token. Permission requests are
 * granted at once and the local server socket is kept from binding. The test checks that
 * initialize reports the token to a reader observer as exactly one reader.
 */
package ru.ralvitor.rtcore.usb.ccid

import android.content.Context
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import device.CcidTokenDevice
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.ralvitor.rtpcscbridge.RtPcscBridge
import ru.ralvitor.rttransport.RtTransport

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTokenConnection::class, ShadowGrantingUsbManager::class, ShadowQuietLocalServerSocket::class])
class CcidTransportTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()

    @After
    fun stop() {
        // Finalizing after each test stops what initialize started, so it does not run on into
        // later tests.
        RtPcscBridge.getTransport().finalize(context)
    }

    @Test
    fun pluggedTokenBecomesAReader() {
        val token = CcidTokenDevice()
        plugInToken(token)
        RtPcscBridge.setAppContext(context)
        val added = mutableListOf<String>()
        val transport = RtPcscBridge.getTransport()
        // The observer is added before initialize so that a reader reported during start-up is not
        // missed.
        transport.addPcscReaderObserver(object : RtTransport.PcscReaderObserver {
            override fun onReaderAdded(reader: RtTransport.PcscReader) { added += reader.name }
            override fun onReaderRemoved(reader: RtTransport.PcscReader) = Unit
        })
        transport.initialize(context)
        // Polls for up to 50 rounds of 100 ms, about 5 s in all. Each round idles the main looper
        // so that work posted to it, such as the permission result, runs. It stops waiting once a
        // reader has been added.
        repeat(50) { if (added.isEmpty()) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() } }
        assertEquals(listOf("Aktiv Ralvitor ECP 1"), added)
    }
}
