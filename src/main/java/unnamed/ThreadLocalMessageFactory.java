/*
 * Each factory method fetches the calling thread's pooled message of the matching type, fills it
 * with the given text, object or format and parameters, and returns that same instance. A caller
 * must therefore finish with one message before asking the same thread for another of that type.
 * Parameterized messages add a parametrized flag, and a pooled one already marked taken is
 * bypassed with a fresh instance that is not pooled. Within this class the flag is only ever set
 * to true. Serialization writes a SerializedForm that resolves back to INSTANCE, so the transient
 * ThreadLocals never travel.
 */
package unnamed;

import java.io.Serializable;

/**
 * Message factory that hands out one reusable message instance of each kind per thread.
 */
@FactoryKind("allocation")
public final class ThreadLocalMessageFactory implements MessageSource, Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * The single shared factory, and the object readResolve returns.
     */
    public static final ThreadLocalMessageFactory INSTANCE = new ThreadLocalMessageFactory();

    /**
     * Transient, since the serialized form is a SerializedForm and never carries these per-thread
     * pools.
     */
    private final transient ThreadLocal<PooledParamMessage> paramMessages = new ThreadLocal<>();

    private final transient ThreadLocal<PooledTextMessage> simpleMessages = new ThreadLocal<>();

    private final transient ThreadLocal<PooledObjectMessage> objectMessages = new ThreadLocal<>();


    /**
     * Creates the thread's object message lazily on first use and stores it, so later calls on
     * that thread return the same instance.
     */
    private PooledObjectMessage pooledObjectMessage() {
        PooledObjectMessage result = objectMessages.get();
        if(result == null) {
            result = new PooledObjectMessage(0);
            objectMessages.set(result);
        }
        return result;
    }

    private PooledParamMessage pooledParamMessage() {
        PooledParamMessage result = paramMessages.get();
        if (result == null) {
            result = new PooledParamMessage();
            paramMessages.set(result);
        }
        // Detect recursive use and create a new instance if the pooled one is taken.
        if (result.parametrized) {
            // The fresh instance is not stored in the ThreadLocal, so the next call still finds
            // the pooled one marked taken.
            result = new PooledParamMessage();
            result.parametrized = true;
        } else {
            result.parametrized = true;
        }
        return result;
    }
    /**
     * Text messages carry no taken flag, so a second call on the same thread overwrites the first
     * message's text.
     */
    private PooledTextMessage pooledSimpleMessage() {
        PooledTextMessage result = simpleMessages.get();
        if (result == null) {
            result = new PooledTextMessage(0);
            simpleMessages.set(result);
        }

        return result;
    }


    /**
     * Clears the specified message if it is a {@code ClearableMessage}; otherwise this call does nothing.
     * @param msg the message to clear. May be {@code null}.
     * @see ClearableMessage
     */
    public static void clearMessage(final LogMessage msg) {
        // instanceof is false for null, so a null message reaches no call.
        if (msg instanceof ClearableMessage) {
            ((ClearableMessage) msg).clear();
        }
    }

    @Override
    public LogMessage charSequenceMessage(CharSequence message) {
        // Returns the thread's pooled text message, filled through setMessage.
        PooledTextMessage result = pooledSimpleMessage();
        result.setMessage(message);
        return result;
    }

    @Override
    public LogMessage createObjectMessage(Object message) {
        // Returns the thread's pooled object message holding the given object; a later call on the
        // same thread replaces it.
        PooledObjectMessage result = pooledObjectMessage();
        result.setObject(message);
        return result;
    }

    /**
     * Each formatWithNArgs method takes a parametrized message, marked taken as above, and fills
     * it through the withParams method with the same arity.
     */
    @Override
    public LogMessage formatWith1Arg(final String message, final Object p0) {
        PooledParamMessage result = pooledParamMessage();
        result.withParams1(message, p0);
        return result;
    }

    @Override
    public LogMessage formatWith2Args(final String message, final Object p0, final Object p1) {
        PooledParamMessage result = pooledParamMessage();
        result.withParams2(message, p0, p1);
        return result;
    }

    @Override
    public LogMessage formatWith3Args(final String message, final Object p0, final Object p1, final Object p2) {
        PooledParamMessage result = pooledParamMessage();
        result.withParams3(message, p0, p1, p2);
        return result;
    }

    @Override
    public LogMessage formatWith4Args(final String message, final Object p0, final Object p1, final Object p2, final Object p3) {
        PooledParamMessage result = pooledParamMessage();
        result.withParams4(message, p0, p1, p2, p3);
        return result;
    }

    @Override
    public LogMessage formatWith5Args(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4) {
        PooledParamMessage result = pooledParamMessage();
        result.withParams5(message, p0, p1, p2, p3, p4);
        return result;
    }

    @Override
    public LogMessage formatWith6Args(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4,
                                      final Object p5) {
        PooledParamMessage result = pooledParamMessage();
        result.withParams6(message, p0, p1, p2, p3, p4, p5);
        return result;
    }

    @Override
    public LogMessage formatWith7Args(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4,
                                      final Object p5, final Object p6) {
        PooledParamMessage result = pooledParamMessage();
        result.withParams7(message, p0, p1, p2, p3, p4, p5, p6);
        return result;
    }

    @Override
    public LogMessage formatWith8Args(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4,
                                      final Object p5, final Object p6, final Object p7) {
        PooledParamMessage result = pooledParamMessage();
        result.withParams8(message, p0, p1, p2, p3, p4, p5, p6, p7);
        return result;
    }

    @Override
    public LogMessage formatWith9Args(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4,
                                      final Object p5, final Object p6, final Object p7, final Object p8) {
        PooledParamMessage result = pooledParamMessage();
        result.withParams9(message, p0, p1, p2, p3, p4, p5, p6, p7, p8);
        return result;
    }

    @Override
    public LogMessage formatWith10Args(final String message, final Object p0, final Object p1, final Object p2, final Object p3, final Object p4,
                                       final Object p5, final Object p6, final Object p7, final Object p8, final Object p9) {
        PooledParamMessage result = pooledParamMessage();
        result.withParams10(message, p0, p1, p2, p3, p4, p5, p6, p7, p8, p9);
        return result;
    }

    @Override
    public LogMessage formatWithVarargs(final String message, final Object... params) {
        // The varargs form passes the whole parameter array to withParamsArray instead of a fixed
        // arity.
        final PooledParamMessage result = pooledParamMessage();
        result.withParamsArray(message, params);
        return result;
    }

    @Override
    public LogMessage stringMessage(final String message) {
        // Fills the same pooled text instance as charSequenceMessage, but through setMessageText.
        final PooledTextMessage result = pooledSimpleMessage();
        result.setMessageText(message);
        return result;
    }

    /*
     * To force using the ThreadLocalMessageFactory singleton after deserialization.
     */
    private Object writeReplace() {
        // Java serialization calls writeReplace, so the stream holds a SerializedForm instead of
        // the factory itself.
        return new SerializedForm(0);
    }

    public static class SerializedForm implements Serializable {
        private static final long serialVersionUID = 1L;

        private SerializedForm() {}

        public SerializedForm(int i) {}

        /**
         * Replaces each deserialized SerializedForm with INSTANCE, so deserialization never yields
         * a second factory.
         */
        private Object readResolve() {
            return INSTANCE;
        }
    }
}
