package com.obrolio.core.common

/**
 * Единый источник URL'ов юридических страниц: Privacy / Terms / Data Deletion / Consent.
 */
object LegalUrls {

    /**
     * All four URLs are built from BASE, so changing the host updates all of them.
     */
    private const val BASE = "https://portal.example"

    const val PRIVACY = "$BASE/privacy"
    const val TERMS = "$BASE/terms"
    const val DATA_DELETION = "$BASE/data-deletion"
    const val CONSENT = "$BASE/consent"
}
