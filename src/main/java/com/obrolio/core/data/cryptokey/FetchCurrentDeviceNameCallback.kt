/*
 * Resolves the current device's display name from the user's device list. It resumes a coroutine
 * with that name, or with null when no device or name is available, or with an IOException on a
 * network error.
 */
package com.obrolio.core.data.cryptokey

import java.io.IOException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import ru.cytatix.ckey.sdk.v1.Device
import ru.cytatix.ckey.sdk.v1.User
import ru.cytatix.ckey.sdk.v1.utils.DevicesNetworkCallback
import ru.cytatix.ckey.sdk.v1.utils.NetworkError

internal class FetchCurrentDeviceNameCallback(
    private val user: User,
    private val cont: Continuation<String?>,
) : DevicesNetworkCallback {

    override fun success(devices: Array<Device>) {
        // Each SDK getter is wrapped in runCatching, so a throwing getter yields null instead of
        // failing the lookup. For example, with devices [A inactive, B active] and no id match, B
        // is chosen; an empty array gives null.
        val myDeviceId = runCatching { user.getCKeyId() }.getOrNull()
        // Prefer the user's own device, then any active one, then the first listed.
        val chosen = devices.firstOrNull { d ->
            runCatching { d.getCKeyId() }.getOrNull() == myDeviceId
        } ?: devices.firstOrNull { d ->
            runCatching { d.getStatus() }.getOrNull() == Device.DeviceStatus.Active
        } ?: devices.firstOrNull()
        // If reading the chosen device's name throws, the caller also receives null.
        cont.resume(
            chosen?.let { d -> runCatching { d.getDeviceName() }.getOrNull() }
        )
    }

    override fun error(error: NetworkError) {
        cont.resumeWithException(IOException(error.message))
    }
}
