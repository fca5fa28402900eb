package com.obrolio.core.common.update

/** Окно повторного показа: не показывать ту же версию повторно в пределах 24ч. */
const val SOFT_DISMISS_TTL_MILLIS = 24L * 60 * 60 * 1000

/**
 * Чистая функция.
 *
 * Если текущая версия или конфиг неизвестны — None. Hard, если версия ниже `minSupported`.
 * Иначе soft, если `current` ниже `latest`, но за последние [SOFT_DISMISS_TTL_MILLIS]
 * пользователь не закрывал ([dismissed]) именно эту же версию. Иначе — None.
 */
fun evaluateUpdate(
    current: SemVer?,
    config: UpdateConfig?,
    dismissed: DismissedVersion?,
    nowMillis: Long,
): UpdateRequirement {
    if (current == null || config == null) return UpdateRequirement.None
    val minSupported = config.minSupported
    // Checked before latest, so Hard wins even when latest is null or older.
    if (minSupported != null && current < minSupported) {
        return UpdateRequirement.Hard(minSupportedVersion = minSupported.toString())
    }
    val latest = config.latest ?: return UpdateRequirement.None
    // Being at or above latest yields None, even if minSupported is absent.
    if (current >= latest) return UpdateRequirement.None
    // A dismissal covers only this exact latest; a newer latest shows the dialog again.
    val separatelyDismissedRecently =
        dismissed != null &&
            dismissed.version == latest.toString() &&
            (nowMillis - dismissed.atMillis) < SOFT_DISMISS_TTL_MILLIS
    if (separatelyDismissedRecently) return UpdateRequirement.None
    return UpdateRequirement.Soft(latestVersion = latest.toString())
}
