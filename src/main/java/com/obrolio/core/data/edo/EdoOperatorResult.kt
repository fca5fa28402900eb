/*
 * Holds one operator's connection outcome, which EdoRepository builds from a server reply or a
 * failed call, and derives a Russian UI label from the status string.
 */
package com.obrolio.core.data.edo

data class EdoOperatorResult(
    val operatorCode: String,
    val operatorName: String,
    val status: String, // registered, pending, offline_required
    val subscriberId: String? = null,
    val message: String? = null,
    val inn: String? = null,
    val updatedAt: String? = null,
    val syncErrorCode: String? = null,
    val syncErrorAt: String? = null,
    val lastSyncOkAt: String? = null,
) {
    /**
     * Any status other than the three known ones maps to "Ошибка", including "error" set on
     * failures and an empty status from connections().
     */
    val statusLabel: String
        get() = when (status) {
            "registered" -> "Подключено"
            "pending" -> "Заявка отправлена"
            "offline_required" -> "Офлайн-подключение"
            else -> "Ошибка"
        }
}
