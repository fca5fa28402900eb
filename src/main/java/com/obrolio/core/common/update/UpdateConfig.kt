package com.obrolio.core.common.update

/**
 * Конфиг версий для принудительного/мягкого обновления.
 */
data class UpdateConfig(
    val minSupported: SemVer?,
    val latest: SemVer?,
)
