package com.obrolio.feature.main.home

/**
 * Immutable state of the Home screen.
 */
data class HomeUiState(
    val greetingName: String = "",
    val greetingSubtitle: String = "",
    val hero: HomeHero = HomeHero.AllDone,
    val chips: List<QuickChip> = emptyList(),
    val documentsToSignCount: Int = 0,
    val signableCount: Int = 0,
    val blockedCount: Int = 0,
    val tripsCount: Int = 0,
    val assignedDocuments: List<DocumentItem> = emptyList(),
    val inProgressCount: Int = 0,
    val archivedCount: Int = 0,
    val signedCount: Int = 0,
    val lastActions: List<ActionItem> = emptyList(),
    val loading: Boolean = false,
    val refreshing: Boolean = false,
    val error: String? = null,
    val signingAll: Boolean = false,
    val bulkMessage: String? = null,
    val tripQr: TripQrDialog? = null,
    /** UKEP booking line; empty when there is none. */
    val ukepBookingLine: String = "",
    val pendingUkepApplicationId: Int? = null,
    /** Soft-update banner; null when hidden. */
    val updateBanner: SoftUpdateBanner? = null,
)
