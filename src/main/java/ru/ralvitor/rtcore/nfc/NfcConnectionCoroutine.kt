/*
 * Polls an NFC physical reader on two timers and marks the PC/SC reader disconnected when the tag
 * is out of range. Polling starts in the main scope at construction. It stops when a transmission
 * begins or the reader disconnects, and restarts after each finished transmission. The instance
 * registers itself as a reader listener, so these callbacks control the polling job.
 */
package ru.ralvitor.rtcore.nfc

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlin.time.Duration.Companion.seconds

internal class NfcConnectionCoroutine(
    private val physicalReader: NfcPcscReader.NfcPhysicalReader,
    private val reader: NfcPcscReader,
    private val mainScope: CoroutineScope,
) : NfcPcscReader.Listener {

    /**
     * The first delay equals the period, so the first check comes one full second after start.
     */
    private val discoveryTicker: Flow<Unit> = Ticker(
        initialDelay = DISCOVERY_TIMEOUT.inWholeMilliseconds,
        period = DISCOVERY_TIMEOUT.inWholeMilliseconds,
    ).asFlow()

    private val idleConnectionTicker = Ticker(
        initialDelay = KEEP_IDLE_CONNECTION_TIMEOUT.inWholeMilliseconds,
        period = KEEP_IDLE_CONNECTION_TIMEOUT.inWholeMilliseconds
    ).asFlow()

    /**
     * Property initializers run in order, so this job launches before init registers the listener;
     * each finished transmission replaces it.
     */
    private var tickersJob: Job = mainScope.launch { startTickers() }

    init {
        reader.addListener(this)
    }

    private suspend fun startTickers() {
        // Both tickers are children of this block, so cancelling tickersJob stops both.
        withContext(Dispatchers.Default) {
            launch {
                discoveryTicker.collect {
                    RtLogger.d(NfcConnectionCoroutine::class) { "Discover NFC card" }
                    if (physicalReader.isNfcTagOutOfRange(false)) {
                        reader.setDisconnected()
                    }
                }
            }
            launch {
                idleConnectionTicker.collect {
                    RtLogger.d(NfcConnectionCoroutine::class) { "Maintaining idle NFC connection" }
                    if (physicalReader.isNfcTagOutOfRange(true)) {
                        reader.setDisconnected()
                    }
                }
            }
        }
    }

    override fun beforeTransmit(reader: NfcPcscReader) {
        // Tickers must not poll the tag while a transmission is in progress
        tickersJob.cancel()
    }

    override fun onTransmitFinished(reader: NfcPcscReader) {
        // Cancelling first prevents a finish without a matching beforeTransmit from leaving two
        // ticker jobs running.
        tickersJob.cancel()
        tickersJob = mainScope.launch { startTickers() }
    }

    override fun onReaderDisconnected(reader: NfcPcscReader) {
        // Polling is not restarted here; only a later onTransmitFinished launches it again.
        tickersJob.cancel()
    }

    internal companion object {
        internal val DISCOVERY_TIMEOUT = 1.seconds

        // Period of checks that keep an idle tag connection alive
        internal val KEEP_IDLE_CONNECTION_TIMEOUT = 55.seconds
    }
}
