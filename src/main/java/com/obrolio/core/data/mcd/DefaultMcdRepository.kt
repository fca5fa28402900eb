/*
 * Wraps the MCD network API in suspend operations that return ApiResult, and keeps a cached list
 * of MCD items in a StateFlow. Each network request goes through the private call helper, which
 * turns HTTP, JSON and IO exceptions into Error or NetworkError. Each operation then maps the
 * response DTO to domain types and turns a missing required field into an Error with a fixed code.
 * parseXml returns the draftId that attach takes, and attach returns the jobId that awaitJob polls
 * until the job is Done or Failed. refresh replaces the cached list, detach removes one entry,
 * refreshOne replaces a matching entry, and awaitJob calls refresh once a job is Done.
 */
package com.obrolio.core.data.mcd

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.auth.map
import com.obrolio.core.data.mcd.model.AttachJob
import com.obrolio.core.data.mcd.model.McdDraft
import com.obrolio.core.data.mcd.model.McdInvite
import com.obrolio.core.data.mcd.model.McdItem
import com.obrolio.core.data.mcd.model.McdJobState
import com.obrolio.core.data.mcd.model.McdJobStatus
import com.obrolio.core.network.auth.ApiErrorParser
import com.obrolio.core.network.mcd.McdApi
import com.obrolio.core.network.mcd.dto.AttachMcdRequest
import com.obrolio.core.network.mcd.dto.AttachMcdResponse
import com.obrolio.core.network.mcd.dto.CreateInviteResponse
import com.obrolio.core.network.mcd.dto.JobStatusResponse
import com.obrolio.core.network.mcd.dto.McdFindForSigningResponse
import com.obrolio.core.network.mcd.dto.McdItemDto
import com.obrolio.core.network.mcd.dto.McdListResponse
import com.obrolio.core.network.mcd.dto.ParseMcdResponse

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.HttpException
import com.squareup.moshi.JsonDataException

/**
 * Default repository backed by [McdApi].
 *
 * The current MCD list is exposed as a [StateFlow] and is updated in place
 * after a successful refresh, detach, refresh-one or finished job.
 */
