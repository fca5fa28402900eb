/*
 * Value parameter descriptor that also holds a default-value provider, which the constructor wraps
 * in a LazyValue.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

public final class ValueParameterWithDefault extends ValueParameterDescriptorImpl {
    public final LazyValue defaultValueProvider;

    @Override
    public final ValueParameterDescriptorImpl copy(ParameterOwner newOwner, Name name, int i) {
        Annotations annotations = getAnnotations();
        annotations.getClass();
        TypeParameter type = getType();
        type.getClass();
        ParameterLambda lambda = new ParameterLambda(this, 1);
        return new ValueParameterWithDefault(newOwner, (ValueParameterDescriptorImpl) null, i, annotations, name, type, computeDeclaresDefaultValue(), isCrossinline, isNoinline, varargElementType, SourceInfo.EMPTY, lambda);
    }

    public ValueParameterWithDefault(DeclarationContainer containingDeclaration, ValueParameterDescriptorImpl original, int i, Annotations annotations, Name name, TypeParameter type, boolean declaresDefaultValue, boolean crossinline, boolean noinline, TypeParameter varargType, SourceInfo source, Function0 provider) {
        super(containingDeclaration, original, i, annotations, name, type, declaresDefaultValue, crossinline, noinline, varargType, source);
        this.defaultValueProvider = new LazyValue(provider);
    }
}
