/*
 * Gives access to the SDK repository and the app-token use case through a shared component. That
 * component is built once from the SDK component, the current SDK scope and the context. Later
 * instances reuse it until the reset logic sets it back to null.
 */
package app.spay

import android.content.Context

import spay.sdk.SPaySdkApp

class SdkDependencies(context: Context) {
    lateinit var repository: SdkRepository
    lateinit var getAppTokenUseCase: GetAppTokenUseCase

    companion object {
        /**
         * Volatile, so that once SdkResetter sets this to null, that null is seen by the next
         * construction.
         */
        @Volatile
        @JvmField
        var instance: SdkDependenciesComponent? = null
    }

    init {
        synchronized(this) {
            if (instance == null) {
                SPaySdkApp.getInstance().sdkComponent?.let {
                    SdkState.sdkScope?.let { sdkScope ->
                        instance = SdkDependenciesComponent(it, sdkScope, context)
                    }
                }
            }
            // With none cached, throws NullPointerException unless both the SDK component and
            // SdkState.sdkScope are set.
            val component = instance!!

            repository = component.repository.get()
            getAppTokenUseCase = component.getAppTokenUseCase.get()
        }
    }

    /**
     * True when the use case returns any non-null token.
     */
    suspend fun hasAppToken(): Boolean {
        return getAppTokenUseCase.execute() != null
    }
}
