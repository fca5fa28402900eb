package com.obrolio.core.data.cryptokey

import android.app.Activity
import ru.cytatix.ckey.sdk.v1.DevicesManager
import ru.cytatix.ckey.sdk.v1.User
import kotlin.coroutines.suspendCoroutine

/**
 * Runs [DevicesManager.processAwaitingDevice] for [user] and suspends until the SDK reports
 * whether the awaiting device was approved or rejected.
 */
internal suspend fun awaitDeviceApproval(
    activity: Activity,
    user: User,
): DeviceApprovalAction = suspendCoroutine { cont ->
    DevicesManager.processAwaitingDevice(
        activity,
        user,
        ProcessAwaitingDeviceCallback(cont),
    )
}
