package com.obrolio.core.common.update

/**
 * Результат оценки версии приложения против конфига обновлений.
 *
 *  - [None] — версия ок, ничего не показываем (hard и soft не сработали).
 *  - [Hard] — версия ниже `minSupported` (принудительное обновление).
 *  - [Soft] — версия ниже `latest`, но не ниже `minSupported` (диалог можно
 *    закрыть; повторно показывается через 24ч после закрытия).
 */
sealed interface UpdateRequirement {
    /**
     * Also returned when the current version or the config is unknown.
     */
    data object None : UpdateRequirement

    /**
     * Holds SemVer.toString() output, so always MAJOR.MINOR.PATCH.
     */
    data class Hard(val minSupportedVersion: String) : UpdateRequirement

    data class Soft(val latestVersion: String) : UpdateRequirement
}
