/*
 * Checks how AllPcscReaderManagerImpl names readers as CCID tokens are attached and detached. Each
 * reader gets a shared prefix plus a number, and a number freed by a detach is reused before a
 * larger one is taken.
 */
package ru.ralvitor.rtcore.reader

import android.content.Context
import android.hardware.usb.UsbManager
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.ralvitor.rtcore.usb.UsbPcscReader
import ru.ralvitor.rtcore.usb.ccid.CcidPcscReaderManager
import ru.ralvitor.rtcore.usb.ccid.ShadowTokenConnection
import ru.ralvitor.rtcore.usb.ccid.plugInToken

@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowTokenConnection::class])
class AllPcscReaderManagerTest {
    @Test
    fun aNewReaderTakesTheSmallestFreeNumber() {
        val usbManager = ApplicationProvider.getApplicationContext<Context>().getSystemService(UsbManager::class.java)
        val readers = AllPcscReaderManagerImpl()
        val usb = CcidPcscReaderManager(usbManager).apply { addListener(readers) }
        val first = plugInToken(name = "/dev/bus/usb/001/002")
        usb.onDeviceAttached(first)
        usb.onDeviceAttached(plugInToken(name = "/dev/bus/usb/001/003"))

        usb.onDeviceDetached(first)
        usb.onDeviceAttached(plugInToken(name = "/dev/bus/usb/001/004"))

        // Trace: 002 gets ECP 1 and 003 gets ECP 2. Detaching 002 frees 1, so 004 takes ECP 1
        // rather than ECP 3.
        assertEquals(listOf("Aktiv Ralvitor ECP 1", "Aktiv Ralvitor ECP 2"), readers.readersNames.sorted())
        assertEquals(
            "/dev/bus/usb/001/004",
            (readers.getReader("Aktiv Ralvitor ECP 1") as UsbPcscReader<*>).device.deviceName,
        )
    }
}
