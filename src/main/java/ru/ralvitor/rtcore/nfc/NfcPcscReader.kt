/*
 * Presents an NFC IsoDep tag as a PCSC reader. Construction injects the physical reader, inserts a
 * card and starts a connection coroutine. Each transmitter connects on creation, sends APDUs
 * through transceive and closes the tag, each step under a LockGuard with its own timeout.
 * Listeners hear before and after every transceive and on disconnect. Lost-tag and timeout
 * failures mark the reader disconnected, and every failure is rethrown as NfcException.
 */
package ru.ralvitor.rtcore.nfc

import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import android.util.Log
import java.nio.ByteBuffer
import java.util.concurrent.CopyOnWriteArrayList
import ru.ralvitor.rtcore.exception.pcsc.NfcException
import ru.ralvitor.rtcore.exception.pcsc.PcscException
import ru.ralvitor.rtcore.exception.pcsc.TimeoutException
import ru.ralvitor.rtcore.reader.AbstractPcscReader
import ru.ralvitor.rtcore.reader.PhysicalReader
import ru.ralvitor.rtcore.reader.card.Apdu
import kotlinx.coroutines.CoroutineScope
import unnamed.LockGuard
import unnamed.LockState
import unnamed.LogConfig as RalvitorLog
import unnamed.SingleThreadJobRunner
import unnamed.TimeoutPolicy

/**
 * A PCSC reader backed by an NFC [IsoDep] tag.
 */
