/*
 * Lets a caller block until a subscribed source reports a reader-state change or a cancel for this
 * context, or until a timeout ends. waitForEvent publishes the caller's state map and waits on the
 * observer's monitor, and the observer, called by the subscribed Observables, updates the matching
 * map entry and wakes the waiter. Both sides lock the same observer object, so the map and the
 * flags are read and written under one lock.
 */
package ru.ralvitor.rtcore.reader.state;

import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import ru.ralvitor.rtcore.exception.pcsc.ActionCancelledException;
import ru.ralvitor.rtcore.exception.pcsc.PcscException;
import ru.ralvitor.rtcore.exception.pcsc.TimeoutException;
import ru.ralvitor.rtcore.reader.AllPcscReaderManager;

public class ReaderStateMonitor implements Subscriber {
    private final Set<Observable> mMonitoredObjects = new HashSet<>();

    private final AllPcscReaderManager mAllPcscReaderManager;
    private final long mContextId;

    public ReaderStateMonitor(AllPcscReaderManager allPcscReaderManager, long contextId) {
        mAllPcscReaderManager = Objects.requireNonNull(allPcscReaderManager);
        mContextId = contextId;
    }

    @Override
    public void subscribe(Observable o) {
        // The observer is registered first, then the source is remembered so unsubscribeAll can
        // detach it later.
        o.addObserver(mObserver);
        mMonitoredObjects.add(o);
    }

    @Override
    public void unsubscribeAll() {
        for (Observable o : mMonitoredObjects) {
            o.deleteObserver(mObserver);
        }
        mMonitoredObjects.clear();
    }

    private boolean mChanged = false;
    private boolean mCancelled = false;
    private Map<String, ReaderState> mStates;
    private final Observer mObserver = new Observer() {
        @Override
        public void update(Observable o, Object arg) {
            synchronized (this) {
                // A cancel counts only when its argument equals this monitor's context id as a
                // boxed long, so the argument must be a Long of the same value.
                if (o instanceof CancelNotifier) {
                    if (Objects.equals(arg, mContextId)) {
                        mCancelled = true;
                        this.notify();
                    }
                } else {
                    // Events arriving while no waitForEvent is in progress are dropped, since the
                    // map is only set during a wait.
                    if (mStates == null)
                        return;

                    final ReaderStateEvent p = (ReaderStateEvent) arg;
                    ReaderState state;
                    try {
                        state = mStates.get(mAllPcscReaderManager.getReaderName(p.reader));
                        if (state != null) {// Если не нашли конкретную читалку, ищем Notification
                        } else {
                            state = mStates.get("\\\\?PnP?\\Notification");
                        }
                    } catch (PcscException e) {
                        e.printStackTrace();
                        state = null;
                    }

                    if (state == null)
                        return;

                    // применяем событие
                    if (state.state != p.state) {
                        // устанавливаем признак изменения (0x02)
                        state.state = p.state | 2;
                        // The map entry now holds the event state with bit 0x02 set, for example a
                        // stored 0x10 and an event 0x20 leave 0x22; the flag and notify then wake
                        // the waiter.
                        mChanged = true;
                        this.notify();
                    }

                }

            }
        }
    };

    public void waitForEvent(Map<String, ReaderState> states, int timeout) throws PcscException {
        synchronized (mObserver) {
            if (mCancelled) {
                throw new ActionCancelledException("Action was cancelled by SCardCancel");
            }

            try {
                mStates = states;

                // ждем изменения, бесконечно
                if (timeout == 0xFFFFFFFF){
                    // A timeout of 0xFFFFFFFF, which is -1 as an int, waits with no limit.
                    mObserver.wait();
                } else if (timeout != (int)0) {
                    // Other negative values are read as unsigned 32-bit milliseconds, so -2
                    // becomes 4294967294; a timeout of 0 skips the wait and only checks the flags
                    // below.
                    mObserver.wait((long) ((timeout < 0) ? (timeout + 0x100000000L) : timeout));
                }

            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new TimeoutException(e);
            } finally {
                // The map is cleared in every outcome, so later events cannot touch it after the
                // caller resumes.
                mStates = null;
            }

            if (mCancelled) {
                throw new ActionCancelledException("Action was cancelled by SCardCancel");
            }

            // Waking with neither a change nor a cancel, including when the timeout runs out, is
            // reported as a timeout.
            if (!mChanged) {
                throw new TimeoutException("Timeout: " + timeout);
            }
        }
    }
}
