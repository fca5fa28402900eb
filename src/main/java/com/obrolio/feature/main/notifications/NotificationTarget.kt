/*
 * Lists where a tapped notification can lead: one document or support thread by id, the documents
 * list, or the McdList.
 */
package com.obrolio.feature.main.notifications

internal sealed interface NotificationTarget {
    data class Document(val id: String) : NotificationTarget
    data object DocumentsList : NotificationTarget
    /** Список МЧД. */
    data object McdList : NotificationTarget
    /** Конкретное обращение в поддержку. */
    data class Support(val id: String) : NotificationTarget
}
