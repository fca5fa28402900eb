package com.obrolio.feature.onboarding.edo.hub

import com.obrolio.core.data.edo.EdoCatalogEntry

/**
 * Локальный каталог операторов: используется, когда каталога с сервера нет; для серверных
 * записей из него берутся название и подсказка.
 */
val LOCAL_EDO_CATALOG = listOf(
    CatalogCard("kontur", "Контур.Диадок", "Вход в существующий кабинет через Контур.ID", false, ""),
    CatalogCard("astral", "Астрал", "Ящик по реквизитам организации, сразу", false, ""),
    CatalogCard("sbis", "СБИС", "Вход в свой кабинет — ключом или логином", false, ""),
    CatalogCard("sberkorus", "СберКорус", "Есть учётка — войдите, нет — отправим заявку", false, ""),
)

fun buildCatalog(server: List<EdoCatalogEntry>?): List<CatalogCard> {
    // Null means there is no server catalog. An empty server list gives no cards.
    if (server == null) return LOCAL_EDO_CATALOG
    val local = LOCAL_EDO_CATALOG.associateBy(CatalogCard::code)
    // The server decides which codes appear and in what order; local entries only supply name and
    // hint. An unknown code keeps entry.name and gets the generic hint.
    return server.map { entry ->
        CatalogCard(
            code = entry.code,
            name = local[entry.code]?.name ?: entry.name,
            hint = local[entry.code]?.hint ?: "Подключение настраивает платформа",
            disabled = entry.disabled,
            disabledReason = entry.disabledReason.orEmpty(),
        )
    }
}
