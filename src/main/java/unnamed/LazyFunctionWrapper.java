/*
 * A two-argument function that forwards each call to the function its holder resolves lazily. The
 * same holder also serves as its source owner and its source.
 */
package unnamed;

public final class LazyFunctionWrapper
extends DescriptorBase2
implements eo4 {
    public final LazyDelegateHolder source;

    public LazyFunctionWrapper(LazyDelegateHolder lazyParameterResolver) {
        this.source = lazyParameterResolver;
    }

    @Override
    public final SourceOwner getSourceOwner() {
        return this.source;
    }

    @Override
    public final SourceProvider asSource() {
        return this.source;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        return ((LazyFunctionWrapper)this.source.lazyGetter.getValue()).call(object, object2);
    }
}
