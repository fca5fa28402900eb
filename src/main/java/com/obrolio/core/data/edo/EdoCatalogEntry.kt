/*
 * One operator catalog entry; EdoRepository.operators lowercases its code and fills a blank name
 * from operatorDisplayName.
 */
package com.obrolio.core.data.edo

data class EdoCatalogEntry(
    val code: String,
    val name: String,
    val disabled: Boolean,
    val disabledReason: String?,
)
