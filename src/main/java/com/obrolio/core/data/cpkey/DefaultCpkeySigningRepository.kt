/*
 * Runs document signing as a fixed chain of backend calls. An auth call returns an sts token, and
 * that token is used to pick a certificate, upload the file, create a sign operation and start
 * confirmation. The two public flows differ only in how confirmation ends: signDocument asks the
 * caller for an SMS code and trades it for an operation token, while signDocumentDeviceConfirm
 * passes the transaction id to a device callback and then polls for a token. Every request goes
 * through call, which turns Retrofit and Moshi exceptions into ApiResult, and failures found
 * locally are built by err. Each step needs an id from the step before it, so the order is fixed
 * and any failure returns at once.
 */
package com.obrolio.core.data.cpkey

import android.util.Base64
import android.util.Log

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.network.auth.ApiErrorParser
import com.obrolio.core.network.cpkey.CpkeyApi
import com.obrolio.core.network.cpkey.dto.CpkeyAuthRequest
import com.obrolio.core.network.cpkey.dto.CpkeyCreateSignOperationRequest
import com.obrolio.core.network.cpkey.dto.CpkeyEndConfirmationRequest
import com.obrolio.core.network.cpkey.dto.CpkeySignAfterConfirmationRequest
import com.obrolio.core.network.cpkey.dto.CpkeyStartConfirmationRequest
import com.obrolio.core.network.cpkey.dto.CpkeyUploadDocumentRequest

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.delay

import retrofit2.HttpException
import com.squareup.moshi.JsonDataException

/**
 * Подпись на мобиле через бэк-обёртку:
 * auth → upload → create → start → [код СМС] → end → sign → content.
 *
 * Ошибки бэка (`error`/`message`) отдаём наверх как [ApiResult.Error].
 */
