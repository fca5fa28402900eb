/*
 * Describes one value parameter of a callable: its position, its modifier flags and a link to the
 * descriptor it was derived from. getOriginal follows those links to the root. copy builds a
 * detached descriptor for a new owner. getOverriddenDescriptors uses index to find the matching
 * parameter in each overridden callable. Substitution, visibility and the visitor entry point are
 * fixed or narrow.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;

public class ValueParameterDescriptorImpl extends AbstractValueParameterDescriptor implements ValueParameterDescriptorInterface {
    /**
     * A null original passed to the constructor becomes this, so every chain of originals ends at
     * a self-linked descriptor.
     */
    public final ValueParameterDescriptorImpl original;
    /**
     * Position in the containing callable's value parameter list. getOverriddenDescriptors uses it
     * to find the matching parameter in each overridden callable.
     */
    public final int index;
    public final boolean declaresDefaultValue;
    public final boolean crossinline;
    public final boolean noinline;
    public final TypeParameter varargElementType;

    public ValueParameterDescriptorImpl(
            CallableDescriptor containingDeclaration,
            ValueParameterDescriptorImpl original, int index, Annotations annotations, Name name, TypeParameter outType,
            boolean declaresDefaultValue, boolean isCrossinline,
            boolean isNoinline,
            TypeParameter varargElementType, SourceElement source
    ) {
        super(containingDeclaration, annotations, name, outType, source);
        this.index = index;
        this.declaresDefaultValue = declaresDefaultValue;
        this.crossinline = isCrossinline;
        this.noinline = isNoinline;
        this.varargElementType = varargElementType;
        this.original = original == null ? this : original;
    }

    @Override
    public final ReceiverParameter getExtensionReceiverParameter() {
        // Value parameters never carry an extension receiver.
        return null;
    }

    /**
     * The copy is its own original and has no source. Its default-value flag is recomputed, so
     * copying a parameter of a fake override drops the flag.
     */
    public ValueParameterDescriptorImpl copy(FunctionDescriptor newOwner, Name newName, int newIndex) {
        Annotations newAnnotations = Objects.requireNonNull(getAnnotations());
        TypeParameter outType = Objects.requireNonNull(getType());
        boolean declaresDefaultValue = computeDeclaresDefaultValue();
        TypeParameter varargElementType = this.varargElementType;
        SourceElement source = SourceElement.NO_SOURCE;
        return new ValueParameterDescriptorImpl(newOwner, null, newIndex, newAnnotations, newName, outType, declaresDefaultValue, crossinline, noinline, varargElementType, source);
    }

    /**
     * True only when a default is declared and the containing callable is not a FAKE_OVERRIDE. The
     * containing callable must be a CallableMember.
     */
    public final boolean computeDeclaresDefaultValue() {
        if (declaresDefaultValue) {
            CallableKind kind = ((CallableMember) getContainingCallable()).getKind();
            return kind != CallableKind.FAKE_OVERRIDE;
        }
        return false;
    }

    @Override
    public final CallableDescriptor getContainingCallable() {
        DeclarationDescriptor declaration = super.getContainingCallable();
        return (CallableDescriptor) declaration;
    }

    @Override
    public final SubstitutableDescriptor substitute(TypeSubstitutor substitutor) {
        // An empty substitution returns this descriptor unchanged.
        if (substitutor.substitution.isEmpty()) {
            ValueParameterDescriptorImpl result = this;
            return result;
        }
        Failures.notImplemented();
        return null;
    }

    @Override
    public final DescriptorVisibility getVisibility() {
        // Value parameters always report LOCAL visibility.
        DescriptorVisibility visibility = DescriptorVisibilities.LOCAL;
        return visibility;
    }

    @Override
    public final boolean isExpect() {
        return false;
    }

    @Override
    public final ValueParameterDescriptorImpl getOriginal() {
        // Recurses until it reaches a self-linked descriptor. Example: B.original is A and
        // A.original is A, so B.getOriginal() returns A.
        ValueParameterDescriptorImpl result = original == this ? this : original.getOriginal();
        return result;
    }

    @Override
    public final SubstitutableDescriptor getOriginalAsFunction() {
        return getOriginal();
    }

    @Override
    public final DeclarationDescriptor getOriginalCallable() {
        return getOriginal();
    }

    @Override
    public final Collection getOverriddenDescriptors() {
        // Each overridden callable must have a parameter at this index; get throws otherwise. The
        // result follows the iteration order of the overridden collection.
        Collection<? extends CallableDescriptor> overridden = getContainingCallable().getOverriddenDescriptors();
        ArrayList result = new ArrayList(CollectionUtils.collectionSizeOrDefault(overridden, 10));
        for (CallableDescriptor overriddenCallable : overridden) {
            result.add((ValueParameterDescriptorImpl) overriddenCallable.getValueParameters().get(index));
        }
        return result;
    }

    @Override
    public final Object accept(DescriptorVisitor visitor, Object data) {
        UnitResult result;
        // Visitor kind 21 returns null without visiting. Every other kind renders this parameter
        // into data, which must be a StringBuilder.
        switch (visitor.kind) {
            case 21:
                result = null;
                break;
            default: {
                StringBuilder builder = (StringBuilder) data;
                ((DescriptorRenderer) visitor.renderer).renderValueParameter(this, true, builder, true);
                result = UnitResult.INSTANCE;
                break;
            }
        }
        return result;
    }
}
