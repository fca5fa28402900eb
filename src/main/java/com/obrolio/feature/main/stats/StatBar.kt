/*
 * Pairs a label with a count; instances compare by field values.
 */
package com.obrolio.feature.main.stats

data class StatBar(
    val label: String,
    val count: Int,
)
