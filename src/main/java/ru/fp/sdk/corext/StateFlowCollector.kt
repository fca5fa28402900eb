/*
 * Dispatches on caseIndex to either apply the owner's current snapshot once (case 0) or collect
 * one of its flows, handing every value to a StateForwarder whose index from 0 to 5 records which
 * flow it came from.
 */
package ru.fp.sdk.corext

import kotlinx.coroutines.CoroutineScope

// caseIndex selects which of the owner's state flows is handled.
class StateFlowCollector(
    private val caseIndex: Int,
    private val owner: StateCoordinator,
) {
    suspend fun run(scope: CoroutineScope): Any? = when (caseIndex) {
        0 -> {
            val value = owner.snapshot.value
            // A null snapshot is skipped, so applySnapshot only receives a value.
            if (value != null) {
                owner.applySnapshot(value)
            }
            Unit
        }

        1 -> {
            owner.eventState.collect(StateForwarder(owner, 0))
        }

        2 -> {
            owner.sourceState.collect(StateForwarder(owner, 1))
        }

        3 -> {
            owner.sessionState.collect(StateForwarder(owner, 2))
        }

        4 -> {
            owner.configState.collect(StateForwarder(owner, 3))
        }

        5 -> {
            owner.statusState.collect(StateForwarder(owner, 4))
        }

        else -> {
            owner.snapshot.collect(StateForwarder(owner, 5))
        }
    }
}
