/*
 * Wraps each call of a Retrofit signing-certificate API in a RawApiResponse that holds a success
 * flag, an HTTP code and the body text, without parsing the body. Eight methods pass a lambda that
 * returns a ResponseBody to the private inline raw helper. That helper reads the body on success
 * and turns HttpException, JsonDataException and IOException into failed results.
 * cancelApplication instead receives a Retrofit Response and checks its status itself. No state is
 * kept between calls.
 */
package com.obrolio.core.data.sign

import com.obrolio.core.data.sign.model.CertificateApplication
import com.obrolio.core.data.sign.model.RawApiResponse
import com.obrolio.core.network.sign.SignCertificateApi
import com.obrolio.core.network.sign.dto.SubmitSignedFileRequest
import okhttp3.ResponseBody
import retrofit2.HttpException
import com.squareup.moshi.JsonDataException
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Репозиторий: ходит в [api] и мапит результат в [RawApiResponse], не парся тело.
 */
@Singleton
class DefaultSignCertificateRepository @Inject constructor(
    private val api: SignCertificateApi
) : SignCertificateRepository {

    override suspend fun cancelApplication(): RawApiResponse =
        try {
            val result = api.cancelApplication()
            val response = result.raw()
            // Success carries an empty body, because only the status matters here; on failure the
            // error body is used, or the HTTP status message if that body is blank.
            if (response.isSuccessful) {
                RawApiResponse(true, response.code, "")
            } else {
                val body = result.errorBody()?.string().orEmpty()
                RawApiResponse(false, response.code, body.ifBlank { response.message })
            }
        } catch (e: IOException) {
            // Only IOException is caught here; a non-2xx status is reported through the Response
            // rather than thrown.
            network(e)
        }

    override suspend fun dssData(applicationId: String): RawApiResponse =
        raw { api.dssData(applicationId) }

    override suspend fun file(applicationId: String, fileType: Int): RawApiResponse =
        raw {
            api.file(
                null,
                applicationId = applicationId,
                fileType = fileType
            )
        }

    override suspend fun issue(application: CertificateApplication): RawApiResponse =
        raw { api.issue(application.toRequest()) }

    override suspend fun qr(applicationId: String, obnovit: Boolean): RawApiResponse =
        raw {
            // When obnovit is true, forceNew is sent as "1"; otherwise it is null.
            api.qr(
                null,
                applicationId = applicationId,
                forceNew = if (obnovit) "1" else null
            )
        }

    override suspend fun reset(): RawApiResponse =
        raw { api.reset() }

    override suspend fun start(application: CertificateApplication): RawApiResponse =
        raw { api.start(application.toRequest()) }

    override suspend fun status(applicationId: String): RawApiResponse =
        raw {
            api.status(null, applicationId = applicationId)
        }

    override suspend fun submit(
        applicationId: String,
        fileType: Int,
        fileBase64: String,
        signatureBase64: String,
        fileExt: String,
        archiveCode: Int?
    ): RawApiResponse =
        raw {
            api.submit(
                SubmitSignedFileRequest(
                    applicationId = applicationId,
                    fileType = fileType,
                    file = fileBase64,
                    signature = signatureBase64,
                    fileExt = fileExt,
                    archiveCode = archiveCode
                )
            )
        }

    // ---- helpers ----

    private inline fun raw(block: () -> ResponseBody): RawApiResponse =
        try {
            // The code is fixed at 200 because the block returns only the body, so the real
            // success status is not available here.
            RawApiResponse(true, 200, block().string())
        } catch (e: HttpException) {
            // Тело ошибки, а если оно пустое — статусное сообщение
            val body = e.response()?.errorBody()?.string().orEmpty()
            // For example, a 404 with a blank error body yields ok=false, httpCode=404 and the
            // exception's status message as the body.
            RawApiResponse(
                ok = false,
                httpCode = e.code(),
                body = body.ifBlank { e.message() }
            )
        } catch (e: JsonDataException) {
            // httpCode is null for parse and network failures, which keeps them apart from
            // failures that carry an HTTP status.
            RawApiResponse(ok = false, httpCode = null, body = "Некорректный ответ сервера: ${e.message}")
        } catch (e: IOException) {
            network(e)
        }

    /**
     * Shared by raw and cancelApplication, so both report network failures in the same shape.
     */
    private fun network(e: IOException): RawApiResponse =
        RawApiResponse(ok = false, httpCode = null, body = "Сетевая ошибка: ${e.message}")
}
