package com.obrolio.feature.main.home

import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.documents.model.DocumentSummary
import com.obrolio.core.data.mcd.model.McdItem
import com.obrolio.core.data.mcd.model.McdStatus
import com.obrolio.feature.main.documents.documentTypeLabel
import com.obrolio.feature.main.documents.formatIsoDate
import com.obrolio.feature.main.documents.humanWaybillNumber

/**
 * False for a null list or blank principal INN; true only when no Linked item carries that INN.
 */
internal fun DocumentSummary.mcdMissing(mcdList: List<McdItem>?): Boolean {
    if (mcdList == null) return false
    val inn = mcdPrincipalInn()
    if (inn.isBlank()) return false
    return mcdList.none { it.status == McdStatus.Linked && it.principalInn == inn }
}

/**
 * Carrier INN wins; sender INN is used only when the carrier INN is blank.
 */
private fun DocumentSummary.mcdPrincipalInn(): String {
    return carrierInn.takeIf { it.isNotBlank() } ?: senderInn
}

/**
 * Same carrier-first rule as mcdPrincipalInn, so the shown name matches the checked INN.
 */
internal fun DocumentSummary.mcdPrincipalName(): String {
    if (carrierInn.isNotBlank()) {
        return carrierName.takeIf { it.isNotBlank() } ?: "ИНН $carrierInn"
    }
    return senderName.takeIf { it.isNotBlank() } ?: "ИНН $senderInn"
}

internal fun String.meaningfulCompany(): String? {
    val trimmed = trim()
    // Null for blank or dash text and for generic role words, compared case-insensitively after
    // trimming.
    if (trimmed.isBlank() || trimmed == "—" || trimmed == "-") return null
    val placeholders = setOf(
        "отправитель", "получатель", "перевозчик", "грузоотправитель", "грузополучатель",
        "заказчик", "партнер", "партнёр"
    )
    if (placeholders.contains(trimmed.lowercase())) return null
    return trimmed
}

// Picks the Russian plural form for the given count.
fun Int.plural(one: String, few: String, many: String): String {
    val mod100 = this % 100
    val mod10 = this % 10
    return when {
        // 11–14 take the many form despite their last digit: 21 gives one, 112 gives many.
        mod100 in 11..14 -> many
        mod10 == 1 -> one
        mod10 in 2..4 -> few
        else -> many
    }
}

// Accepts both Latin and Cyrillic spellings of the document type codes.
internal fun signActionLabel(type: String): String = when (type.uppercase()) {
    "T2", "T2ETRN", "\u04222", "\u04222\u042d\u0422\u0420\u041d" -> "Примите груз"
    "T3", "T3ETRN", "\u04223", "\u04223\u042d\u0422\u0420\u041d" -> "Подтвердите приёмку"
    "T4", "T4ETRN", "\u04224", "\u04224\u042d\u0422\u0420\u041d" -> "Подтвердите выдачу груза"
    else -> "Подпишите накладную"
}

internal fun DocumentSummary.toActionItem(): ActionItem {
    // Signing with reservations still counts as done.
    val done = status == DocumentStatus.Signed || status == DocumentStatus.SignedWithReservations
    val reg = humanWaybillNumber(number)
    // Falls back to the type label when no human-readable number is derived.
    val label = reg?.let { "№ $it" } ?: documentTypeLabel(type)
    val title = when {
        done -> "Подписан $label"
        status == DocumentStatus.Refused -> "Отклонён $label"
        else -> "$label · $senderName"
    }
    return ActionItem(
        documentId = id,
        title = title,
        date = formatIsoDate(updatedAt),
        kind = if (done) ActionKind.Viewed else ActionKind.Received
    )
}
