/*
 * One home-screen counter chip: its kind, caption, display value and alert flag.
 */
package com.obrolio.feature.main.home

data class QuickChip(
    val kind: QuickChipKind,
    val label: String,
    val value: String,
    val alert: Boolean = false
)