@Singleton
class DefaultCpkeySigningRepository @Inject constructor(
    private val api: CpkeyApi,
    private val errorParser: ApiErrorParser,
) : CpkeySigningRepository {

    /**
     * Listing certificates needs a fresh token, so auth runs first; its Error or NetworkError is
     * returned unchanged before any certificate query is made.
     */
    override suspend fun certificates(): ApiResult<List<CpkeyCert>> {
        val token = when (val a = auth()) {
            is ApiResult.Success -> a.value
            is ApiResult.Error -> return a
            ApiResult.NetworkError -> return ApiResult.NetworkError
        }
        return certificates(token)
    }

    /**
     * onNeedCode is called after confirmation has started and before it ends, and it is the only
     * place the user takes part. When certificateId is null, any failure of the certificate
     * lookup, network errors included, ends as cpkey_no_cert instead of being passed on.
     */
    override suspend fun signDocument(
        content: ByteArray,
        fileName: String,
        certificateId: String?,
        onNeedCode: suspend () -> String?,
    ): ApiResult<CpkeySignResult> {
        // 1. auth: опер-токен STS
        val sts = when (val a = auth()) {
            is ApiResult.Success -> a.value
            is ApiResult.Error -> return a
            ApiResult.NetworkError -> return ApiResult.NetworkError
        }

        // 2. выбрать сертификат подписи: явно заданный либо первый доступный у пользователя
        val certId = certificateId
            ?: (certificates(sts) as? ApiResult.Success)?.value?.firstOrNull()?.id
            ?: return err("cpkey_no_cert", "Нет сертификата подписи в DSS.")

        // 3. upload: байты PDF → documentId
        val uploaded = call {
            // The file bytes are sent as a single-line Base64 string, because NO_WRAP leaves out
            // line breaks.
            api.uploadDocument(
                sts,
                CpkeyUploadDocumentRequest(
                    content = Base64.encodeToString(content, Base64.NO_WRAP),
                    fileName = fileName,
                    contentType = "application/pdf",
                ),
            )
        }
        // The Error and NetworkError branches have already returned, so the elvis after the when
        // only catches a successful upload with no documentId and turns it into cpkey_no_doc.
        val documentId = when (uploaded) {
            is ApiResult.Success -> uploaded.value.documentId
            is ApiResult.Error -> return uploaded
            ApiResult.NetworkError -> return ApiResult.NetworkError
        } ?: return err("cpkey_no_doc", "Бэк не вернул documentId.")

        // 4. create: операция подписи → transactionId
        val op = call {
            // The operation always covers exactly one document, the one just uploaded, together
            // with the chosen certificate.
            api.createSignOperation(sts, CpkeyCreateSignOperationRequest(listOf(documentId), certId))
        }
        val transactionId = when (op) {
            is ApiResult.Success -> op.value.transactionId
            is ApiResult.Error -> return op
            ApiResult.NetworkError -> return ApiResult.NetworkError
        } ?: return err("cpkey_no_tx", "Бэк не вернул transactionId.")

        // 5. start confirmation (СМС) → refId
        val started = call { api.startConfirmation(sts, CpkeyStartConfirmationRequest(transactionId)) }
        // A missing refId is not treated as an error in this flow; it becomes an empty string and
        // is still sent with the code.
        val refId = when (started) {
            is ApiResult.Success -> started.value.refId
            is ApiResult.Error -> return started
            ApiResult.NetworkError -> return ApiResult.NetworkError
        } ?: ""

        // 6. нужен код СМС от пользователя. null (отмена) или пустой код → отмена.
        val smsCode = onNeedCode()?.trim().orEmpty()
        // The start call has already been made by the time the user can cancel. Because of the
        // trim, a code made only of spaces also cancels.
        if (smsCode.isEmpty()) return err("cpkey_cancelled", "Подписание отменено.")

        // 7. end confirmation → опер-токен
        val ended = call { api.endConfirmation(sts, CpkeyEndConfirmationRequest(refId, smsCode)) }
        val opToken = when (ended) {
            is ApiResult.Success -> {
                val r = ended.value
                // Only an explicit false for confirmed or true for isError rejects the code; if
                // both are null, the code counts as accepted.
                if (r.confirmed == false || r.isError == true)
                    return err("cpkey_not_confirmed", "Код подтверждения не принят.")
                // If accessToken is blank or absent, the sts token is used for the rest of the
                // calls.
                r.accessToken?.takeIf { it.isNotBlank() } ?: sts
            }
            is ApiResult.Error -> return ended
            ApiResult.NetworkError -> return ApiResult.NetworkError
        }

        // 8. sign-after-confirmation → подписанный doc id
        val signed = call { api.signAfterConfirmation(opToken, CpkeySignAfterConfirmationRequest(transactionId)) }
        // If no signed ids come back, the uploaded documentId is used, so the content request
        // always has an id.
        val signedDocId = when (signed) {
            is ApiResult.Success -> signed.value.signedDocumentIds?.firstOrNull()
            is ApiResult.Error -> return signed
            ApiResult.NetworkError -> return ApiResult.NetworkError
        } ?: documentId

        // 9. content: байты подписанного документа (Base64); при ошибке — без байтов
        val docContent = call { api.getDocumentContent(opToken, signedDocId) }
        // A failed content fetch, a missing content field or Base64 that will not decode all give
        // null bytes instead of an error.
        val p7sBytes = (docContent as? ApiResult.Success)?.value?.content?.let {
            runCatching { Base64.decode(it, Base64.DEFAULT) }.getOrNull()
        }

        // Success means the signing step finished; callers must still handle p7sBytes being null.
        return ApiResult.Success(CpkeySignResult(signedDocId, p7sBytes))
    }

    /**
     * Follows the same chain as signDocument, but the caller supplies the content type and
     * confirmation happens outside this class. confirmOnDevice gets the transactionId and must
     * return Success before polling starts.
     */
    override suspend fun signDocumentDeviceConfirm(
        content: ByteArray,
        fileName: String,
        contentType: String,
        certificateId: String?,
        confirmOnDevice: suspend (transactionId: String) -> ApiResult<Unit>,
    ): ApiResult<CpkeySignResult> {
        // 1. auth → STS
        val sts = when (val a = auth()) {
            is ApiResult.Success -> a.value
            is ApiResult.Error -> return a
            ApiResult.NetworkError -> return ApiResult.NetworkError
        }

        // 2. сертификат подписи: явный или первый доступный
        val certId = certificateId
            ?: (certificates(sts) as? ApiResult.Success)?.value?.firstOrNull()?.id
            ?: return err("cpkey_no_cert", "Нет сертификата подписи в DSS.")

        // 3. upload
        val uploaded = call {
            api.uploadDocument(
                sts,
                CpkeyUploadDocumentRequest(
                    content = Base64.encodeToString(content, Base64.NO_WRAP),
                    fileName = fileName,
                    contentType = contentType,
                ),
            )
        }
        val documentId = when (uploaded) {
            is ApiResult.Success -> uploaded.value.documentId
            is ApiResult.Error -> return uploaded
            ApiResult.NetworkError -> return ApiResult.NetworkError
        } ?: return err("cpkey_no_doc", "Бэк не вернул documentId.")

        // 4. операция подписи
        val op = call {
            api.createSignOperation(sts, CpkeyCreateSignOperationRequest(listOf(documentId), certId))
        }
        val transactionId = when (op) {
            is ApiResult.Success -> op.value.transactionId
            is ApiResult.Error -> return op
            ApiResult.NetworkError -> return ApiResult.NetworkError
        } ?: return err("cpkey_no_tx", "Бэк не вернул transactionId.")

        // 5. start confirmation (mDAG): refId null/blank → refId = transactionId.
        //    Ошибка бэка → `cpkey_confirmation_failed`.
        val started = call { api.startConfirmation(sts, CpkeyStartConfirmationRequest(transactionId)) }
        // Unlike the SMS flow, a blank refId is replaced by transactionId. A backend Error is also
        // replaced by cpkey_confirmation_failed, so the backend's own code and message are
        // dropped.
        val refId = when (started) {
            is ApiResult.Success -> started.value.refId?.takeIf { it.isNotBlank() } ?: transactionId
            is ApiResult.Error -> return err(
                "cpkey_confirmation_failed",
                "Не удалось подготовить подтверждение (mDAG). Возможно, предыдущее " +
                    "подтверждение ещё активно — подождите ~5 минут и повторите.",
            )
            ApiResult.NetworkError -> return ApiResult.NetworkError
        }

        // 6. подтверждение на устройстве; не успех → возвращаем ошибку.
        when (val confirm = confirmOnDevice(transactionId)) {
            is ApiResult.Success -> Unit
            is ApiResult.Error -> return confirm
            ApiResult.NetworkError -> return ApiResult.NetworkError
        }

        // 7. опрос end confirmation с пустым кодом до получения accessToken
        //    (до 10 попыток через 1.5 с). Без токена подписание всё равно продолжаем.
        var accessToken: String? = null
        // Each poll sends an empty code, and a poll that returns Error or NetworkError simply uses
        // up an attempt. For example, if the token arrives on the third poll, the loop breaks
        // before the third delay, giving two waits of 1.5 s, or 3 s in total. With no token at
        // all, it runs ten polls and ten waits, about 15 s, and signing then continues anyway.
        for (attempt in 0 until STATE_POLL_ATTEMPTS) {
            val poll = call { api.endConfirmation(sts, CpkeyEndConfirmationRequest(refId, "")) }
            if (poll is ApiResult.Success) {
                accessToken = poll.value.accessToken?.takeIf { it.isNotBlank() }
            }
            // The break comes before delay, so no wait follows a poll that produced a token.
            if (accessToken != null) break
            delay(STATE_POLL_DELAY_MS)
        }

        // 8. sign-after-confirmation → подписанный doc id (bearer: accessToken если есть, иначе STS)
        val signed = call {
            // The sts token is the bearer whenever polling never produced a token.
            api.signAfterConfirmation(accessToken ?: sts, CpkeySignAfterConfirmationRequest(transactionId))
        }
        // Ошибка здесь прерывает подписание: пишем её в лог и отдаём наверх.
        val signedDocId = when (signed) {
            is ApiResult.Success -> signed.value.signedDocumentIds?.firstOrNull()
            is ApiResult.Error -> {
                // The log line carries only the HTTP code, the backend code and the message.
                Log.w(
                        TAG,
                        "signAfterConfirmation ${signed.httpCode} ${signed.code}: ${signed.message}",
                    )
                return signed
            }
            ApiResult.NetworkError -> {
                // сетевая ошибка — тоже прерываем.
                Log.w(TAG, "signAfterConfirmation network error")
                return ApiResult.NetworkError
            }
        } ?: documentId

        // 9. content: байты подписанного документа (Base64 → сырой); при ошибке — без байтов
        val docContent = call { api.getDocumentContent(sts, signedDocId) }
        // In this flow the content is always fetched with the sts token; bytes are read the same
        // way as in signDocument.
        val p7sBytes = (docContent as? ApiResult.Success)?.value?.content?.let {
            runCatching { Base64.decode(it, Base64.DEFAULT) }.getOrNull()
        }

        return ApiResult.Success(CpkeySignResult(signedDocId, p7sBytes))
    }

    /** auth: опер-токен STS из ответа бэка. */
    private suspend fun auth(): ApiResult<String> =
        when (val r = call { api.auth(CpkeyAuthRequest()) }) {
            is ApiResult.Success -> r.value.accessToken?.takeIf { it.isNotBlank() }
                ?.let { ApiResult.Success(it) }
                ?: err("cpkey_no_token", "STS не вернул accessToken.")
            is ApiResult.Error -> r
            ApiResult.NetworkError -> ApiResult.NetworkError
        }

    /** certificates с уже полученным STS-токеном. */
    private suspend fun certificates(sts: String): ApiResult<List<CpkeyCert>> =
        when (val r = call { api.getCertificates(sts) }) {
            is ApiResult.Success -> ApiResult.Success(
                r.value.certificates.orEmpty().mapNotNull { c ->
                    val id = c.id ?: return@mapNotNull null
                    // Entries without an id are dropped, and a null certificate list gives an
                    // empty Success. A missing subject or issuer becomes an empty string, while
                    // validity dates pass through as they are.
                    CpkeyCert(
                        id = id,
                        subject = c.subjectName.orEmpty(),
                        issuer = c.issuerName.orEmpty(),
                        validFrom = c.validFrom,
                        validTo = c.validTo,
                    )
                },
            )
            is ApiResult.Error -> r
            ApiResult.NetworkError -> ApiResult.NetworkError
        }

    /** Статус операции относится к конечным (без учёта регистра). */
    private fun String.isFinalState(): Boolean =
        listOf("signed", "success", "completed", "failed", "error", "declined", "rejected")
            .any { equals(it, ignoreCase = true) }

    /**
     * Ошибки вызова → [ApiResult]: ошибка бэка — [ApiResult.Error] (http + разобранный
     * контракт `{error,message}`), некорректный ответ — `malformed_response`,
     * I/O — [ApiResult.NetworkError]. Остальное пробрасываем.
     */
    private inline fun <T> call(block: () -> T): ApiResult<T> = try {
        // Because call is inline, block runs inside the calling suspend function, so suspending
        // Retrofit methods can be called in it. Any exception not caught below, including
        // coroutine cancellation, propagates unchanged.
        ApiResult.Success(block())
    } catch (e: HttpException) {
        // The parser result is nullable; when it is null, the Error keeps the HTTP status with a
        // null code and message.
        val dto = errorParser.parse(e)
        ApiResult.Error(e.code(), dto?.error, dto?.message)
    } catch (e: JsonDataException) {
        // An httpCode of 0 separates an unreadable response body from a real HTTP failure.
        ApiResult.Error(0, "malformed_response", "Некорректный ответ сервера.")
    } catch (e: IOException) {
        // HttpException and JsonDataException are not IOExceptions, so the order of the catches
        // does not change which branch matches.
        ApiResult.NetworkError
    }

    /**
     * Failures found locally get httpCode 200 and a cpkey_ code, which is how callers see cases
     * such as cpkey_no_cert or cpkey_cancelled.
     */
    private fun err(code: String, message: String): ApiResult.Error =
        ApiResult.Error(200, code, message)

    private companion object {
        const val TAG = "CpkeySigning"
        /** Опрос end confirmation: до 10 попыток через 1.5 с. */
        const val STATE_POLL_ATTEMPTS = 10
        // STATE_POLL_ATTEMPTS times this delay caps the polling wait at 10 × 1500 ms = 15 s, not
        // counting request time.
        const val STATE_POLL_DELAY_MS = 1500L
    }
}
