/*
 * Returns the SDK to its first state after a payment flow ends. resetSdk turns off the BNPL
 * loading state, clears payment data, navigates to no screen and clears the config and the cached
 * store. It then drops the SDK scopes and the cached component and resets the first-load flags and
 * the view model input. The view model reloads unless forceClose is set.
 */
package app.spay

import spay.sdk.SdkCache
import spay.sdk.domain.model.PayStrategy
import spay.sdk.view.BnplButtonCompositeView

class SdkResetter(
    val paymentRepository: PaymentRepository,
    val router: ComponentRouter,
    val paymentParams: PaymentParams,
    val configStore: ConfigStore,
    val paymentViewModel: PaymentViewModel2,
    val sdkDependencies: SdkDependencies,
    sessionCache: SessionCache,
    api: SpayApi
) {
    suspend fun resetSdk(
        paymentResult: Boolean,
        forceClose: Boolean
    ) {
        (paymentParams.buttonHandlers[BuildersPay.BNPL] as BnplButtonHandler?)?.handle(
            BnplLoadingState(false)
        )
        paymentRepository.clear(
            PaymentDataScope.ALL
        )
        router.navigate(
            ScreenCommand(
                Screens.NONE,
                null,
                false
            )
        )

        (paymentParams.buttonHandlers[BuildersPay.BNPL] as BnplButtonHandler?)?.handle(
            BnplLoadingState(false)
        )

        configStore.clear(ConfigScope.ALL)

        synchronized(SdkState.lock) {
            SdkCache.store.clear()
        }

        // After this, SdkDependencies construction and fragment injection find no scope until a
        // new one is set.
        SdkState.sdkScope = null
        SdkState.secondaryScope = null
        SdkCache.current = null
        paymentRepository.attemptCount = 0
        paymentRepository.refreshRequired.update(null, true)
        BnplButtonCompositeView.isShown = false

        // Only when paymentResult is true is the strategy reset to BasePay; otherwise the previous
        // strategy stays.
        if (paymentResult) {
            paymentRepository.payStrategy.update(null, PayStrategy.BasePay)
        }

        StartFlags.isFirstLoad = true
        StartFlags.isFirstShow = true

        paymentViewModel.selectedData = null
        paymentViewModel.inputText = ""
        if (!forceClose) {
            paymentViewModel.reload()
        }

        // Clearing the cached component makes the next SdkDependencies construction build a new
        // one from the current scope.
        SdkDependencies.instance = null
        SessionCache.cachedValue = null
        SessionCache.isCached = false
    }
}
