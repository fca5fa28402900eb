@file:JvmName("CaQueueRepositoryKt")

package com.obrolio.core.data.ca

import com.obrolio.core.data.ca.model.CaDay
import com.obrolio.core.data.ca.model.CaOffice
import com.obrolio.core.data.ca.model.CaSchedule
import com.obrolio.core.network.ca.dto.CaOfficeDto
import com.obrolio.core.network.ca.dto.CaScheduleResponseDto

/** Маппинг офиса; возвращает `null`, если у офиса нет непустого id. */
internal fun CaOfficeDto.toDomain(): CaOffice? {
    val officeId = id?.takeIf { it.isNotBlank() } ?: return null
    // Fallback example: index "101000", city "A", address "B" give "101000, A, B"; a null city or
    // address is left out.
    return CaOffice(
        id = officeId,
        city = city.orEmpty(),
        region = region.orEmpty(),
        address = address.orEmpty(),
        // Готовая строка адреса, иначе сборка из индекса, города и адреса.
        fullAddress = fullAddress?.takeIf { it.isNotBlank() }
            ?: listOfNotNull(postalIndex?.takeIf { it.isNotBlank() }, city, address)
                .joinToString(", "),
    )
}

/**
 * Маппинг ответа расписания в [CaSchedule]. Возвращает `null`, если офис отсутствует
 * или не маппится. Дни без даты и пустые слоты отбрасываются.
 */
internal fun CaScheduleResponseDto.toDomain(
    officeId: String,
): CaSchedule? {
    // A missing office, or one without a non-blank id, makes the whole schedule null, even when
    // days are present.
    val office = this.office?.toDomain() ?: return null
    val parsedDays = days.orEmpty().mapNotNull { dto ->
        val date = dto.date?.takeIf { it.isNotBlank() } ?: return@mapNotNull null
        // A dated day whose slots are all blank stays in the list with an empty slot list.
        CaDay(date = date, slots = dto.slots.orEmpty().filter { it.isNotBlank() })
    }
    // A null partial flag counts as false.
    return CaSchedule(
        // Пустой id офиса заменяется запрошенным officeId.
        office = office.copy(id = office.id.ifBlank { officeId }),
        // Пустой адрес ответа заменяется полным адресом офиса.
        address = address?.takeIf { it.isNotBlank() } ?: office.fullAddress,
        // Без смещения в ответе — 180 минут.
        timezoneMinutes = timezoneMinutes ?: 180,
        information = information.orEmpty(),
        days = parsedDays,
        partial = partial == true,
    )
}
