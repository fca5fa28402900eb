/*
 * Declares the document operations the app calls, plus internal mappers that turn network DTOs
 * into domain models. Most suspend operations report their outcome as ApiResult, while documents
 * offers an observable list that callers read without issuing a request. The mappers share one
 * policy. A DTO without an id is dropped by returning null, required text becomes an empty string
 * and blank optional text becomes null. Missing counts or flags become 0 or false.
 */
package com.obrolio.core.data.documents

import android.app.Activity
import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.documents.model.CargoReservations
import com.obrolio.core.data.documents.model.DocumentBatch
import com.obrolio.core.data.documents.model.DocumentCounts
import com.obrolio.core.data.documents.model.DocumentDetail
import com.obrolio.core.data.documents.model.DocumentFile
import com.obrolio.core.data.documents.model.DocumentHistoryEntry
import com.obrolio.core.data.documents.model.DocumentPage
import com.obrolio.core.data.documents.model.DocumentStatus
import com.obrolio.core.data.documents.model.DocumentSummary
import com.obrolio.core.data.documents.model.PendingAction
import com.obrolio.core.data.documents.model.toDocumentStatus
import com.obrolio.core.data.documents.model.toPendingAction
import com.obrolio.core.network.documents.dto.DocumentCountsResponse
import com.obrolio.core.network.documents.dto.DocumentFileDto
import com.obrolio.core.network.documents.dto.DocumentFullResponse
import com.obrolio.core.network.documents.dto.DocumentHistoryDto
import com.obrolio.core.network.documents.dto.DocumentItemDto
import kotlinx.coroutines.flow.StateFlow

interface DocumentsRepository {
    /**
     * A StateFlow for observing documents, separate from the suspend calls below.
     */
    val documents: StateFlow<List<DocumentSummary>>
    /**
     * Unlike page, takes only a status filter and returns a whole list rather than one cursor
     * page.
     */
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
     * Returns raw image bytes or null instead of an ApiResult, so callers cannot tell a failure
     * reason from a missing image.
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
     * The reason is a required string, unlike the optional reservations accepted when signing.
     */
    suspend fun refuseDocument(id: String, reason: String): ApiResult<Unit>
    /** Whether documents are signed with a token. */
    fun signsWithToken(): Boolean
    /**
     * Сообщает о срыве по документу [documentId] с кодом [code].
     */
    suspend fun soobschitOSryve(documentId: String, code: String)
}


// Максимальное число страниц при выборке всех документов.
private const val FETCH_ALL_MAX_PAGES = 20

/**
 * Only a missing id rejects the whole document; files and history entries are mapped one by one,
 * and any that lack their own id are left out, so a response with three files of which one has no
 * id yields two.
 */
internal fun DocumentFullResponse.toDomain(): DocumentDetail? {
    val id = this.id ?: return null
    return DocumentDetail(
        id = id,
        number = number.orEmpty(),
        type = type.orEmpty(),
        status = status.toDocumentStatus(),
        senderName = senderName.orEmpty(),
        senderInn = senderInn.orEmpty(),
        receiverName = receiverName.orEmpty(),
        receiverInn = receiverInn.orEmpty(),
        driverName = driverName.orEmpty(),
        driverPhone = driverPhone.orEmpty(),
        vehiclePlate = vehiclePlate.orEmpty(),
        routeFrom = routeFrom.orEmpty(),
        routeTo = routeTo.orEmpty(),
        cargoName = cargoName.orEmpty(),
        edoOperator = edoOperator?.takeIf { it.isNotBlank() },
        waybillDate = waybillDate?.takeIf { it.isNotBlank() },
        createdAt = createdAt,
        updatedAt = updatedAt,
        reservations = reservations?.takeIf { it.isNotBlank() },
        refusalReason = refusalReason?.takeIf { it.isNotBlank() },
        files = files.orEmpty().mapNotNull { it.toDomain() },
        history = history.orEmpty().mapNotNull { it.toDomain() },
    )
}

/**
 * Every counter defaults to 0, so a response carrying only needSign = 4 maps to needSign 4 and
 * every other count, total included, 0; total is not recomputed from the parts.
 */
internal fun DocumentCountsResponse.toDomain(): DocumentCounts = DocumentCounts(
    needSign = needSign ?: 0,
    inProgress = inProgress ?: 0,
    signed = signed ?: 0,
    signedWithReservations = signedWithReservations ?: 0,
    refused = refused ?: 0,
    total = total ?: 0,
    needT2 = needT2 ?: 0,
    needT4 = needT4 ?: 0,
    today = today ?: 0,
    done = done ?: 0,
)

internal fun DocumentItemDto.toDomain(): DocumentSummary? {
    val id = this.id ?: return null
    return DocumentSummary(
        id = id,
        number = number.orEmpty(),
        type = type.orEmpty(),
        status = status.toDocumentStatus(),
        senderName = senderName.orEmpty(),
        senderInn = senderInn.orEmpty(),
        receiverName = receiverName.orEmpty(),
        receiverInn = receiverInn.orEmpty(),
        carrierName = carrierName.orEmpty(),
        carrierInn = carrierInn.orEmpty(),
        updatedAt = updatedAt,
        edoOperator = edoOperator?.takeIf { it.isNotBlank() },
        hasAttachedMcd = hasAttachedMcd ?: false,
        requiresSign = requiresSign ?: false,
        unloadingAddress = unloadingAddress.orEmpty(),
        loadingAddress = loadingAddress.orEmpty(),
        waybillDate = waybillDate?.takeIf { it.isNotBlank() },
        pendingAction = pendingAction.toPendingAction(),
    )
}

/**
 * A blank downloadUrl becomes null, which is the case in which DocumentFileDownloader.enqueue
 * returns false for that file.
 */
internal fun DocumentFileDto.toDomain(): DocumentFile? {
    val id = this.id ?: return null
    return DocumentFile(
        id = id,
        kind = kind.orEmpty(),
        filename = filename.orEmpty(),
        downloadUrl = downloadUrl?.takeIf { it.isNotBlank() },
    )
}

/**
 * createdAt is passed through unchanged, while a missing action becomes an empty string.
 */
internal fun DocumentHistoryDto.toDomain(): DocumentHistoryEntry? {
    val id = this.id ?: return null
    return DocumentHistoryEntry(
        id = id,
        action = action.orEmpty(),
        createdAt = createdAt,
    )
}
