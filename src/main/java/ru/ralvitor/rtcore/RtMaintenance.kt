/*
 * Holds a network server until close and hands out connected socket descriptors from it. After
 * close clears the reference, getNetworkServer throws a NullPointerException, which
 * makeNewConnectedSocketFd catches, logs and turns into null, like any other failure.
 */
package ru.ralvitor.rtcore

import android.content.Context
import android.os.ParcelFileDescriptor
import ru.ralvitor.rtcore.network.NetworkServer
import ru.ralvitor.rtcore.utils.ContextCloseable

internal class RtMaintenance(private var _networkServer: NetworkServer?) : ContextCloseable {
    fun getNetworkServer(): NetworkServer { return _networkServer!! }
    fun makeNewConnectedSocketFd(): ParcelFileDescriptor? {
        try {
            return getNetworkServer().makeNewConnectedSocketFd()
        }catch(ex: Exception){
            ex.printStackTrace()
        }
        return null
    }

    override fun close(context: Context) {
        _networkServer?.safeClose(context)
        _networkServer = null
    }
}
