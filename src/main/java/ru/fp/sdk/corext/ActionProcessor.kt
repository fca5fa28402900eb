/*
 * Builds a notification pipeline from the lazily supplied watcher and pending state plus the
 * holder, event loop and history, and keeps the transport and storage for later use. The send
 * helper pushes a batch payload through the transport and removes the batch ids from the shared
 * pending ids only when the result reports success, so a failed send leaves them pending.
 */
package ru.fp.sdk.corext

import app.core.TaggedHolder
import java.util.LinkedList
import app.spay.CoroutineStateTask

class ActionProcessor(
    eventLoop: EventLoop,
    holder: TaggedHolder,
    watcher: Lazy<ScreenWatcher>,
    @JvmField val transport: Lazy<Transport>,
    @JvmField val pendingState: Lazy<AppStateHolder>,
    @JvmField val history: ActionHistory,
    @JvmField val storage: KeyValueStorage,
) {

    /**
     * Built eagerly in the constructor, so the watcher and pending-state lazies are resolved here
     * rather than on first use.
     */
    @JvmField
    val pipeline: NotifyPipeline = NotifyPipeline(
        watcher.value,
        holder,
        eventLoop,
        history,
        pendingState.value,
        CoroutineStateTask(this, null, 18),
    )

    companion object {

        // Sends the batch and, on success, drops its ids from the pending list.
        @JvmStatic
        suspend fun send(processor: ActionProcessor, batch: EventBatch): SendResult {
            val result = processor.transport.value.send(batch.payload)
            if (result.success) {
                for (id in batch.ids) {
                    val pending = processor.pendingState.value.pendingIds
                    // Compare-and-set retry: if another thread changes the ids between the read
                    // and the swap, the removal is retried on the fresh value, so no concurrent
                    // update is lost.
                    while (true) {
                        val current = pending.value
                        if (pending.compareAndSet(current, current - id)) break
                    }
                }
            }
            return result
        }

        // Keeps at most the last 20 items.
        @JvmStatic
        fun addBounded(processor: ActionProcessor, list: LinkedList<Any?>, item: Any?) {
            list.add(item)
            // Evicts from the head, so adding a 21st item drops the oldest one.
            while (list.size > 20) {
                list.removeFirst()
            }
        }
    }
}
