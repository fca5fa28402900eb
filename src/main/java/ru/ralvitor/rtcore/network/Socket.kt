/*
 * Wraps a local socket, exposing a block reader over its input and its raw output stream.
 */
package ru.ralvitor.rtcore.network

import android.net.LocalSocket
import java.io.Closeable
import java.io.OutputStream

internal class Socket(@JvmField val socket: LocalSocket) : Closeable {
    @JvmField val input = SocketReader(socket.inputStream)
    @JvmField val output: OutputStream = socket.outputStream

    override fun close() = socket.close()
}
