/*
 * Pairs a draft identifier with a parsed McdItem that may be null.
 */
package com.obrolio.core.data.mcd.model

data class McdDraft(val draftId: String, val parsed: McdItem?)
