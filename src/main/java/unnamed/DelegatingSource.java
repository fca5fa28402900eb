/*
 * Adapts either a KeyedStore (kind 0) or a LocalStore (any other kind) to SourceProvider and
 * ParamResolver by forwarding the source field and resolveValue calls to the delegate. The
 * delegate's class must match the kind, or the cast throws ClassCastException.
 */
package unnamed;

public final class DelegatingSource implements SourceProvider, ParamResolver {
    public final int kind;
    public final Object delegate;

    public DelegatingSource(Object object, int i) {
        this.kind = i;
        this.delegate = object;
    }

    @Override
    public final ValueSource getSource() {
        return switch (this.kind) {
            case 0 -> ((KeyedStore) this.delegate).source;
            default -> ((LocalStore) this.delegate).source;
        };
    }

    @Override
    public final Object resolveValue(String string, Function1 function1, ContinuationImpl2 continuationImpl2) {
        return switch (this.kind) {
            case 0 -> ((KeyedStore) this.delegate).resolveValue(string, function1, continuationImpl2);
            default -> ((LocalStore) this.delegate).resolveValue(string, function1, continuationImpl2);
        };
    }
}
