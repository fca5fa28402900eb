/*
 * Maps support DTOs for conversations, messages and availability into domain models, turning
 * absent strings into empty text and an absent count or flag into zero or false. The conversation
 * and message mappers return null when the id is missing, so a caller can drop records it cannot
 * identify.
 */
@file:JvmName("SupportRepositoryKt")

package com.obrolio.core.data.support

import com.obrolio.core.data.support.model.Dostupnost
import com.obrolio.core.data.support.model.Kategoriya
import com.obrolio.core.data.support.model.Obrashchenie
import com.obrolio.core.data.support.model.Raspisanie
import com.obrolio.core.data.support.model.Soobshchenie
import com.obrolio.core.data.support.model.StatusObrashcheniya
import com.obrolio.core.data.support.model.Uchastnik
import com.obrolio.core.network.support.dto.SupportAvailabilityDto
import com.obrolio.core.network.support.dto.SupportConversationDto
import com.obrolio.core.network.support.dto.SupportMessageDto

fun SupportConversationDto.toDomain(): Obrashchenie? {
    // A blank id is rejected here as well, while the message mapper rejects only a null id.
    val id = this.id?.takeIf { it.isNotBlank() } ?: return null
    // Only the exact status "closed" gives ZAKRYTO, and null or any other value gives OTKRYTO;
    // kategoriyaKod keeps the raw code next to the parsed category.
    return Obrashchenie(
        id = id,
        kategoriya = Kategoriya.poKodu(category),
        kategoriyaKod = category.orEmpty(),
        status = if (status == "closed") StatusObrashcheniya.ZAKRYTO else StatusObrashcheniya.OTKRYTO,
        sozdano = createdAt,
        obnovleno = updatedAt,
        posledneeSoobshchenie = lastMessageAt,
        preview = lastMessagePreview.orEmpty(),
        neprochitano = unreadForClient ?: 0,
        zakryto = closedAt,
        zakrytoKem = closedBy?.takeIf { it.isNotBlank() }?.let { Uchastnik.poKodu(it) },
    )
}

fun SupportMessageDto.toDomain(): Soobshchenie? {
    val id = this.id ?: return null
    return Soobshchenie(
        id = id,
        obrashchenieId = conversationId.orEmpty(),
        avtor = Uchastnik.poKodu(senderRole),
        imya = senderName.orEmpty(),
        tekst = body.orEmpty(),
        sozdano = createdAt,
    )
}

fun SupportAvailabilityDto.toDomain(): Dostupnost =
    Dostupnost(
        online = online ?: false,
        soobshchenie = message.orEmpty(),
        raspisanie = schedule?.let {
            // Built only when a schedule is present; its missing fields become empty strings or an
            // empty weekday list.
            Raspisanie(
                timezone = it.timezone.orEmpty(),
                weekdays = it.weekdays ?: emptyList(),
                start = it.start.orEmpty(),
                end = it.end.orEmpty(),
            )
        },
    )
