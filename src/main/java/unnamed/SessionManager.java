/*
 * Hands out the current session id, keeping a session while it is younger than the timeout and the
 * process is in the foreground or only recently went to the background. Otherwise it makes a
 * record with a random id and swaps it into the shared atomic reference. The thread whose swap
 * succeeds emits start and end events to every registered listener.
 */
package unnamed;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public final class SessionManager implements SessionIdProvider {

    public final ComponentContext clock;
    public final IdGenerator idGenerator;
    public final ProcessStateTracker processState;
    public final MultiServiceProvider eventLogger;
    public final long sessionTimeout;
    /**
     * Holds the current SessionRecord, starting at SessionDefaults.EMPTY; getSessionId replaces it
     * only through compare-and-set.
     */
    public final AtomicReference session;
    /**
     * Copy-on-write list, so the notification loop walks a snapshot even if listeners are added
     * during it.
     */
    public final CopyOnWriteArrayList listeners;

    public SessionManager(ComponentContext componentContext, ProcessStateTracker processStateTracker, long timeout) {
        SessionRecord initialSession = SessionDefaults.EMPTY;
        initialSession.getClass();
        IdGenerator generator = new IdGenerator(21);
        DefaultRandom defaultRandom = RandomSources.DEFAULT;
        MultiServiceProvider multiServiceProvider = new MultiServiceProvider(19);
        componentContext.getClass();
        this.clock = componentContext;
        this.idGenerator = generator;
        this.processState = processStateTracker;
        this.eventLogger = multiServiceProvider;
        this.sessionTimeout = timeout;
        this.session = new AtomicReference(initialSession);
        this.listeners = new CopyOnWriteArrayList();
        Object obj = this.session.get();
        obj.getClass();
        SessionRecord current = (SessionRecord) obj;
    }

    @Override
    public final String getSessionId() {
        Object obj = this.session.get();
        obj.getClass();
        SessionRecord current = (SessionRecord) obj;
        // Compares the time since the record started with the timeout, which is first converted to
        // nanoseconds; the session is kept only while the elapsed time is strictly less.
        if (this.clock.now() - current.startedAt < Duration2.toNanos(this.sessionTimeout)) {
            ProcessStateTracker tracker = this.processState;
            // A session that has not timed out is still renewed if the process has been in the
            // background for at least backgroundTimeout.
            if (tracker.state == AppState.FOREGROUND || tracker.clock.nanoTime() - tracker.lastBackgroundTime < Duration2.toNanos(tracker.backgroundTimeout)) {
                this.processState.refresh();
                return current.id;
            }
        }
        MultiServiceProvider multiServiceProvider = this.eventLogger;
        multiServiceProvider.getClass();
        DefaultRandom defaultRandom = RandomSources.DEFAULT;
        RandomSource random = RandomSources.SHARED;
        // The new id comes from two random longs taken from the shared source.
        String newId = IdStrings.fromLongs(random.next(), random.next());
        SessionRecord next = new SessionRecord(newId, this.clock.now());
        AtomicReference atomicReference = this.session;
        do {
            // Succeeds only if no other thread has replaced current since it was read; only this
            // winning thread notifies listeners.
            if (atomicReference.compareAndSet(current, next)) {
                IdGenerator generator = this.idGenerator;
                generator.getClass();
                this.processState.refresh();
                Iterator it = this.listeners.iterator();
                while (it.hasNext()) {
                    SessionEventListener listener = (SessionEventListener) it.next();
                    listener.getClass();
                    EventLoggerHolder holder = listener.loggerHolder;
                    String previousId = current.id;
                    // With an empty previous id there is nothing to end, so only session.start is
                    // emitted.
                    if (previousId.length() != 0) {
                        PendingEvent endEvent = holder.eventLogger().builder("session.end");
                        endEvent.getClass();
                        endEvent.put(AttributeKeyFactory.create(ArrayType2.STRING, "session.id"), previousId).emit();
                    }
                    PendingEvent startEvent = holder.eventLogger().builder("session.start");
                    String newSessionId = next.id;
                    startEvent.getClass();
                    ArrayType2 stringType = ArrayType2.STRING;
                    PendingEvent event = startEvent.put(AttributeKeyFactory.create(stringType, "session.id"), newSessionId);
                    // The previous id is attached to the start event only when one exists, using
                    // the same non-empty test as the end event.
                    if (previousId.length() > 0) {
                        event.getClass();
                        event.put(AttributeKeyFactory.create(stringType, "session.previous_id"), previousId);
                    }
                    event.emit();
                }
                return next.id;
            }
        } while (atomicReference.get() == current);
        // Losing the race returns the record another thread installed, and emits no events here.
        this.processState.refresh();
        Object obj2 = this.session.get();
        obj2.getClass();
        return ((SessionRecord) obj2).id;
    }
}
