/*
 * Loads the list of cards and turns the repository response into one StepStatus, which it emits to
 * userActions after a loading step. Collectors therefore see CardsLoading first and then the
 * result step. A card result, an empty result, an API error, a no-internet step with a retry
 * callback, a timeout or a plain error message can each be that result.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.FlowCollector
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody

internal class ListOfCardsFlow(
    private val userActions: FlowCollector<StepStatus>,
    private val interactor: ListOfCardsInteractor,
    private val params: ListOfCardsParams,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun run() {
        userActions.emit(LoadingStep(CardsLoading()))
        val result = interactor.repository.fetchListOfCards(params.requestBody)
        val data: StepStatus = when (result) {
            is ContentResponse.Success -> {
                val paymentOptions = result.data as ListOfCardsResponseBody?
                // Проверка наличия карт в ответе сервера
                if (paymentOptions?.paymentToolInfo?.toolList.isNullOrEmpty().not()) {
                    if (paymentOptions == null) return
                    ListOfCardsSuccess(paymentOptions)
                } else {
                    PaymentEmpty
                }
            }
            is ContentResponse.Failure -> when (result.error) {
                is ErrorEntity.ApiError -> RequestFailure(result.error)
                // The retry callback reloads through the interactor with the same params and
                // dispatcher instead of rerunning this flow instance.
                ErrorEntity.NoInternet -> NoInternet { interactor.loadListOfCards(params, dispatcher) }
                ErrorEntity.TimeOut -> TimeOutFailure()
                ErrorEntity.Unknown -> PlainError("Системная или внутренняя ошибка")
                else -> PlainError("Некорректный формат запроса или ответа")
            }
        }
        userActions.emit(data)
    }
}
