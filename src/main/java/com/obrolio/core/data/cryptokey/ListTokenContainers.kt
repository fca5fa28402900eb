/*
 * Returns the NFC card container names, or an empty list when the SDK returns null.
 */
package com.obrolio.core.data.cryptokey

import ru.cytatix.ckey.sdk.v1.KeysSourceRalvitorNFC

internal suspend fun listTokenContainers(): List<String> =
    KeysSourceRalvitorNFC.listCardContainers()?.toList() ?: emptyList()
