package com.obrolio.core.data.localsign

/**
 * Реестр шлюзов подписи; `forSource` выбирает шлюз по источнику.
 */
interface LocalSignGatewayRegistry {
    fun all(): List<LocalSignGateway>
    /**
     * Nullable: callers must handle a source with no gateway.
     */
    fun forSource(source: LocalSignSource): LocalSignGateway?
}
