/*
 * Marks which action, if any, a document awaits.
 */
package com.obrolio.core.data.documents.model

enum class PendingAction {
    /**
     * DocumentSummary defaults to None.
     */
    None, Load, Unload,
}
