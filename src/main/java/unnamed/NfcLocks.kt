/*
 * Scoped locking around a shared ReentrantLock: LockGuard's public constructor waits up to the
 * owner's timeoutMillis and throws the timeout exception if the lock stays taken, while write()
 * blocks on a ReadWriteLock's write lock with no limit. Either way the guard holds a lock that
 * close() releases, so it fits use { } or try-with-resources.
 */
package unnamed

import java.io.Closeable
import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReadWriteLock
import java.util.concurrent.locks.ReentrantLock
import ru.ralvitor.rtcore.exception.pcsc.TimeoutException

/** How long an owner may wait for a [LockState]. */
interface TimeoutPolicy {
    val timeoutMillis: Long
}

/** The lock that one tag's users share. */
class LockState {
    val lock = ReentrantLock()
}

/** A held lock, released on [close]. */
class LockGuard private constructor(private val lock: Lock) : Closeable {
    /** Takes [state]'s lock within [owner]'s timeout, or fails with [TimeoutException]. */
    constructor(owner: TimeoutPolicy, state: LockState) : this(state.lock) {
        if (!state.lock.tryLock(owner.timeoutMillis, TimeUnit.MILLISECONDS)) {
            throw TimeoutException("Lock is busy for $owner")
        }
    }

    /**
     * Lock.unlock expects the holding thread, so close the guard on the thread that created it.
     */
    override fun close() = lock.unlock()

    companion object {
        @JvmStatic
        fun write(lock: ReadWriteLock): LockGuard = LockGuard(lock.writeLock().also { it.lock() })
    }
}
