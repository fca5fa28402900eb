/*
 * Per-activity holder of the context and config. repository() returns the TwoFaService object on
 * every call, so all interactors share one service instance.
 */
package ru.evtatia.sdk.two_fa

import android.content.Context
import ru.evtatia.sdk.auth.nickname.impl.AuthContextRepository
import ru.evtatia.sdk.two_fa.service.TwoFaService

/**
 * The two-fa feature's dependencies for one EntryPointActivity. The service is the stand-in of
 * stubs/ru/evtatia/sdk/two_fa/service (the SDK's two-fa backend is not rebuilt), so the config's
 * host and token are not used.
 */
class FeatureRepository(val context: Context, val config: Config) {

    fun repository(): AuthContextRepository = TwoFaService
}
