/*
 * Gives access to the injected signing gateways and hides Mock ones outside debug builds.
 */
package com.obrolio.core.data.localsign

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

@Singleton
class DefaultLocalSignGatewayRegistry @Inject constructor(
    private val gateways: @JvmSuppressWildcards Set<LocalSignGateway>,
    @Named("isDebugBuild") private val isDebugBuild: Boolean,
) : LocalSignGatewayRegistry {

    /**
     * Ordered by enum ordinal, so reordering LocalSignSource constants reorders this list.
     */
    override fun all(): List<LocalSignGateway> =
        gateways
            .filter { isDebugBuild || it.source != LocalSignSource.Mock }
            .sortedBy { it.source.ordinal }

    /**
     * Unlike all(), no Mock filter applies here. Returns null when no gateway matches.
     */
    override fun forSource(source: LocalSignSource): LocalSignGateway? =
        gateways.firstOrNull { it.source == source }
}
