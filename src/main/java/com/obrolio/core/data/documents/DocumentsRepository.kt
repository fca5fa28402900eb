package com.obrolio.core.data.documents

import android.app.Activity
import com.obrolio.core.common.flow.FlowSourceWrapper
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.documents.model.CargoReservations
import com.obrolio.core.data.documents.model.DocumentBatch
import com.obrolio.core.data.documents.model.DocumentCounts
import com.obrolio.core.data.documents.model.DocumentDetail
import com.obrolio.core.data.documents.model.DocumentPage
import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.documents.model.DocumentSummary
import com.obrolio.core.data.documents.model.PendingAction

/**
 * Most calls report the outcome through ApiResult. loadQr returns a nullable value instead, and
 * soobschitOSryve and signsWithToken return no ApiResult.
 */
interface DocumentsRepository {
    /**
     * A FlowSourceWrapper for observing documents, separate from the suspend calls below.
     */
    val documents: FlowSourceWrapper
    suspend fun refresh(status: DocumentStatus? = null): ApiResult<List<DocumentSummary>>
    /**
     * Cursor-based paging: returns a single [DocumentPage] starting at [cursor];
     * the caller holds the cursor.
     */
    suspend fun page(
        status: DocumentStatus? = null,
        cursor: String? = null,
        limit: Int = 20,
        search: String? = null,
        dateFrom: String? = null,
        dateTo: String? = null,
        action: PendingAction? = null,
        done: Boolean = false,
    ): ApiResult<DocumentPage>

    suspend fun counts(): ApiResult<DocumentCounts>
    suspend fun markViewed(id: String): ApiResult<Unit>
    suspend fun assign(id: String): ApiResult<Unit>
    suspend fun fetchAll(status: DocumentStatus? = null): ApiResult<DocumentBatch>
    suspend fun detail(id: String): ApiResult<DocumentDetail>
    /**
     * Returns null instead of an error, so no failure reason reaches the caller.
     */
    suspend fun loadQr(id: String): ByteArray?
    suspend fun signDocument(
        id: String,
        activity: Activity,
        reservations: String? = null,
        mcdId: String? = null,
        cargo: CargoReservations? = null,
        tokenPin: String? = null,
    ): ApiResult<Unit>
    /**
     * Takes a required reason. signDocument above needs a live Activity, and all of its other
     * arguments default to null.
     */
    suspend fun refuseDocument(id: String, reason: String): ApiResult<Unit>
    /** Whether documents are signed with a token. */
    fun signsWithToken(): Boolean
    /**
     * Сообщает о срыве по документу [documentId] с кодом [code].
     */
    suspend fun soobschitOSryve(documentId: String, code: String)
}
