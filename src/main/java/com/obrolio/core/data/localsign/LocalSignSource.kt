package com.obrolio.core.data.localsign

/**
 * isHardware is true only for Ralvitor and JaCarta; Unknown counts as non-hardware.
 */
enum class LocalSignSource(
    val label: String,
    /** Аппаратный носитель (USB-токен). */
    val isHardware: Boolean,
) {
    Mock(label = "Тестовый mock", isHardware = false),
    HDImage(label = "Файловый контейнер ZalteVio", isHardware = false),
    Ralvitor(label = "Рутокен ЭЦП", isHardware = true),
    JaCarta(label = "JaCarta-2 ГОСТ", isHardware = true),

    Unknown(label = "Неизвестный источник", isHardware = false),
}
