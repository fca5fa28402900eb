/*
 * Each call goes straight to the repository's api and errorParser rather than through its public
 * suspend methods, and the prefetcher sees only a value or null. Nothing is cached or retried
 * here, and one loader can serve any number of ids.
 */
package com.obrolio.core.data.documents

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.documents.model.DocumentDetail
import retrofit2.HttpException
import com.squareup.moshi.JsonDataException
import com.obrolio.core.network.auth.dto.ApiErrorDto
import com.obrolio.core.network.documents.dto.DocumentFullResponse
import java.io.IOException

/**
 * Adapts [DefaultDocumentsRepository] to the [OfflineDocumentPrefetcher.Loader] port: [detail]
 * fetches the full document and maps it to the domain model, [qr] fetches the QR image bytes.
 * Any failure yields null.
 */
class DocumentsPrefetchLoader(
    private val repository: DefaultDocumentsRepository,
) : OfflineDocumentPrefetcher.Loader {

    override suspend fun detail(id: String): DocumentDetail? {
        // Builds the same ApiResult cases the repository uses, including a parsed error body for
        // HTTP failures, but only Success is read below.
        val result: ApiResult<DocumentFullResponse> = try {
            ApiResult.Success(repository.api.get(id))
        } catch (e: HttpException) {
            val error: ApiErrorDto? = repository.errorParser.parse(e)
            ApiResult.Error(e.code(), error?.error, error?.message)
        } catch (e: JsonDataException) {
            ApiResult.Error(0, "malformed_response", "Некорректный ответ сервера.")
        } catch (e: IOException) {
            ApiResult.NetworkError
        }
        val dto = (result as? ApiResult.Success<DocumentFullResponse>)?.value ?: return null
        return dto.toDomain()
    }

    /**
     * An empty body is treated like a failure, so callers never receive a zero-length image.
     */
    override suspend fun qr(id: String): ByteArray? =
        runCatching { repository.api.qr(id).bytes() }.getOrNull()?.takeIf { it.isNotEmpty() }
}
