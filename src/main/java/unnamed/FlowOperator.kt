/*
 * A Flow whose collect behaviour is chosen by the integer kind. Kind 0 emits the stored value
 * once. Kind 1 runs the stored value as a suspend block on a SafeCollector that wraps the
 * downstream collector. Any other kind treats the stored value as an array of flows and hands them
 * to combineInternal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package unnamed

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector
import kotlinx.coroutines.flow.internal.combineInternal

internal class FlowOperator(private val source: Any?, private val kind: Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            0 -> collector.emit(source)
            1 -> {
                // The wrapper is built with the collecting coroutine's context, so it is tied to
                // the coroutine that called collect.
                val safe = SafeCollector(collector, currentCoroutineContext())
                try {
                    (source as suspend FlowCollector<Any?>.() -> Unit).invoke(safe)
                } finally {
                    // Runs even when the block throws, so the intercepted continuation is released
                    // on every exit path.
                    safe.releaseIntercepted()
                }
            }
            else -> {
                val sources = source as Array<Flow<Any?>>

                collector.combineInternal(
                    sources,
                    ArrayFactory(sources, 5) as () -> Array<Any?>?,
                    CombineTransform(3, null, 2) as suspend FlowCollector<Any?>.(Array<Any?>) -> Unit
                )
            }
        }
    }
}
