/*
 * Fills a byte buffer completely from an input stream, and fails if the stream ends first.
 */
package ru.ralvitor.rtcore.network

import java.io.InputStream
import java.nio.ByteBuffer

import ru.ralvitor.rtcore.exception.ConnectionClosedException

internal class SocketReader(private val input: InputStream) {
    fun readData(buffer: ByteBuffer) {
        var receivedSize = 0
        while (receivedSize != buffer.limit()) {
            // Reads into the backing array from index 0 up to limit, ignoring position; short
            // reads loop until the buffer is full.
            val chunkSize = input.read(buffer.array(), receivedSize, buffer.limit() - receivedSize)
            if (chunkSize == -1) {
                throw ConnectionClosedException("Connection closed while read")
            }
            receivedSize += chunkSize
        }
    }
}
