/*
 * One document shown on the home screen; only id, number, counterparty and route must be given,
 * and status defaults to NeedSign.
 */
package com.obrolio.feature.main.home

import com.obrolio.core.data.documents.model.DocumentStatus

data class DocumentItem(
    val id: String,
    val number: String,
    val counterparty: String,
    val route: String,
    val status: DocumentStatus = DocumentStatus.NeedSign,
    val edoOperator: String? = null,
    val date: String = "",
    /** Документ сопровождается МЧД. */
    val hasMcd: Boolean = false,
)
