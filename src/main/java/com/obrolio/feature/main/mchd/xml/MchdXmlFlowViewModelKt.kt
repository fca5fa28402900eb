/*
 * Maps domain data to what the МЧД screen shows: stored items become card views, and job statuses
 * become verification stages.
 */
@file:JvmName("MchdXmlFlowViewModelKt")

package com.obrolio.feature.main.mchd.xml

import com.obrolio.core.data.mcd.model.McdItem
import com.obrolio.core.data.mcd.model.McdJobStatus
import com.obrolio.core.data.mcd.model.McdJobStep
import com.obrolio.core.data.mcd.model.McdStatus

private fun formatDate(raw: String?): String {
    // A null value gives an empty string, and a blank value or one shorter than 10 characters is
    // returned unchanged. Otherwise the text is reordered by position, so "abcd-ef-gh" becomes
    // "gh.ef.abcd".
    if (raw.isNullOrBlank() || raw.length < 10) return raw.orEmpty()
    val day = raw.substring(8, 10)
    val month = raw.substring(5, 7)
    val year = raw.substring(0, 4)
    return "$day.$month.$year"
}

/** Маппинг [McdItem] (домен) → [LinkedMchdView] для рендера карточки. */
internal fun McdItem.toLinkedView(displayIndex: Int, granteeName: String?): LinkedMchdView {
    // Blank fields are shown as a dash, and a card counts as valid only when the status is Linked.
    // At most three powers are kept, with generated codes "02.01", "02.02" and "02.03".
    return LinkedMchdView(
        displayIndex = displayIndex,
        number = number.ifBlank { "—" },
        grantorName = principal.ifBlank { "—" },
        grantorInn = principalInn.ifBlank { "—" },
        granteeName = granteeName ?: "—",
        validTo = formatDate(validUntil),
        valid = status == McdStatus.Linked,
        permissions = powers.take(3).mapIndexed { j, label ->
            ParsedPermission(
                shortCode = "02.${(j + 1).toString().padStart(2, '0')}",
                title = label,
            )
        },
    )
}

/**
 * Бэкенд шлёт имя [McdJobStep] или номер шага; маппим в [VerificationStage].
 */
internal fun McdJobStatus.toStage(): VerificationStage = when (currentStep) {
    McdJobStep.FormatCheck -> VerificationStage.FileFormat
    McdJobStep.SignatureCheck -> VerificationStage.GrantorSignature
    McdJobStep.FnsRegistry -> VerificationStage.FnsRegistry
    McdJobStep.AccountLink -> VerificationStage.AccountLink
    // For an unknown step name, the 1-based currentStepIndex picks a stage, so 1 gives the first
    // declared entry. An index of 0, a negative index or one beyond the last entry falls back to
    // FileFormat.
    McdJobStep.Unknown -> VerificationStage.entries
        .getOrElse(currentStepIndex - 1) { VerificationStage.FileFormat }
}
