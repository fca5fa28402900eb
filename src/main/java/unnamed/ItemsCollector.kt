/*
 * Holds a mutable state seeded with initialValue and exposes it as value. loadAndNotify casts
 * every item to DefaultItemSource, then, even if a cast throws, clears isPending and passes the
 * state value and the coroutine's active flag to callback.
 */
package unnamed

import kotlin.coroutines.coroutineContext

class ItemsCollector(
    val items: List<ItemSource>,
    initialValue: Any?,
    val config: LoadConfig,
    parent: LaunchScope?,
    val callback: ValueCallback,
    parentJob: JobHandle?
) : AnimatedState {

    val state: MutableLiveState<Any?> = androidx.compose.runtime.b.j(initialValue)

    // Set to false once loadAndNotify has finished.
    var isPending = true

    override val value: Any?
        get() = state.value

    suspend fun loadAndNotify() {
        try {
            val items = this.items
            val size = items.size
            for (index in 0 until size) {
                items[index] as DefaultItemSource
            }
        } finally {
            // Read before the callback so the reported result records whether the calling
            // coroutine was still active when loading ended.
            val active = ContextChecks.isActive(coroutineContext)
            isPending = false
            callback.invoke(LoadResult(state.value, active))
        }
    }
}
