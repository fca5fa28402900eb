/*
 * Holds document counts per status; the last four default to zero.
 */
package com.obrolio.core.data.documents.model

data class DocumentCounts(
    val needSign: Int,
    val inProgress: Int,
    val signed: Int,
    val signedWithReservations: Int,
    val refused: Int,
    val total: Int,
    val needT2: Int = 0,
    val needT4: Int = 0,
    val today: Int = 0,
    val done: Int = 0
) {
    /**
     * Uses done when positive, otherwise sums signed, signedWithReservations and refused: with
     * done 0 and those three at 3, 1 and 2, it gives 6.
     */
    val gotovo: Int get() = if (done > 0) done else signed + signedWithReservations + refused
}
