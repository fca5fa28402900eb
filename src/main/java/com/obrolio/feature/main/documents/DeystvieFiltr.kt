/*
 * Enumerates filter options, each with a display title and an optional PendingAction.
 */
package com.obrolio.feature.main.documents

import com.obrolio.core.data.documents.model.PendingAction

enum class DeystvieFiltr(val title: String, val action: PendingAction?) {
    /**
     * Vse alone has a null action; the other two map to Load and Unload.
     */
    Vse("Все", null), Pogruzka("Погрузка", PendingAction.Load), Razgruzka("Разгрузка", PendingAction.Unload)
}
