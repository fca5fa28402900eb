// Stand-in for the RuStore push message (the store SDK is not served): the fields a message brings.
package ru.rustore.sdk.pushclient.messaging.model

class Notification(
    val title: String? = null,
    val body: String? = null,
)

class RemoteMessage(
    val messageId: String? = null,
    val data: Map<String, String> = emptyMap(),
    val notification: Notification? = null,
)
