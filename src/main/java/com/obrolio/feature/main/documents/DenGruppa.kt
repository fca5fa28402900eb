/*
 * Bundles a nullable LocalDate, a heading string and a list of DocumentSummary values.
 */
package com.obrolio.feature.main.documents

import com.obrolio.core.data.documents.model.DocumentSummary
import java.time.LocalDate

data class DenGruppa(val den: LocalDate?, val zagolovok: String, val docs: List<DocumentSummary>)
