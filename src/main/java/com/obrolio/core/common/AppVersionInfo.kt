package com.obrolio.core.common

/**
 * Версия приложения; [versionName] — строковое имя версии.
 */
data class AppVersionInfo(
    val versionName: String,
)
