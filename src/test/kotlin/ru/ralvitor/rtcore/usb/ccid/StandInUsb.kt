/*
 * Robolectric shadows and a helper that make a CcidTokenDevice appear as a USB smart-card reader.
 * plugInToken builds a UsbDevice with one CCID-class interface and two bulk endpoints and
 * registers it with ShadowUsbManager. It also stores the token in ShadowTokenConnection's
 * companion, which every shadowed connection sends its bulk transfers to. That field is global, so
 * the last token plugged in receives all traffic, even for an earlier UsbDevice.
 * ShadowGrantingUsbManager answers permission requests at once, and ShadowQuietLocalServerSocket
 * lets a server socket be created without binding and keeps accept blocked until it is closed.
 */
package ru.ralvitor.rtcore.usb.ccid

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbConfiguration
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbDeviceConnection
import android.hardware.usb.UsbEndpoint
import android.hardware.usb.UsbInterface
import android.hardware.usb.UsbManager
import android.hardware.usb.IUsbSerialReader
import android.net.LocalServerSocket
import android.net.LocalSocket
import java.io.FileDescriptor
import java.io.InterruptedIOException
import java.util.concurrent.CountDownLatch
import androidx.test.core.app.ApplicationProvider
import device.CcidTokenDevice
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowUsbManager
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter

/** The USB connection the system would open: bulk transfers go to the stand-in CCID device. */
@Implements(UsbDeviceConnection::class)
class ShadowTokenConnection {
    /**
     * The endpoint's direction picks the path: OUT bytes are handed to the token, and IN reads
     * fill the buffer from it. The token's count is returned as the transferred length, and the
     * timeout is ignored.
     */
    @Implementation
    protected fun bulkTransfer(endpoint: UsbEndpoint, buffer: ByteArray, length: Int, timeout: Int): Int =
        if (endpoint.direction == UsbConstants.USB_DIR_OUT) device.write(buffer, length) else device.read(buffer, length)

    /**
     * Reports every requested byte as transferred without touching the buffer.
     */
    @Implementation
    protected fun controlTransfer(type: Int, request: Int, value: Int, index: Int, buffer: ByteArray?, length: Int, timeout: Int) = length

    @Implementation
    protected fun claimInterface(usbInterface: UsbInterface, force: Boolean) = true

    /**
     * Descriptors come from the token, so the reader code parses whatever CCID class descriptor
     * the token declares.
     */
    @Implementation
    protected fun getRawDescriptors(): ByteArray = device.rawDescriptors()

    @Implementation
    protected fun close() = Unit

    companion object {
        /**
         * Set by plugInToken; a connection used before any token is plugged in throws
         * UninitializedPropertyAccessException.
         */
        lateinit var device: CcidTokenDevice
    }
}

/** The system's permission dialog, answered "allow" at once. */
@Implements(UsbManager::class)
class ShadowGrantingUsbManager : ShadowUsbManager() {
    @Implementation
    protected fun requestPermission(usbDevice: UsbDevice, pendingIntent: PendingIntent) {
        // Permission is granted before the intent is sent, so a receiver that checks hasPermission
        // on the result already sees it.
        grantPermission(usbDevice)
        pendingIntent.send(
            ApplicationProvider.getApplicationContext(), 0,
            Intent().putExtra(UsbManager.EXTRA_DEVICE, usbDevice).putExtra(UsbManager.EXTRA_PERMISSION_GRANTED, true),
        )
    }
}

/** Plugs a stand-in token (a CCID interface with bulk endpoints) into the shadowed UsbManager. */
fun plugInToken(
    token: CcidTokenDevice = CcidTokenDevice(),
    granted: Boolean = false,
    name: String = "/dev/bus/usb/001/002",
): UsbDevice {
    ShadowTokenConnection.device = token
    // Class 0x0b is the USB smart-card class, which marks this interface as CCID.
    val ccid = UsbInterface(0, 0, "CCID", 0x0b, 0, 0).apply {
        // Address 0x81 has the direction bit set and is the IN endpoint; 0x02 is OUT. bulkTransfer
        // relies on this to route each transfer.
        setEndpoints(arrayOf(UsbEndpoint(0x81, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0),
            UsbEndpoint(0x02, UsbConstants.USB_ENDPOINT_XFER_BULK, 64, 0)))
    }
    val configuration = UsbConfiguration(1, "token", 0x80, 50).apply { setInterfaces(arrayOf(ccid)) }
    // UsbDevice's constructor is hidden, so it is called by reflection. The parameter list must
    // match the platform constructor of the SDK Robolectric runs, or the call fails at runtime.
    val usbDevice = ReflectionHelpers.callConstructor(
        UsbDevice::class.java,
        ClassParameter.from(String::class.java, name),
        ClassParameter.from(Int::class.javaPrimitiveType, CcidTokenDevice.VENDOR_ID),
        ClassParameter.from(Int::class.javaPrimitiveType, CcidTokenDevice.PRODUCT_ID),
        ClassParameter.from(Int::class.javaPrimitiveType, 0),
        ClassParameter.from(Int::class.javaPrimitiveType, 0),
        ClassParameter.from(Int::class.javaPrimitiveType, 0),
        ClassParameter.from(String::class.java, "Aktiv"),
        ClassParameter.from(String::class.java, "Token"),
        ClassParameter.from(String::class.java, "1.0"),
        ClassParameter.from(Array<UsbConfiguration>::class.java, arrayOf(configuration)),
        ClassParameter.from(IUsbSerialReader::class.java, object : IUsbSerialReader.Stub() {
            override fun getSerial(packageName: String?) = "0001"
        }),
        ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        ClassParameter.from(Boolean::class.javaPrimitiveType, false),
        ClassParameter.from(Boolean::class.javaPrimitiveType, false),
    )
    val usbManager = ApplicationProvider.getApplicationContext<Context>().getSystemService(UsbManager::class.java)
    // With granted false, the default, the code under test has to request permission before it may
    // open the device.
    Shadow.extract<ShadowUsbManager>(usbManager).addOrUpdateUsbDevice(usbDevice, granted)
    return usbDevice
}

/** The host's local server socket: it binds, and accept waits until the socket closes. */
@Implements(LocalServerSocket::class)
class ShadowQuietLocalServerSocket {
    private val closed = CountDownLatch(1)

    /**
     * The constructor body is skipped, so no socket is bound under the given name.
     */
    @Implementation
    protected fun __constructor__(name: String) = Unit

    @Implementation
    protected fun accept(): LocalSocket {
        try {
            // Blocks until close counts the latch down. An interrupt also ends the wait, and the
            // flag is restored.
            closed.await()
        } catch (e: InterruptedException) {
            Thread.currentThread().interrupt()
        }
        // Accept ends interrupted even after a normal close, so an accepting loop sees its thread
        // interrupted and the exception, and stops.
        Thread.currentThread().interrupt()
        throw InterruptedIOException("closed")
    }

    @Implementation
    protected fun getFileDescriptor() = FileDescriptor()

    /**
     * Counting down is one-shot: a second close has no further effect.
     */
    @Implementation
    protected fun close() = closed.countDown()
}