internal class NfcPcscReader @Throws(PcscException::class) constructor(
    lockState: LockState,
    val protocol: IsoDep,
    mainScope: CoroutineScope,
) : AbstractPcscReader<NfcPcscReader.NfcPhysicalReader>() {
    /**
     * A copy-on-write list lets listeners be added while notify or setDisconnected iterate, since
     * each loop walks a snapshot.
     */
    private val listeners = CopyOnWriteArrayList<Listener>()

    init {
        injectPhysicalReader(NfcPhysicalReader(lockState, protocol, mainScope))
        insertCard()

        // Created last, after the physical reader is injected and the card inserted, so it is
        // handed mPhysicalReader and this reader. No reference to it is kept here.
        NfcConnectionCoroutine(mPhysicalReader, this, mainScope)
    }

    override fun getReaderNamePrefix(): String = "Aktiv Ralvitor ECP NFC"

    fun addListener(listener: Listener) {
        listeners.addIfAbsent(listener)
    }

    /**
     * Only logs and fans out to listeners. It changes no state of this reader or the tag itself.
     */
    fun setDisconnected() {
        val tag = NfcPcscReader::class.qualifiedName
        if (RalvitorLog.isLoggable(Log.INFO)) {
            Log.println(Log.INFO, tag ?: "ru.ralvitor", "Nfc card disconnect detected")
        }
        for (listener in listeners) {
            listener.onReaderDisconnected(this)
        }
    }

    private fun notify(block: (Listener) -> Unit) {
        for (listener in listeners) {
            block(listener)
        }
    }

    /**
     * The job body logs and calls setDisconnected. When the job runs is decided by
     * SingleThreadJobRunner. The caller closes the runner with use around the reconnect.
     */
    private fun runNfcApiWatchdog(scope: CoroutineScope) =
        SingleThreadJobRunner(scope) {
            val tag = NfcPcscReader::class.qualifiedName
            if (RalvitorLog.isLoggable(Log.INFO)) {
                Log.println(Log.INFO, tag ?: "ru.ralvitor", "Disconnecting hung NFC reader ${this@NfcPcscReader}")
            }
            setDisconnected()
        }

    interface Listener {
        fun beforeTransmit(reader: NfcPcscReader) {}
        fun onReaderDisconnected(reader: NfcPcscReader)
        fun onTransmitFinished(reader: NfcPcscReader) {}
    }

    /**
     * Lock timeouts in milliseconds. TRANSMIT is 1200 * 1000 = 1,200,000 ms (20 minutes), the same
     * value connect gives the IsoDep timeout.
     */
    internal enum class Owners(override val timeoutMillis: Long) : TimeoutPolicy {
        CLOSE(500),
        CONNECT(500),
        TRANSMIT(1200 * 1000),
        IS_NFC_TAG_OUT_OF_RANGE(500),
    }

    internal inner class NfcPhysicalReader(
        private val lockState: LockState,
        private val protocol: IsoDep,
        private val scope: CoroutineScope,
    ) : PhysicalReader {
        @Throws(NfcException::class)
        override fun openTransmitter(): NfcTransmitter {
            return NfcTransmitter()
        }

        private fun connect(maintainConnection: Boolean) {
            LockGuard(Owners.CONNECT, lockState).use {
                // Set before connect so the transceive timeout is in place for the GET DATA that
                // may follow inside the same CONNECT lock.
                protocol.timeout = 1200 * 1000
                protocol.connect()

                if (maintainConnection) {
                    maintainConnection()
                }
            }
        }

        private fun innerTransmit(apdu: ByteBuffer): ByteBuffer {
            // Paired with the finally below, so onTransmitFinished fires even when transceive
            // throws.
            notify { it.beforeTransmit(this@NfcPcscReader) }
            try {
                // array() cannot be read from a read-only buffer, so its remaining bytes are
                // copied into a heap buffer of limit() bytes. A read-only 5-byte APDU at position
                // 0 yields a 5-byte array.
                val source =
                    if (apdu.isReadOnly) {
                        ByteBuffer.allocate(apdu.limit()).put(apdu)
                    } else {
                        apdu
                    }

                val response =
                    LockGuard(Owners.TRANSMIT, lockState).use {
                        protocol.transceive(source.array())
                    }

                // wrap shares the response array without copying.
                return ByteBuffer.wrap(response)
            } finally {
                notify { it.onTransmitFinished(this@NfcPcscReader) }
            }
        }

        /**
         * Checks whether the NFC tag is out of range.
         * If the tag is connected and [maintainConnection] is `true`, a GET DATA APDU is sent.
         * If the tag is not connected, a reconnect is attempted under a watchdog that marks the
         * reader as disconnected if the NFC API hangs.
         * Returns `true` if any of these steps failed.
         */
        fun isNfcTagOutOfRange(maintainConnection: Boolean) =
            runCatching {
                LockGuard(Owners.IS_NFC_TAG_OUT_OF_RANGE, lockState).use {
                    if (protocol.isConnected) {
                        if (maintainConnection) {
                            maintainConnection()
                        }
                    } else {
                        runNfcApiWatchdog(scope).use {
                            // use closes the IsoDep once connect returns or throws. A successful
                            // reconnect probe therefore leaves the tag closed again.
                            protocol.use {
                                connect(maintainConnection)
                            }
                        }
                    }
                }
            }.isFailure

        private fun maintainConnection() {
            // Sent only to exercise the link. The response is discarded by both callers.
            val apdu = Apdu.t1(0x00, Apdu.Ins.GET_DATA.int, 0x5F, 0x52).asByteBuffer()
            innerTransmit(apdu)
        }

        /**
         * Creating a transmitter connects and then sends GET DATA. Any failure surfaces as
         * NfcException from the constructor.
         */
        inner class NfcTransmitter @Throws(NfcException::class) constructor() : PhysicalReader.Transmitter {
            init {
                runDisconnecting {
                    connect(true)
                }
            }

            @Throws(NfcException::class)
            override fun close() {
                runDisconnecting {
                    LockGuard(Owners.CLOSE, lockState).use {
                        protocol.close()
                    }
                }
            }

            @Throws(NfcException::class)
            private fun <R> runDisconnecting(block: () -> R): R {
                try {
                    return block()
                } catch (e: Exception) {
                    if (e is TagLostException || e is TimeoutException) {
                        setDisconnected()
                    }
                    throw NfcException(e)
                }
            }

            @Throws(NfcException::class)
            override fun transmit(apdu: Apdu): ByteBuffer {
                return runDisconnecting {
                    innerTransmit(apdu.asByteBuffer())
                }
            }
        }
    }
}
