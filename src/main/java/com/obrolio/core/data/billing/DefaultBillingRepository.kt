/*
 * Converts billing endpoint calls into ApiResult values. Each public method sends its request
 * through call, which turns exceptions into Error or NetworkError. On success, the method maps the
 * response DTO to a domain model. Error and NetworkError results are returned unchanged, so only
 * the success path differs between methods.
 */
package com.obrolio.core.data.billing

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.billing.model.BillingStatus
import com.obrolio.core.data.billing.model.CheckoutResult
import com.obrolio.core.data.billing.model.Plan
import com.obrolio.core.network.auth.ApiErrorParser
import com.obrolio.core.network.billing.BillingApi
import com.obrolio.core.network.billing.dto.CreateCheckoutRequest
import retrofit2.HttpException
import com.squareup.moshi.JsonDataException

import java.io.IOException

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DefaultBillingRepository @Inject constructor(
    private val api: BillingApi,
    private val errorParser: ApiErrorParser,
) : BillingRepository {

    // Wraps an API call, mapping HTTP, parsing and I/O failures to ApiResult variants.
    private inline fun <T> call(block: () -> T): ApiResult<T> = try {
        ApiResult.Success(block())
    } catch (e: HttpException) {
        // If the parser yields nothing, the HTTP status is still kept, with null error and
        // message.
        errorParser.parse(e).let { ApiResult.Error(e.code(), it?.error, it?.message) }
    } catch (e: JsonDataException) {
        // Status 0 marks a response that arrived but could not be parsed into the DTO.
        ApiResult.Error(0, "malformed_response", "Некорректный ответ сервера.")
    } catch (_: IOException) {
        // Any other IOException, such as a dropped connection, becomes NetworkError with no
        // details.
        ApiResult.NetworkError
    }

    /**
     * A missing plans list yields an empty Success, and plans whose conversion returns null are
     * dropped.
     */
    override suspend fun plans(): ApiResult<List<Plan>> = when (val r = call { api.plans() }) {
        is ApiResult.Success -> ApiResult.Success(r.value.plans.orEmpty().mapNotNull { it.toDomain() })
        is ApiResult.Error -> r
        ApiResult.NetworkError -> ApiResult.NetworkError
    }

    override suspend fun status(): ApiResult<BillingStatus> = when (val r = call { api.status() }) {
        is ApiResult.Success -> ApiResult.Success(r.value.toDomain())
        is ApiResult.Error -> r
        ApiResult.NetworkError -> ApiResult.NetworkError
    }

    override suspend fun checkout(
        packageId: String,
        email: String?,
        paymentToken: String?,
    ): ApiResult<CheckoutResult> = when (
        val r = call {
            api.checkout(CreateCheckoutRequest(packageId = packageId, email = email, paymentToken = paymentToken))
        }
    ) {
        is ApiResult.Success -> {
            val result = r.value.toDomain()
            if (result == null) {
                // A successful response without usable checkout data becomes an Error with status
                // 200, told apart from HTTP failures by its error key.
                ApiResult.Error(200, "no_payment_url", "Не получили ссылку на оплату.")
            } else {
                ApiResult.Success(result)
            }
        }
        is ApiResult.Error -> r
        ApiResult.NetworkError -> ApiResult.NetworkError
    }

    /**
     * Missing fields default to zero or an empty string, so the resulting CertCredit holds no
     * nulls.
     */
    override suspend fun certCredit(): ApiResult<CertCredit> = when (val r = call { api.certCredit() }) {
        is ApiResult.Success -> ApiResult.Success(
            CertCredit(
                available = r.value.available ?: 0,
                priceRub = r.value.priceRub ?: 0L,
                packageId = r.value.packageId.orEmpty(),
                packageName = r.value.packageName.orEmpty(),
            ),
        )
        is ApiResult.Error -> r
        ApiResult.NetworkError -> ApiResult.NetworkError
    }
}
