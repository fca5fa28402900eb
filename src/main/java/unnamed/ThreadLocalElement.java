/*
 * A coroutine context made of exactly one element that pairs a value with a ThreadLocal. Lookup,
 * removal and folding compare against or hand over only this element, while plus delegates merging
 * to CoroutineContextOps.
 */
package unnamed;

public final class ThreadLocalElement implements CoroutineContextElement {
    public final Object value;
    public final ThreadLocal threadLocal;
    public final ThreadLocalKey key;

    public ThreadLocalElement(Object value, ThreadLocal threadLocal) {
        this.value = value;
        this.threadLocal = threadLocal;
        // The key is built once from the ThreadLocal, so get and minusKey match on ThreadLocalKey
        // equality and never on the stored value.
        this.key = new ThreadLocalKey(threadLocal);
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        ThreadLocalElement threadLocalElement = this;
        // With a single element, folding calls the operation exactly once, passing the initial
        // accumulator and this element.
        return operation.invoke(initial, threadLocalElement);
    }

    @Override
    public final CoroutineContextElement get(CoroutineContextKey coroutineContextKey) {
        ThreadLocalElement threadLocalElement = this;
        // Any other key yields null, because this context holds nothing besides this element.
        return !threadLocalElement.getKey().equals(coroutineContextKey) ? null : threadLocalElement;
    }

    @Override
    public final CoroutineContextKey getKey() {
        return this.key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContextKey coroutineContextKey) {
        // Removing its own key leaves the empty context; removing any other key leaves this
        // element unchanged.
        return this.getKey().equals(coroutineContextKey) ? EmptyCoroutineContext.INSTANCE : this;
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return CoroutineContextOps.plus(this, context);
    }

    @Override
    public final String toString() {
        return "ThreadLocal(value=" + this.value + ", threadLocal = " + this.threadLocal + ')';
    }
}