@Singleton
class DefaultMcdRepository @Inject constructor(
    private val mcdApi: McdApi,
    private val errorParser: ApiErrorParser,
) : McdRepository {

    /**
     * Only this class writes the backing state; observers get the read-only items view.
     */
    private val _items = MutableStateFlow<List<McdItem>>(emptyList())
    override val items: StateFlow<List<McdItem>> = _items.asStateFlow()

    override suspend fun parseXml(fileName: String, xmlBytes: ByteArray): ApiResult<McdDraft> {
        val body = xmlBytes.toRequestBody("application/xml".toMediaTypeOrNull())
        // The XML is uploaded as a multipart part named "file" with the caller's file name.
        val part = MultipartBody.Part.createFormData("file", fileName, body)
        return call { mcdApi.parseMcd(part) }.map { resp ->
            val draftId = resp.draftId
            if (draftId.isNullOrBlank()) {
                // This return leaves parseXml itself, not just the lambda, so a null or blank
                // draftId becomes an Error tagged with httpCode 200 even though the request
                // succeeded.
                return ApiResult.Error(httpCode = 200, code = "parse_no_draft", message = null)
            }
            McdDraft(draftId = draftId, parsed = resp.toDomain())
        }
    }

    override suspend fun attach(
        draftId: String,
        inviteToken: String?,
    ): ApiResult<AttachJob> {
        val res = call {
            val req = AttachMcdRequest(
                draftId = draftId,
                inviteToken = inviteToken,
            )
            mcdApi.attachMcd(req)
        }
        return res.map { r ->
            val jobId = r.jobId
            if (jobId.isNullOrBlank()) {
                // A missing job id is reported as an Error with httpCode 202, which marks a server
                // reply that had no usable job rather than a transport failure.
                return ApiResult.Error(httpCode = 202, code = "attach_no_job", message = null)
            } else {
                AttachJob(jobId = jobId, mcdId = r.mcdId)
            }
        }
    }

    override suspend fun awaitJob(
        jobId: String,
        onUpdate: (McdJobStatus) -> Unit,
    ): ApiResult<McdJobStatus> {
        // The deadline is checked only after a Running reply, so polling can run past 60 s by up
        // to one request. For example, a Running reply at 59.9 s sleeps 700 ms, and the next
        // Running reply at about 60.6 s returns the timeout.
        val deadline = System.currentTimeMillis() + JOB_POLL_TIMEOUT_MS
        while (true) {
            val polled = call { mcdApi.getJobStatus(jobId) }
            when (polled) {
                is ApiResult.Success -> {
                    val status = polled.value.toDomain(jobId)
                    // onUpdate fires for every successful poll, including the final Done or Failed
                    // status, before the function returns.
                    onUpdate(status)
                    when (status.state) {
                        McdJobState.Done -> {
                            // Refresh the cached list; a refresh failure is ignored
                            // and the caller still gets the job result.
                            refresh()
                            return ApiResult.Success(status)
                        }
                        // A failed job is still a successful call, so callers must inspect
                        // status.state to tell Done from Failed.
                        McdJobState.Failed -> return ApiResult.Success(status)
                        McdJobState.Running -> {
                            if (System.currentTimeMillis() > deadline) {
                                return ApiResult.Error(
                                    httpCode = 408,
                                    code = "job_timeout",
                                    message = "Превышено время ожидания проверки МЧД.",
                                )
                            }
                            delay(JOB_POLL_INTERVAL_MS)
                        }
                    }
                }
                is ApiResult.Error -> return polled
                ApiResult.NetworkError -> return ApiResult.NetworkError
            }
        }
    }

    override suspend fun createInvite(): ApiResult<McdInvite> {
        val res = call { mcdApi.createInvite() }
        return res.map { r ->
            val id = r.inviteId
            val link = r.link
            // Both fields are required, and a missing one turns the whole reply into an
            // invite_empty Error.
            if (id.isNullOrBlank() || link.isNullOrBlank()) {
                return ApiResult.Error(httpCode = 200, code = "invite_empty", message = null)
            } else {
                McdInvite(inviteId = id, link = link)
            }
        }
    }

    override suspend fun detach(id: String): ApiResult<Unit> {
        val res = call { mcdApi.detachMcd(id) }
        if (res is ApiResult.Success) {
            // The entry is removed locally only after the server confirms, without fetching the
            // list again.
            _items.value = _items.value.filterNot { it.id == id }
        }
        return res
    }

    override suspend fun refreshOne(id: String): ApiResult<McdItem> {
        val res = call { mcdApi.refreshOne(id) }
        // If no cached entry has the returned id, the cache stays as it was; the item is returned
        // but not added.
        return res.map { resp ->
            val item = resp.toDomain() ?: return ApiResult.Error(
                httpCode = 200, code = "refresh_empty", message = null,
            )
            // Replace the matching entry in the cached list.
            _items.value = _items.value.map { existing ->
                if (existing.id == item.id) item else existing
            }
            item
        }
    }

    override suspend fun findForSigning(
        docType: String,
        senderInn: String?,
    ): ApiResult<McdItem?> {
        val res = call { mcdApi.findForSigning(docType = docType, senderInn = senderInn) }
        return res.map { resp ->
            val dto = resp.mcd ?: return ApiResult.Success(null)
            dto.toDomain()
        }
    }

    override suspend fun refresh(): ApiResult<List<McdItem>> {
        val res = call { mcdApi.getMcdList() }
        return res.map { resp ->
            val items = resp.items.orEmpty().mapNotNull { it.toDomain() }
            _items.value = items
            items
        }
    }

    // ------------------------------------------------------------------
    // Internals
    // ------------------------------------------------------------------

    /** Run [block] wrapping every IO failure in [ApiResult.Error]/[ApiResult.NetworkError]. */
    private inline fun <T> call(block: () -> T): ApiResult<T> {
        // Because call is inline, the block can call suspend API methods. Exceptions not caught
        // here, such as coroutine cancellation, propagate to the caller.
        return try {
            ApiResult.Success(block())
        } catch (e: HttpException) {
            // The parser may return null, in which case the error code and message are both null.
            val parsed = errorParser.parse(e)
            ApiResult.Error(
                httpCode = e.code(),
                code = parsed?.error,
                message = parsed?.message,
            )
        } catch (e: JsonDataException) {
            // httpCode 0 marks a response body that could not be mapped, as opposed to an HTTP
            // status.
            ApiResult.Error(
                httpCode = 0,
                code = "malformed_response",
                message = "Некорректный ответ сервера.",
            )
        } catch (e: IOException) {
            ApiResult.NetworkError
        }
    }

    /**
     * With a 700 ms interval and a 60 s cap, a job is polled roughly 85 times before it times out.
     */
    private companion object {
        /** Poll job status every ~700 ms. */
        const val JOB_POLL_INTERVAL_MS = 700L

        /** Hard cap on job polling time. */
        const val JOB_POLL_TIMEOUT_MS = 60_000L
    }
}
