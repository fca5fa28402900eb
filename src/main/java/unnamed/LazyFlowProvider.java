/*
 * On each get, wraps itself in a ProviderLambda with code 25 and runs it through LazyKt.scoped
 * with the caller's continuation.
 */
package unnamed;

public final class LazyFlowProvider implements FlowProvider {
    public final Scope scope;
    public final Source source;

    public LazyFlowProvider(Scope scope, Source source) {
        this.scope = scope;
        this.source = source;
    }

    @Override
    public Object get(Continuation2 $completion) {
        return LazyKt.scoped(new ProviderLambda(this, 25), (ContinuationImpl2) $completion);
    }
}
