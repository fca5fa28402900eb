package com.obrolio.core.common.update

/**
 * Версия, для которой пользователь закрыл мягкий диалог обновления, и момент закрытия.
 */
data class DismissedVersion(val version: String, val atMillis: Long)
