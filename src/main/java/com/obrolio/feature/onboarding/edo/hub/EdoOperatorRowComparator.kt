/*
 * Ranks hub rows. Disabled rows go last whatever their status; enabled rows order as unconnected
 * or failed, then pending or offline, then connected.
 */
package com.obrolio.feature.onboarding.edo.hub

internal class EdoOperatorRowComparator : Comparator<EdoOperatorRow> {
    override fun compare(a: EdoOperatorRow, b: EdoOperatorRow): Int {
        fun rank(row: EdoOperatorRow): Int = when {
            row.disabled -> 3
            row.status in setOf(EdoConnStatus.None, EdoConnStatus.Error) -> 0
            row.status in setOf(EdoConnStatus.Pending, EdoConnStatus.OfflineRequired) -> 1
            else -> 2
        }
        return rank(a).compareTo(rank(b))
    }
}
