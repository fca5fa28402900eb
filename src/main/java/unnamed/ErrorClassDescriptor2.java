/*
 * A shared placeholder declaration named after the ERROR_MODULE message that holds nothing. Its
 * children and collected results are empty, its annotations are the empty set, and visitors and
 * conversions return null. It is never reported the same as any source, itself included. Its
 * target is built lazily from DefaultProviders.ERROR_TYPE on first request.
 */
package unnamed;

import java.util.Collection;
import java.util.List;

public final class ErrorClassDescriptor2
implements DocumentSource {
    /**
     * INSTANCE is created before the other statics are assigned, which the implicit constructor
     * tolerates.
     */
    public static final ErrorClassDescriptor2 INSTANCE = new ErrorClassDescriptor2();
    public static final x27 NAME;
    public static final EmptyLists EMPTY_LIST;
    public static final LazyValue LAZY_TYPE;

    static {
        NAME = x27.g(ErrorKind.ERROR_MODULE.getMessage());
        EMPTY_LIST = EmptyLists.INSTANCE;
        DefaultProviders defaultProviders = DefaultProviders.ERROR_TYPE;
        LAZY_TYPE = new LazyValue(defaultProviders);
    }

    @Override
    public final Object visitTypeParameter(DeclarationVisitor visitor, Object object) {
        return null;
    }

    @Override
    public final Declaration getOriginalDescriptor() {
        return this;
    }

    @Override
    public final Object convert(ModuleFeature feature) {
        return null;
    }

    @Override
    public final TargetModel getTarget() {
        return (TargetModel)LAZY_TYPE.getValue();
    }

    @Override
    public final Collection collect(TypedPair2 key, qn4 filter) {
        return EmptyLists.INSTANCE;
    }

    @Override
    public final AnnotationSet getAnnotations() {
        return ComposableOwner.EMPTY_ANNOTATIONS;
    }

    @Override
    public final x27 getName() {
        return NAME;
    }

    @Override
    public final Declaration getOriginal() {
        return null;
    }

    @Override
    public final PackageEntry lookup(TypedPair2 key) {
        // Lookup by key is unsupported and always throws IllegalStateException.
        throw new IllegalStateException("Should not be called!");
    }

    @Override
    public final List getChildren() {
        return EMPTY_LIST;
    }

    @Override
    public final boolean isSameAs(DocumentSource other) {
        return false;
    }
}
