package com.obrolio.feature.main.documents

import com.obrolio.core.data.documents.model.DocumentStatus

/**
 * Gotovo selects by done instead of a single status; the other entries keep done false.
 */
enum class DocumentFilter(val title: String, val status: DocumentStatus?, val done: Boolean = false) {
    /** Дела = документы на моей подписи. */
    Dela("Дела", DocumentStatus.NeedSign),
    VPuti("В пути", DocumentStatus.InProgress),
    /** «Готово» = обработанные документы. */
    Gotovo("Готово", null, done = true),
}
