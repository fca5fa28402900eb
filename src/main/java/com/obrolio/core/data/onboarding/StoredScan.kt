package com.obrolio.core.data.onboarding

/**
 * Скан документа: содержимое файла и его расширение.
 */
data class StoredScan(
    val bytes: ByteArray,
    val ext: String,
)
