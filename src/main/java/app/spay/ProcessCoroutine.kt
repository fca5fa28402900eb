/*
 * Wraps a store action as a suspend task that passes it and its scope to the dispatcher.
 */
package app.spay

import unnamed.LaunchScope

class ProcessCoroutine(
    private val dispatcher: ActionDispatcher,
    private val action: StoreAction,
    private val coroutineScope: LaunchScope
) : suspend () -> Unit {

    override suspend fun invoke() {
        dispatcher.process(action, coroutineScope)
    }
}
