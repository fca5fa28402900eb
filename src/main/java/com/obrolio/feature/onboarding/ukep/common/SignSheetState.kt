/*
 * Immutable state for a signing sheet: target, offered and chosen sign source, loaded certificates
 * with the chosen one's id, PIN, CMS options, plus progress and error flags.
 */
package com.obrolio.feature.onboarding.ukep.common

import com.obrolio.core.data.localsign.CmsSignOptions
import com.obrolio.core.data.localsign.LocalCertificate
import com.obrolio.core.data.localsign.LocalSignSource

/**
 * Defaults describe an idle sheet with nothing loaded or chosen, a blank PIN and no error.
 */
data class SignSheetState(
    val target: SignTarget = SignTarget.STATEMENT,
    val sources: List<SignSourceOption> = emptyList(),
    val selectedSource: LocalSignSource? = null,
    val isLoadingCertificates: Boolean = false,
    val certificates: List<LocalCertificate> = emptyList(),
    val selectedCertificateId: String? = null,
    val pin: String = "",
    val cmsOptions: CmsSignOptions = CmsSignOptions(),
    val isSigning: Boolean = false,
    val error: String? = null,
)
