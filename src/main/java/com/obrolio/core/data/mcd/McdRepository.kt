/*
 * Declares the repository contract for machine-readable powers of attorney: an observable list of
 * items plus suspend operations, each returning an ApiResult. The signatures chain together:
 * parseXml yields an McdDraft, attach takes a draft id and returns an AttachJob, and awaitJob
 * takes a job id and reports intermediate McdJobStatus values through onUpdate before returning
 * the final one.
 */
package com.obrolio.core.data.mcd

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.mcd.model.AttachJob
import com.obrolio.core.data.mcd.model.McdDraft
import com.obrolio.core.data.mcd.model.McdInvite
import com.obrolio.core.data.mcd.model.McdItem
import com.obrolio.core.data.mcd.model.McdJobStatus
import kotlinx.coroutines.flow.StateFlow

/**
 * Работа с машиночитаемой доверенностью.
 */
interface McdRepository {
    val items: StateFlow<List<McdItem>>
    suspend fun refresh(): ApiResult<List<McdItem>>
    suspend fun parseXml(fileName: String, xmlBytes: ByteArray): ApiResult<McdDraft>
    suspend fun attach(draftId: String, inviteToken: String? = null): ApiResult<AttachJob>
    suspend fun refreshOne(id: String): ApiResult<McdItem>
    suspend fun detach(id: String): ApiResult<Unit>
    /**
     * onUpdate defaults to a no-op, so callers that only need the final status can omit it.
     */
    suspend fun awaitJob(
        jobId: String,
        onUpdate: (McdJobStatus) -> Unit = {},
    ): ApiResult<McdJobStatus>

    suspend fun createInvite(): ApiResult<McdInvite>

    /** Найти доверенность для подписания документа типа [docType] от отправителя [senderInn]. */
    suspend fun findForSigning(
        docType: String,
        senderInn: String?,
    ): ApiResult<McdItem?>
}
