/*
 * Maps network DTOs for powers of attorney and attach jobs into domain models. Both item mappers
 * apply identical field rules. Status and step strings are matched case-insensitively against
 * fixed values, and anything else maps to Unknown. The job mapper also derives the current step
 * when the server omits it. JvmName fixes the name of the generated facade class for Java callers.
 */
@file:JvmName("McdRepositoryKt")

package com.obrolio.core.data.mcd

import com.obrolio.core.data.mcd.model.McdItem
import com.obrolio.core.data.mcd.model.McdJobState
import com.obrolio.core.data.mcd.model.McdJobStatus
import com.obrolio.core.data.mcd.model.McdJobStep
import com.obrolio.core.data.mcd.model.McdStatus
import com.obrolio.core.network.mcd.dto.JobStatusResponse
import com.obrolio.core.network.mcd.dto.McdItemDto
import com.obrolio.core.network.mcd.dto.ParseMcdResponse

internal fun McdItemDto.toDomain(): McdItem? {
    // The id falls back to the number, and when both are null the whole item is discarded as null
    // instead of being built without an id.
    val itemId = id ?: number ?: return null
    return McdItem(
        id = itemId,
        number = number.orEmpty(),
        principal = principal.orEmpty(),
        principalInn = principalInn.orEmpty(),
        powers = powers ?: emptyList(),
        status = status.toMcdStatus(),
        validFrom = validFrom,
        validUntil = validUntil,
    )
}

internal fun ParseMcdResponse.toDomain(): McdItem? {
    val itemId = id ?: number ?: return null
    return McdItem(
        id = itemId,
        number = number.orEmpty(),
        principal = principal.orEmpty(),
        principalInn = principalInn.orEmpty(),
        powers = powers ?: emptyList(),
        status = status.toMcdStatus(),
        validFrom = validFrom,
        validUntil = validUntil,
    )
}

/**
 * Lowercasing first makes "LINKED" and "linked" both map to Linked, while null falls through to
 * Unknown.
 */
private fun String?.toMcdStatus(): McdStatus = when (this?.lowercase()) {
    "linked" -> McdStatus.Linked
    "insufficient" -> McdStatus.Insufficient
    "expired" -> McdStatus.Expired
    "invalid" -> McdStatus.Invalid
    else -> McdStatus.Unknown
}

private fun String?.toJobStep(): McdJobStep = when (this?.lowercase()) {
    "format_check" -> McdJobStep.FormatCheck
    "fns_registry" -> McdJobStep.FnsRegistry
    "signature_check" -> McdJobStep.SignatureCheck
    "account_link" -> McdJobStep.AccountLink
    else -> McdJobStep.Unknown
}

/**
 * Если сервер не прислал [JobStatusResponse.currentStep], номер шага выводится по последнему
 * шагу не в статусе pending. Шаг — unknown, если сервер не прислал steps.
 */
internal fun JobStatusResponse.toDomain(fallbackJobId: String): McdJobStatus {
    // A null status becomes an empty string and is therefore treated as Running.
    val status = this.status.orEmpty().lowercase()
    val state = when (status) {
        "done" -> McdJobState.Done
        "failed" -> McdJobState.Failed
        else -> McdJobState.Running // pending и любой прочий статус
    }
    // With step statuses [done, running, pending] the last non-pending index is 1, so stepNumber
    // is 2. If every step is pending the index is -1, so stepNumber is 0, and with no steps and no
    // currentStep it is also 0.
    val stepNumber = currentStep ?: steps?.let { list ->
        list.indexOfLast { it.status?.lowercase() != "pending" } + 1
    } ?: 0
    // stepNumber 0 is clamped to index 0, the first entry. A server currentStep beyond the list
    // gives null and maps to Unknown.
    val stepEntry = steps?.getOrNull((stepNumber - 1).coerceAtLeast(0))
    // currentStepIndex is never below 1. jobId falls back to the caller's id.
    return McdJobStatus(
        jobId = jobId ?: fallbackJobId,
        mcdId = mcdId,
        state = state,
        currentStep = stepEntry?.name.toJobStep(),
        currentStepIndex = stepNumber.coerceAtLeast(1),
        error = error,
    )
}
