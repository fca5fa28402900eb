/*
 * Fetches organization and address data through DadataApi and maps the nullable response DTOs into
 * domain models, replacing each missing string with an empty one. Failures become ApiResult values
 * instead of exceptions. HTTP errors carry the status code plus the error and message from
 * ApiErrorParser. JSON mapping errors become a "malformed_response" error with httpCode 0, and I/O
 * failures become NetworkError. Both methods share this mapping, but only suggestAddress also
 * catches other exceptions.
 */
package com.obrolio.core.data.dadata

import com.obrolio.core.data.auth.ApiResult
import com.obrolio.core.data.dadata.model.AddressSuggestion
import com.obrolio.core.data.dadata.model.OrganizationParty
import com.obrolio.core.network.auth.ApiErrorParser
import com.obrolio.core.network.dadata.DadataApi
import java.io.IOException
import java.util.concurrent.CancellationException
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.HttpException
import com.squareup.moshi.JsonDataException

@Singleton
class DefaultDadataRepository @Inject constructor(
    private val dadataApi: DadataApi,
    private val errorParser: ApiErrorParser,
) : DadataRepository {

    /**
     * Any exception other than the three caught below, including coroutine cancellation,
     * propagates to the caller.
     */
    override suspend fun partyByInn(inn: String): ApiResult<OrganizationParty> {
        return try {
            val dto = dadataApi.party(inn)
            ApiResult.Success(
                OrganizationParty(
                    kind = dto.kind.orEmpty(),
                    inn = dto.inn.orEmpty(),
                    ogrn = dto.ogrn.orEmpty(),
                    kpp = dto.kpp.orEmpty(),
                    fullName = dto.name.orEmpty(),
                    shortName = dto.shortName.orEmpty(),
                    address = dto.address.orEmpty(),
                    type = dto.type.orEmpty(),
                    status = dto.status.orEmpty(),
                    registrationDate = dto.registrationDate.orEmpty(),
                    liquidationDate = dto.liquidationDate.orEmpty(),
                    managementName = dto.managementName.orEmpty(),
                    managementPost = dto.managementPost.orEmpty(),
                    fioSurname = dto.fioSurname.orEmpty(),
                    fioName = dto.fioName.orEmpty(),
                    fioPatronymic = dto.fioPatronymic.orEmpty(),
                    okved = dto.okved.orEmpty(),
                ),
            )
        } catch (e: HttpException) {
            // The envelope may be null; the error then keeps the HTTP code but has a null code and
            // message.
            val envelope = errorParser.parse(e)
            ApiResult.Error(
                httpCode = e.code(),
                code = envelope?.error,
                message = envelope?.message,
            )
        } catch (e: JsonDataException) {
            // httpCode 0 marks a failure with no usable HTTP status, and the message is fixed
            // text.
            ApiResult.Error(
                httpCode = 0,
                code = "malformed_response",
                message = "Некорректный ответ сервера.",
            )
        } catch (_: IOException) {
            ApiResult.NetworkError
        }
    }

    override suspend fun suggestAddress(query: String): ApiResult<List<AddressSuggestion>> {
        return try {
            // A null suggestions list yields an empty success rather than an error.
            val dto = dadataApi.address(query)
            ApiResult.Success(
                dto.suggestions
                    .orEmpty()
                    .mapNotNull { item ->
                        val value = item.value?.trim().orEmpty()
                        // An entry whose value is null or blank after trimming is dropped. So "  "
                        // produces no suggestion, while " Main St " becomes the label "Main St".
                        if (value.isEmpty()) return@mapNotNull null
                        AddressSuggestion(
                            label = value,
                            postalCode = item.postalCode.orEmpty(),
                            regionCode = item.regionCode.orEmpty(),
                            region = item.region.orEmpty(),
                            city = item.city.orEmpty(),
                            street = item.street.orEmpty(),
                            house = item.house.orEmpty(),
                        )
                    },
            )
        } catch (e: HttpException) {
            val envelope = errorParser.parse(e)
            ApiResult.Error(
                httpCode = e.code(),
                code = envelope?.error,
                message = envelope?.message,
            )
        } catch (e: JsonDataException) {
            ApiResult.Error(
                httpCode = 0,
                code = "malformed_response",
                message = "Некорректный ответ сервера.",
            )
        } catch (_: IOException) {
            ApiResult.NetworkError
        } catch (e: CancellationException) {
            // coroutine cancellation must stay transparent for callers/lifecycle logic
            throw e
        } catch (e: Exception) {
            // This is the catch-all for anything else, such as a runtime failure during mapping.
            // It is reached only after the CancellationException clause has rethrown cancellation,
            // which this clause would otherwise swallow.
            ApiResult.Error(
                httpCode = 0,
                code = "unexpected",
                message = e.message,
            )
        }
    }
}
