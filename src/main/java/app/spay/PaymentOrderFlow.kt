/*
 * Submits a payment order and publishes the outcome as an OrderState through the interactor's
 * store. A loading state is dispatched before the request and one final state after it. Success
 * maps to PAYMENT_ORDER_SUCCESS. Failures map to error or result states by error entity, and an
 * unknown API result or a timeout may instead go to the interactor's retry path on the given
 * dispatcher.
 */
package app.spay

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import spay.sdk.domain.model.response.ContentResponse
import spay.sdk.domain.model.response.ErrorEntity

internal class PaymentOrderFlow(
    private val interactor: PaymentOrderInteractor,
    private val dependencies: PaymentParams,
    private val dispatcher: CoroutineDispatcher
) {

    suspend fun run() {
        interactor.store.dispatch(LoadingState(PaymentLoading()))
        val result = interactor.repository.submitPaymentOrder(dependencies.paymentOrderParams)
        val state: OrderState = when (result) {
            is ContentResponse.Success -> {
                ResultState(PaymentStatus.PAYMENT_ORDER_SUCCESS)
            }
            is ContentResponse.Failure -> {
                when (result.error) {
                    is ErrorEntity.ApiError -> {
                        ErrorState(RequestFailure(result.error))
                    }
                    is ErrorEntity.BadRequest -> {
                        ResultState(BadRequest(result.error))
                    }
                    ErrorEntity.NoInternet -> {
                        // The retry callback builds a fresh flow with the same interactor, params
                        // and dispatcher, so the retry dispatches its own loading state again.
                        ErrorState(NoInternet { PaymentOrderFlow(interactor, dependencies, dispatcher).run() })
                    }
                    ErrorEntity.UnknownApiResult,
                    ErrorEntity.TimeOut -> {
                        // Повтор запроса выполняется, только если повторы разрешены
                        if (!isFeatureEnabled(interactor.config, Feature.RETRIES, null)) {
                            ResultState(RetryExhausted())
                        } else {
                            withContext(dispatcher) {
                                interactor.retryPaymentOrder(dependencies)
                            }
                        }
                    }
                    else -> {
                        // Any other error entity ends as a generic system or internal error.
                        ErrorState(PlainError("Системная или внутренняя ошибка"))
                    }
                }
            }
        }
        interactor.store.dispatch(state)
    }
}
