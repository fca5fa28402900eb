package app.spay

import kotlinx.coroutines.flow.FlowCollector
import unnamed.SelectableValue
import unnamed.ValueSelector

/**
 * Collector that maps each emitted value through [transform] and passes the result to [upstream].
 * Both variants of [kind] behave the same.
 */
class TransformingCollector(
    val upstream: FlowCollector<Any?>,
    val transform: ValueSelector,
    val kind: Int,
) : FlowCollector<Any?> {
    /**
     * Every value must be a SelectableValue; each is mapped and re-emitted, none filtered.
     */
    override suspend fun emit(value: Any?) {
        upstream.emit((value as SelectableValue).select(transform))
    }
}
