package com.obrolio.core.data.ca

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.ca.model.CaBooking
import com.obrolio.core.data.ca.model.CaOffice
import com.obrolio.core.data.ca.model.CaSchedule

/** Поиск ЦОП, расписание слотов, запись и её отмена. */
interface CaQueueRepository {
    /** Список ЦОП, при необходимости отфильтрованный строкой [query]. */
    suspend fun offices(query: String? = null): ApiResult<List<CaOffice>>

    /** Расписание офиса [officeId] для заявки [applicationId] в диапазоне [from]–[to]. */
    suspend fun schedule(
        officeId: String,
        applicationId: Long,
        from: String? = null,
        to: String? = null,
    ): ApiResult<CaSchedule>

    /** Запись заявки на выбранный слот. */
    suspend fun book(applicationId: Long, officeId: String, slot: String): ApiResult<CaBooking>

    /** Отмена записи заявки. */
    suspend fun cancel(applicationId: Long): ApiResult<Unit>
}
