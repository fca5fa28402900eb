/*
 * Models a class that could not be found: kind CLASS, final modality, default visibility, no
 * constructors, no sealed subclasses, no annotations and empty static and member scopes. Every
 * is-flag is false except isInner, which comes from the constructor. The constructor builds the
 * requested number of invariant type parameters, then a type constructor over them whose single
 * supertype is the default type of the target obtained from DescriptorLookup.sourceOf.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public final class NotFoundClassDescriptor extends ClassDescriptorBase {
    public final ClassTypeConstructor supertypes;
    public final ArrayList typeParameters;

    @Override
    public final boolean isCompanionObject() {
        return false;
    }

    @Override
    public final DescriptorKind getKind() {
        return DescriptorKind.CLASS;
    }

    @Override
    public final boolean isData() {
        return false;
    }

    @Override
    public final List getDeclaredTypeParameters() {
        return this.typeParameters;
    }

    @Override
    public final Collection getSealedSubclasses() {
        return EmptyListHolder.INSTANCE;
    }

    @Override
    public final Collection getConstructors() {
        return EmptySetHolder.INSTANCE;
    }

    @Override
    public final Annotations getAnnotations() {
        return ComposableOwner.EMPTY;
    }

    @Override
    public final Visibility getVisibility() {
        // Calling getClass on the constant throws NullPointerException if it is null, before it is
        // returned.
        Visibilities.DEFAULT.getClass();
        return Visibilities.DEFAULT;
    }

    @Override
    public final ValueRepresentation getValueRepresentation() {
        return null;
    }

    @Override
    public final ConstructorRef getPrimaryConstructor() {
        return null;
    }

    @Override
    public final boolean isExternal() {
        return false;
    }

    @Override
    public final boolean isInline() {
        return false;
    }

    @Override
    public final boolean isFun() {
        return false;
    }

    @Override
    public final boolean isValue() {
        return false;
    }

    @Override
    public final boolean isExpect() {
        return false;
    }

    @Override
    public final boolean isActual() {
        return false;
    }

    @Override
    public final ProcessContext getStaticScope() {
        return EmptySetDefaults.INSTANCE;
    }

    @Override
    public final String toString() {
        return "class " + getName() + " (not found)";
    }

    @Override
    public final boolean isInner() {
        return this.isInner;
    }

    @Override
    public final Modality getModality() {
        return Modality.FINAL;
    }

    @Override
    public final Callback3 getTypeConstructor() {
        return this.supertypes;
    }

    @Override
    public final ProcessContext getMemberScope(Target target) {
        return EmptySetDefaults.INSTANCE;
    }

    public final boolean isInner;

    public NotFoundClassDescriptor(KDeclarationContainer kDeclarationContainer, BaseMarkerInterface baseMarkerInterface, Name name, boolean inner, int typeParameterCount) {
        super(kDeclarationContainer, Objects.requireNonNull(baseMarkerInterface), name, SourceInfo.NO_SOURCE);
        this.isInner = inner;
        // Half-open range: a count of 2 yields indices 0 and 1, named T0 and T1, while a count of
        // 0 or below yields no type parameters.
        Bounds indices = Ranges.until(0, typeParameterCount);
        // The size argument only sets the initial capacity; the list still grows as needed.
        ArrayList arrayList = new ArrayList(CollectionUtils2.collectionSizeOrDefault(indices, 10));
        Iterator<Integer> it = indices.iterator();
        // Reads the iterator's hasNext field directly rather than calling a method, so the
        // iterator must be an IntRangeIterator.
        while (((IntRangeIterator) it).hasNext) {
            int nextInt = ((IntValueIterator) it).nextInt();
            Name typeParameterName = Name.of("T" + nextInt);
            arrayList.add(TypeParameterFactory.create(this, KVariance.INVARIANT, typeParameterName, nextInt, kDeclarationContainer));
        }
        this.typeParameters = arrayList;
        // Order matters: typeParameters is assigned first, so getDeclaredTypeParameters already
        // returns the generated list when this descriptor is passed here.
        List parameters = ValidationUtils.collectTypeParameters(this);
        int defaultFlags = DescriptorDefaults.DEFAULT_FLAGS;
        DocumentSource source = DescriptorLookup.sourceOf(this);
        // Null check: a missing source throws NullPointerException here rather than later, when
        // its target is read.
        source.getClass();
        this.supertypes = new ClassTypeConstructor(this, parameters, (Collection) CollectionFactory.listOf(source.getTarget().getDefaultType()), kDeclarationContainer);
    }
}
