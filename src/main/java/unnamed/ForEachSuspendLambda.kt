/*
 * Runs a one-time initialization as a resumable state machine. It reads a snapshot from holder,
 * runs each pending initializer from store against a shared InitScope and then clears the store's
 * list. Under a lock it marks initialization done, and it returns a Snapshot of the resulting
 * data, its hash and a counter value. Before each point where it can suspend, it saves the live
 * locals into the generic fields and sets label, so a resume continues right after that point.
 * Labels 0 to 4 are the only valid steps, and any other label raises an illegal-state error.
 */
package unnamed

import common.Errors
import java.io.Serializable

class ForEachSuspendLambda(
    val holder: SnapshotSource,
    val store: InitializerStore,
    completion: Continuation2<Any?>?
) : SuspendLambda(1, completion), Function1<Continuation2<Any?>, Any?> {

    /**
     * These generic slots keep locals across suspensions, and what they hold depends on the step.
     * At steps 1 and 2, value holds the lock, state the done flag, scope the result holder, and
     * registry the data holder or InitScope. At step 3, value, state and scope hold the done flag,
     * the result holder and the lock. At step 4, value holds the data and hash holds its hash.
     */
    var iterator: Iterator<*>? = null
    var hash: Int = 0
    var label: Int = 0
    var value: Any? = null
    var state: Serializable? = null
    var scope: Any? = null
    var registry: Any? = null

    override fun create(completion: Continuation2<*>): Continuation2<Unit> {
        return ForEachSuspendLambda(holder, store, completion as Continuation2<Any?>)
    }

    override fun invoke(completion: Continuation2<Any?>): Any? {
        return (create(completion) as ForEachSuspendLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineState.COROUTINE_SUSPENDED
        var outcome = result
        val step = label
        val pendingStore = store
        val source = holder
        lateinit var lock: Lock
        lateinit var resultRef: ObjectHolder
        lateinit var doneFlag: BooleanHolder
        val dataHash: Int
        val data: Any?
        // Resumes at the saved step; locals are kept in the fields across suspensions.
        if (step == 4) {
            dataHash = hash
            data = value
            ResultChecks.throwOnFailure(outcome)
        } else {
            if (step != 3) {
                var pending: Iterator<*>? = null
                lateinit var initScope: InitScope
                if (step == 2) {
                    pending = iterator
                    initScope = registry as InitScope
                    resultRef = scope as ObjectHolder
                    doneFlag = state as BooleanHolder
                    lock = value as Lock
                    ResultChecks.throwOnFailure(outcome)
                } else {
                    val dataRef: ObjectHolder
                    if (step == 1) {
                        dataRef = registry as ObjectHolder
                        resultRef = scope as ObjectHolder
                        doneFlag = state as BooleanHolder
                        lock = value as Lock
                        ResultChecks.throwOnFailure(outcome)
                    } else if (step == 0) {
                        ResultChecks.throwOnFailure(outcome)
                        lock = SimpleLock()
                        doneFlag = BooleanHolder()
                        dataRef = ObjectHolder(0)
                        value = lock
                        state = doneFlag
                        // The same ObjectHolder is saved as both scope and registry, so the
                        // snapshot data stored in it below is the value later read back as the
                        // result.
                        scope = dataRef
                        registry = dataRef
                        label = 1
                        // label is set to 1 before the call, so a suspension resumes in the step-1
                        // branch with the snapshot as outcome.
                        outcome = SnapshotSource.readSnapshot(source, true, this)
                        if (outcome === suspended) {
                            return suspended
                        }
                        resultRef = dataRef
                    } else {
                        Errors.throwIllegalState("call to 'resume' before 'invoke' with coroutine")
                        return null
                    }
                    dataRef.value = (outcome as Snapshot).data
                    initScope = InitScope(lock, doneFlag, resultRef, source)
                    val initializers = pendingStore.initializers as List<*>?
                    if (initializers != null) {
                        // A null list leaves pending null, so no initializer runs, but the list is
                        // still cleared below.
                        pending = (initializers as Iterable<*>).iterator()
                    }
                }
                if (pending != null) {
                    while (pending.hasNext()) {
                        val action = pending.next() as Function2<Any?, Any?, Any?>
                        // Locals are saved before each initializer because it may suspend. The
                        // saved iterator lets step 2 continue with the next initializer instead of
                        // starting over.
                        value = lock
                        state = doneFlag
                        scope = resultRef
                        registry = initScope
                        iterator = pending
                        label = 2
                        if (action.invoke(initScope, this) === suspended) {
                            return suspended
                        }
                    }
                }
                // The list is cleared once every initializer has run, so a later pass over the
                // same store finds none.
                pendingStore.initializers = null
                value = doneFlag
                state = resultRef
                scope = lock
                registry = null
                iterator = null
                label = 3
                if (lock.lock(this) === suspended) {
                    return suspended
                }
            } else {
                lock = scope as Lock
                resultRef = state as ObjectHolder
                doneFlag = value as BooleanHolder
                ResultChecks.throwOnFailure(outcome)
            }
            // The done flag is set while the lock is held, and the finally releases the lock.
            try {
                doneFlag.value = true
            } finally {
                lock.unlock(null)
            }
            data = resultRef.value
            // Null data hashes to 0, and any other data uses its own hashCode.
            dataHash = if (data != null) data.hashCode() else 0
            val counter = source.counter()
            value = data
            state = null
            scope = null
            hash = dataHash
            label = 4
            val count: Any? = counter.current()
            if (count === suspended) {
                return suspended
            }
            outcome = count
        }
        // The counter's result must be a Number. Its int value becomes the third Snapshot field,
        // so a count of 3 gives Snapshot(data, dataHash, 3).
        val countValue = (outcome as Number).toInt()
        return Snapshot(data, dataHash, countValue)
    }
}
