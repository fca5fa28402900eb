/*
 * Describes one file attached to a document; downloadUrl may be null.
 */
package com.obrolio.core.data.documents.model

data class DocumentFile(
    val id: String,
    val kind: String,
    val filename: String,
    val downloadUrl: String?,
)
