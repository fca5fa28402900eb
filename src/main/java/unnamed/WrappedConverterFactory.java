/*
 * A mapper that wraps each conversion result from the delegate converter in a DelegatingResult
 * tied to the stored scheduler.
 */
package unnamed;

public final class WrappedConverterFactory implements Mapper {
    public final Converter delegate;
    public final Scheduler executor;

    public WrappedConverterFactory(Converter delegate, Scheduler executor) {
        this.delegate = delegate;
        this.executor = executor;
    }

    @Override
    public final DurationCalculator convert(Source source) {
        return new DelegatingResult(this.delegate.convert(source), this.executor);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof WrappedConverterFactory) {
            WrappedConverterFactory factory = (WrappedConverterFactory)other;
            // Equality needs an equal delegate but the very same scheduler instance.
            if (factory.delegate.equals(this.delegate) && factory.executor == this.executor) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode(0L) is 0, so the last term adds nothing beyond the final multiplication by
        // 31.
        return ((this.delegate.hashCode() * 31 + this.executor.hashCode()) * 31 + Long.hashCode(0L));
    }
}
