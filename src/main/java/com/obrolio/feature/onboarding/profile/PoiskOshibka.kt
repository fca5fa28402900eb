package com.obrolio.feature.onboarding.profile

/**
 * Причина провала авто-поиска организации по ИНН:
 * - [NeNaydeno]  — организация не найдена;
 * - [NetSvyazi]  — нет связи;
 * - [Servis]     — ошибка сервиса.
 */
enum class PoiskOshibka {
    /**
     * Reordering entries changes their ordinals and comparison order.
     */
    NeNaydeno,
    NetSvyazi,
    Servis,
}
