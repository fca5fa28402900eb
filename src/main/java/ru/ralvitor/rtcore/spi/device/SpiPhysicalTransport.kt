/*
 * Runs one blocking request/response exchange over an SpiDevice. It writes the request, then
 * clocks single bytes until the device answers with a nonzero byte. Next it reads a five-byte
 * header, then the body whose length the header gives. The returned buffer holds the poll byte,
 * the header and the body, positioned at 0.
 */
package ru.ralvitor.rtcore.spi.device

import java.nio.Buffer
import java.nio.ByteBuffer
import ru.ralvitor.rtcore.spi.checkSpiSendReceiveCondition
import ru.ralvitor.spi.SpiDevice
import unnamed.dup

class SpiPhysicalTransport(
    private val spiDevice: SpiDevice,
    private val pollingDelayMicros: Long = 1_000,
    private val blockWaitingTimeMillis: Int = 300
) {
    /**
     * Each pass sends one zero byte and reads one back. The sleep is pollingDelayMicros/1000 ms: 1
     * ms with the default, and 0 for any value below 1000. The timeout is checked after the sleep,
     * so at least one transfer always happens, and an interrupted thread stops the poll with
     * InterruptedException.
     */
    private fun poll(timeoutMillis: Int): Byte {
        val outBuffer = ByteArray(1)
        val inBuffer = ByteArray(1)
        val startTime = System.currentTimeMillis()

        while (true) {
            if (Thread.currentThread().isInterrupted) {
                throw InterruptedException("SPI polling interrupted")
            }

            spiDevice.transfer(outBuffer, inBuffer, 1)
            if (inBuffer[0] != 0x00.toByte()) {
                break
            }

            Thread.sleep(pollingDelayMicros / 1000)

            checkSpiSendReceiveCondition(
                System.currentTimeMillis() - startTime <= timeoutMillis,
                { "SPI polling timeout $timeoutMillis" }
            )
        }

        return inBuffer[0]
    }

    @OptIn(ExperimentalUnsignedTypes::class)
    fun sendReceive(send: ByteBuffer, bwtMultiplier: Int = 1): ByteBuffer {
        val outBuffer = ByteArray(send.limit())
        send.dup().get(outBuffer)

        spiDevice.write(outBuffer, outBuffer.size)

        // The timeout is blockWaitingTimeMillis times bwtMultiplier times 3. With the defaults
        // that is 300 × 1 × 3 = 900 ms; a multiplier of 2 gives 1800 ms.
        val pollResult = poll(blockWaitingTimeMillis * bwtMultiplier * 3)

        val header = ByteArray(5).also { spiDevice.read(it, it.size) }

        // The header stores the length of the following data right after its first byte
        val additionalDataLength = ByteBuffer.wrap(header).getShort(1).toUShort().toInt()
        // The cap keeps the answer at 4089 + 6 = 4095 bytes at most.
        checkSpiSendReceiveCondition(
            additionalDataLength <= 4089,
            { "Length cannot be greater than 4089: $additionalDataLength" },
        )

        // Capacity is exactly 1 poll byte + 5 header bytes + the body. For example, header bytes
        // 1–2 of 0x00 0x10 give 16 body bytes and a 22-byte answer.
        val answer = ByteBuffer.allocate(additionalDataLength + 6).put(pollResult).put(header)

        if (additionalDataLength > 0) {
            val inBuffer = ByteArray(additionalDataLength).also { spiDevice.read(it, it.size) }
            answer.put(inBuffer)
        }

        (answer as Buffer).position(0)
        // The position is reset so the caller reads from the poll byte. The cast binds the call to
        // Buffer.position rather than the ByteBuffer override that newer JDKs add.
        return answer
    }
}
