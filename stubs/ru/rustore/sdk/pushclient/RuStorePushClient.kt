// Stand-in for the RuStore push client (the store SDK is not served): it issues this install's push token,
// one random token kept for the process, as the store's push service would.
package ru.rustore.sdk.pushclient

import java.util.UUID
import ru.rustore.sdk.core.tasks.Task

object RuStorePushClient {

    private val token: String by lazy { UUID.randomUUID().toString() }

    fun getToken(): Task<String> = Task.completed(token)
}
